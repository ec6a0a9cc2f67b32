/*
 * Loads one service-detail page for the "categoryId" extra and mounts MenZhenServerFragment with
 * it, with the title and the booking action as overridable hooks. initData reads the category
 * first because showTitle and the request both depend on it. Subclasses such as
 * GuoJiServiceActivity inherit the request and layout and can read the protected fields.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.CommonRequest;
import com.garronix.haohehealth.bean.DiagPageDetailGet;
import com.garronix.haohehealth.fragment.MenZhenServerFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 门诊服务（17 住院手术安排 / 18 专家特需门诊）：MenZhenServerFragment 显示服务详情，
 * 预约打开 ChooseHospitalActivity。国际服务 GuoJiServiceActivity 只换标题和预约去处。
 */
public class MenZhenActivity extends BaseActivity {

    /**
     * From the intent, 0 when missing; drives the title, the request and, in this class, the
     * booking extra.
     */
    protected int categoryId;
    /**
     * Null until a load with status 1 and non-null data; subclasses can make booking wait on it.
     */
    protected DiagPageDetailGet diagPageDetailGet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menzhen;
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
                booking();
            }
        });
    }

    @Override
    public void initData() {
        categoryId = getIntent().getIntExtra("categoryId", 0);
        showTitle((TextView) findViewById(R.id.tv_title));
        diagPageDetailGet();
    }

    /**
     * Only 17 and 18 set a title here; any other code leaves the layout's title in place.
     */
    protected void showTitle(TextView tv_title) {
        if (categoryId == 17) {
            tv_title.setText("住院手术安排");
        } else if (categoryId == 18) {
            tv_title.setText("专家特需门诊");
        }
    }

    /**
     * This default does not wait for the detail load; it only passes the category on to
     * ChooseHospitalActivity.
     */
    protected void booking() {
        Intent intent = new Intent(this, ChooseHospitalActivity.class);
        intent.putExtra("categoryId", categoryId);
        startActivity(intent);
    }

    /**
     * Posts the user id and category to Product/diagPageDetailGet; the wait dialog shown in
     * onStart is closed in onFinish after either outcome.
     */
    private void diagPageDetailGet() {
        CommonRequest model = new CommonRequest();
        model.setUserId(AppContext.getUserId());
        model.setCategoryId(categoryId);
        ApiHttpClient.postEntity(this, "Product/diagPageDetailGet", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<DiagPageDetailGet>>() {
                }.getType();
                ApiResponse<DiagPageDetailGet> jsonBean = gson.fromJson(new String(responseBody), type);
                if (jsonBean.getStatus() == 1 && jsonBean.getData() != null) {
                    diagPageDetailGet = jsonBean.getData();
                    MenZhenServerFragment fragment = new MenZhenServerFragment();
                    fragment.setData(diagPageDetailGet);
                    // commitAllowingStateLoss keeps a late reply, arriving after state was saved,
                    // from throwing as a plain commit would.
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitAllowingStateLoss();
                } else {
                    AppContext.showToast("出错:" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request leaves diagPageDetailGet null.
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
