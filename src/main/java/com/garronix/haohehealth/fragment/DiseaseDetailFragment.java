/*
 * Shows the service-detail page of a PageDetail in a WebView and owns the shared loadUrl helper,
 * which DiseaseCommentFragment also calls for its own page.
 */
package com.garronix.haohehealth.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.PageDetail;

/**
 * 服务详情碎片：在 WebView 中显示 pageDetail 的服务详情URL。setData 须在视图创建前调用
 */
public class DiseaseDetailFragment extends Fragment
{
	private PageDetail pageDetail;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view=inflater.inflate(R.layout.fragment_disease_detail, container, false);
		// Loading is skipped when the data or the URL is missing, which leaves the page empty.
		if(pageDetail!=null&&pageDetail.getServiceDetailUrl()!=null)
		{
			loadUrl((WebView)view.findViewById(R.id.webView),(ProgressBar)view.findViewById(R.id.pb),pageDetail.getServiceDetailUrl());
		}
		return view;
	}

	public void setData(PageDetail pageDetail)
	{
		this.pageDetail=pageDetail;
	}

	/**
	 * Package-private and static so the sibling fragment can reuse it; pb is final because the
	 * anonymous client captures it.
	 */
	static void loadUrl(WebView webView, final ProgressBar pb, String url)
	{
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				pb.setProgress(newProgress);
				// The bar is hidden only at 100, so a load that stops short leaves it visible.
				if (newProgress == 100) {
					pb.setVisibility(View.GONE);
				}
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient(){
			// Loads every clicked link inside this same WebView instead of handing it to another
			// app; returning true marks the URL as handled.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(url);
	}
}
