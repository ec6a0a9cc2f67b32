/*
 * Settings screen that opens the general and feedback pages and handles logout. initView binds the
 * action bar and three clickable views, and this activity is the shared click listener for those
 * three. onClick picks the action by view id. Logout clears the session in AppContext, starts
 * LoginActivity, and then asks the two page trackers to close what they hold.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.view.View;

import com.garronix.haohehealth.AppActivitys;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.AppManager;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.widget.ActionBar;

/**
 * 设置：通用、意见反馈、退出登录；标题栏的消息图标进入我的消息
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private ActionBar actionBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        actionBar = (ActionBar) findViewById(R.id.action_bar);
        actionBar.setTitle("设置");
        // Any click the ActionBar widget delivers to this listener finishes the page.
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_general).setOnClickListener(this);
        findViewById(R.id.ll_suggestion).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the three ids registered in initView reach this switch; any other id does nothing.
        switch (v.getId()) {
            case R.id.ll_general://通用
                startActivity(new Intent(this, GeneralActivity.class));
                break;
            case R.id.ll_suggestion://意见反馈
                startActivity(new Intent(this, SuggestionActivity.class));
                break;
            case R.id.btn_logout://退出登录
                // The token is set to null and the user id to 0 before the login page starts, so
                // no earlier session remains for the next screen.
                AppContext.setToken(null);
                AppContext.setUserId(0);
                Intent intent = new Intent(this, LoginActivity.class);
                // The login page gets isExit=true. It is started before
                // AppManager.finishAllActivity and AppActivitys.exit are called.
                intent.putExtra("isExit", true);
                startActivity(intent);
                AppManager.getAppManager().finishAllActivity();
                AppActivitys.getInstance().exit();
                break;
        }
    }
}
