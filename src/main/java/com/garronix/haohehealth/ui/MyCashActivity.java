/*
 * Shows a balance string passed in as the scorebalance extra, above a paged list of UserPay
 * records fetched from User/userPayGet, inside a pull-to-refresh XScrollView. initView builds the
 * header and list, and initData posts one page request. mHandler parses the reply and hands the
 * page through messageListener to notifyChangeData and then setAdapter. ACTION and PageIndex are
 * shared state: onRefresh and onLoadMore set them before the delayed request, and the response
 * callbacks read them to merge or roll back a page.
 */
package com.garronix.haohehealth.ui;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.FeeLogListAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.CommonPageRequest;
import com.garronix.haohehealth.bean.UserPay;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.ActionBar;
import com.garronix.haohehealth.widget.XScrollView.XScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

/**
 * 我的现金
 */

public class MyCashActivity extends BaseActivity implements XScrollView.IXScrollViewListener {
    @Bind(R.id.scrollView)
    XScrollView xScrollView;
    @Bind(R.id.action_bar)
    ActionBar action_bar;

    /**
     * Rows currently shown. This is null until the first non-empty page arrives, and later pages
     * are merged into it by notifyChangeData.
     */
    private List<UserPay> mDatas;
    private ListView listView;
    private FeeLogListAdapter adapter;

    private TextView tvCash;

    private Handler reHandler;
    /**
     * Page sent by initData. It starts at 1, onRefresh resets it to 1, onLoadMore raises it, and a
     * failed load-more lowers it again.
     */
    private int PageIndex = 1;
    /**
     * Last gesture: empty before any pull, then PULLDOWN or PULLUP. It decides how a page is
     * merged and whether the wait dialog shows.
     */
    private String ACTION = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_cash;
    }

    @Override
    public void initView() {
        // A null or empty extra leaves tvCash with the text the layout gives it.
        String myCash = getIntent().getStringExtra("scorebalance");

        reHandler = new Handler();
        action_bar.setTitle("我的现金");
        action_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        xScrollView.setPullRefreshEnable(true);
        xScrollView.setPullLoadEnable(true);
        xScrollView.setAutoLoadEnable(false);
        xScrollView.setIXScrollViewListener(this);
        xScrollView.setRefreshTime(StringUtils.getCurTimeStr1());

        // Header and list are inflated into one content view that XScrollView hosts, so they
        // scroll as one.
        View content = LayoutInflater.from(this).inflate(R.layout.vw_scroll_mycashview_content, null);
        if (content != null) {
            listView = (ListView) content.findViewById(R.id.list_view);
            listView.setFocusable(false);
            listView.setFocusableInTouchMode(false);

            tvCash = (TextView) content.findViewById(R.id.tvCash);
            if (!StringUtils.isEmpty(myCash)) {
                tvCash.setText(myCash);
            }
        }

        xScrollView.setView(content);
    }

    @Override
    public void initData() {
        // Asks for ten rows at the current PageIndex, with category and user id sent as 0. The
        // reply comes back asynchronously in mHandler.
        CommonPageRequest model = new CommonPageRequest();
        model.setCategoryId(0);
        model.setUserId(0);
        model.setPageSize(10);
        model.setPageIndex(PageIndex);

        ApiHttpClient.postEntity(this, "User/userPayGet", new ApiRequestClient<>(model).getStringEntity(), mHandler);
    }

    /**
     * Receives pages from mHandler. What 0 carries a List<UserPay> that is merged into mDatas and
     * then shown, and other codes are ignored.
     */
    private Handler messageListener = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    List<UserPay> list = (List<UserPay>) msg.obj;

                    notifyChangeData(list);
                    setAdapter(mDatas);
                    break;
                default:
                    break;
            }
        }
    };
    private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<List<UserPay>>>() {
            }.getType();
            ApiResponse<List<UserPay>> jsonBean = gson.fromJson(new String(responseBody), type);
            // Only status 1 forwards the data. Any other status undoes a load-more step so the
            // same page is requested next time: PageIndex 2 raised to 3 falls back to 2.
            if (jsonBean.getStatus() == 1) {
                Message message = new Message();
                message.what = 0;
                message.obj = jsonBean.getData();
                messageListener.sendMessage(message);
            } else {
                if ("PULLUP".equals(ACTION)) {
                    PageIndex--;
                }
                AppContext.showToast("出错：" + jsonBean.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if ("PULLUP".equals(ACTION)) {
                PageIndex--;
            }
            AppContext.showToast("网路出错：" + statusCode);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }

        @Override
        public void onStart() {
            super.onStart();
            // ACTION is the initial empty string only before any pull, so the wait dialog shows
            // for the first load alone.
            if (ACTION == "") {
                showWaitDialog("加载中...");
            }
        }
    };

    /**
     * A null or empty list changes nothing. The adapter is created once and refreshed after that,
     * and each time the list height is recomputed so every row fits inside the outer scroll view.
     */
    private void setAdapter(List<UserPay> mDatas) {
        if (mDatas != null && mDatas.size() > 0) {
            if (adapter == null) {
                adapter = new FeeLogListAdapter(this, mDatas);
                listView.setAdapter(adapter);
            } else
                adapter.refresh(mDatas);

            measureHeight();
        }
    }

    /**
     * A null or empty page clears the old rows on PULLDOWN and otherwise changes nothing. The
     * first non-empty page becomes mDatas itself. Later pages are appended on PULLUP or
     * replace the contents on PULLDOWN.
     */
    private void notifyChangeData(List<UserPay> list) {
        if (list != null && list.size() > 0) {
            if (mDatas != null && mDatas.size() > 0) {
                // If rows already exist and ACTION is still empty, neither case matches and the
                // page is not merged.
                switch (ACTION) {
                    case "PULLUP":
                        for (UserPay modelT : list) {
                            mDatas.add(modelT);
                        }
                        break;
                    case "PULLDOWN":
                        mDatas.clear();
                        for (UserPay modelT : list) {
                            mDatas.add(modelT);
                        }
                        break;
                }

            } else {
                mDatas = list;
            }
        } else if ("PULLDOWN".equals(ACTION) && mDatas != null) {
            mDatas.clear();
            if (adapter != null) {
                adapter.refresh(mDatas);
            }
        }
    }

    /**
     * Builds and measures every row with unconstrained specs, then sets the height to their sum
     * plus one divider between neighbours. For example, three rows of 80 px with a 2 px divider
     * give 240 + 2×2 = 244. Returns that height, or 0 without an adapter.
     */
    private int measureHeight() {
        int result = 0;
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            int totalHeight = 0;
            int len = adapter.getCount();
            for (int i = 0; i < len; i++) {
                View listItem = adapter.getView(i, null, listView);
                if (listItem != null) {
                    //这个方法会调用measure来计算高度
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            //设置新的高度
            params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
            listView.setLayoutParams(params);
            result = params.height;
        }

        return result;
    }

    /**
     * Restarts from page 1 as PULLDOWN. After 2500 ms it sends the request and stops both
     * indicators at once, without waiting for the reply.
     */
    @Override
    public void onRefresh() {
        ACTION = "PULLDOWN";
        PageIndex = 1;
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
                xScrollView.stopRefresh();
                xScrollView.stopLoadMore();
                xScrollView.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    /**
     * Moves to the next page as PULLUP and sends it after the same 2500 ms delay.
     */
    @Override
    public void onLoadMore() {
        ACTION = "PULLUP";
        PageIndex++;
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
                xScrollView.stopRefresh();
                xScrollView.stopLoadMore();
                xScrollView.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }
}
