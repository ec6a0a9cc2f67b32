/*
 * Fills one claim-payment row from a ClaimOrder: trade number and status, sub name and logo, the
 * amount fields as text, the shortened card number and the paid time. Tapping the claim area puts
 * the whole ClaimOrder into an Intent for InsurancePayRecordDetailActivity.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.ClaimOrder;
import com.garronix.haohehealth.ui.InsurancePayRecordDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 健康保险适配器
 */
public class ClaimOrderAdapter extends CommonAdapter<ClaimOrder> {
    private ImageLoader imageLoader;
    private Context context;

    public ClaimOrderAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void convert(ViewHolder vh, final ClaimOrder item) {
        vh.setText(R.id.tv_tradeNo, item.getTradeNo());
        vh.setText(R.id.tv_tradeStatusName, item.getTradeStatusName());
        vh.setText(R.id.tv_subName, item.getSubName());
        vh.setText(R.id.tv_consume, item.getConsume()+"");
        vh.setText(R.id.tv_amount, item.getAmount()+"");
        vh.setText(R.id.tv_cash, item.getCash()+"");
        vh.setText(R.id.tv_discount, item.getDiscount()+"");
        vh.setText(R.id.tv_actualPay, item.getActualPay()+"");
        final String cardCode=item.getCardNo();
        // Only the last four characters of the card number are shown, so a number ending in 1234
        // gives 直付通卡尾号(1234); the card number must be non-null and at least four characters long,
        // or this line throws.
        vh.setText(R.id.tv_cardNo, "直付通卡尾号(" + cardCode.substring(cardCode.length() - 4, cardCode.length()) + ")");
        vh.setText(R.id.tv_paytime, item.getPaidTime());

        ImageView iv_subLogo=vh.getView(R.id.iv_subLogo);
        imageLoader.displayImage(item.getSubLogo(),iv_subLogo);
        LinearLayout ll_claimDetail = vh.getView(R.id.ll_claimDetail);
        ll_claimDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InsurancePayRecordDetailActivity.class);
                intent.putExtra("ClaimOrder", item);
                context.startActivity(intent);
            }
        });
    }
}
