/*
 * Binds one hot product row. It sets the name, price, description and purchase count as text and
 * loads the thumbnail through the shared image loader. A tap on the row opens
 * BaoXianZhiXiaoDetailActivity with the product's mobileUrl as an extra.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.HotProdcut;
import com.garronix.haohehealth.ui.BaoXianZhiXiaoDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 热门产品（福利、商城标签）：点击在 WebView 里打开产品的 mobileUrl
 */
public class HotProductAdapter extends CommonAdapter<HotProdcut> {

    public HotProductAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolder vh, final HotProdcut item) {
        // A null item leaves a recycled row showing whatever its previous item put there.
        if (item != null) {
            vh.setText(R.id.tv_productName, item.getProductName());
            // Concatenating with an empty string turns the number into text, since setText here
            // takes a String.
            vh.setText(R.id.tv_shopPrice, item.getShopPrice() + "");
            vh.setText(R.id.tv_briefDescription, item.getBriefDescription());
            vh.setText(R.id.tv_buyNum, item.getBuyNum() + "");

            LinearLayout ll_hotProduct_item = (LinearLayout) vh.getView(R.id.ll_hotProduct_item);
            // A new listener is set on every bind and replaces the one left by the row's previous
            // item. Because item is final, the listener keeps this row's product.
            ll_hotProduct_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BaoXianZhiXiaoDetailActivity.class);
                    intent.putExtra("mobileUrl", item.getMobileUrl());
                    mContext.startActivity(intent);
                }
            });

            ImageView iv_productThumbImage = (ImageView) vh.getView(R.id.iv_productThumbImage);
            ImageLoader.getInstance().displayImage(item.getProductThumbImage(), iv_productThumbImage);
        }
    }
}
