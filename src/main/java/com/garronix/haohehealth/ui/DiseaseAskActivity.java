/*
 * Fetches page details for the category id passed in and hosts them in a DiseaseServerFragment.
 * initData reads categoryId, which defaults to 0 when absent, and pageDetailGet posts it with the
 * current user id to Product/pageDetailGet. The fragment is added into fl_content only when the
 * response has status 1 and carries data. Otherwise the server message is shown.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.PageDetail;
import com.garronix.haohehealth.bean.PhysicalTeamReq;
import com.garronix.haohehealth.fragment.DiseaseServerFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 疾病咨询（16）：DiseaseServerFragment 显示服务详情
 */
public class DiseaseAskActivity extends BaseActivity {

    private int categoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disease_ask;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra falls back to 0, which is sent to the server unchanged.
        categoryId = getIntent().getIntExtra("categoryId", 0);
        pageDetailGet();
    }

    private void pageDetailGet() {
        PhysicalTeamReq model = new PhysicalTeamReq();
        model.setUserId(AppContext.getUserId());
        model.setCategoryId(categoryId);
        ApiHttpClient.postEntity(this, "Product/pageDetailGet", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<PageDetail>>() {
                }.getType();
                ApiResponse<PageDetail> jsonBean = gson.fromJson(new String(responseBody), type);
                // A status of 1 without data counts as a failure as well.
                if (jsonBean.getStatus() == 1 && jsonBean.getData() != null) {
                    // setData runs before the fragment is added to the layout.
                    DiseaseServerFragment fragment = new DiseaseServerFragment();
                    fragment.setData(jsonBean.getData());
                    // commitAllowingStateLoss lets the add go through even if the activity state
                    // was already saved when the response arrives, at the cost that the add may be
                    // lost on restore.
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitAllowingStateLoss();
                } else {
                    AppContext.showToast("出错:" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                AppContext.showToast("网络出错");
            }

            // Runs after both outcomes and hides the dialog opened in onStart.
            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }
}
