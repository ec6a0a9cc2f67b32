/*
 * Screen that lists a product's add-on services, lets the user tick any of them and returns the
 * ticked ones to the caller. initData reads the product from the intent extras, fills a
 * ChooseServerListAdapter and then stretches the ListView to the full height of its rows. The
 * ticked services collect in productServiceFeeMap, which both the adapter's callback and the
 * item-click listener write to. The choose button returns that list with result code 1, or shows a
 * toast when the list is empty.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.ChooseServerListAdapter;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.ProductServiceFee;
import com.garronix.haohehealth.bean.ProductSimple;
import com.garronix.haohehealth.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductServerFeesActivity extends BaseActivity {

    @Bind(R.id.action_bar)
    ActionBar actionBar;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.btnChoose)
    Button btnChoose;

    private ChooseServerListAdapter adapter;
    private List<ProductServiceFee> mDatas;
    /**
     * Not read: the adapter keeps its own checked list and reports it to the listener.
     */
    Map<Integer, Boolean> statesMap = new HashMap<Integer, Boolean>() {

    };
    /**
     * Holds the ticked services; the adapter callback replaces its whole content with the
     * adapter's checked list, while item clicks add or remove single entries.
     */
    ArrayList<ProductServiceFee> productServiceFeeMap = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_server_fees;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Expects the caller to supply a ProductSimple under the key productServer.
        ProductSimple productSimple = (ProductSimple) bundle.getSerializable("productServer");
        mDatas = productSimple.getServers();
        setAdapter(mDatas);
        measureHeight();
    }

    private void setAdapter(List<ProductServiceFee> mDatas) {
        // A null or empty list leaves the ListView without an adapter, so measureHeight then
        // returns 0 without resizing anything.
        if (mDatas != null && mDatas.size() > 0) {
            if (adapter == null) {
                adapter = new ChooseServerListAdapter(this, R.layout.list_cell_servers,
                        checkedList -> { productServiceFeeMap.clear(); productServiceFeeMap.addAll(checkedList); });
                listView.setAdapter(adapter);
                // Items are added through the field this.mDatas, which initData has set to the
                // same list as the parameter.
                adapter.addItem(this.mDatas);
            }
        }
    }
    /**
     * listView高度重新计算
     * @return
     */
    private int measureHeight() {
        // Returns 0 when no adapter is set; otherwise it returns the height applied to the
        // ListView.
        int height = 0;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int count = listAdapter.getCount();
            for (int i = 0; i < count; i ++) {
                View view = listAdapter.getView(i, null, listView);
                if (view != null) {
                    // measure(0, 0) passes MeasureSpec.UNSPECIFIED with size 0, so each row
                    // reports its natural height.
                    view.measure(0 , 0);
                    totalHeight += view.getMeasuredHeight();
                }
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Adds one divider between each pair of rows: three rows of 100px with a 2px divider
            // give 300 + 2 × 2 = 304.
            layoutParams.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(layoutParams);
            height = layoutParams.height;
        }
        return height;
    }
    @Override
    public void initView() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.action_bar);
        actionBar.setTitle("增值服务");
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the row layout containing cb_member.
                CheckBox cb_member = (CheckBox)view.findViewById(R.id.cb_member);
                ListView lv = (ListView)parent;
                // The check state is read before toggling, so a checked box is unticked and its
                // service removed, and an unchecked box is ticked and its service added.
                if ( cb_member.isChecked() ){
                    cb_member.setBackgroundResource(R.mipmap.member_unchecked);
                    productServiceFeeMap.remove((ProductServiceFee)lv.getItemAtPosition(position));
                }else{
                    cb_member.setBackgroundResource(R.mipmap.member_checked);
                    productServiceFeeMap.add((ProductServiceFee)lv.getItemAtPosition(position));
                }
                cb_member.toggle();
            }
        });
    }

    @OnClick({ R.id.btnChoose })
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnChoose:
                // At least one service must be ticked before the screen closes.
                if ( productServiceFeeMap.size() > 0){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productServiceFees", productServiceFeeMap);
                    intent.putExtras(bundle);
                    // Returns result code 1 with the list under productServiceFees; ArrayList is
                    // Serializable, so it can travel in the bundle.
                    this.setResult(1, intent);
                    finish();
                }else{
                    AppContext.showToast("请选择增值服务");
                }
                break;
            default:
                break;
        }
    }
}
