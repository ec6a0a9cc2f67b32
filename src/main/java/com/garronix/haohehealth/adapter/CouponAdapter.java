/*
 * Fills one coupon row with price, unit, title, validity range and remarks, then styles it by
 * status: status 1 gets the unused background with a red strip and no stamp, while 2 and 3 share
 * the gray look and differ only in the stamp image shown.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.Coupon;

/**
 * 优惠券适配器
 */
public class CouponAdapter extends CommonAdapter<Coupon> {
    public CouponAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolder vh, Coupon item) {
        vh.setText(R.id.tv_price,item.getPrice()+"");
        vh.setText(R.id.tv_couponUnit,item.getCouponUnit());
        vh.setText(R.id.tv_title,item.getTitle());
        // The range is the two time values joined by a dash, so a begin of A and an end of B show
        // as "A-B".
        vh.setText(R.id.tv_time,item.getBeginTime()+"-"+item.getEndTime());
        vh.setText(R.id.tv_remarks,item.getRemarks());

        //1：可以使用,2：已使用,3：已过期
        LinearLayout ll_coupon_bg=vh.getView(R.id.ll_coupon_bg);
        TextView tv_coupon_bg=vh.getView(R.id.tv_coupon_bg);
        ImageView iv_coupon=vh.getView(R.id.iv_coupon);
        // A status other than 1, 2 or 3 matches no case, so the background, strip colour and stamp
        // keep whatever the view already had.
        switch (item.getStatus()){
            case 1:
                ll_coupon_bg.setBackgroundResource(R.mipmap.bg_coupon_nouse);
                tv_coupon_bg.setBackgroundResource(R.color.red);
                iv_coupon.setVisibility(View.GONE);
                break;
            case 2:
                ll_coupon_bg.setBackgroundResource(R.mipmap.bg_coupon_overdue);
                tv_coupon_bg.setBackgroundResource(R.color.gray);
                iv_coupon.setVisibility(View.VISIBLE);
                iv_coupon.setImageResource(R.mipmap.icon_coupon_hasuse);
                break;
            case 3:
                ll_coupon_bg.setBackgroundResource(R.mipmap.bg_coupon_overdue);
                tv_coupon_bg.setBackgroundResource(R.color.gray);
                iv_coupon.setVisibility(View.VISIBLE);
                iv_coupon.setImageResource(R.mipmap.icon_coupon_overdue);
                break;
        }
    }
}
