/*
 * Fills one booking row from a BookingServiceOrder: the date badge, address, title, product,
 * provider photo and name and, for some categories, a joined list of service names. The
 * bookingTimeTip value drives both the date label and the badge colours. Tapping the detail area
 * puts the whole order object into the Intent that opens BookingManagerDetailActivity.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.BookingServiceOrder;
import com.garronix.haohehealth.bean.OrderServiceFee;
import com.garronix.haohehealth.ui.BookingManagerDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的预约适配器
 */
public class BookingOrderAdapter extends CommonAdapter<BookingServiceOrder>{
    private Context context;
    private ImageLoader imageLoader;
    public BookingOrderAdapter(Context context, int layoutId){
        super(context,layoutId);
        this.context=context;
        imageLoader=ImageLoader.getInstance();
    }

    @Override
    public void convert(ViewHolder vh, final BookingServiceOrder item) {
        final TextView tv_week = vh.getView(R.id.tv_week);
        final TextView tv_bookingTimeFormat = vh.getView(R.id.tv_bookingTimeFormat);
        vh.setText(R.id.tv_week, item.getWeek());
        vh.setText(R.id.tv_bookingTimeFormat, item.getBookingTimeFormat());

        final ImageView iv_date = vh.getView(R.id.iv_date);
        // A tip below 0 gets the 已过期 label and a gray circle, 0 gets 今天, 1 to 3 keep the yellow
        // circle with white text, and 4 or more switch to a white circle with black text, so a tip
        // of 5 shows "将在5天后" in black.
        if (item.getBookingTimeTip() < 0) {
            vh.setText(R.id.tv_bookingTimeTip, "已过期");
            iv_date.setImageResource(R.mipmap.icon_circle_gray);
            tv_week.setTextColor(Color.WHITE);
            tv_bookingTimeFormat.setTextColor(Color.WHITE);
        } else if (item.getBookingTimeTip() == 0) {
            vh.setText(R.id.tv_bookingTimeTip, "今天");
            iv_date.setImageResource(R.mipmap.icon_circle_yellow);
            tv_week.setTextColor(Color.WHITE);
            tv_bookingTimeFormat.setTextColor(Color.WHITE);
        } else if (item.getBookingTimeTip() < 4) {
            vh.setText(R.id.tv_bookingTimeTip, "将在" + item.getBookingTimeTip() + "天后");
            iv_date.setImageResource(R.mipmap.icon_circle_yellow);
            tv_week.setTextColor(Color.WHITE);
            tv_bookingTimeFormat.setTextColor(Color.WHITE);
        } else {
            vh.setText(R.id.tv_bookingTimeTip, "将在" + item.getBookingTimeTip() + "天后");
            iv_date.setImageResource(R.mipmap.icon_circle_white);
            tv_week.setTextColor(Color.BLACK);
            tv_bookingTimeFormat.setTextColor(Color.BLACK);
        }
        vh.setText(R.id.tv_address, item.getAddress());
        vh.setText(R.id.tv_title, item.getTitle());
        vh.setText(R.id.tv_productName, item.getProductName());
        LinearLayout ll_serviceFee=vh.getView(R.id.ll_serviceFee);

        ImageView iv_userPicImg=vh.getView(R.id.iv_userPicImg);
        imageLoader.displayImage(item.getUserPicImg(),iv_userPicImg);
        vh.setText(R.id.tv_trueName, item.getTrueName());

        // The fee row starts hidden on every bind, so categories not listed below, and 17 or 18
        // with an empty service list, stay hidden even if this view showed the row before.
        ll_serviceFee.setVisibility(View.GONE);
        switch (item.getCategoryId()){
            case 17:case 18:
                final List<OrderServiceFee> servicesFee=item.getServices();
                if(servicesFee.size()>0){
                    ll_serviceFee.setVisibility(View.VISIBLE);
                    String serviceFeeName="";
                    // Each name is prefixed with a dash and the leading dash is cut off
                    // afterwards, so services A and B build "-A-B" and display as "A-B".
                    for(int i=0;i<servicesFee.size();i++){
                        serviceFeeName=serviceFeeName+"-"+servicesFee.get(i).getServiceName();
                    }
                    vh.setText(R.id.tv_serviceFee, serviceFeeName.substring(1,serviceFeeName.length()));
                }
                break;

            case 20:case 75:case 86:case 89://Ks套餐,上海门诊套餐
            case 62://预防保健包
            case 72://理疗预约
            case 63://健康促进（培训）
            case 61://健康促进
                ll_serviceFee.setVisibility(View.GONE);
                break;
        }

        LinearLayout ll_detail=vh.getView(R.id.ll_detail);
        ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, BookingManagerDetailActivity.class);
                // The whole order goes into the Intent as an extra, so BookingServiceOrder has to
                // be Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("BookingServiceOrder",item);
                context.startActivity(intent);
            }
        });
    }
}
