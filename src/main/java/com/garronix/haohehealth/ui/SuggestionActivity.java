/*
 * Collects a free-text suggestion and posts it, with the current user id, to User/suggestInsert.
 * Save is refused while the text box is empty. Otherwise a wait dialog shows for the length of the
 * request. A reply with status 1 thanks the user and closes the screen; any other status shows the
 * server's message.
 */
package com.garronix.haohehealth.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.garronix.haohehealth.bean.SuggestReq;
import com.garronix.haohehealth.bean.SuggestRes;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 意见反馈
 */

public class SuggestionActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.et_content)
    EditText  et_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggsetion;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_Save)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Save:
                // isEmpty tests only the length, so text made only of spaces is still sent.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    AppContext.showToast("请填写意见");
                } else {
                    suggestInsert();
                }
                break;
        }
    }


    private void suggestInsert() {
        SuggestReq model = new SuggestReq();
        // The user id is read straight from the static AppContext.userId.
        model.setUserID(AppContext.userId);
        model.setSuggestContent(et_content.getText().toString());

        ApiHttpClient.postEntity(SuggestionActivity.this, "User/suggestInsert", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Log.d("suggest", "onSuccess: " + new String(bytes));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<SuggestRes>>() {}.getType();
                ApiResponse<SuggestRes> jsonBean = gson.fromJson(new String(bytes), type);

                // Status 1 means the suggestion was stored. Only then does the screen close, so
                // the text stays for a retry on error.
                if (jsonBean.getStatus() == 1) {
                    AppContext.showToast("感谢您提出的宝贵意见");
                    finish();
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(SuggestionActivity.this, "网络出错", Toast.LENGTH_LONG).show();
            }

            // The wait dialog appears when the request starts.
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            // AsyncHttpResponseHandler calls onFinish after either onSuccess or onFailure, so the
            // dialog is hidden in both cases.
            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }
}
