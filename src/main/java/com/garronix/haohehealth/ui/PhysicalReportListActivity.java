/*
 * Shows the signed-in user's physical examination reports as a paged list with pull-down refresh
 * and pull-up loading. initView wires the back button and the list listener, and initData creates
 * the accumulating list and requests the first page. onRefresh and onLoadMore wait 2.5 seconds,
 * reset PageIndex to 1 or advance it, and then call loadData again. loadData posts a request for
 * 10 reports and, on success, merges that page into allList, which is then handed whole to the
 * adapter. PageIndex is the shared page cursor, and a failed later page rolls it back so the next
 * pull-up asks for the same page again.
 */
package com.garronix.haohehealth.ui;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.PhysicalReportListAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.CommonPageRequest;
import com.garronix.haohehealth.bean.PhysicalReport;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.XListView.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 体检报告列表
 *
 */

public class PhysicalReportListActivity extends BaseActivity implements XListView.IXListViewListener {


    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.lv_reports)
    XListView lv_reports;

    private PhysicalReportListAdapter adapter;
    /**
     * Every report loaded so far, in page order; it is cleared only when a page-1 response
     * succeeds.
     */
    private List<PhysicalReport> allList;
    private TextView tvScoreBalance;

    /**
     * Created in initView and used to delay refresh and load-more work by 2500 ms.
     */
    private Handler reHandler;
    private String ACTION = "";
    /**
     * One-based page number sent with the next request: reset to 1 on refresh, incremented on
     * load-more and decremented when a later page fails.
     */
    private int PageIndex = 1;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_physicalreportlist;
    }

    @Override
    public void initView() {

        reHandler = new Handler();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both pull directions are enabled, but load-more starts only on the user's pull and not
        // automatically when the end of the list is reached.
        lv_reports.setPullRefreshEnable(true);
        lv_reports.setPullLoadEnable(true);
        lv_reports.setAutoLoadEnable(false);
        lv_reports.setXListViewListener(this);
        lv_reports.setRefreshTime(StringUtils.getCurTimeStr1());

    }

    @Override
    public void initData() {

        // The null check means a repeated initData call keeps the reports already loaded instead
        // of replacing the list.
        if (allList == null) {
            allList = new ArrayList<>();
        }

        loadData();
    }

    @Override
    public void onRefresh() {
        ACTION = "PULLDOWN";
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Going back to page 1 makes the success handler clear allList before it adds the
                // fresh page.
                PageIndex = 1;
                loadData();
                lv_reports.stopRefresh();
                lv_reports.stopLoadMore();
                lv_reports.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    @Override
    public void onLoadMore() {
        ACTION = "PULLUP";
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PageIndex++;
                loadData();
                lv_reports.stopRefresh();
                lv_reports.stopLoadMore();
                lv_reports.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }


    /**
     * 获取数据
     */
    private void loadData() {
        CommonPageRequest model = new CommonPageRequest();
        model.setUserId(AppContext.userId);
        // The page size of 10 must match the threshold in onSuccess that decides whether the
        // footer shows the list as complete.
        model.setPageSize(10);
        model.setPageIndex(PageIndex);

        ApiRequestClient reportListRequest = new ApiRequestClient<>(model);
        ApiHttpClient.postEntity(this, "User/physicalReportList", reportListRequest.getStringEntity(), new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Log.i("physicalReportList","onSuccess: " + new String(bytes));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<List<PhysicalReport>>>() {
                }.getType();
                ApiResponse<List<PhysicalReport>> jsonBean = gson.fromJson(new String(bytes), type);
                // Only status 1 counts as success. Any other status shows a toast and leaves both
                // the list and PageIndex unchanged.
                if (jsonBean.getStatus() == 1) {
                    // 这里判断是否由下拉刷新触发, 如果是就清除原有集合数据等待被填充
                    if (PageIndex == 1) {
                        allList.clear();
                    }
                    List<PhysicalReport> physicalReportList = jsonBean.getData();
                    //开始填充
                    allList.addAll(physicalReportList);
                    if (adapter == null) {
                        adapter = new PhysicalReportListAdapter(PhysicalReportListActivity.this, R.layout.list_item_report);
                        lv_reports.setAdapter(adapter);
                    }
                    // The adapter is emptied first, since allList holds every page loaded so far.
                    adapter.clear();
                    adapter.addItem(allList);

                    // 检查是否填到底了
                    if (physicalReportList.size() < 10) {
                        lv_reports.setFooterFullState();
                    } else {
                        lv_reports.setFooterUnFullState();
                    }
                } else {
                    AppContext.showToast("加载失败");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // This undoes the increment from onLoadMore so that the next pull-up retries the
                // same page. Page 1 stays at 1.
                if (PageIndex > 1) {
                    PageIndex--;
                }
                AppContext.showToast("加载失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either success or failure, so the wait dialog opened in
                // onStart is hidden in both cases.
                hideWaitDialog();
            }
        });
    }
}
