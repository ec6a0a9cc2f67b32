/*
 * Lets a user request a verification code for the mobile number passed in the launching intent,
 * then set a new login password. initData fills and locks the phone field. getVerifyCode starts a
 * 120 second countdown on the get-code text, posts the number, and stores the code the server
 * returns. The save branch of onClick checks the typed code against that stored value and checks
 * the password length before changeLoginPsw posts the request. Gson parses each reply into
 * ApiResponse, and status 1 counts as success.
 */
package com.garronix.haohehealth.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.garronix.haohehealth.bean.UserPasswordForgot;
import com.garronix.haohehealth.bean.VerifyCode;
import com.garronix.haohehealth.bean.VerifyCodeGet;
import com.garronix.haohehealth.util.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class LoginPasswordEditActivity extends BaseActivity {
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
	@Bind(R.id.btn_save)
	Button btn_save;
	
	/**
	 * This comes from the "mobile" intent extra. If it is null the phone field stays empty, and
	 * both buttons then show the phone-number toast.
	 */
	private String mobile;
	/**
	 * This stays null until a code request succeeds, so before that the save button always fails
	 * the code check, because equals(null) is false.
	 */
	private String code;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_login_password_edit;
	}

	@Override
	public void initView() {
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LoginPasswordEditActivity.this.finish();
			}
		});

	}

	@Override
	public void initData() {
		mobile = getIntent().getStringExtra("mobile");
		et_phone.setText(mobile);
		// The field is not focusable, so the user cannot edit it, and codes are always requested
		// for the number that was passed in.
		et_phone.setFocusable(false);
	}
	@OnClick({R.id.tv_getCode,R.id.btn_save})
	public void onClick(View v){
		switch (v.getId()){
			case R.id.tv_getCode:
				getVerifyCode();
				break;
			case R.id.btn_save:
				if (TextUtils.isEmpty(et_phone.getText().toString())){
					Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				// The typed code must exactly match the string the server sent back.
				if (TextUtils.isEmpty(et_code.getText().toString()) || !et_code.getText()
						.toString().equals(code)){
					Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
					return;
				}
				// Only the length is checked here: 6 to 12 characters.
				if (TextUtils.isEmpty(et_loginPassWord.getText()) || et_loginPassWord.getText()
						.toString().length()<6 || et_loginPassWord.getText().toString().length
						()>12){
					AppContext.showToast("请输入6至12位数字或字母的登录密码");
					return;
				}

				changeLoginPsw(v);
				break;

		}
	}
	/**
	 * 获取验证码
	 */
	private void getVerifyCode() {
		if(isMobile(et_phone.getText().toString())){
			//倒计时
			CountDownTimer timer = new CountDownTimer(120*1000,1*1000) {
				@Override
				public void onTick(long l) {
					tv_getCode.setText("("+l/1000+"秒)");
					// The remaining time is also written to the shared AppContext.countTime, and
					// onFinish resets it to 0.
					AppContext.countTime=l;
				}
				@Override
				public void onFinish() {
					AppContext.countTime=0;
					tv_getCode.setEnabled(true);
					tv_getCode.setText("重发");
				}
			};
			timer.start();
			// The text stays disabled until onFinish re-enables it. The timer starts before the
			// request is sent, so it runs even if sending fails.
			tv_getCode.setEnabled(false);

			VerifyCodeGet model = new VerifyCodeGet();
			model.setMobile(et_phone.getText().toString());
			ApiHttpClient.postEntity(this, "User/verifyCodeGet", new
					ApiRequestClient<VerifyCodeGet>(model).getStringEntity(),
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int i, Header[] headers, byte[] bytes) {
							Gson gson = new Gson();
							Type responseType = new TypeToken<ApiResponse<VerifyCode>>() {}
							                                            .getType();
							ApiResponse<VerifyCode> jsonBean = gson.fromJson(new String(bytes),
									responseType);
							// Only status 1 updates the code field, and any other status leaves
							// the earlier value in place.
							if (jsonBean.getStatus()==1){
								code = jsonBean.data.getCode();
								AppContext.showToast("验证码发送成功");
							} else {
								AppContext.showToast("验证码发送失败："+jsonBean.getMessage());
							}

						}

						@Override
						public void onFailure(int i, Header[] headers, byte[] bytes, Throwable
								throwable) {
							AppContext.showToast("网络出错");
						}

					});
		} else {
			Toast.makeText(this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 修改登录密码
	 */
	private void changeLoginPsw(final View view) {

		UserPasswordForgot model = new UserPasswordForgot();
		model.setUserName(et_phone.getText().toString());
		model.setType(1);
		model.setCode(et_code.getText().toString());
		// The server receives StringUtils.getMD5's result for the typed password, converted to
		// upper case, and never the plain password.
		model.setPassword(StringUtils.getMD5(et_loginPassWord.getText().toString()).toUpperCase
				());

		ApiHttpClient.postEntity(LoginPasswordEditActivity.this, "User/userSetFirstPassword", new
						ApiRequestClient<UserPasswordForgot>(model).getStringEntity(),
				new AsyncHttpResponseHandler() {
					// The wait dialog opens here and closes in onFinish, which runs after both
					// success and failure.
					@Override
					public void onStart() {
						super.onStart();
						showWaitDialog();
					}

					@Override
					public void onSuccess(int i, Header[] headers, byte[] bytes) {
						Gson gson = new Gson();
						Type responseType = new TypeToken<ApiResponse<User>>() {}
								.getType();
						ApiResponse<User> jsonBean = gson.fromJson(
								new String(bytes), responseType);

						if (jsonBean.getStatus() == 1) {
							Toast.makeText(LoginPasswordEditActivity.this, "修改登录密码成功", Toast
									.LENGTH_SHORT).show();
							// The screen closes only on success. On failure it stays open with the
							// typed input, so the user can try again.
							finish();
						} else {
							Toast.makeText(LoginPasswordEditActivity.this, "失败" + jsonBean
									.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(int i, Header[] headers, byte[] bytes, Throwable
							throwable) {
						AppContext.showToast("网络出错");
					}

					@Override
					public void onFinish() {
						super.onFinish();
						hideWaitDialog();
					}
				});
	}



	public static boolean isMobile(String number) {
		// matches requires the whole string to fit, so exactly 11 digits starting with 1 and then
		// 3 to 9 pass. 13000000000 passes, and 12000000000 fails on its second digit.
		String num = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		if (TextUtils.isEmpty(number)) {
			return false;
		} else {
			return number.matches(num);
		}
	}
}
