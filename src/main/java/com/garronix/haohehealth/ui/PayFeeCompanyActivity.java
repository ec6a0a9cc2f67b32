/*
 * Lists the companies that collect a chosen utility fee in a given province and city. initData
 * reads the project code, province and city from the launching Intent and posts them to the server
 * at once. A reply with status 1 fills the list through an adapter whose rows open
 * PayFeeAskActivity. The project code is kept in a field because each row's click passes it on,
 * together with the tapped company's item id. A network failure shows a toast.
 */
package com.garronix.haohehealth.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.CommonAdapter;
import com.garronix.haohehealth.adapter.ViewHolder;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.WaterElectricityAndGasGet;
import com.garronix.haohehealth.bean.WaterElectricityAndGasItem;
import com.garronix.haohehealth.bean.WaterElectricityAndGasRes;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

/**
 * 缴费的公司名称
 */
public class PayFeeCompanyActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.lv_payFeeCompany)
    ListView lv_payFeeCompany;

    /**
     * All three come from the Intent in initData. projectId is also read later, when a row is
     * tapped.
     */
    private String projectId;
    private String province;
    private String city;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payfeecompany;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        projectId = getIntent().getStringExtra("projectId");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        // The request starts here, so the list fills when the reply arrives, with no user action
        // needed.
        getWaterElectricityAndGas();
    }


    private void getWaterElectricityAndGas() {
        WaterElectricityAndGasGet model = new WaterElectricityAndGasGet();
        model.setProjectId(projectId);
        model.setProvince(province);
        model.setCity(city);
        ApiHttpClient.postEntity(this, "Product/WaterElectricityAndGasGet",
                new ApiRequestClient<WaterElectricityAndGasGet>(model).getStringEntity(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        String json = new String(bytes);
                        Log.i("WaterElectricityAndGas", json);
                        Gson gson = new Gson();
                        Type type = new TypeToken<ApiResponse<WaterElectricityAndGasRes>>() {
                        }.getType();
                        // The TypeToken keeps the generic ApiResponse type so Gson can build the
                        // nested WaterElectricityAndGasRes.
                        ApiResponse<WaterElectricityAndGasRes> jsonBean = gson.fromJson(new String(bytes), type);
                        if (jsonBean.getStatus() == 1) {
                            // A new adapter is created and attached on each status-1 reply and
                            // then given the items, so a repeated request shows the new list and
                            // not the old adapter's rows.
                            List<WaterElectricityAndGasItem> WaterElectricityAndGasItemList = jsonBean.getData().getItems();
                            WaterElectricityAndGasAdapter waterElectricityAndGasAdapter = new WaterElectricityAndGasAdapter(PayFeeCompanyActivity.this, R.layout.list_item_payfee_company);
                            lv_payFeeCompany.setAdapter(waterElectricityAndGasAdapter);
                            waterElectricityAndGasAdapter.addItem(WaterElectricityAndGasItemList);
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        Toast.makeText(PayFeeCompanyActivity.this, "网络出错", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Renders each WaterElectricityAndGasItem with list_item_payfee_company, showing the company
     * name and making it clickable.
     */
    private class WaterElectricityAndGasAdapter extends CommonAdapter<WaterElectricityAndGasItem> {
        public WaterElectricityAndGasAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolder vh, final WaterElectricityAndGasItem item) {
            vh.setText(R.id.tv_companyName, item.getCompanyName());
            TextView tv_companyName = (TextView) vh.getView(R.id.tv_companyName);
            tv_companyName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PayFeeCompanyActivity.this, PayFeeAskActivity.class);
                    intent.putExtra("itemId", item.getItemId()); //点击传值公司名称id
                    intent.putExtra("projectId",projectId);
                    startActivity(intent);
                }
            });
        }
    }
}
