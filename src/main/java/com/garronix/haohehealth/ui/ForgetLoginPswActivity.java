/*
 * Lets a user prove they own a mobile number by entering an SMS code, then moves on to setting a
 * new password. The get-code button checks the number, starts a two-minute countdown that disables
 * itself, and posts the number to the server. The response handler stores the returned code in a
 * field and only then enables the next-step button. Next-step compares the typed code with that
 * stored field on the device. On a match, it passes the code, the mobile number and the
 * pay-password flag to SetLoginPswActivity.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.garronix.haohehealth.bean.VerifyCode;
import com.garronix.haohehealth.bean.VerifyCodeGet;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.ActionBar;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class ForgetLoginPswActivity extends BaseActivity {
    @Bind(R.id.edit_Mobile)
    EditText editMobile;
    @Bind(R.id.btnGetVCode)
    Button btnGetVCode;
    @Bind(R.id.edit_Code)
    EditText editCode;
    @Bind(R.id.btnNextStep)
    Button btnNextStep;
    @Bind(R.id.action_bar)
    ActionBar actionBar;
    /**
     * Stays empty until a successful verifyCodeGet response fills it; next-step is disabled until
     * then, and an empty entry is rejected before any comparison.
     */
    private String code = "";
    /**
     * Kept as a field so onDestroy can cancel a running countdown; otherwise ticks would keep
     * writing to the button of a destroyed activity.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetloginpsw;
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btnGetVCode, R.id.btnNextStep})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btnGetVCode:
                getVerifyCode();
                break;
            case R.id.btnNextStep:
                if (StringUtils.isEmpty(editCode.getText().toString())) {
                    AppContext.showToast("请输入验证码");
                } else if (TextUtils.equals(editCode.getText().toString(), this.code)) {
                    Intent i = new Intent(this, SetLoginPswActivity.class);
                    i.putExtra("code", code);
                    i.putExtra("mobile", editMobile.getText().toString());
                    // The flag arrives under the key settingPayPwd but is passed on under
                    // settingPaypassword, so the next screen must read the latter key.
                    i.putExtra("settingPaypassword", getIntent().getBooleanExtra("settingPayPwd", false));
                    startActivity(i);
                } else {
                    AppContext.showToast("输入验证码不正确");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        actionBar.setTitle("忘记密码");
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        btnGetVCode.setEnabled(true);
        // Next step stays disabled until a code has come back, so there is something to compare
        // the entry against.
        btnNextStep.setEnabled(false);
        // The same settingPayPwd extra that is forwarded on next step also switches the title to
        // the trade-password wording here.
        if (getIntent().getBooleanExtra("settingPayPwd", false)) {
            actionBar.setTitle("重置交易密码");
        }
    }

    /**
     * Accepts any non-empty mobile text; an empty one shows a short toast and returns false, so no
     * timer starts and no request is sent.
     */
    private boolean checkView() {
        boolean passed = true;
        if (StringUtils.isEmpty(editMobile.getText().toString())) {
            AppContext.showToastShort("请输入手机号码");
            passed = false;
        }
        return passed;
    }
    /**
     * 验证码返回
     */
    private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] arg1, byte[] arg2) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<VerifyCode>>() {}.getType();
            ApiResponse<VerifyCode> jsonBean = gson.fromJson(new String(arg2), type);
            // Only status 1 counts as success; any other status shows the server message and
            // leaves next-step disabled.
            if (jsonBean.getStatus() == 1) {
                code = jsonBean.data.getCode();
                btnNextStep.setEnabled(true);
            } else {
                AppContext.showToast("出错：" + jsonBean.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] arg1, byte[] arg2,
                              Throwable arg3) {
            AppContext.showToast(R.string.internet_error);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // onFinish follows both success and failure, so the wait dialog is dismissed on either
            // path.
            hideWaitDialog();
        }
    };

    /**
     * 调用短信接口获取验证码
     */
    private void getVerifyCode() {
        if (checkView()) {
            // The countdown runs 120000 ms with a 1000 ms tick; for example, at 45300 ms left the
            // button reads "(45秒)", because integer division drops the fraction.
            timer = new CountDownTimer(120000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btnGetVCode.setText("(" + millisUntilFinished / 1000
                            + "秒)");
                }

                @Override
                public void onFinish() {
                    // Re-enables the button as a resend option after the full two minutes, whether
                    // or not the request succeeded.
                    btnGetVCode.setEnabled(true);
                    btnGetVCode.setText("重发");
                }
            };
            timer.start();
            // Disabled before posting, so a second tap cannot start another timer and request
            // while this one runs.
            btnGetVCode.setEnabled(false);
            VerifyCodeGet model = new VerifyCodeGet();
            model.setMobile(editMobile.getText().toString());
            // Sends the mobile number, wrapped by ApiRequestClient, to User/verifyCodeGet;
            // mHandler handles the reply on completion.
            ApiHttpClient.postEntity(this, "User/verifyCodeGet",
                    new ApiRequestClient<VerifyCodeGet>(model)
                            .getStringEntity(), mHandler);
        }
    }
}
