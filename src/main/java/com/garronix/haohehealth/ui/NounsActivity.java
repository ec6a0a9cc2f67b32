/*
 * Static glossary screen whose text lives in the layout; the back arrow closing the activity is
 * its only behaviour.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;

/**
 * 名词解释：直付通卡相关名词，文字写在布局里。
 */
public class NounsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nouns;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }
}
