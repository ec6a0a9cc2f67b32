/*
 * Fetches one airport lounge's detail using the "apcode" and "loungeCode" extras, keeps it, and
 * mounts LongTengLoungeServerFragment with it in fl_content. The buy button depends on the stored
 * detail, so it stays inert until a load with status 1 and non-null data succeeds.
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
import com.garronix.haohehealth.bean.LoungeDetail;
import com.garronix.haohehealth.bean.LoungesReq;
import com.garronix.haohehealth.fragment.LongTengLoungeServerFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 机场贵宾室详情（"apcode"、"loungeCode"）：LongTengLoungeServerFragment 显示详情，
 * 购买打开 LongTengLoungeBuyActivity。
 */
public class LongTengLoungeDetailActivity extends BaseActivity {

    /**
     * Null until a successful load; the same object is passed to LongTengLoungeBuyActivity as
     * "loungeDetail".
     */
    private LoungeDetail loungeDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_longtenglounge_detail;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //详情加载完成后才能购买
                if (loungeDetail != null) {
                    Intent intent = new Intent(LongTengLoungeDetailActivity.this, LongTengLoungeBuyActivity.class);
                    // Passed as an intent extra, so LoungeDetail must be Serializable or
                    // Parcelable.
                    intent.putExtra("loungeDetail", loungeDetail);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        loungesServiceDetailGet();
    }

    /**
     * Both codes are read from the intent at request time and sent to
     * Product/loungesServiceDetailGet; the wait dialog shown in onStart is hidden in onFinish
     * after either outcome.
     */
    private void loungesServiceDetailGet() {
        LoungesReq model = new LoungesReq();
        model.setApcode(getIntent().getStringExtra("apcode"));
        model.setLoungeCode(getIntent().getStringExtra("loungeCode"));
        ApiHttpClient.postEntity(this, "Product/loungesServiceDetailGet", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<LoungeDetail>>() {
                }.getType();
                ApiResponse<LoungeDetail> jsonBean = gson.fromJson(new String(responseBody), type);
                // A status of 1 with null data falls to the error toast with the server message.
                if (jsonBean.getStatus() == 1 && jsonBean.getData() != null) {
                    loungeDetail = jsonBean.getData();
                    LongTengLoungeServerFragment fragment = new LongTengLoungeServerFragment();
                    fragment.setData(loungeDetail);
                    // commitAllowingStateLoss avoids the exception a plain commit throws when the
                    // reply arrives after state was saved.
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitAllowingStateLoss();
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // After a transport failure loungeDetail stays null and buying stays inert.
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
