/*
 * Shows service orders and turns each row's status into at most two action buttons. A press does
 * no work itself; it sends a Message to the supplied Handler with the action code as what and the
 * order as obj, and the owning screen carries out the action. A tap on the detail area opens
 * ServiceOrderDetailActivity with the orderId extra. refresh swaps in the caller's list reference
 * instead of copying it.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.ServiceOrder;
import com.garronix.haohehealth.ui.ServiceOrderDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 服务订单适配器：行内按钮把动作(what)和订单(obj)发给 ServiceOrderActivity 的 handler
 * 1去付款 2取消订单 3电话咨询 4确认完成 6去评价 7删除订单 8继续预约 9重新购买
 */
public class ServiceOrderAdapter extends CommonAdapter<ServiceOrder> {
    /**
     * Holds the same Context that the base class keeps in mContext.
     */
    private Context context;
    private Handler handler;

    public ServiceOrderAdapter(Context context, List<ServiceOrder> list, Handler handler) {
        super(context, R.layout.list_cell_service_order);
        this.context = context;
        this.handler = handler;
        // Replaces the base class's empty list with the caller's own list object. Changes the
        // caller later makes to that list show up once notifyDataSetChanged runs.
        mDatas = list;
    }

    public void refresh(List<ServiceOrder> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder vh, final ServiceOrder item) {
        vh.setText(R.id.tv_supplyCorpName, item.getSupplyCorpName());
        vh.setText(R.id.tv_orderStatusName, item.getOrderStatusName());
        vh.setText(R.id.tv_productName, item.getProductName());
        vh.setText(R.id.tv_addTime, item.getAddTime());
        vh.setText(R.id.tv_orderMoney, "¥" + item.getOrderMoney());
        ImageLoader.getInstance().displayImage(item.getProductImage(), (ImageView) vh.getView(R.id.iv_productImage));

        TextView tv_button1 = vh.getView(R.id.tv_button1);
        TextView tv_button2 = vh.getView(R.id.tv_button2);
        // Both buttons are hidden first because rows are recycled. A status code not listed in the
        // switch shows no buttons at all.
        tv_button1.setVisibility(View.GONE);
        tv_button2.setVisibility(View.GONE);
        switch (item.getOrderStatus()) {
            case 1:     //未付款
                setButton(tv_button1, "取消订单", 2, item);
                setButton(tv_button2, "去付款", 1, item);
                break;
            case 2:     //已付款
                // For categoryId 72, a paid order offers action 8 in place of action 4.
                if (item.getCategoryId() == 72) {
                    setButton(tv_button2, "继续预约", 8, item);
                } else {
                    setButton(tv_button2, "确认完成", 4, item);
                }
                break;
            case 4:     //待确认
                setButton(tv_button1, "取消订单", 2, item);
                setButton(tv_button2, "电话咨询", 3, item);
                break;
            case 5:     //已预约
                setButton(tv_button2, "确认完成", 4, item);
                break;
            case 10:    //待评价
                setButton(tv_button2, "去评价", 6, item);
                break;
            // Cancelled and completed orders fall through to the same pair of buttons: delete the
            // order (7) and buy again (9).
            case 3:     //已取消
            case 6:     //已完成
                setButton(tv_button1, "删除订单", 7, item);
                setButton(tv_button2, "重新购买", 9, item);
                break;
        }

        vh.getView(R.id.ll_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ServiceOrderDetailActivity.class);
                intent.putExtra("orderId", item.getOrderId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Shows the button, sets its label and replaces any earlier listener. For example, an unpaid
     * order's second button sends what 1 with that order to the handler.
     */
    private void setButton(TextView button, String text, final int what, final ServiceOrder item) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // obtainMessage fills in what and obj, and sendToTarget queues the message on the
                // handler's thread, so the action runs after the click returns.
                handler.obtainMessage(what, item).sendToTarget();
            }
        });
    }
}
