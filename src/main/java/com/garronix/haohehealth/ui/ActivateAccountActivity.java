/*
 * Checks whether a typed phone number can be activated, and moves on to setting a first password
 * when the server accepts it. The next button first validates the format locally with
 * SetFirstPasswordActivity.isMobile. Only then does activationCheck post the number to
 * User/activationCheck, with a wait dialog spanning the request from onStart to onFinish. On
 * status 1 the number is passed on as the mobile extra and this screen closes, so pressing back
 * does not return to it.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.ActivationCheck;
import com.garronix.haohehealth.widget.ActionBar;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 激活账号：检查手机号，通过后到设置登录密码（SetFirstPasswordActivity）
 */
public class ActivateAccountActivity extends BaseActivity {

    private ActionBar actionBar;
    private EditText et_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activate_account;
    }

    @Override
    public void initView() {
        actionBar = (ActionBar) findViewById(R.id.action_bar);
        et_phone = (EditText) findViewById(R.id.et_phone);
        actionBar.setTitle("激活账号");
        actionBar.hideIvMessage(View.GONE);
        // Every click the action bar reports to this listener closes the screen.
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid number never reaches the network; only a toast is shown.
                if (SetFirstPasswordActivity.isMobile(et_phone.getText().toString())) {
                    activationCheck(et_phone.getText().toString());
                } else {
                    AppContext.showToast("请输入正确的手机号码");
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * mobile is final so that the response handler can forward it to the next screen.
     */
    private void activationCheck(final String mobile) {
        ActivationCheck model = new ActivationCheck();
        model.setMobile(mobile);
        ApiHttpClient.postEntity(this, "User/activationCheck", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<Object>>() {
                }.getType();
                ApiResponse<Object> jsonBean = gson.fromJson(new String(response), type);
                // Only status 1 counts as success; any other status shows the server message and
                // keeps the user here to correct the number.
                if (jsonBean.getStatus() == 1) {
                    Intent intent = new Intent(ActivateAccountActivity.this, SetFirstPasswordActivity.class);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                    // Finishing after starting the password screen removes this one from the back
                    // stack.
                    finish();
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // A network or HTTP failure shows a generic error string, and onFinish still hides
                // the dialog.
                AppContext.showToast(R.string.internet_error);
            }

            // Runs after both success and failure, so the dialog opened in onStart is dismissed
            // either way.
            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }
}
