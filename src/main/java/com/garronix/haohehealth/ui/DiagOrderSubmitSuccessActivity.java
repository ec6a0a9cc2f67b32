/*
 * Confirmation screen with no data of its own; the back text and the finish button both just close
 * it.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;

/**
 * 门诊订单提交成功页（议价订单，待客服确认）
 */
public class DiagOrderSubmitSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diag_order_submit_success;
    }

    @Override
    public void initView() {
        // One listener instance is reused for both views because they do the same thing.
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
