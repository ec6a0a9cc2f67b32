/*
 * Reuses BaoXianZhiXiaoDetailActivity's page handling with its own layout, taking the address from
 * the launching intent's "url" extra.
 */
package com.garronix.haohehealth.ui;

import com.garronix.haohehealth.R;

/**
 * 减压舒眠：在 WebView 里打开传入的 url 页面。
 */
public class JianYaShuMianActivity extends BaoXianZhiXiaoDetailActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jianya_shumian;
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
