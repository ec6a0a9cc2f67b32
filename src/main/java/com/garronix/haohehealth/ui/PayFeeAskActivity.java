/*
 * Lets the user query a utility payment account at a company chosen earlier. initView sets the
 * page title from the project code and keeps the company item id passed in the Intent. Tapping ask
 * first checks that an account number was typed. It then posts the item id and account to the
 * server and parses the reply with Gson. A network failure ends in a toast.
 */
package com.garronix.haohehealth.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.WaterElectricityAndGasAccountGetRes;
import com.garronix.haohehealth.bean.WaterElectricityAndGasAccountReq;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

/**
 * 询价页面
 */
public class PayFeeAskActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.et_account)
    EditText et_account;

    /**
     * Set in initView from the launching Intent, where PayFeeCompanyActivity puts the tapped
     * company's item id, and sent with each query.
     */
    private String itemId;  //公司名称Id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_fee_ask;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each of the three checks compares the code with one value. A code that matches none
        // leaves the title the layout provides.
        String projectId = getIntent().getStringExtra("projectId");
        if (projectId.equals("c2670")) {
            tv_title.setText("水费缴费");
        }
        if (projectId.equals("c2680")) {
            tv_title.setText("电费缴费");
        }
        if (projectId.equals("c2681")) {
            tv_title.setText("燃气费缴费");
        }
        itemId = getIntent().getStringExtra("itemId");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_ask})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ask:  //询价按钮
                // isEmpty rejects only an empty string, so an account made of spaces still
                // triggers a query.
                if (TextUtils.isEmpty(et_account.getText().toString())) {
                    AppContext.showToast("请填写缴费号码");
                } else {
                    getWaterElectricityAndGas();
                }
                break;
        }
    }


    private void getWaterElectricityAndGas() {
        WaterElectricityAndGasAccountReq model = new WaterElectricityAndGasAccountReq();
        model.setItemId(itemId);
        model.setAccount(et_account.getText().toString());
        ApiHttpClient.postEntity(this, "Product/WaterElectricityAndGasAccountGet",
                new ApiRequestClient<WaterElectricityAndGasAccountReq>(model).getStringEntity(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        String json = new String(bytes);
                        Log.i("WaterAccountGet", json);
                        Gson gson = new Gson();
                        // The TypeToken subclass keeps the full generic type, an ApiResponse of a
                        // List of results. Gson needs it because a plain class literal would lose
                        // the type arguments.
                        Type type = new TypeToken<ApiResponse<List<WaterElectricityAndGasAccountGetRes>>>() {
                        }.getType();
                        ApiResponse<List<WaterElectricityAndGasAccountGetRes>> jsonBean = gson.fromJson(new String(bytes), type);
                        if (jsonBean.getStatus() == 1) {
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        Toast.makeText(PayFeeAskActivity.this, "网络出错", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
