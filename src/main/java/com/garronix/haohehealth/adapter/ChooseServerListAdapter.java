/*
 * Shows selectable service-fee rows and keeps the list of ticked ProductServiceFee items inside
 * the adapter. Each checkbox change adds or removes its item from that list and then hands the
 * same list object to the OnCheckProductServiceFeeListener given at construction, so the caller
 * sees the running selection after every tick.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.ProductServiceFee;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务费用适配器
 */
public class ChooseServerListAdapter extends CommonAdapter<ProductServiceFee> {
    private Context context;
    private List<ProductServiceFee> checkProductServiceFeeList;
    private OnCheckProductServiceFeeListener onCheckProductServiceFeeListener;

    public ChooseServerListAdapter(Context context, int layoutId, OnCheckProductServiceFeeListener onCheckProductServiceFeeListener) {
        super(context, layoutId);
        this.context = context;
        checkProductServiceFeeList = new ArrayList<>();
        this.onCheckProductServiceFeeListener = onCheckProductServiceFeeListener;
    }

    @Override
    public void convert(ViewHolder vh, final ProductServiceFee item) {
        TextView tv_serverName = vh.getView(R.id.tv_serverName);
        TextView tv_Remark = vh.getView(R.id.tv_Remark);
        TextView tv_serverPrice = vh.getView(R.id.tv_serverPrice);
        final CheckBox cb_member=vh.getView(R.id.cb_member);

        tv_serverName.setText(item.getServiceName());
        tv_serverPrice.setText(item.getPrice() + "");
        tv_Remark.setText(item.getRemark());
        // The old listener is removed before setChecked so that restoring this item's state does
        // not fire a listener bound to a previously shown item and change the selection.
        cb_member.setOnCheckedChangeListener(null);
        // Membership uses List.contains, so whether a row shows as ticked follows
        // ProductServiceFee.equals.
        boolean checked = checkProductServiceFeeList.contains(item);
        cb_member.setChecked(checked);
        cb_member.setBackgroundResource(checked ? R.mipmap.icon_select_red : R.mipmap.icon_select_no);
        cb_member.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_member.setBackgroundResource(R.mipmap.icon_select_red);
                    checkProductServiceFeeList.add(item);
                } else {
                    cb_member.setBackgroundResource(R.mipmap.icon_select_no);
                    checkProductServiceFeeList.remove(item);
                }
                onCheckProductServiceFeeListener.onCheck(checkProductServiceFeeList);
            }
        });

    }

    /**
     * Callback that receives the adapter's own selection list itself, not a copy.
     */
    public interface OnCheckProductServiceFeeListener {
        void onCheck(List<ProductServiceFee> checkedList);
    }
}
