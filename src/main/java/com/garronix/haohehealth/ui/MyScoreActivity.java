/*
 * Shows the user's score balance in a list header and pages through their score records from the
 * server, ten per request. Pull-down and pull-up gestures each wait 2.5 seconds on a main-thread
 * handler, set the page number and call loadData. loadData's callback merges each page into the
 * shared allList and the adapter. PageIndex is shared between gestures and callbacks, so each
 * request keeps its own copy of the page it asked for.
 */
package com.garronix.haohehealth.ui;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.ScoreLogListAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.CommonPageRequest;
import com.garronix.haohehealth.bean.UserScore;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.XListView.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MyScoreActivity extends BaseActivity implements XListView.IXListViewListener {
	private TextView tvScoreBalance;
	private Handler reHandler;// 用于延迟加载
	private List<UserScore> allList;
	private ScoreLogListAdapter adapter;
	private String ACTION = "";
	/**
	 * This is the 1-based page of the latest request. loadData's callbacks step it back when a
	 * later page fails.
	 */
	private int PageIndex = 1;
	private int CategoryId = 0;
	
	@Bind(R.id.lv_score)
	XListView lv_score;
	@Bind(R.id.iv_back)
	ImageView iv_back;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_score;
	}

	@Override
	public void initView() {
		// The balance text passed in by the caller is shown in the header only when it is
		// non-empty.
		String myScore = getIntent().getStringExtra("scorebalance");

		reHandler = new Handler();

		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		lv_score.setPullRefreshEnable(true);
		lv_score.setPullLoadEnable(true);
		lv_score.setAutoLoadEnable(false);
		lv_score.setXListViewListener(this);
		lv_score.setRefreshTime(StringUtils.getCurTimeStr1());

		// The header is inflated without a parent and added to the list, so it scrolls with the
		// score rows.
		final View headerView = LayoutInflater.from(this).inflate(R.layout.activity_myscore_head,
				null);
		if (headerView != null) {
			tvScoreBalance = (TextView) headerView.findViewById(R.id.tv_ScoreBalance);
			if (!StringUtils.isEmpty(myScore)) {
				tvScoreBalance.setText(myScore);
			}
		}

		lv_score.addHeaderView(headerView);
		lv_score.scrollBy(0, 3);

	}

	@Override
	public void initData() {
		// allList must exist before any response arrives, because loadData's callback adds to it
		// without a null check.
		if (allList == null) {
			this.allList = new ArrayList<>();
		}
		loadData();
	}

	@Override
	public void onRefresh() {
		ACTION = "PULLDOWN";

		reHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Resetting to page 1 makes the callback clear allList before adding, so the whole
				// list is replaced.
				PageIndex = 1;
				loadData();

				// The request is asynchronous, so the indicators stop right after sending, not
				// when the response arrives.
				lv_score.stopRefresh();
				lv_score.stopLoadMore();
				lv_score.setRefreshTime(StringUtils.getCurTimeStr1());

			}
		}, 2500);
	}


	@Override
	public void onLoadMore() {
		ACTION = "PULLUP";

		reHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The page advances before the request, and the failure paths step it back.
				PageIndex++;
				loadData();
				lv_score.stopRefresh();
				lv_score.stopLoadMore();
				lv_score.setRefreshTime(StringUtils.getCurTimeStr1());

			}
		}, 2500);
	}

	private void loadData() {
		CommonPageRequest model = new CommonPageRequest();
		model.setCategoryId(CategoryId);
		// The user id comes from the saved login preferences, with "0" as the default string when
		// none is stored.
		model.setUserId(StringUtils.toInt(getSharedPreferences("loginUser", MODE_PRIVATE).getString("userid", "0")));
		model.setPageSize(10);
		// The page is captured per request so the callback knows which page it answers even if
		// PageIndex has changed since.
		final int requestPage = PageIndex;
		model.setPageIndex(requestPage);

		ApiRequestClient<CommonPageRequest> requestClient = new ApiRequestClient<>(model);

		ApiHttpClient.postEntity(this, "User/userScoreMobileGet", requestClient.getStringEntity(), new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Gson gson = new Gson();
				Type type = new TypeToken<ApiResponse<List<UserScore>>>() {}.getType();
				String str = new String(responseBody);
				ApiResponse<List<UserScore>> jsonBean = gson.fromJson(str, type);
				// Status 1 means the page was returned. Any other status is handled like a network
				// failure.
				if (jsonBean.getStatus() == 1) {
					if (requestPage == 1) {
						allList.clear();
					}

					List<UserScore> userScoreList = jsonBean.getData();
					allList.addAll(userScoreList);

					// The adapter is created once, on the first successful page, and is refreshed
					// with the same list after that.
					if (adapter == null) {
						adapter = new ScoreLogListAdapter(MyScoreActivity.this, allList);
						lv_score.setAdapter(adapter);
					}

					adapter.refresh(allList);

					// a page shorter than the page size means there is nothing more to load
					if (userScoreList.size() < 10) {
						// For example, 7 rows is fewer than 10 and selects the full state. Exactly
						// 10 keeps the unfull state even if the next page turns out to be empty.
						lv_score.setFooterFullState();
					} else {
						lv_score.setFooterUnFullState();
					}
				}else{
					// Only a later page is rolled back, and only if no newer request has moved
					// PageIndex. If page 3 fails while PageIndex is still 3, it returns to 2, and
					// the next pull-up asks for 3 again.
					if (requestPage > 1 && PageIndex == requestPage) {
						PageIndex--;
					}
					AppContext.showToast("加载失败");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// This is the same rollback as for a non-success status, here for transport or
				// HTTP errors.
				if (requestPage > 1 && PageIndex == requestPage) {
					PageIndex--;
				}
				AppContext.showToast("加载失败");
			}
			
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

}
