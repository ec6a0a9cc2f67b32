/*
 * Sets a card's payment password after SMS verification. getVerifyCode checks the phone number,
 * starts a 120-second countdown on the get-code text and posts to User/verifyCodeGet; the code it
 * gets back is kept in code. Save checks the phone format, that the typed code equals the stored
 * one, and that the password has six characters. It then calls setcPayPassword, which posts phone,
 * code, cardId and the MD5 of the password, and closes the screen on success. The countdown's
 * remaining milliseconds live in AppContext.countTime, so initData can resume a countdown that was
 * still running when the screen was reopened.
 */
package com.garronix.haohehealth.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.garronix.haohehealth.bean.CardTradePassword;
import com.garronix.haohehealth.bean.VerifyCode;
import com.garronix.haohehealth.bean.VerifyCodeGet;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.PayPwdEditText;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 设置卡片支付密码
 */
public class InsuranceSetPayPasswordActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.ppe_pwd)
    PayPwdEditText ppe_pwd;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.tv_getCode)
    TextView tv_getCode;
    @Bind(R.id.et_code)
    EditText et_code;
    /**
     * Starts empty; save rejects an empty typed code, so save cannot pass until a code has arrived
     * from the server.
     */
    private String code = "";
    /**
     * Read from the launching intent in initData; it is 0 when the extra is missing.
     */
    private int cardId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_set_paypassword;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InsuranceSetPayPasswordActivity.this.finish();
            }
        });

        ppe_pwd.initStyle(R.drawable.bg_white_stroke, 6, 0.33f, R.color.gray, R.color.black, 20);
    }

    @Override
    public void initData() {
        // Sent unchanged with the password request in setcPayPassword.
        cardId = getIntent().getIntExtra("cardId", 0);
        // Resumes only a countdown that has partly run: 0 means none is running or the last one
        // finished, and 120000 is the full length. For example, leaving the screen at 85 s gives
        // countTime near 85000, and a new timer counts down from there with the button disabled.
        if (AppContext.countTime != 120 * 1000 && AppContext.countTime != 0) {
            CountDownTimer timer = new CountDownTimer(AppContext.countTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the milliseconds: 84999 ms shows as "(84秒)".
                    tv_getCode.setText("(" + millisUntilFinished / 1000 + "秒)");
                    AppContext.countTime = millisUntilFinished;
                }

                @Override
                public void onFinish() {
                    // Reset to 0 so the next opening of the screen does not resume a finished
                    // countdown.
                    AppContext.countTime = 0;
                    tv_getCode.setEnabled(true);
                    tv_getCode.setText("重发");
                }
            };
            timer.start();
            tv_getCode.setEnabled(false);
        }
    }

    @OnClick({R.id.tv_getCode, R.id.btn_save})
    public void onClick(View view) {
        // Both bound views share this handler, so the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.tv_getCode:
                getVerifyCode();
                break;
            case R.id.btn_save:
                if (!isMobile(et_phone.getText().toString())) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_code.getText().toString()) || !et_code.getText().toString().equals(code)) {
                    Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                } else if (ppe_pwd.getPwdText().length() != 6) {
                    Toast.makeText(this, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
                } else {
                    setcPayPassword();
                }
                break;
        }
    }

    //请求验证码
    private void getVerifyCode() {
        // The countdown starts and the button is disabled before the request is sent, and they
        // stay that way whatever the response is.
        if (isMobile(et_phone.getText().toString())) {
            CountDownTimer timer = new CountDownTimer(120 * 1000, 1000) {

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
            timer.start();
            tv_getCode.setEnabled(false);
            VerifyCodeGet model = new VerifyCodeGet();
            model.setMobile(et_phone.getText().toString());

            // The mobile number is wrapped by ApiRequestClient and sent as the string body of the
            // POST.
            ApiHttpClient.postEntity(InsuranceSetPayPasswordActivity.this, "User/verifyCodeGet", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    // 响应中含有验证码，不记录响应内容
                    Log.i("verifyCodeGet", "onSuccess: " + i);
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<ApiResponse<VerifyCode>>() {
                    }.getType();
                    // The body is parsed as ApiResponse<VerifyCode>; its data carries the code on
                    // success.
                    ApiResponse<VerifyCode> jsonBean = gson.fromJson(new String(bytes), jsonType);
                    // Status 1 is success; only then is code replaced, so a failed request keeps
                    // any earlier code.
                    if (jsonBean.getStatus() == 1) {
                        code = jsonBean.data.getCode();
                        AppContext.showToast("验证码发送成功");
                    } else
                        AppContext.showToast("验证码发送失败：" + jsonBean.getMessage());

                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // A network failure only shows a toast; the countdown started above keeps
                    // running.
                    AppContext.showToast("网络出错");
                }
            });
        } else {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }
    }

    //设置支付密码
    private void setcPayPassword() {
        CardTradePassword model = new CardTradePassword();
        model.setMobile(et_phone.getText().toString());
        model.setCode(et_code.getText().toString());
        model.setCardId(cardId);
        // The password is sent as its MD5 digest, not as the entered digits.
        model.setPayPassWord(StringUtils.getMD5(ppe_pwd.getPwdText()));

        ApiHttpClient.postEntity(InsuranceSetPayPasswordActivity.this, "Instance/cardTradePassword", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Log.i("cardTradePassword", new String(bytes));
                Gson gson = new Gson();
                Type jsonType = new TypeToken<ApiResponse<CardTradePassword>>() {
                }.getType();
                ApiResponse<CardTradePassword> jsonBean = gson.fromJson(new String(bytes), jsonType);
                // On status 1 the screen closes; any other status leaves it open with the server
                // message.
                if (jsonBean.getStatus() == 1) {
                    AppContext.showToast("设置密码成功");
                    InsuranceSetPayPasswordActivity.this.finish();
                } else
                    AppContext.showToast("出错：" + jsonBean.getMessage());

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                AppContext.showToast("网络出错");
            }

            @Override
            public void onStart() {
                // The wait dialog opens when the request starts and is hidden in onFinish, which
                // the handler gets after either success or failure.
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });

    }

    //验证手机号
    public static boolean isMobile(String mobileNumbers) {
        // The whole string must match: a 1, then a digit from 3 to 9, then nine digits, 11 digits
        // in all. For example, 13000000000 passes, but 12000000000 and any 10-digit number fail.
        String regex = "[1][3-9]\\d{9}";
        // Null or empty input returns false before the regex is tried.
        if (TextUtils.isEmpty(mobileNumbers))
            return false;
        else
            return mobileNumbers.matches(regex);

    }
}
