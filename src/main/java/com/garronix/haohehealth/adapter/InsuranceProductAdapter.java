/*
 * Fills an insurance product row with name, quantity, category and price, and adds no click
 * handling.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.InsuranceProduct;

public class InsuranceProductAdapter extends CommonAdapter<InsuranceProduct> {

    public InsuranceProductAdapter(Context context, int layoutID) {
        super(context, layoutID);
    }

    @Override
    public void convert(ViewHolder vh, InsuranceProduct item) {
        vh.setText(R.id.tv_productName, item.getProductName());
        vh.setText(R.id.tv_quentity, item.getQuentity() + "");
        vh.setText(R.id.tv_categoryName, item.getCategoryName());
        // The price is prefixed with the yuan sign, for example 99 becomes ¥99.
        vh.setText(R.id.tv_price, "¥" + item.getPrice());
    }
}
