/*
 * Fills a pharmacy row with the corp name, the address and distance text that is already
 * formatted. A tap on the row opens OfflineShopDetailActivity with the pharmacy's corpId under the
 * "corpId" extra.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.PharmacyList;
import com.garronix.haohehealth.ui.OfflineShopDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OfflineShopAdapter extends CommonAdapter<PharmacyList> {
    private Context context;
    private ImageLoader imageLoader;
    public OfflineShopAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void convert(ViewHolder vh, final PharmacyList item) {
        vh.setText(R.id.tv_shopName, item.getCorpName());
        vh.setText(R.id.tv_address, item.getAddress());
        vh.setText(R.id.tv_km, item.getDistanceFormat());
        LinearLayout ll_item = vh.getView(R.id.ll_item);
        // The listener is replaced on each bind and captures the current item. A recycled row
        // therefore always opens the shop it displays.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OfflineShopDetailActivity.class);
                intent.putExtra("corpId", item.getCorpId());
                context.startActivity(intent);
            }
        });
    }
}
