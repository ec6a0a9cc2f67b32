/*
 * Shows the user-evaluation page of a PageDetail in a WebView, and reuses
 * DiseaseDetailFragment.loadUrl for progress display and link handling.
 */
package com.garronix.haohehealth.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.PageDetail;

/**
 * 用户评价碎片：在 WebView 中显示 pageDetail 的用户评价URL。setData 须在视图创建前调用
 */
public class DiseaseCommentFragment extends Fragment
{
	private PageDetail pageDetail;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view=inflater.inflate(R.layout.fragment_disease_comment, container, false);
		// With no data or no evaluation URL, the inflated layout is returned without loading
		// anything.
		if(pageDetail!=null&&pageDetail.getUserEvaluateUrl()!=null)
		{
			DiseaseDetailFragment.loadUrl((WebView)view.findViewById(R.id.webView),(ProgressBar)view.findViewById(R.id.pb),pageDetail.getUserEvaluateUrl());
		}
		return view;
	}

	/**
	 * Only stores the reference; a call made after onCreateView has run does not reload the
	 * WebView.
	 */
	public void setData(PageDetail pageDetail)
	{
		this.pageDetail=pageDetail;
	}
}
