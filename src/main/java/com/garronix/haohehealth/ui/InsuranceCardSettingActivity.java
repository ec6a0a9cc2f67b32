/*
 * Settings menu for one insurance card: routes taps on the back, set-password and report-loss rows
 * to finishing the screen or to the matching screen.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.view.View;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;

/**
 * 直付通卡设置：设置卡片支付密码、保险卡挂失。卡片由 "cardId" 传入。
 */
public class InsuranceCardSettingActivity extends BaseActivity implements View.OnClickListener {

    private int cardId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_card_setting;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_setPayPassword).setOnClickListener(this);
        findViewById(R.id.ll_lossCard).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Defaults to 0 when the launcher sends no "cardId"; the value is read only when opening
        // the password screen.
        cardId = getIntent().getIntExtra("cardId", 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_setPayPassword:
                Intent intent = new Intent(this, InsuranceSetPayPasswordActivity.class);
                // Only the password screen is given the card id; the loss screen is started
                // without extras.
                intent.putExtra("cardId", cardId);
                startActivity(intent);
                break;
            case R.id.ll_lossCard:
                startActivity(new Intent(this, InsuranceLossCardActivity.class));
                break;
        }
    }
}
