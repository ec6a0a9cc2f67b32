/*
 * Lists booking orders for the user id held by AppContext, ten per page, in a pull-to-refresh
 * list. initData makes the first load. Pull-down resets pageIndex to 1 and pull-up advances it,
 * each after a 2.5-second delay, before calling loadData. On success the page is merged into
 * allList, which holds every page fetched since the last reset, and the adapter is repainted from
 * that list. On failure pageIndex is stepped back.
 */
package com.garronix.haohehealth.ui;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.BookingOrderAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.BookingServiceOrder;
import com.garronix.haohehealth.bean.ServiceOrderReq;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.XListView.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class BookingManagerActivity extends BaseActivity implements XListView.IXListViewListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.lv_yuyue)
    XListView lv_yuyue;


    private BookingOrderAdapter adapter;
    private Handler reHandler;
    private String ACTION = ""; // PULLDOWN:下拉，PULLUP:上滑
    /**
     * One-based page number sent with each request; page 1 means start over and discard earlier
     * rows.
     */
    private int pageIndex = 1;
    private List<BookingServiceOrder> allList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booking_manager;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        reHandler = new Handler();

        lv_yuyue.setPullRefreshEnable(true);
        lv_yuyue.setPullLoadEnable(true);
        lv_yuyue.setAutoLoadEnable(false);
        lv_yuyue.setXListViewListener(this);
        lv_yuyue.setRefreshTime(StringUtils.getCurTimeStr1());
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void onRefresh() {
        ACTION = "PULLDOWN";
        // The delay is 1000*2+500 = 2500 ms. The refresh and load-more indicators are stopped
        // right after loadData is called, not when its response arrives.
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                loadData();
                lv_yuyue.stopRefresh();
                lv_yuyue.stopLoadMore();
                lv_yuyue.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 1000 * 2 + 500);
    }

    @Override
    public void onLoadMore() {
        ACTION = "PULLUP";
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                loadData();
                lv_yuyue.stopRefresh();
                lv_yuyue.stopLoadMore();
                lv_yuyue.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 1000 * 2 + 500);
    }

    private void loadData() {
        ServiceOrderReq model = new ServiceOrderReq();
        // Category 0 and page size 10 are sent as they are; the size of 10 has to match the
        // short-page check further down.
        model.setCategoryId(0);
        model.setUserId(AppContext.getUserId());
        model.setPageSize(10);
        model.setPageIndex(pageIndex);

        ApiHttpClient.postEntity(this, "Product/bookingOrderOrDetailsGet", new ApiRequestClient<ServiceOrderReq>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Log.i("bookingOrder","onSuccess: "+ new String(bytes));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<List<BookingServiceOrder>>>() {
                }.getType();
                ApiResponse<List<BookingServiceOrder>> jsonBean = gson.fromJson(new String(bytes), type);
                // Status 1 is the only value treated as success. Any other status shows the
                // load-failed toast and leaves the list unchanged.
                if (jsonBean.getStatus() == 1) {
                    // A first-page response replaces everything, so a pull-down refresh does not
                    // append copies of rows already shown.
                    if (pageIndex == 1) {
                        allList.clear();
                    }
                    List<BookingServiceOrder> bookingServiceOrderList = jsonBean.getData();
                    allList.addAll(bookingServiceOrderList);
                    if (adapter == null) {
                        adapter = new BookingOrderAdapter(BookingManagerActivity.this, R.layout.list_item_booking_manager);
                        lv_yuyue.setAdapter(adapter);
                    }
                    adapter.clear();
                    adapter.addItem(allList);
                    // A short page marks the end of the data. With page size 10, a page of 7 rows
                    // sets the footer to its full state, while exactly 10 rows leaves load-more
                    // available.
                    if (bookingServiceOrderList.size() < 10) {
                        lv_yuyue.setFooterFullState();
                    } else {
                        lv_yuyue.setFooterUnFullState();
                    }
                } else {
                    AppContext.showToast("加载失败");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Rolls back the increment made in onLoadMore. For example, a failed request for
                // page 3 leaves pageIndex at 2, so the next pull-up asks for page 3 again. Page 1
                // is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                AppContext.showToast("加载失败");
            }

            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog is shown for the life of each request and hidden in onFinish,
                // which the handler calls after either success or failure.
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
