/*
 * Loads a service description page from Product/pageDetailGet for the category given by the
 * "categoryId" extra. It then puts a DiseaseServerFragment holding that data into fl_content and
 * shows the service hotline below it. Tapping the hotline opens the dialer with that number.
 * Subclasses change only getLayoutId, so their layouts must still provide fl_content,
 * tv_servicePhone and iv_back.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
 * SOS救助（categoryId 14）。取 Product/pageDetailGet 的服务页，交给 DiseaseServerFragment 显示，
 * 底部是服务热线。道路救援、心理咨询沿用本类，只换布局。
 */
public class SOSHelpActivity extends BaseActivity {

    private TextView tv_servicePhone;
    /**
     * Read in initData with 0 as the default when the extra is absent, and sent as it is.
     */
    private int categoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sos_help;
    }

    @Override
    public void initView() {
        tv_servicePhone = (TextView) findViewById(R.id.tv_servicePhone);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        categoryId = getIntent().getIntExtra("categoryId", 0);
        pageDetailGet();
    }

    private void pageDetailGet() {
        PhysicalTeamReq model = new PhysicalTeamReq();
        model.setUserId(AppContext.getUserId());
        model.setCategoryId(categoryId);
        // The product id is always 0 here; only the user and the category vary between requests.
        model.setProductId(0);
        ApiHttpClient.postEntity(this, "Product/pageDetailGet", new ApiRequestClient<PhysicalTeamReq>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Log.d("PageDetail", "onSuccess: " + new String(bytes));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<PageDetail>>() {
                }.getType();
                ApiResponse<PageDetail> jsonBean = gson.fromJson(new String(bytes), type);
                // Status 1 alone is not enough: a null data field also takes the error branch and
                // shows the server message.
                if (jsonBean.getStatus() == 1 && jsonBean.getData() != null) {
                    // Final so the click listener below can capture it.
                    final PageDetail pageDetail = jsonBean.getData();
                    DiseaseServerFragment serverFragment = new DiseaseServerFragment();
                    serverFragment.setData(pageDetail);
                    // commitAllowingStateLoss lets the fragment be swapped in even when the
                    // response arrives after the activity has saved its state, where commit would
                    // throw an IllegalStateException.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, serverFragment).commitAllowingStateLoss();

                    // The label comes before the number, so a hotline of 123456 shows as
                    // "服务热线：123456".
                    tv_servicePhone.setText("服务热线：" + pageDetail.getServicePhone());
                    tv_servicePhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL 只打开拨号盘，不需要拨打电话权限
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + pageDetail.getServicePhone())));
                        }
                    });
                } else {
                    Toast.makeText(SOSHelpActivity.this, "出错：" + jsonBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // After a network failure fl_content stays empty and the hotline keeps the
                // layout's text.
                Toast.makeText(SOSHelpActivity.this, "网络出错", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both callbacks and closes the dialog shown in onStart.
                hideWaitDialog();
            }
        });
    }
}
