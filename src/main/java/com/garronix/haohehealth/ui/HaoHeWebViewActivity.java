/*
 * Shows a web page whose address and title kind arrive as intent extras. initData shows a wait
 * dialog, picks a title from pageType, enables JavaScript and loads the url. The chrome client set
 * in initView hides the dialog once progress reaches 100. The web view client keeps links the user
 * follows inside this view.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.widget.ActionBar;

public class HaoHeWebViewActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.action_bar)
    ActionBar actionBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    hideWaitDialog();
                }
            }
        });
    }

    @Override
    public void initData() {
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showWaitDialog("加载中");
        Intent i = getIntent();
        String url = i.getStringExtra("url");
        String titleName = i.getStringExtra("pageType");

        // Only hospital, detail and notice set a title; any other value keeps the title the layout
        // gives the action bar.
        if (titleName.equals("hospital")) {
            actionBar.setTitle("医院地址");
        } else if (titleName.equals("detail")) {
            actionBar.setTitle("产品详情");
        } else if (titleName.equals("notice")) {
            actionBar.setTitle("体检通知");
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing the url to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
