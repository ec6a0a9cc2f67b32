/*
 * Loads the page named by the mobileUrl extra into a WebView, with a progress bar that fills while
 * the page loads and hides when loading completes.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;

/**
 * 保险产品详情：在 WebView 里打开产品的 mobileUrl 页面。
 */
public class BaoXianZhiXiaoDetailActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar pb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baoxianzhixiao_detail;
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webView);
        pb = (ProgressBar) findViewById(R.id.pb);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Progress runs from 0 to 100, and the bar is hidden only at 100.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                }
            }
        });
        // Keeps link navigation inside this WebView by loading each requested URL here and
        // returning true.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // The clients and JavaScript are set up before this call, so the first page already uses
        // them.
        webView.loadUrl(getUrl());
    }

    /**
     * Protected so a subclass can supply the URL another way; here a missing extra yields null.
     */
    protected String getUrl() {
        return getIntent().getStringExtra("mobileUrl");
    }
}
