/*
 * Loads one physical-exam product by the id from the launching intent, stores it, and mounts
 * HealthPhysicalServerFragment with it in fl_content. The booking button reads the stored product,
 * so it does nothing until a load with status 1 and non-null data has succeeded.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.PhysicalProductDetailGet;
import com.garronix.haohehealth.bean.ProductSimple;
import com.garronix.haohehealth.fragment.HealthPhysicalServerFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 体检产品详情：按 "productId" 加载产品，交给 HealthPhysicalServerFragment 显示；
 * 预约打开 SubmitOrderActivity。
 */
public class HealthPhysicalDetailActivity extends BaseActivity {

    private int productId;
    /**
     * Set only by a successful load; also the object handed to SubmitOrderActivity.
     */
    private ProductSimple product;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_physical_detail;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_booking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //产品加载完成后才能预约
                if (product != null) {
                    Intent intent = new Intent(HealthPhysicalDetailActivity.this, SubmitOrderActivity.class);
                    // The product travels as an intent extra, so its class must be Serializable or
                    // Parcelable.
                    intent.putExtra("product", product);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra gives 0, which is still sent to the server.
        productId = getIntent().getIntExtra("productId", 0);
        physicalProductDetailGet();
    }

    /**
     * Posts the id to Product/physicalProductDetailGet; the wait dialog shown in onStart is hidden
     * in onFinish after either outcome.
     */
    private void physicalProductDetailGet() {
        PhysicalProductDetailGet model = new PhysicalProductDetailGet();
        model.setProductId(productId);
        ApiHttpClient.postEntity(this, "Product/physicalProductDetailGet", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<ProductSimple>>() {
                }.getType();
                ApiResponse<ProductSimple> jsonBean = gson.fromJson(new String(responseBody), type);
                // A status of 1 with null data goes to the error branch and shows the message from
                // the response.
                if (jsonBean.getStatus() == 1 && jsonBean.getData() != null) {
                    product = jsonBean.getData();
                    HealthPhysicalServerFragment fragment = new HealthPhysicalServerFragment();
                    fragment.setData(product);
                    // commitAllowingStateLoss lets the add go through even if the response arrives
                    // after the activity saved its state, where a plain commit would throw.
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitAllowingStateLoss();
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A transport failure leaves product null, so booking stays inert.
                AppContext.showToast("网络出错");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }
}
