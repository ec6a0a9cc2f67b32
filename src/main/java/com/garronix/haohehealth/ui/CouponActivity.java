/*
 * Shows the coupons of the user id held by AppContext in three tabs and fetches the list from the
 * server again each time a tab is picked. initData loads the starting tab, and onClick recolors
 * the tab labels and the views under them, stores the tab's number in categroyId and calls
 * getCouponList again. getCouponList posts that number with the user id and then either fills
 * lv_coupon through a new CouponAdapter or shows ll_noData. A wait dialog covers each request from
 * onStart to onFinish.
 */
package com.garronix.haohehealth.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.CouponAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.CommonRequest;
import com.garronix.haohehealth.bean.Coupon;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class CouponActivity extends BaseActivity{
	@Bind(R.id.iv_back)
	ImageView iv_back;
	@Bind(R.id.tv_unuse)
	TextView tv_unuse;
	@Bind(R.id.tv_used)
	TextView tv_used;
	@Bind(R.id.tv_expired)
	TextView tv_expired;
	@Bind(R.id.v1)
	View v1;
	@Bind(R.id.v2)
	View v2;
	@Bind(R.id.v3)
	View v3;
	@Bind(R.id.ll_noData)
	LinearLayout ll_noData;
	@Bind(R.id.lv_coupon)
	ListView lv_coupon;

	/**
	 * Tab number sent as the category of each request: 1 for tv_unuse, which is the starting tab,
	 * 2 for tv_used and 3 for tv_expired, as set in onClick.
	 */
	private int categroyId = 1;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_coupon;
	}

	@Override
	public void initView() {
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void initData() {
			getCouponList();
	}

	private void getCouponList() {
		CommonRequest model = new CommonRequest();
		model.setCategoryId(categroyId);
		model.setUserId(AppContext.getUserId());
		ApiRequestClient<CommonRequest> request = new ApiRequestClient<>(model);
		ApiHttpClient.postEntity(this, "User/userCouponGet", request.getStringEntity(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				Log.i("userCouponGet", "onSuccess: " + new String(bytes));
				Gson gson = new Gson();
				Type type = new TypeToken<ApiResponse<List<Coupon>>>() {}.getType();
				ApiResponse<List<Coupon>> jsonBean = gson.fromJson(new String(bytes), type);
				// Status 1 means success; any other status only shows a toast and leaves whatever
				// list or empty view was already showing.
				if (jsonBean.getStatus() == 1) {
					List<Coupon> couponList = jsonBean.getData();
					// A null or empty list swaps in ll_noData, so a tab with no coupons hides the
					// items of the tab shown before it.
					if(couponList == null || couponList.size() == 0){
						lv_coupon.setVisibility(View.GONE);
						ll_noData.setVisibility(View.VISIBLE);
					}else{
						lv_coupon.setVisibility(View.VISIBLE);
						ll_noData.setVisibility(View.GONE);
						// A fresh adapter is built on every successful load instead of refilling
						// the old one, so coupons from the previous tab never mix with the new
						// ones.
						CouponAdapter adapter = new CouponAdapter(CouponActivity.this, R.layout.list_item_coupon);
						lv_coupon.setAdapter(adapter);
						adapter.addItem(couponList);
					}
				} else {
					AppContext.showToast("加载失败");
				}

			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				// A transport failure hides the list and shows ll_noData, while a reply with a
				// status other than 1 keeps the old view.
				AppContext.showToast("加载失败");
				lv_coupon.setVisibility(View.GONE);
				ll_noData.setVisibility(View.VISIBLE);
			}

			@Override
			public void onStart() {
				super.onStart();
				showWaitDialog();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				hideWaitDialog();
			}
		});
	}

	/**
	 * The three tab labels share this handler. The picked tab's text and its view underneath turn
	 * red3, and the other two turn black and gray; then categroyId changes and the list reloads.
	 * For example, tapping tv_used makes v2 red3, makes v1 and v3 gray and sets categroyId to 2.
	 * Tapping the tab that is already selected still sends a new request.
	 */
	@OnClick({R.id.tv_unuse, R.id.tv_used, R.id.tv_expired})
	public void onClick(View v){
		switch (v.getId()){
			case R.id.tv_unuse:
				tv_unuse.setTextColor(getResources().getColor(R.color.red3));
				v1.setBackgroundColor(getResources().getColor(R.color.red3));
				tv_used.setTextColor(getResources().getColor(R.color.black));
				v2.setBackgroundColor(getResources().getColor(R.color.gray));
				tv_expired.setTextColor(getResources().getColor(R.color.black));
				v3.setBackgroundColor(getResources().getColor(R.color.gray));
				categroyId = 1;
				getCouponList();
				break;
			case R.id.tv_used:
				tv_unuse.setTextColor(getResources().getColor(R.color.black));
				v1.setBackgroundColor(getResources().getColor(R.color.gray));
				tv_used.setTextColor(getResources().getColor(R.color.red3));
				v2.setBackgroundColor(getResources().getColor(R.color.red3));
				tv_expired.setTextColor(getResources().getColor(R.color.black));
				v3.setBackgroundColor(getResources().getColor(R.color.gray));
				categroyId = 2;
				getCouponList();
				break;
			case R.id.tv_expired:
				tv_unuse.setTextColor(getResources().getColor(R.color.black));
				v1.setBackgroundColor(getResources().getColor(R.color.gray));
				tv_used.setTextColor(getResources().getColor(R.color.black));
				v2.setBackgroundColor(getResources().getColor(R.color.gray));
				tv_expired.setTextColor(getResources().getColor(R.color.red3));
				v3.setBackgroundColor(getResources().getColor(R.color.red3));
				categroyId = 3;
				getCouponList();
				break;
			default:break;
		}
	}



}
