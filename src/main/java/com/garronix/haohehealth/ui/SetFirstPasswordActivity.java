/*
 * One screen either activates an account by setting its first login password or resets a forgotten
 * one, and the launching intent picks the mode. initData applies that mode to the title, the phone
 * field and the button text. The code link calls getVerifyCode, which starts a two-minute resend
 * timer, posts the phone number and keeps the returned code in code. OnClick checks the form
 * against that stored code and the password rules, then calls activateAccount or resetpassword.
 * Activation results appear in popups, and the failure popup offers a phone call that needs the
 * CALL_PHONE runtime permission.
 */
package com.garronix.haohehealth.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.garronix.haohehealth.bean.UserPasswordForgot;
import com.garronix.haohehealth.bean.VerifyCode;
import com.garronix.haohehealth.bean.VerifyCodeGet;
import com.garronix.haohehealth.util.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * 设置登录密码
 */

public class SetFirstPasswordActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.et_loginPassWord)
    EditText et_loginPassWord;
    @Bind(R.id.tv_getCode)
    TextView tv_getCode;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.btn_activate)
    Button btn_activate;

    /**
     * Holds the number passed in for activation mode. The request always sends the phone field's
     * text, not this value.
     */
    private String mobile;
    /**
     * Mode flag read from the intent. True means reset mode; false, which is also the default when
     * the extra is absent, means activation.
     */
    private boolean isForgetLoginPaww = false;
    /**
     * Holds the code the server returned after a successful code request. It stays null until
     * then, so any submit before a code arrives is rejected as a wrong code.
     */
    private String code;
    /**
     * Kept so onDestroy can cancel it. Each valid code request replaces it with a new timer.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setfirstpassword;
    }

    @Override
    public void initView() {
        // Reads the bound iv_back, so binding must already have filled the fields when this runs.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetFirstPasswordActivity.this.finish();
            }
        });

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Reset mode leaves the phone field empty and editable. Activation mode shows the
        // passed-in number and makes the field unfocusable so it cannot be changed.
        isForgetLoginPaww = intent.getBooleanExtra("isForgetLoginPaww", false);
        if (isForgetLoginPaww){
            tv_title.setText("重置登录密码");
            et_phone.setHint("请输入手机号");
            et_phone.setText("");
            et_phone.setFocusable(true);
            btn_activate.setText("保存");
        }else {
            tv_title.setText("激活");
            // A missing mobile extra gives null, which leaves the locked field empty.
            mobile = intent.getStringExtra("mobile");
            et_phone.setText(mobile);
            et_phone.setFocusable(false);

        }

    }

    @OnClick({R.id.tv_getCode, R.id.btn_activate})
    public void OnClick(View v) {
        switch (v.getId()) {
            //获取验证码
            case R.id.tv_getCode:
                getVerifyCode();
                break;
            //激活按钮
            case R.id.btn_activate:
                // The checks run in order and stop at the first failure: phone not empty, typed
                // code equal to the stored code, then password length 6 to 12. For example, a
                // 5-character password is rejected and a 12-character one passes. Only the phone's
                // emptiness is checked here, not its format.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    Toast.makeText(SetFirstPasswordActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_code.getText().toString()) || !et_code.getText().toString().equals(code)) {
                    Toast.makeText(SetFirstPasswordActivity.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_loginPassWord.getText()) || et_loginPassWord.getText().toString().length() < 6 || et_loginPassWord.getText().toString().length() > 12) {
                    AppContext.showToast("请输入6至12位数字或字母的登录密码");
                } else {
                    if (isForgetLoginPaww){//忘记密码
                        resetpassword();
                    }else{//激活
                        activateAccount(v);
                    }
                }
                break;
        }
    }

    /*获取验证码*/
    private void getVerifyCode() {

        // An invalid number only gets a toast. The timer and the request start only for a number
        // that isMobile accepts.
        if (isMobile(et_phone.getText().toString())) {

            // Runs for 120000 ms with a 1000 ms step. onTick divides the remaining milliseconds by
            // 1000 with integer division, so 45500 ms left shows "(45秒)".
            countDownTimer = new CountDownTimer(60 * 1000 * 2, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_getCode.setText("(" + millisUntilFinished / 1000 + "秒)");
                    // The remaining time is also copied into AppContext.countTime, and onFinish
                    // sets it back to 0.
                    AppContext.countTime = millisUntilFinished;
                }

                @Override
                public void onFinish() {
                    AppContext.countTime = 0;
                    tv_getCode.setEnabled(true);
                    tv_getCode.setText("重发");
                }
            };
            countDownTimer.start();
            // The link is disabled before the request goes out and only onFinish re-enables it.
            // Even a failed request therefore blocks a resend for the full two minutes.
            tv_getCode.setEnabled(false);
            VerifyCodeGet verifyCodeGet = new VerifyCodeGet();
            verifyCodeGet.setMobile(et_phone.getText().toString());
            HttpEntity entity = new ApiRequestClient<VerifyCodeGet>(verifyCodeGet).getStringEntity();
            ApiHttpClient.postEntity(SetFirstPasswordActivity.this, "User/verifyCodeGet", entity, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    Log.i("verifyCodeGet", new String(response));
                    Gson gson = new Gson();
                    // TypeToken keeps the generic argument so Gson can build an ApiResponse whose
                    // data is a VerifyCode.
                    Type type = new TypeToken<ApiResponse<VerifyCode>>() {
                    }.getType();
                    ApiResponse<VerifyCode> jsonBean = gson.fromJson(new String(response), type);
                    // Only status 1 stores a code. Any other status leaves the previous value in
                    // code and shows the server's message.
                    if (jsonBean.getStatus() == 1) {
                        code=jsonBean.data.getCode();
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

        } else {
            Toast.makeText(SetFirstPasswordActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }
    }

    //用户激活账号
    private void activateAccount(final View v) {
        UserPasswordForgot userPasswordForgot = new UserPasswordForgot();
        userPasswordForgot.setUserName(et_phone.getText().toString());
        // Type is set to 1. The typed code and the password, as an uppercase MD5 hex string, go in
        // the same body.
        userPasswordForgot.setType(1);
        userPasswordForgot.setCode(et_code.getText().toString());
        userPasswordForgot.setPassword(StringUtils.getMD5(et_loginPassWord.getText().toString()).toUpperCase());
        HttpEntity entity = new ApiRequestClient<>(userPasswordForgot).getStringEntity();
        // onStart shows the wait dialog and onFinish hides it. The handler calls onFinish after
        // either onSuccess or onFailure, so the dialog closes on both paths.
        ApiHttpClient.postEntity(this, "User/userSetFirstPassword", entity, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<User>>() {
                }.getType();
                ApiResponse<User> jsonBean = gson.fromJson(new String(response), type);
                if (jsonBean.getStatus() == 1) {
                    // v is the submit button and serves only as the anchor for the popup.
                    showActivateSuccessWindow(v);
                } else {
                    showActivateFailWindow(v, jsonBean.getMessage());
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

    //找回密码
    private void resetpassword(){
        UserPasswordForgot userPasswordForgot = new UserPasswordForgot();
        userPasswordForgot.setUserName(et_phone.getText().toString());
        userPasswordForgot.setPassword(StringUtils.getMD5(et_loginPassWord.getText().toString()).toUpperCase());
        // Sends the stored server code. OnClick has already required the typed code to equal it,
        // so both hold the same value here.
        userPasswordForgot.setCode(code);
        HttpEntity entity = new ApiRequestClient<>(userPasswordForgot).getStringEntity();
        ApiHttpClient.postEntity(this, "User/userPasswordForgot", entity, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<User>>() {
                }.getType();
                ApiResponse<User> jsonBean = gson.fromJson(new String(response), type);
                if (jsonBean.getStatus() == 1) {
                    // On status 1 the screen closes and a toast confirms. Otherwise the screen
                    // stays open and shows the server's message.
                    finish();
                    AppContext.showToast("设置成功");
                } else {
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

    /**
     * Shows a centred, full-width popup and dims the activity to half opacity. The dismiss
     * listener restores full opacity however the popup closes. Confirm also finishes the activity.
     */
    private void showActivateSuccessWindow(View v) {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_activate_success, null,
                false);
        // 创建PopupWindow实例
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // 点击其他地方消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 添加pop窗口关闭事件
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        TextView tv_confirm = (TextView) popupWindow_view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                finish();
            }
        });
    }

    /**
     * Uses the same popup setup as the success window and puts the server's message in tv_msg.
     * Confirm asks for CALL_PHONE if it is not yet granted and otherwise dials straight away.
     * Cancel only dismisses the popup.
     */
    private void showActivateFailWindow(View v, String msg) {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_activate_fail, null,
                false);
        // 创建PopupWindow实例
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // 点击其他地方消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 添加pop窗口关闭事件
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        TextView tv_confirm = (TextView) popupWindow_view.findViewById(R.id.tv_confirm);
        TextView tv_cancle = (TextView) popupWindow_view.findViewById(R.id.tv_cancle);
        TextView tv_msg = (TextView) popupWindow_view.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // When the permission is missing, the call is made later in
                // onRequestPermissionsResult under MY_PERMISSIONS_REQUEST_CALL_PHONE.
                if (ContextCompat.checkSelfPermission(SetFirstPasswordActivity.this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SetFirstPasswordActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE);
                } else {
                    callPhone();
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


    }

    public void callPhone() {
        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // CALL_PHONE must be granted.
        Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4001234567"));
        // Checked again here because callPhone is public. Without the permission it returns with
        // no call and no message.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            startActivity(intentPhone);
        }
    }

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick calls from touching tv_getCode after the activity is
        // gone. The timer is null if no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // An empty grantResults array, as when the request is interrupted, counts as
                // denied and shows the no-permission toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            // Request codes other than the phone request go to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /*
    * 控制屏幕透明度
    */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while a popup is open, and 1 to
        // restore it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /*判断手机号码是否正确*/
    public static boolean isMobile(String mobiles) {
        // matches() needs the whole string to fit the pattern, so only exactly 11 digits pass. A
        // 12-digit string, one with a leading space, or one whose second digit is 2 all fail.
        String telRegex = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3至9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // Null or empty input returns false before matches is reached.
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }


}
