/*
 * Lets the user enter a new password after a verification step and sends it to the server.
 * initData reads the mobile number, the code and a mode flag from the launching intent, and the
 * next-step button then posts either a pay-password set request or a login-password reset request.
 * Both requests carry the upper-cased MD5 of the typed text. A wait dialog is shown before posting
 * and hidden in each response handler's onFinish. On status 1 the login flow returns to
 * LoginActivity with a success flag and the pay flow opens AccountInfoActivity.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.AppManager;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.User;
import com.garronix.haohehealth.bean.UserPasswordForgot;
import com.garronix.haohehealth.bean.UserPayPasswordForgot;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.ActionBar;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

/**
 * 设置登录密码
 */
public class SetLoginPswActivity extends BaseActivity {
    @Bind(R.id.action_bar)
    ActionBar actionBar;
    @Bind(R.id.edit_newpassword)
    EditText editNewpassword;

    /**
     * Replaced in initData; getStringExtra gives null when the extra is absent, so these empty
     * defaults do not survive a launch without extras.
     */
    private String mobile = "";
    private String code = "";
    private boolean settingPaypassword = false;//是否是设置支付密码，true者为设置支付密码，否则为设置登录密码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setloginpsw;
    }

    @OnClick({R.id.btnNextStep})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btnNextStep://下一步
                resetPassword();
                break;
        }
    }

    @Override
    public void initView() {
        actionBar.setTitle("设置");
        // The listener is set on the whole action bar view, so a tap anywhere on it closes the
        // screen.
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = this.getIntent();
        mobile = intent.getStringExtra("mobile");
        code = intent.getStringExtra("code");
        // A missing extra reads as false, so callers that pass only mobile and code get the
        // login-password flow.
        settingPaypassword=intent.getBooleanExtra("settingPaypassword",false);
    }

    /**
     * Only emptiness is checked; any non-empty text passes, and the prompt is shown only on the
     * failing path.
     */
    private boolean checkView() {
        boolean s = true;
        if (StringUtils.isEmpty(editNewpassword.getText().toString())) {
            s = false;
            AppContext.showToast("输入新密码");
        }
        return s;
    }

    private void resetPassword() {
        // Validation runs before the wait dialog is shown, so an empty field never leaves a dialog
        // open with no request to close it.
        if (!checkView()) {
            return;
        }
        showWaitDialog("设置中...");
        if (settingPaypassword) {
            //设置支付密码
            UserPayPasswordForgot model = new UserPayPasswordForgot();
            model.setCode(code);
            // Whatever case getMD5 returns, the digest sent has upper-case hex letters, e.g.
            // "ab12…" becomes "AB12…".
            model.setPassword(StringUtils.getMD5(editNewpassword.getText().toString()).toUpperCase());
            // The pay flow identifies the account by the current user id, while the login flow
            // below uses the mobile number as the user name.
            model.setUserId(AppContext.getUserId());
            ApiRequestClient<UserPayPasswordForgot> requestClient = new ApiRequestClient<UserPayPasswordForgot>(model);
            ApiHttpClient.postEntity(this, "User/userPayPasswordSet", requestClient.getStringEntity(), setPayPasswordHandler);
        } else {
            //设置登录密码
            UserPasswordForgot model = new UserPasswordForgot();
            model.setUserName(mobile);
            model.setPassword(StringUtils.getMD5(editNewpassword.getText().toString()).toUpperCase());
            model.setCode(code);
            ApiRequestClient<UserPasswordForgot> requestClient = new ApiRequestClient<UserPasswordForgot>(model);
            ApiHttpClient.postEntity(this, "User/userPasswordForgot", requestClient.getStringEntity(), mHandler);
        }
    }

    /**
     * Response handler for the login-password reset; the body is parsed as ApiResponse<User>, but
     * only the status and message are read.
     */
    private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, org.apache.http.Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<User>>() {
            }.getType();
            ApiResponse<User> jsonBean = gson.fromJson(new String(responseBody), type);
            // Status 1 counts as success; any other value shows the server's message after the 出错：
            // prefix.
            if (jsonBean.getStatus() == 1) {
                Intent intent = new Intent(SetLoginPswActivity.this, LoginActivity.class);
                intent.putExtra("isResetLoginPwdSuccess", true);
                startActivity(intent);
                // Ends this screen through AppManager by class instead of calling finish() on this
                // instance.
                AppManager.getAppManager().finishActivity(SetLoginPswActivity.class);
            } else {
                AppContext.showToast("出错：" + jsonBean.getMessage());
            }
        }

        @Override
        public void onFailure(int i, org.apache.http.Header[] headers, byte[] responseBody, Throwable throwable) {
            AppContext.showToast(R.string.internet_error);
        }

        // onFinish runs after either onSuccess or onFailure, so the dialog opened in resetPassword
        // is hidden in both cases.
        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };
    /**
     * Pay-password counterpart of mHandler, with the same parsing and error toasts, but success
     * opens AccountInfoActivity and closes this screen with finish().
     */
    private final AsyncHttpResponseHandler setPayPasswordHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<User>>() {
            }.getType();
            ApiResponse<User> jsonBean = gson.fromJson(new String(responseBody), type);
            if (jsonBean.getStatus() == 1) {
                Intent intent = new Intent(getApplicationContext(), AccountInfoActivity.class);
                startActivity(intent);
                finish();
            } else {
                AppContext.showToast("出错：" + jsonBean.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseBody, Throwable throwable) {
            AppContext.showToast(R.string.internet_error);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };
}
