/*
 * Login screen. On creation it sends first-time launches to the welcome page and ordinary launches
 * to the start page, then prefills the saved name and password. A click on the login view checks
 * the input and posts the name and the StringUtils.getMD5 form of the password to User/userLogin.
 * mHandler acts on the reply: first-login and activation cases open their own screens; otherwise
 * the token, user id and profile are stored and MainActivity opens. saveShared writes into the
 * loginUser preferences that initData reads back.
 */
package com.garronix.haohehealth.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppActivitys;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.AppManager;
import com.garronix.haohehealth.MainActivity;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequest;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.bean.User;
import com.garronix.haohehealth.bean.UserLoginRequest;
import com.garronix.haohehealth.util.DeviceUtil;
import com.garronix.haohehealth.util.DialogHelper;
import com.garronix.haohehealth.util.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

public class LoginActivity extends Activity {
    /**
     * Package-private so LoginActivity$$ViewBinder can assign it during ButterKnife.bind.
     */
    @Bind(R.id.etLoginName)
    EditText etLoginName;
    @Bind(R.id.etPsw)
    EditText etPsw;
    WeakReference<Gson> gsonRef;
    SharedPreferences sp;

    private String mUserName;
    private String mPassword;

    private Boolean isHasLogin;

     /**
      * Created in mHandler.onStart, then dismissed and set to null in onFinish, so it is non-null
      * only while a login request runs.
      */
     ProgressDialog waitDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initData, which writes into the EditTexts.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        AppActivitys.getInstance().addActivity(this);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initView() {

    }

    public void initData() {
        sp = getSharedPreferences("loginUser", Activity.MODE_PRIVATE);
        // 首次启动程序时才会进入欢迎页
        Boolean isFirstLogin = sp.getBoolean("isFirstStart", true);
        // The flag is cleared before WelcomeActivity starts, so the next launch takes the other
        // branch even if this one goes no further.
        if (isFirstLogin) {
            saveShared("isFirstStart", false);
            Intent intent = new Intent(this, WelcomeActivity.class);
            this.startActivity(intent);
        }
        // 若非再次登录、修改手机号登录、激活或重置密码后登录，则进入启动页
        else if (!getIntent().getBooleanExtra("isExit", false) && !getIntent().getBooleanExtra("isFromModifyPhone", false) && !getIntent().getBooleanExtra("isActivate", false) && !getIntent().getBooleanExtra("isResetLoginPwdSuccess", false)) {
            Intent intent = new Intent(getApplicationContext(), StartActivity.class);
            this.startActivity(intent);
        }

        // Prefilling runs on every path, including after another activity was started, so this
        // screen waits underneath with the last saved values.
        String userName = sp.getString("username", "");
        String password = sp.getString("password", "");
        if (!TextUtils.isEmpty(userName))
            etLoginName.setText(userName);
        if (!TextUtils.isEmpty(password))
            etPsw.setText(password);
    }

    private void handleLogin() {

        mUserName = etLoginName.getText().toString();
        mPassword = etPsw.getText().toString();

        // Only the hashed password goes into the request. mPassword keeps the typed text for the
        // success handler.
        if (prepareForLogin(mUserName, mPassword)) {
            UserLoginRequest userRequest = new UserLoginRequest();
            userRequest.userName = mUserName;
            userRequest.password = StringUtils.getMD5(mPassword);
            userLogin(userRequest);
        }
    }

    @OnClick({R.id.tv_login, R.id.tvForgetPsw, R.id.tv_activate})
    public void login(View view) {
        // One handler serves all three bound views and branches on the clicked view's id. The
        // forget-password path reuses SetFirstPasswordActivity, marked with the isForgetLoginPaww
        // extra.
        switch (view.getId()) {
            case R.id.tv_login:
                handleLogin();
                break;

            case R.id.tvForgetPsw:
                Intent intent = new Intent(getApplicationContext(), SetFirstPasswordActivity.class);
                intent.putExtra("isForgetLoginPaww", true);
                startActivity(intent);
                break;

            case R.id.tv_activate:
                Intent intent_activateAccount = new Intent(this, ActivateAccountActivity.class);
                startActivity(intent_activateAccount);
                break;
            default:
                break;
        }
    }

    private boolean prepareForLogin(String mUserName, String mPassword) {
        // Connectivity is checked before the empty-field check, so with no network only the
        // no-internet toast appears.
        if (!DeviceUtil.hasInternet()) {
            AppContext.showToast(R.string.tip_no_internet);
            return false;
        }
        if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mPassword)) {
            AppContext.showToast("登录名或密码不能为空");
            return false;
        }
        return true;
    }

    /**
     * One handler instance is reused for every login request. Its callbacks read the activity's
     * fields and views at reply time.
     */
    private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<User>>() {
            }.getType();
            ApiResponse<User> jsonBean = gson.fromJson(new String(arg2), type);
            // isFirstLogin 1 opens first-password setup, with the typed login name as mobile, and
            // 2 opens card activation. In both cases no token is stored and this screen stays
            // open.
            if (jsonBean.getStatus() == 1) {
                Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                if (jsonBean.data.getIsFirstLogin() == 1) {
                    Intent intent = new Intent(getApplicationContext(), SetFirstPasswordActivity.class);
                    intent.putExtra("mobile", etLoginName.getText().toString());
                    startActivity(intent);
                } else if (jsonBean.data.getIsFirstLogin() == 2) {
                    //激活
                    Intent intent = new Intent(getApplicationContext(), ActivateCardActivity.class);
                    startActivity(intent);
                } else {
                    // The token and user id go to AppContext, and each profile value is written
                    // with its own saveShared call.
                    AppContext.setToken(jsonBean.getToken());
                    AppContext.setUserId(jsonBean.getData().getUserId());

                    saveShared("userid", String.valueOf(jsonBean.getData().getUserId()));
                    saveShared("username", jsonBean.getData().getUserName());
                    saveShared("password", mPassword);
                    saveShared("corpName", jsonBean.getData().getCorpName());
                    saveShared("trueName", jsonBean.getData().getTrueName());
                    saveShared("headPic", jsonBean.getData().getHeadPic());
                    saveShared("email", jsonBean.getData().getEmail());
                    saveShared("mobile", jsonBean.getData().getMobile());
                    saveShared("corpId", jsonBean.getData().getCorpId());
                    saveShared("isSetPayPassword", String.valueOf(jsonBean.getData().getIsSetPayPassword()));
                    saveShared("birthday", jsonBean.getData().getBirthday());
                    saveShared("deptName", jsonBean.getData().getDeptName());
                    saveShared("workNo", jsonBean.getData().getWorkNo());
                    saveShared("corpPic", jsonBean.getData().getCorpMobilePic());
                    saveShared("paper", jsonBean.getData().getPaper());
                    saveShared("isExistCard",jsonBean.getData().isExistCard());
                    saveShared("easeMobPwd",jsonBean.getData().getEaseMobPwd());

                    // Any sex value other than "1" is stored as 女.
                    if (jsonBean.getData().getSex().equals("1")) {
                        saveShared("sex", "男");
                    } else {
                        saveShared("sex", "女");
                    }

                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    // finish removes the login screen from the back stack after MainActivity
                    // starts.
                    finish();
                }

            } else {
                AppContext.showToast("登录失败：" + jsonBean.message);
            }
        }

        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            AppContext.showToast(R.string.internet_error);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            waitDialog.dismiss();
            waitDialog = null;
        }

        @Override
        public void onStart() {
            super.onStart();
            waitDialog = DialogHelper.getWaitDialog(LoginActivity.this, getString(R.string.progress_login));
            waitDialog.show();
        }


    };

    private void userLogin(UserLoginRequest user) {
        Gson gson = new Gson();
        gsonRef = new WeakReference<Gson>(gson);
        ApiRequest<UserLoginRequest> req = new ApiRequest<UserLoginRequest>();

        req.setData(user);
        // The body is an ApiRequest envelope with appId Android around the login data, serialised
        // to JSON.
        req.setAppId("Android");

        String jsonString = gson.toJson(req);
        StringEntity stringEntity = null;
        try {
            // Every Java platform supports UTF-8, so the catch is not expected to run.
            stringEntity = new StringEntity(jsonString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        ApiHttpClient.postEntity(this, "User/userLogin", stringEntity, mHandler);
    }

    /**
     * Reopens the loginUser file on each call and commits synchronously. Only String, Boolean and
     * Integer values are written, so a null or any other type leaves the key unchanged while
     * commit still runs.
     */
    public void saveShared(String key, Object val) {
        sp = getSharedPreferences("loginUser", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (val instanceof String) {
            editor.putString(key, (String) val);
        }
        if (val instanceof Boolean) {
            editor.putBoolean(key, (Boolean) val);
        }
        if (val instanceof Integer) {
            editor.putInt(key, (Integer) val);
        }
        editor.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Returning true consumes the back key, so it never reaches the default handling that
            // would finish the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
