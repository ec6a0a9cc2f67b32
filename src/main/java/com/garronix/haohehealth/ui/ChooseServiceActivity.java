/*
 * Shows the diagnosis products offered for a chosen category, hospital, city and doctor level, and
 * lets the user pick one before moving on to order confirmation. initData copies the choices
 * passed in by the previous screen, shows them, and posts a first-page request; mHandler turns the
 * reply into the list adapter. The adapter reports taps back through onItemClick, which stores the
 * pick in productSimple. The next button then forwards every received value plus that product to
 * DiagOrderConfirmActivity.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.ProductServiceListAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.DiagProductGet;
import com.garronix.haohehealth.bean.ProductBean;
import com.garronix.haohehealth.bean.ProductSimple;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

/**
 * 选择具体服务 选择服务页面
 *
 */
public class ChooseServiceActivity extends BaseActivity implements ProductServiceListAdapter.OnDiagProductItemClickLitener {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.lv_diagProduct)
    ListView lv_diagProduct;
    @Bind(R.id.tv_cityAndHospital)
    TextView tv_cityAndHospital;
    @Bind(R.id.tv_dotor)
    TextView tv_dotor;
    @Bind(R.id.tv_diagProductCount)
    TextView tv_diagProductCount;

    /**
     * The fields from provinceName to personNeed are filled once from the incoming intent and
     * passed on unchanged to the next screen.
     */
    private String provinceName;
    private int categoryId = 0;
    private String cityNo = "";
    private String cityName = "";
    private int hospitalId;
    private int doctorLevel;
    private String doctorLevelName;
    private String hospitalName = "";
    private String hospitalDepartments = "";
    private String personNeed = "";

    /**
     * Only the first page is requested; nothing in this class changes this value.
     */
    private int pageIndex = 1;
    /**
     * Null until the user taps a list item; the next button refuses to continue while it is null.
     */
    private ProductSimple productSimple;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_service;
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

        Intent intent = getIntent();
        // Missing int extras fall back to 0, and doctorLevel falls back to -1; missing string
        // extras come back as null.
        categoryId = intent.getIntExtra("categoryId",0);
        provinceName = intent.getStringExtra("provinceName");
        cityNo = intent.getStringExtra("cityNo");
        cityName = intent.getStringExtra("cityName");
        hospitalId = intent.getIntExtra("hospitalId",0);
        doctorLevel = intent.getIntExtra("doctorLevel",-1);
        doctorLevelName = intent.getStringExtra("doctorLevelName");
        hospitalName = intent.getStringExtra("hospitalName");
        hospitalDepartments = intent.getStringExtra("hospitalDepartments");
        personNeed = intent.getStringExtra("personNeed");

        // For example, province A, city B, hospital C and department D read as "A B· C D"; a null
        // part is shown as the text null.
        tv_cityAndHospital.setText(provinceName + " " + cityName + "·" + " " + hospitalName + " " + hospitalDepartments);
        tv_dotor.setText(doctorLevelName);

        // Request filter: the values received above, page 1, ten items per page and an empty
        // price.
        DiagProductGet model = new DiagProductGet();
        model.setCategoryId(categoryId);
        model.setDoclevel(doctorLevel);
        model.setHospitalId(hospitalId);
        model.setCityNo(cityNo);
        model.setPageIndex(pageIndex);
        model.setPageSize(10);
        model.setPrice("");
        showWaitDialog("加载中...");
        ApiRequestClient<DiagProductGet> req = new ApiRequestClient<>(model);
        // Sent with the application context; the reply is handled in mHandler.
        ApiHttpClient.postEntity(getApplicationContext(), "Product/diagProductGet", req.getStringEntity(),mHandler);

    }

    /**
     * Handles the single request sent in initData; because it is a field, it already exists before
     * initData sends that request.
     */
    private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {

            Log.d("DiagProduc","onSuccess: "+new String(bytes));
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<ProductBean>>() {}.getType();
            ApiResponse<ProductBean> jsonBean = gson.fromJson(new String(bytes), type);

            // Status 1 means success; any other value shows the server message and leaves the list
            // as it was.
            if (jsonBean.getStatus() == 1)
            {
                List<ProductSimple> diagProductList = jsonBean.getData().getProducts();
                // Shows how many products came back in this reply, for example "7" for seven
                // items.
                tv_diagProductCount.setText("" + diagProductList.size() + "");

                // The adapter receives this activity as its item-click callback, together with the
                // doctor level.
                ProductServiceListAdapter adapter = new ProductServiceListAdapter(ChooseServiceActivity.this,diagProductList,ChooseServiceActivity.this,doctorLevel);
                lv_diagProduct.setAdapter(adapter);

            }
            else
            {
                AppContext.showToast("出错：" + jsonBean.getMessage());
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // The toast shows the HTTP status code i.
            AppContext.showToast("出错：" + i);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Closes the wait dialog after either onSuccess or onFailure has run.
            hideWaitDialog();
        }

        @Override
        public void onStart() {
            super.onStart();
            showWaitDialog();
        }
    };


    /**
     * Called by the adapter; a later tap replaces the earlier pick, and position is not used.
     */
    @Override
    public void onItemClick(ProductSimple productSimple, int position) {
        this.productSimple = productSimple;

    }

    @OnClick({R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_next:
                if (productSimple == null)
                {
                    AppContext.showToast("未选择商品");
                    return;
                }
                // Forwards every value received in initData under the same keys, so the next
                // screen can read them the same way this one did.
                Intent intent = new Intent(this,DiagOrderConfirmActivity.class);

                intent.putExtra("provinceName",provinceName);
                intent.putExtra("cityNo",cityNo);
                intent.putExtra("cityName",cityName);
                intent.putExtra("hospitalId",hospitalId);
                intent.putExtra("doctorLevel",doctorLevel);
                intent.putExtra("doctorLevelName",doctorLevelName);
                intent.putExtra("hospitalName",hospitalName);
                intent.putExtra("categoryId",categoryId);
                intent.putExtra("hospitalDepartments",hospitalDepartments);
                intent.putExtra("personNeed", personNeed);
                Bundle bundle = new Bundle();
                // The chosen product travels serialized inside a nested Bundle under the key
                // bundle, not as a top-level extra.
                bundle.putSerializable("diagProduct",productSimple);

                intent.putExtra("bundle", bundle);
                this.startActivity(intent);
                // Finishing here removes this screen, so going back from the confirmation screen
                // skips the product list.
                finish();
                break;

            default:
                break;
        }
    }
}
