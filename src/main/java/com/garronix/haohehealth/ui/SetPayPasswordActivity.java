/*
 * Lets the user set a six-digit payment password after confirming an SMS code sent to the mobile
 * number saved in the "loginUser" preferences. Tapping the get-code text starts a 120-second
 * countdown that disables it, and posts the number to User/verifyCodeGet. A successful reply
 * stores its code in the code field. Tapping save checks the number format, checks that the typed
 * code equals that stored code, and checks that six digits were entered. It then posts the MD5 of
 * the password, the user id and the code to User/userPayPasswordReset. On success the screen
 * closes and "isSetPayPassword" is stored as "1".
 */
package com.garronix.haohehealth.ui;

import android.content.SharedPreferences;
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
import com.garronix.haohehealth.bean.User;
import com.garronix.haohehealth.bean.UserPayPasswordForgot;
import com.garronix.haohehealth.bean.VerifyCode;
import com.garronix.haohehealth.bean.VerifyCodeGet;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.PayPwdEditText;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 设置支付密码
 */

public class SetPayPasswordActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView         iv_back;
    @Bind(R.id.ppe_pwd)
    PayPwdEditText    ppe_pwd;
    @Bind(R.id.tv_phone)
    TextView          tv_phone;
    @Bind(R.id.tv_getCode)
    TextView          tv_getCode;
    @Bind(R.id.et_code)
    EditText          et_code;


    /**
     * Set only by a successful verifyCodeGet reply and null before then, so save is refused until
     * a code has arrived, because no typed text equals null.
     */
    private String            code;

    /**
     * Created anew on each code request. onDestroy cancels it so that onTick and onFinish stop
     * touching the views after the screen is gone.
     */
    private CountDownTimer    timer;

    /**
     * Assigned in initData, which saveShared relies on.
     */
    private SharedPreferences sp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpaypassword;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ppe_pwd.initStyle(R.drawable.bg_white_stroke, 6, 0.33f, R.color.gray, R.color.black, 20);
    }

    @Override
    public void initData() {
        // The number is read once here. The text shown is what gets validated and sent; a missing
        // key gives an empty string, which isMobile rejects.
        sp = getSharedPreferences("loginUser", MODE_PRIVATE);
        tv_phone.setText(sp.getString("mobile", ""));
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_getCode, R.id.btn_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getCode://获取验证码
                getVerifyCode();
                break;

            case R.id.btn_save:

                // The checks run in order and only the first failure is reported: phone number,
                // then verification code, then password length.
                if (!isMobile(tv_phone.getText().toString())){
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_code.getText().toString()) || !et_code.getText().toString().equals(code)) {
                    Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                } else if (ppe_pwd.getPwdText().length() != 6) {
                    Toast.makeText(this, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
                } else {
                    resetPassword();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取验证码 120S后才可以重发
     */
    private void getVerifyCode() {
        if (isMobile(tv_phone.getText().toString())) {
            // Counts down 120000 ms in 1000 ms ticks. l / 1000 is integer division, so 119500 ms
            // remaining shows "(119秒)". AppContext.countTime mirrors the remaining milliseconds.
            timer = new CountDownTimer(120000, 1000) {
                @Override
                public void onTick(long l) {
                    tv_getCode.setText("(" + l / 1000 + "秒)");
                    AppContext.countTime = l;
                }

                @Override
                public void onFinish() {
                    // When the count ends, countTime goes back to 0 and the text is enabled again
                    // to allow a resend.
                    AppContext.countTime = 0;
                    tv_getCode.setEnabled(true);
                    tv_getCode.setText("重发");
                }
            };
            // The timer starts and the text is disabled before the request is sent, so even a
            // failed request waits the full 120 seconds before another can be made.
            timer.start();
            tv_getCode.setEnabled(false);

            VerifyCodeGet model = new VerifyCodeGet();
            model.setMobile(tv_phone.getText().toString());

            ApiHttpClient.postEntity(SetPayPasswordActivity.this, "User/verifyCodeGet", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.i("verifyCodeGet", new String(responseBody));
                    Gson gson = new Gson();
                    Type type = new TypeToken<ApiResponse<VerifyCode>>() {
                    }.getType();
                    // The body is parsed as ApiResponse<VerifyCode>. Status 1 means the code was
                    // sent, and data then carries it.
                    ApiResponse<VerifyCode> jsonBean = gson.fromJson(new String(responseBody), type);

                    if (jsonBean.getStatus() == 1) {
                        code = jsonBean.data.getCode();
                        AppContext.showToast("验证码发送成功");
                    } else {
                        AppContext.showToast("验证码发送失败：" + jsonBean.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    AppContext.showToast("网络出错");
                }
            });
        } else {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }
    }

    //重置密码
    private void resetPassword() {

        UserPayPasswordForgot model = new UserPayPasswordForgot();
        // Only the MD5 of the digits is sent. The stored server code is sent back with it.
        model.setPassword(StringUtils.getMD5(ppe_pwd.getPwdText()));
        model.setUserId(AppContext.getUserId());
        model.setCode(code);

        ApiHttpClient.postEntity(this, "User/userPayPasswordReset", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<User>>() {
                }.getType();
                ApiResponse<User> jsonBean = gson.fromJson(new String(bytes), type);

                if (jsonBean.getStatus() == 1) {
                    // finish only schedules the close, so saveShared still runs and commits
                    // afterwards.
                    finish();
                    saveShared("isSetPayPassword", "1");
                    AppContext.showToast("支付密码设置成功");
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                AppContext.showToast("网络出错");
            }
        });
    }

    // 判断手机格式是否正确
    public static boolean isMobile(String mobiles) {
        // matches must cover the whole string. For example, "13812345678" passes, while
        // "12812345678" (second digit 2) and "138123456789" (12 digits) fail.
        String num = "[1][3-9]\\d{9}";// "[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            return mobiles.matches(num);
        }
    }

    /**
     * Only String and Boolean values are written; any other type commits with no change. commit
     * writes synchronously on the calling thread.
     */
    public void saveShared(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        editor.commit();
    }
}
