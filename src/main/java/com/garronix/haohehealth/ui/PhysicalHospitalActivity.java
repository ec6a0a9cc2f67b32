/*
 * Lets the user pick where to take a physical exam for an order. initData reads the "currOrder"
 * PhysicalOrder and requests Product/productHospitalFilterGet with its first product id and the
 * saved city. The hospitals returned fill a CommonAdapter that shows only each name. Tapping a row
 * sends the chosen hospital back and finishes, while the back arrow finishes without a result.
 */
package com.garronix.haohehealth.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.CommonAdapter;
import com.garronix.haohehealth.adapter.ViewHolder;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.Hospital;
import com.garronix.haohehealth.bean.PhysicalOrder;
import com.garronix.haohehealth.bean.ProductHospitalFilterGet;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

/**
 * 选择体检门店：列出订单产品可体检的医院，选中后以结果码 1 返回 "hospitalName"、"hospitalId"。
 */
public class PhysicalHospitalActivity extends BaseActivity {

    /**
     * May be null when the extra is missing; productHospitalFilterGet then sends no product id.
     */
    private PhysicalOrder physicalOrder;
    private CommonAdapter<Hospital> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physical_hospital;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView lv_hospital = (ListView) findViewById(R.id.lv_hospital);
        // convert binds only the hospital name; the id is read from the item when a row is tapped.
        adapter = new CommonAdapter<Hospital>(this, R.layout.list_cell_physicalhospitals) {
            @Override
            public void convert(ViewHolder vh, Hospital item) {
                vh.setText(R.id.tv_hospitalName, item.getHospitalName());
            }
        };
        lv_hospital.setAdapter(adapter);
        lv_hospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight to the adapter item because no header views are added to
                // this list.
                Hospital hospital = adapter.getItem(position);
                Intent data = new Intent();
                data.putExtra("hospitalName", hospital.getHospitalName());
                data.putExtra("hospitalId", hospital.getHospitalId());
                // The caller receives result code 1 with both extras; leaving by the back arrow
                // gives no data.
                setResult(1, data);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        physicalOrder = (PhysicalOrder) getIntent().getSerializableExtra("currOrder");
        productHospitalFilterGet();
    }

    private void productHospitalFilterGet() {
        ProductHospitalFilterGet model = new ProductHospitalFilterGet();
        // Only the first product counts. With no order or no products, the model's product id
        // keeps its default.
        if (physicalOrder != null && physicalOrder.getProducts() != null && physicalOrder.getProducts().size() > 0) {
            model.setProductId(physicalOrder.getProducts().get(0).getProductId());
        }
        // cityNo comes from the "loginUser" preferences; if it was never stored, an empty string
        // is sent.
        model.setCityNo(getSharedPreferences("loginUser", Activity.MODE_PRIVATE).getString("cityNo", ""));
        ApiHttpClient.postEntity(this, "Product/productHospitalFilterGet", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<List<Hospital>>>() {
                }.getType();
                ApiResponse<List<Hospital>> jsonBean = gson.fromJson(new String(responseBody), type);
                if (jsonBean.getStatus() == 1) {
                    // A null or empty list only shows a toast and does not clear the adapter,
                    // which is still empty on the first load.
                    if (jsonBean.getData() == null || jsonBean.getData().size() == 0) {
                        AppContext.showToast("没有可选的体检门店");
                    } else {
                        adapter.clear();
                        adapter.addItem(jsonBean.getData());
                    }
                } else {
                    // Any status other than 1 shows the server message, and the list keeps its
                    // rows.
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                AppContext.showToast("网络出错");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so the wait dialog from onStart is always
                // closed.
                hideWaitDialog();
            }
        });
    }
}
