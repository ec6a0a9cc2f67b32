/*
 * Opens the page named by the "reportUrl" extra in a WebView with JavaScript turned on, and keeps
 * link navigation inside that view.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;

/**
 * 体检报告：在 WebView 里打开 "reportUrl"
 */
public class ReportActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("reportUrl"));
    }
}
