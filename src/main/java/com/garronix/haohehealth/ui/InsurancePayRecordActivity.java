/*
 * Lists a card's claim orders ten per page from the "Instance/claimOrder" endpoint, with pull-down
 * refresh and pull-up paging. initData reads the card id and loads page 1. onRefresh and
 * onLoadMore each wait 2.5 seconds on reHandler, then reset or advance PageIndex and call
 * loadData. When the reply arrives, the response handler reads PageIndex to choose between
 * replacing and appending rows, so PageIndex must hold the requested page until then.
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
import com.garronix.haohehealth.adapter.ClaimOrderAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.ClaimOrder;
import com.garronix.haohehealth.bean.ClaimOrderReq;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.XListView.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class InsurancePayRecordActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Page number for the next request, starting at 1; the success handler treats 1 as a fresh
     * load.
     */
    private int PageIndex = 1;
    private String ACTION = "";
    @Bind(R.id.lv_insurance_pay_record)
    XListView lv_insurance_pay_record;

    private Handler reHandler;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    /**
     * Holds every row received since the last page-1 load. The adapter is rebuilt from this whole
     * list on each page-1 response.
     */
    private List<ClaimOrder> allList = new ArrayList<ClaimOrder>();
    private ClaimOrderAdapter adapter;
    /**
     * Taken from the intent extra "cardId", or 0 when that extra is absent; sent with every page
     * request.
     */
    private int cardId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_pay_record;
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
        lv_insurance_pay_record.setPullRefreshEnable(true);
        lv_insurance_pay_record.setPullLoadEnable(true);
        lv_insurance_pay_record.setAutoLoadEnable(false);
        lv_insurance_pay_record.setXListViewListener(this);
        lv_insurance_pay_record.setRefreshTime(StringUtils.getCurTimeStr1());
    }

    @Override
    public void initData() {
        cardId = getIntent().getIntExtra("cardId", 0);
        loadData();
    }

    @Override
    public void onRefresh() {
        ACTION = "PULLDOWN";
        // The reload runs 2500 ms later on reHandler, and PageIndex changes inside the Runnable,
        // not when the gesture fires.
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PageIndex = 1;
                loadData();
                lv_insurance_pay_record.stopRefresh();
                lv_insurance_pay_record.stopLoadMore();
                lv_insurance_pay_record.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    @Override
    public void onLoadMore() {
        ACTION = "PULLUP";
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: from PageIndex 2 this requests page 3, whose rows are appended to the
                // existing adapter instead of rebuilding it.
                PageIndex++;
                loadData();
                lv_insurance_pay_record.stopRefresh();
                lv_insurance_pay_record.stopLoadMore();
                lv_insurance_pay_record.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    /**
     * Builds the request from cardId, AppContext.userId, page size 10 and PageIndex, posts it
     * through ApiHttpClient and returns at once. The handler below runs when the reply arrives,
     * with the wait dialog shown from onStart to onFinish.
     */
    private void loadData() {
        ClaimOrderReq model = new ClaimOrderReq();
        model.setCardId(cardId);
        model.setUserId(AppContext.userId);
        // Keep this equal to the 10 in the footer check below.
        model.setPageSize(10);
        model.setPageIndex(PageIndex);

        ApiRequestClient<ClaimOrderReq> reqEntity = new ApiRequestClient<ClaimOrderReq>(model);
        ApiHttpClient.postEntity(this, "Instance/claimOrder", reqEntity.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.i("ClaimOrder", "onSuccess: " + new String(responseBody));
                Gson gs = new Gson();
                Type type = new TypeToken<ApiResponse<List<ClaimOrder>>>() {
                }.getType();
                // The TypeToken keeps List<ClaimOrder> as the data type so Gson builds ClaimOrder
                // objects.
                ApiResponse<List<ClaimOrder>> jsonBean = gs.fromJson(new String(responseBody), type);
                // Only status 1 counts as success; any other status shows a toast and leaves the
                // list untouched.
                if (jsonBean.getStatus() == 1) {
                    if (PageIndex == 1) {
                        allList.clear();
                    }
                    List<ClaimOrder> claimOrderList = jsonBean.getData();
                    allList.addAll(claimOrderList);
                    // A new adapter is attached on a page-1 response and filled with the full
                    // accumulated list; later pages are appended to the current adapter.
                    if (PageIndex == 1 || adapter == null) {
                        adapter = new ClaimOrderAdapter(InsurancePayRecordActivity.this, R.layout.list_item_insurance_pay_record);
                        lv_insurance_pay_record.setAdapter(adapter);
                        adapter.addItem(allList);
                    } else {
                        adapter.addItem(claimOrderList);
                    }
                    // A short page ends paging: 7 rows selects the full footer state and exactly
                    // 10 the unfull one, so when the total is a multiple of 10, one more pull-up
                    // is needed to reach the full state.
                    if (claimOrderList.size() < 10) {
                        lv_insurance_pay_record.setFooterFullState();

                    } else {
                        lv_insurance_pay_record.setFooterUnFullState();
                    }

                } else {
                    AppContext.showToast("加载失败");

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failures only show a toast; PageIndex keeps whatever value the gesture set
                // before this request.
                AppContext.showToast("网络出错");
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
}
