/*
 * Shows the signed-in user's family members in a list fetched from User/userFamilyGet. The list is
 * fetched again each time the screen resumes, and an empty-state layout is shown when there are no
 * members. initData stores the launching intent and reads its isChooseFamily flag, and both are
 * handed to the list adapter when it is first built. The back arrow closes the screen and the plus
 * button opens FamilyAddActivity. Because loading runs in onResume, returning from that screen
 * refetches the list.
 */
package com.garronix.haohehealth.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.MyFamilyMemberListAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.UserFamily;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class MyFamilyActivity extends BaseActivity{//家庭
	

	@Bind(R.id.lv_myFamily)
	ListView lv_myFamily;

	@Bind(R.id.ll_no_family)
	LinearLayout ll_no_family;
    // 加载
	private ProgressDialog dialog;
	/**
	 * Kept so the same launching intent can be passed to the adapter.
	 */
	private Intent intent;
	/**
	 * Stays false when the launching intent carries no isChooseFamily extra.
	 */
	private boolean isChooseFamily=false;
	@Bind(R.id.iv_back)
	ImageView iv_back;
	private List<UserFamily> mDatas;
	private MyFamilyMemberListAdapter adapter;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_myfamily;
	}

	@Override
	public void initView() {
		iv_back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@Override
	public void initData() {
		intent = getIntent();
		 isChooseFamily = intent.getBooleanExtra("isChooseFamily", false);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here instead of once means the list is refetched after coming back from any
		// screen opened from here.
		getFamillylist();
	}

	/**
	 * Posts a UserFamily request that carries only the user id. On status 1 the returned list
	 * replaces mDatas and is shown. Any other status, or a transport failure, shows a failure
	 * toast and leaves the list as it was.
	 */
	private void getFamillylist() {
		UserFamily userFamilyRequest=new UserFamily();
		userFamilyRequest.setUserId(AppContext.getUserId());

		ApiHttpClient.postEntity(MyFamilyActivity.this, "User/userFamilyGet", new ApiRequestClient<UserFamily>(userFamilyRequest).getStringEntity(), new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
				AppContext.showToast("加载失败");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				Gson gson=new Gson();
				Type type = new TypeToken<ApiResponse<List<UserFamily>>>() {}.getType();
				ApiResponse<List<UserFamily>> jsonBean=gson.fromJson(new String(responseBody), type);

				if (jsonBean.getStatus()==1){
					mDatas=jsonBean.getData();

					// The adapter is built only on the first successful load, with that list and
					// the choose flag. Later loads reach it through refresh.
					if(adapter == null){
						adapter=new MyFamilyMemberListAdapter(MyFamilyActivity.this,mDatas,isChooseFamily,intent,MyFamilyActivity.this);
					}
					// A null data field counts as empty, so the empty-state layout shows for both
					// a null list and zero members.
					if(mDatas==null || mDatas.size()==0){
						ll_no_family.setVisibility(View.VISIBLE);
					}else{
						ll_no_family.setVisibility(View.GONE);
					}
					lv_myFamily.setAdapter(adapter);
					adapter.refresh(mDatas);
				}else{
					AppContext.showToast("加载失败");
				}
			}

			@Override
			public void onStart() {
				super.onStart();
				// An indeterminate, non-cancelable dialog covers the request. onFinish dismisses
				// it after either success or failure.
				dialog = ProgressDialog.show(MyFamilyActivity.this,"加载中...","",true,false);
			}
			@Override
			public void onFinish() {
				super.onFinish();
				dialog.dismiss();
			}
		});

	}

	/**
	 * This is reached through the generated binder's debouncing listener. Any other id falls
	 * through without effect.
	 */
	@OnClick({R.id.iv_addfamily})
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_addfamily://加号
			Intent intent=new Intent(this,FamilyAddActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
