/*
 * Activates a card in two requests: getVerifyCode asks the server for a code by card number, and
 * activationCard submits the card number together with the typed code. The server's code is kept
 * in the code field, and the activate button refuses to submit unless the typed text equals it. A
 * two-minute CountDownTimer locks the get-code button while the user waits and mirrors the
 * remaining time into AppContext.countTime. After a successful activation the login screen is
 * brought back with the isActivate extra.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.ActivationCard;
import com.garronix.haohehealth.bean.VerifyCode;
import com.garronix.haohehealth.widget.ActionBar;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 卡激活：按卡号获取验证码后激活，成功后回到登录页重新登录
 */
public class ActivateCardActivity extends BaseActivity {

    private ActionBar actionBar;
    private EditText et_cardNo;
    private EditText et_code;
    private TextView tv_getCode;
    /**
     * Set only by a successful code request; while it is null, equals never matches, so activation
     * stays blocked.
     */
    private String code;
    /**
     * Replaced on each code request and null until the first one, which is why onDestroy checks it
     * before cancelling.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activate_card;
    }

    @Override
    public void initView() {
        actionBar = (ActionBar) findViewById(R.id.action_bar);
        et_cardNo = (EditText) findViewById(R.id.et_cardNo);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_getCode = (TextView) findViewById(R.id.tv_getCode);
        actionBar.setTitle("卡激活");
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
        findViewById(R.id.btn_activate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_cardNo.getText().toString())) {
                    AppContext.showToast("请输入卡号");
                } else if (TextUtils.isEmpty(et_code.getText().toString()) || !et_code.getText().toString().equals(code)) {
                    AppContext.showToast("请输入正确的验证码");
                } else {
                    activationCard();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching tv_getCode and AppContext.countTime after
        // the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Stops the countdown and then runs onFinish by hand, because cancel alone does not call it;
     * this zeroes countTime, re-enables the button and sets its label to resend.
     */
    private void resetGetCode() {
        countDownTimer.cancel();
        countDownTimer.onFinish();
    }

    /*根据卡号获取验证码*/
    private void getVerifyCode() {
        if (TextUtils.isEmpty(et_cardNo.getText().toString())) {
            AppContext.showToast("请输入卡号");
            return;
        }
        // 60 * 1000 * 2 = 120000 ms with 1000 ms ticks, so the label counts down from around 120
        // seconds.
        countDownTimer = new CountDownTimer(60 * 1000 * 2, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction; for example, 59500 ms shows as 59 seconds.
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
        // The timer starts and the button is disabled before the request goes out, so repeated
        // taps cannot fire overlapping code requests.
        countDownTimer.start();
        tv_getCode.setEnabled(false);
        ActivationCard model = new ActivationCard();
        model.setCardNo(et_cardNo.getText().toString());
        ApiHttpClient.postEntity(this, "Instance/verifyCodeByCardGet", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<VerifyCode>>() {
                }.getType();
                ApiResponse<VerifyCode> jsonBean = gson.fromJson(new String(response), type);
                if (jsonBean.getStatus() == 1) {
                    // Keeps the server's code for the local comparison in the activate button
                    // handler.
                    code = jsonBean.data.getCode();
                    AppContext.showToast("验证码发送成功");
                } else {
                    AppContext.showToast("验证码发送失败：" + jsonBean.getMessage());
                    // On a refusal, and likewise on a network failure below, the countdown is cut
                    // short so the user can retry at once.
                    resetGetCode();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                AppContext.showToast("网络出错");
                resetGetCode();
            }
        });
    }

    /*激活卡*/
    private void activationCard() {
        ActivationCard model = new ActivationCard();
        model.setCardNo(et_cardNo.getText().toString());
        model.setCode(et_code.getText().toString());
        // Unlike the code request, this one shows a wait dialog from onStart to onFinish.
        ApiHttpClient.postEntity(this, "Instance/activationCard", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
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
                if (jsonBean.getStatus() == 1) {
                    AppContext.showToast("激活成功，请重新登录");
                    // 回到下面的登录页，不再显示启动页
                    Intent intent = new Intent(ActivateCardActivity.this, LoginActivity.class);
                    intent.putExtra("isActivate", true);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if a LoginActivity is already in the task, the
                    // activities above it are cleared; finish then ends this screen as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // A refused activation leaves the entered values, the timer and the stored
                    // code as they are, so the user can retry.
                    AppContext.showToast("出错：" + jsonBean.getMessage());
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
}
