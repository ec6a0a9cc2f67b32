/*
 * Fills one insurance-product row from a ProductSimple and makes the row open a detail screen.
 * convert writes the name, description, price and buyer count, picks a price-unit suffix from the
 * unit code, shows or hides the sales badge and hands the image URL to the shared ImageLoader. The
 * click listener captures the item and the adapter's Context, and passes only the item's mobile
 * URL to BaoXianZhiXiaoDetailActivity.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.ProductSimple;
import com.garronix.haohehealth.ui.BaoXianZhiXiaoDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 保险直销适配器
 */
public class BaoXianZhiXiaoAdapter extends CommonAdapter<ProductSimple> {

    private ImageLoader imageLoader;
    private Context context;

    public BaoXianZhiXiaoAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void convert(ViewHolder vh, final ProductSimple item) {
        vh.setText(R.id.tv_productName, item.getProductName());
        vh.setText(R.id.tv_briefDescription, item.getBriefDescription());
        vh.setText(R.id.tv_shopPrice, item.getShopPrice());
        vh.setText(R.id.tv_buyNum, item.getBuyNum() + "");
        // The suffix is cleared first so that a view filled before keeps no old suffix; a null
        // unit or any code other than "0" or "1" leaves it empty.
        vh.setText(R.id.tv_unit, "");
        if (item.getUnit() != null) {
            if (item.getUnit().equals("0")) {
                vh.setText(R.id.tv_unit, "起");
            }
            if (item.getUnit().equals("1")) {
                vh.setText(R.id.tv_unit, "/月起");
            }
        }
        ImageView iv_isScales = vh.getView(R.id.iv_isScales);
        // Only an isSales of exactly 0 hides the badge; any other value, such as 1 or -1, shows
        // it.
        if (item.getIsSales() == 0) {
            iv_isScales.setVisibility(View.GONE);
        } else {
            iv_isScales.setVisibility(View.VISIBLE);
        }
        ImageView iv_productImage = vh.getView(R.id.iv_productImage);
        imageLoader.displayImage(item.getProductImage(), iv_productImage);
        LinearLayout ll_item = vh.getView(R.id.ll_item);
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BaoXianZhiXiaoDetailActivity.class);
                intent.putExtra("mobileUrl", item.getMobileUrl());
                context.startActivity(intent);
            }
        });
    }
}
