/*
 * Booking confirmation page; the back control and the finish button share one listener, and both
 * simply close the screen.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;

/**
 * 预约成功页
 */
public class PhysicalTeamYuYueSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physical_team_yuyue_success;
    }

    @Override
    public void initView() {
        // One listener instance serves both views, so a change to what they do is made only here.
        View.OnClickListener finishListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.tv_back).setOnClickListener(finishListener);
        findViewById(R.id.btn_finish).setOnClickListener(finishListener);
    }

    @Override
    public void initData() {
    }
}
