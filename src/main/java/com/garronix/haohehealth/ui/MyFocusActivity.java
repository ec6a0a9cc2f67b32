/*
 * Lists the services the user follows, fetched ten per page from User/followServiceByPageGet and
 * collected in allList across pages. Pull-down and pull-up go through reHandler with a 2.5 second
 * delay. They reset or advance PageIndex, then call loadData. loadData's handler replaces allList
 * on page 1 and appends to it otherwise, then refills the adapter. The adapter is given the inner
 * handler, and a message with what 0 sent to it reloads from page 1.
 */
package com.garronix.haohehealth.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.FollowListAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.CommonPageRequest;
import com.garronix.haohehealth.bean.Follow;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.XListView.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 我的关注
 */
public class MyFocusActivity extends BaseActivity implements
        XListView.IXListViewListener{

    /**
     * Runs the delayed refresh and load-more work. It is separate from handler, which takes
     * messages from the adapter.
     */
    private Handler reHandler;
    private String ACTION = "";
    /**
     * This is the 1-based page sent with each request. It is reset to 1 on refresh or an adapter
     * reload, incremented on load more, and stepped back after a failed load of any page above 1.
     */
    private int PageIndex = 1;
    private int CategoryId = 0;
    /**
     * Holds every item loaded since the last page-1 load, and the adapter is refilled from it
     * after each success.
     */
    private List<Follow> allList=new ArrayList<>();
    private FollowListAdapter adapter;
    @Bind(R.id.lv_focus)
    XListView lv_focus;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myfocus;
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
        reHandler = new Handler();
        lv_focus.setPullRefreshEnable(true);
        lv_focus.setPullLoadEnable(true);
        lv_focus.setAutoLoadEnable(false);
        lv_focus.setXListViewListener(this);
        lv_focus.setRefreshTime(StringUtils.getCurTimeStr1());
        // The first load uses PageIndex 1, so allList starts fresh.
        loadData();
    }
    @Override
    public void onRefresh() {
        ACTION = "PULLDOWN";
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is reset before the load so the success handler clears allList instead
                // of appending to it.
                PageIndex = 1;
                loadData();
                // The refresh header is stopped right after the request is sent, not when the
                // response arrives, because loadData is asynchronous.
                lv_focus.stopRefresh();
                lv_focus.stopLoadMore();
                lv_focus.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    @Override
    public void onLoadMore() {
        ACTION = "PULLUP";
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves to the next page. For example, after page 1 this requests page 2, and its
                // items are appended to allList.
                PageIndex++;
                loadData();
                lv_focus.stopRefresh();
                lv_focus.stopLoadMore();
                lv_focus.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    /**
     * Takes messages from FollowListAdapter. A what of 0 reloads from the first page, and any
     * other what is ignored.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    PageIndex = 1;
                    loadData();
                    break;
            }
        }
    };

    /**
     * Requests page PageIndex of ten follow entries for the current user and CategoryId. The
     * response handler then updates allList and the adapter.
     */
    private void loadData() {
        // 调动接口
        CommonPageRequest model=new CommonPageRequest();
        model.setCategoryId(CategoryId);
        model.setUserId(AppContext.getUserId());
        model.setPageSize(10);
        model.setPageIndex(PageIndex);

        ApiHttpClient.postEntity(this, "User/followServiceByPageGet", new ApiRequestClient<CommonPageRequest>(
                model).getStringEntity(), new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable throwable) {
                // Undoes the increment from onLoadMore so the next pull-up asks for the same page
                // again. Page 1 is never decremented.
                if (PageIndex > 1) {
                    PageIndex--;
                }
                AppContext.showToast("加载失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.i("follow", "onSuccess: "+new String(responseBody));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<List<Follow>>>() {
                }.getType();

                ApiResponse<List<Follow>> jsonBean = gson.fromJson(
                        new String(responseBody), type);
                if (jsonBean.getStatus()==1){
                    // Page 1 starts the list over, so a refresh replaces the old items instead of
                    // duplicating them.
                    if (PageIndex==1){
                        allList.clear();
                    }
                    List<Follow> data=jsonBean.getData();
                    allList.addAll(data);

                    // The adapter is set once and refilled with the whole accumulated list, not
                    // just the new page, so the list keeps its place.
                    if (adapter == null) {
                        adapter = new FollowListAdapter(MyFocusActivity.this, R.layout.list_item_focus, handler);
                        lv_focus.setAdapter(adapter);
                    }
                    adapter.clear();
                    adapter.addItem(allList);
                    // A page with fewer than 10 items, for example 7, is treated as the last page.
                    // Exactly 10 leaves load-more open even if the next page comes back empty.
                    if (data.size()<10){
                        lv_focus.setFooterFullState();
                    }else{
                        lv_focus.setFooterUnFullState();
                    }
                }else{
                    AppContext.showToast("加载失败");
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // The BaseActivity wait dialog brackets every request, including pull-to-refresh
                // ones.
                showWaitDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }
}
