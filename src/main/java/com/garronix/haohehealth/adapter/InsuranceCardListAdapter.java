/*
 * Renders one insurance card per row: insurer name, period, masked card number, status, insurer
 * logo and background image. Tapping the card opens the insurance screen with the whole record
 * attached.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.MyInsuranceDetails;
import com.garronix.haohehealth.ui.InsuranceActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class InsuranceCardListAdapter extends CommonAdapter<MyInsuranceDetails> {

    private Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public InsuranceCardListAdapter(Context context, int layout) {
        super(context, layout);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder vh, final MyInsuranceDetails item) {

        vh.setText(R.id.tv_instanceCorpName, item.getInstanceCorpName());
        vh.setText(R.id.tv_period, item.getPeriod());
        // A null card number is treated as empty, so the masking below shows nothing.
        String cardNo = item.getCardNo() == null ? "" : item.getCardNo();
        // Shows only the last four characters, e.g. "6222001234" shows "1234". A shorter card
        // number is shown whole.
        vh.setText(R.id.tv_cardNo, cardNo.length() < 4 ? cardNo : cardNo.substring(cardNo.length() - 4, cardNo.length()));
        vh.setText(R.id.tv_statusName, item.getStatusName());

        ImageView iv_instanceCorpLogo = vh.getView(R.id.iv_instanceCorpLogo);
        ImageView iv_backPic = vh.getView(R.id.iv_backPic);
        // Both images load asynchronously; the URLs are used exactly as the record supplies them.
        imageLoader.displayImage(item.getInstanceCorpLogo(), iv_instanceCorpLogo);
        imageLoader.displayImage(item.getBackPic(), iv_backPic);

        LinearLayout ll_insuranceDetail = vh.getView(R.id.ll_insuranceDetail);
        ll_insuranceDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InsuranceActivity.class);
                // The whole record travels as an extra, so `MyInsuranceDetails` must be
                // `Serializable` or `Parcelable` for this `putExtra` overload.
                intent.putExtra("MyInsuranceDetails", item);
                context.startActivity(intent);

            }
        });
    }
}
