/*
 * Two-step change of the login phone number on one screen. Step one sends a code to the old number
 * and confirms it through User/updateMoblieFirst. Step two, switched on by toNewPhone, sends a
 * code to a new number and binds it through User/updateMoblie. isNewPhone selects the endpoint and
 * the success branch. code holds the value from the last verifyCodeGet response and is compared
 * with the input before any update call. After the final step, modifySuccess saves the new number
 * as the login name and sends the user back to login.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppActivitys;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.AppManager;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.UpdateMoblie;
import com.garronix.haohehealth.bean.VerifyCode;
import com.garronix.haohehealth.bean.VerifyCodeGet;
import com.garronix.haohehealth.widget.ActionBar;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 修改登录手机号：先验证原手机号，再验证并绑定新手机号，成功后重新登录
 */
public class UpdateMoblieFirstActivity extends BaseActivity {

    private ActionBar actionBar;
    private TextView tv_tip;
    private EditText et_phone;
    private EditText et_code;
    private TextView tv_getCode;
    private Button btn_next;

    /**
     * The code from the latest verifyCodeGet response. It stays null until a send succeeds and is
     * cleared again in toNewPhone.
     */
    private String code;
    /**
     * false during old-number verification, true after toNewPhone.
     */
    private boolean isNewPhone = false;//第二步：新手机号
    /**
     * The countdown from the latest code request. Cancelled in toNewPhone and onDestroy so onTick
     * does not touch the views afterwards.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_moblie_first;
    }

    @Override
    public void initView() {
        actionBar = (ActionBar) findViewById(R.id.action_bar);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_getCode = (TextView) findViewById(R.id.tv_getCode);
        btn_next = (Button) findViewById(R.id.btn_next);
        actionBar.setTitle("修改登录手机号");
        actionBar.hideIvMessage(View.GONE);
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerifyCode();
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update request is sent only when the input is non-empty and equal to the
                // stored code. With no code received yet (null), equals is false, so the toast is
                // shown.
                if (TextUtils.isEmpty(et_code.getText().toString()) || !et_code.getText().toString().equals(code)) {
                    AppContext.showToast("请输入正确的验证码");
                } else {
                    // The same number field serves both steps. The endpoint is chosen by the step
                    // flag.
                    updateMoblie(isNewPhone ? "User/updateMoblie" : "User/updateMoblieFirst", et_phone.getText().toString());
                }
            }
        });
    }

    @Override
    public void initData() {
        tv_tip.setText("验证原手机号");
        // Step one fills and locks the old number passed by the caller, so the code can only be
        // sent to it.
        et_phone.setText(getIntent().getStringExtra("oldPhoneNumber"));
        et_phone.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /*获取验证码*/
    private void getVerifyCode() {
        // The number format check comes from SetFirstPasswordActivity.isMobile. An invalid number
        // starts neither the timer nor the request.
        if (!SetFirstPasswordActivity.isMobile(et_phone.getText().toString())) {
            AppContext.showToast("请输入正确的手机号码");
            return;
        }
        // Countdown of 60 * 1000 * 2 = 120000 ms ticking every second, so the label runs from
        // about 120 s down. The remaining time is also written to the shared AppContext.countTime
        // and reset to 0 when it ends.
        countDownTimer = new CountDownTimer(60 * 1000 * 2, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_getCode.setText("(" + millisUntilFinished / 1000 + "秒)");
                AppContext.countTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                AppContext.countTime = 0;
                tv_getCode.setEnabled(true);
                tv_getCode.setText("重发");
            }
        };
        // The timer starts and the button is disabled before the request is sent. A failed send
        // still leaves the button locked until the countdown ends.
        countDownTimer.start();
        tv_getCode.setEnabled(false);
        VerifyCodeGet verifyCodeGet = new VerifyCodeGet();
        verifyCodeGet.setMobile(et_phone.getText().toString());
        ApiHttpClient.postEntity(this, "User/verifyCodeGet", new ApiRequestClient<>(verifyCodeGet).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<VerifyCode>>() {
                }.getType();
                ApiResponse<VerifyCode> jsonBean = gson.fromJson(new String(response), type);
                if (jsonBean.getStatus() == 1) {
                    // The code from the response is kept for the comparison in the next button's
                    // handler.
                    code = jsonBean.data.getCode();
                    AppContext.showToast("验证码发送成功");
                } else {
                    AppContext.showToast("验证码发送失败：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                AppContext.showToast("网络出错");
            }
        });
    }

    /*第一步验证原手机号，第二步绑定新手机号*/
    private void updateMoblie(String path, final String mobile) {
        UpdateMoblie model = new UpdateMoblie();
        model.setUserId(AppContext.getUserId());
        model.setMobile(mobile);
        model.setCode(et_code.getText().toString());
        // Both steps post userId, mobile and the entered code. The wait dialog spans onStart to
        // onFinish.
        ApiHttpClient.postEntity(this, path, new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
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
                // A non-1 status shows the server message and stays on the current step. A success
                // in step one moves to step two; a success in step two finishes the change.
                if (jsonBean.getStatus() != 1) {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                } else if (!isNewPhone) {
                    toNewPhone();
                } else {
                    modifySuccess(mobile);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                AppContext.showToast(R.string.internet_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }

    /*原手机号验证通过，输入新手机号*/
    private void toNewPhone() {
        // Switches to step two. Clearing code means the old number's code cannot pass the check
        // for the new number.
        isNewPhone = true;
        code = null;
        // The old countdown is stopped so the new number can request a code at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        tv_getCode.setEnabled(true);
        tv_getCode.setText("获取验证码");
        tv_tip.setText("绑定新手机号");
        et_phone.setText("");
        et_phone.setHint("请输入新手机号");
        // The number field is unlocked and emptied for the new number, and the code field is
        // cleared.
        et_phone.setEnabled(true);
        et_code.setText("");
        btn_next.setText("提交");
    }

    /*新手机号作为登录名，关闭所有页面后重新登录*/
    private void modifySuccess(String mobile) {
        // The new number is written both as mobile and as username in the loginUser preferences.
        // commit writes synchronously before the pages are closed.
        SharedPreferences.Editor editor = getSharedPreferences("loginUser", MODE_PRIVATE).edit();
        editor.putString("mobile", mobile);
        editor.putString("username", mobile);
        editor.commit();
        AppContext.showToast("修改成功，请重新登录");
        Intent intent = new Intent(this, LoginActivity.class);
        // The login page is started with isFromModifyPhone=true before
        // AppManager.finishAllActivity and AppActivitys.exit are called.
        intent.putExtra("isFromModifyPhone", true);
        startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
        AppActivitys.getInstance().exit();
    }
}
