/*
 * Fills a grid cell with one `ProductSimple`: name, shop price, purchase count and image. Tapping
 * the cell opens the physical-exam detail screen for that product.
 */
package com.garronix.haohehealth.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.ProductSimple;
import com.garronix.haohehealth.ui.HealthPhysicalDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HealthPysicalGridAdapter extends CommonAdapter<ProductSimple> {

    private Context context;
    private ImageLoader imageLoader;
    private Activity activity;

    public HealthPysicalGridAdapter(Context context, int res, Activity activity) {
        super(context, res);
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder vh, final ProductSimple item) {

        // 装载数据
        vh.setText(R.id.tv_productName, item.getProductName());
        vh.setText(R.id.tv_shopPrice, item.getShopPrice());
        // Concatenation turns the numeric count into text; `setText` with a bare int would be read
        // as a resource id.
        vh.setText(R.id.tv_buyNum, item.getBuyNum() + "");
        ImageView iv_productImage = vh.getView(R.id.iv_productImage);
        // The image URL is used as given, with no base path prefixed.
        imageLoader.displayImage(item.getProductImage(), iv_productImage);
        LinearLayout ll_item = vh.getView(R.id.ll_item);
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HealthPhysicalDetailActivity.class);
                // Uses the same `productId` extra key that `FollowListAdapter` sends to this
                // detail screen.
                intent.putExtra("productId", item.getProductId());
                context.startActivity(intent);
            }
        });
    }
}
