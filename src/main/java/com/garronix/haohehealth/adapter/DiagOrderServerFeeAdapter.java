/*
 * Fills a package-item row with one OrderServiceFee's service name and its total price, the price
 * turned into text by string concatenation.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.OrderServiceFee;

/**
 * 套餐项目适配器
 */
public class DiagOrderServerFeeAdapter extends CommonAdapter<OrderServiceFee>{
    private Context context;
    public DiagOrderServerFeeAdapter(Context context, int layoutId){
        super(context,layoutId);
        this.context=context;
    }
    @Override
    public void convert(ViewHolder vh, OrderServiceFee item) {
        TextView tv_serverName=vh.getView(R.id.tv_serverName);
        TextView tv_serverPrice=vh.getView(R.id.tv_serverPrice);

        tv_serverName.setText(item.getServiceName());
        tv_serverPrice.setText(item.getTotalPrice()+"");
    }
}
