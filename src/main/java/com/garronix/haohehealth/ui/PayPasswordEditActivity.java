/*
 * Lets the user change a six-digit pay password. Tapping save runs checkView, which stops at the
 * first rule that fails and shows a toast for it. When every check passes, editPassword MD5-hashes
 * both entries, upper-cases the hex and posts them as a UserPasswordUpdate entity. mHandler closes
 * the screen on status 1 and otherwise shows the server's message.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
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
import com.garronix.haohehealth.bean.User;
import com.garronix.haohehealth.bean.UserPasswordUpdate;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.ActionBar;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class PayPasswordEditActivity extends BaseActivity {

    @Bind(R.id.et_OldPassword)
    EditText etOldPassword;
    @Bind(R.id.et_NewPassword)
    EditText etNewPassword;

    @Bind(R.id.action_bar)
    ActionBar actionBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_password_edit;
    }

    @Override
    public void initView() {
        // Tapping anywhere on the action bar closes the screen.
        actionBar.setTitle("交易密码修改");
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void initData() {

    }

    @OnClick({R.id.btnSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:
                editPassword();
                break;
        }
    }

    /**
     * The checks run in order: old password empty, old password not six characters after trimming,
     * new password empty, new password not six characters. Only the first failure shows a toast.
     * For example, old "12345" fails with the six-digit message, and the new password is not
     * checked at all.
     */
    private boolean checkView() {
        boolean flag = false;
        if(etOldPassword.getText().toString().equals("")) {
            AppContext.showToast("请输入原密码");
        } else if(etOldPassword.getText().toString().trim().length() != 6) {
            AppContext.showToast("原密码必须为6位");
        } else if(etNewPassword.getText().toString().equals("")) {
            AppContext.showToast("请输入新密码");
        } else if(etNewPassword.getText().toString().trim().length() != 6) {
            AppContext.showToast("新密码必须为6位");
        } else {
            flag = true;
        }
        return flag;
    }

    private void editPassword() {
        if(checkView()) {
            // The dialog is shown before the request, and mHandler's onFinish hides it.
            showWaitDialog("修改中...");
            UserPasswordUpdate model = new UserPasswordUpdate();
            // Both passwords are sent only as upper-case MD5 hex, never as the text that was
            // typed.
            model.setOldPassword(StringUtils.getMD5(etOldPassword.getText().toString()).toUpperCase());
            model.setNewPassword(StringUtils.getMD5(etNewPassword.getText().toString()).toUpperCase());
            ApiHttpClient.postEntity(this, "User/userPayPasswordUpdate", new ApiRequestClient<UserPasswordUpdate>(model).getStringEntity(), mHandler);
        }
    }

    private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {


        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<User>>() {
            }.getType();
            ApiResponse<User> jsonBean = gson.fromJson(new String(responseBody), type);
            // Status 1 means the change succeeded; any other status keeps the screen open and
            // shows the message from the reply.
            if(jsonBean.getStatus() == 1) {
                AppContext.showToast("修改成功");
                finish();
            } else {
                AppContext.showToast("出错："+jsonBean.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // On a network or HTTP failure the screen stays open so the user can try again.
            AppContext.showToast("修改失败，请稍后重试");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };
}
