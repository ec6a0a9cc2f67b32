/*
 * Shows a paged list of online questions that can be filtered three ways: the tv_all tab uses type
 * 2, tv_no_reply uses 0 and tv_has_reply uses 1. The tab bar exists twice: once inside the list
 * header, and once as the overlay ll_invis that appears after the header scrolls away. Every tab
 * handler repaints both bars the same way. Tab clicks, onResume, pull-to-refresh and load-more all
 * set PageIndex and questionType and then call loadData. loadData posts one request and, on
 * success, merges the page into allList and rebuilds the adapter from that list.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.OnlineQuestionAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.OnlineQuestion;
import com.garronix.haohehealth.bean.OnlineQuestionListReq;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.XListView.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 在线问诊
 */
public class OnlineInquiryActivity
        extends BaseActivity
        implements XListView.IXListViewListener, View.OnClickListener {

    /**
     * Set by the generated ViewBinder; v1 to v3 are the underline bars beneath the three overlay
     * tabs.
     */
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.lv_problems)
    XListView lv_problems;
    @Bind(R.id.ll_invis)
    LinearLayout ll_invis;
    @Bind(R.id.ll_noData)
    LinearLayout ll_noData;
    @Bind(R.id.fl_hasData)
    FrameLayout fl_hasData;
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.tv_no_reply)
    TextView tv_no_reply;
    @Bind(R.id.tv_has_reply)
    TextView tv_has_reply;
    @Bind(R.id.v1)
    View v1;
    @Bind(R.id.v2)
    View v2;
    @Bind(R.id.v3)
    View v3;

    /**
     * This is the header's copy of the tabs. It shares ids with the bound overlay tabs, so it has
     * to be looked up in the inflated header rather than bound.
     */
    private TextView header_tv_all;
    private TextView header_tv_no_reply;
    private TextView header_tv_has_reply;
    private View header_v1;
    private View header_v2;
    private View header_v3;

    /**
     * The page number starts at 1. Any filter change resets it to 1, load-more increments it
     * before the request, and it is stepped back when a load-more page fails.
     */
    private int PageIndex = 1;//页码
    private int questionType = 2;//默认所有咨询
    private String ACTION = "";
    /**
     * Holds the rows of every page loaded so far for the current filter. A successful page-1
     * response clears it.
     */
    private List<OnlineQuestion> allList = new ArrayList<OnlineQuestion>();
    /**
     * Runs the delayed refresh and load-more runnables. onDestroy clears it.
     */
    private Handler reHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_inquiry;
    }

    @Override
    public void initView() {
        // The back arrow only closes the activity; it starts no load.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The handler is created before the list listener is attached, because onRefresh and
        // onLoadMore post to it.
        reHandler = new Handler();
        //启用下拉刷新、加载更多
        lv_problems.setPullRefreshEnable(true);
        lv_problems.setPullLoadEnable(true);
        lv_problems.setAutoLoadEnable(false);
        lv_problems.setXListViewListener(this);
        lv_problems.setRefreshTime(StringUtils.getCurTimeStr1());

        // The header is inflated with no parent. Its tab views are captured here so that every
        // handler can recolour them later.
        View header = View.inflate(this, R.layout.header_online_inquiry, null);
        header_tv_all = (TextView) header.findViewById(R.id.tv_all);
        header_tv_no_reply = (TextView) header.findViewById(R.id.tv_no_reply);
        header_tv_has_reply = (TextView) header.findViewById(R.id.tv_has_reply);
        header_v1 = header.findViewById(R.id.v1);
        header_v2 = header.findViewById(R.id.v2);
        header_v3 = header.findViewById(R.id.v3);
        // Selecting a header tab paints the chosen text and underline blue and the other two black
        // and gray. It applies the same colours to the overlay bar, then reloads page 1 for that
        // filter.
        header_tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //all
                header_tv_all.setTextColor(getResources().getColor(R.color.blue));
                header_tv_no_reply.setTextColor(getResources().getColor(R.color.black));
                header_tv_has_reply.setTextColor(getResources().getColor(R.color.black));
                header_v1.setBackgroundColor(getResources().getColor(R.color.blue));
                header_v2.setBackgroundColor(getResources().getColor(R.color.gray));
                header_v3.setBackgroundColor(getResources().getColor(R.color.gray));

                tv_all.setTextColor(getResources().getColor(R.color.blue));
                tv_no_reply.setTextColor(getResources().getColor(R.color.black));
                tv_has_reply.setTextColor(getResources().getColor(R.color.black));
                v1.setBackgroundColor(getResources().getColor(R.color.blue));
                v2.setBackgroundColor(getResources().getColor(R.color.gray));
                v3.setBackgroundColor(getResources().getColor(R.color.gray));
                PageIndex = 1;
                questionType = 2;
                loadData();
            }
        });
        header_tv_no_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //no reply
                header_tv_all.setTextColor(getResources().getColor(R.color.black));
                header_tv_no_reply.setTextColor(getResources().getColor(R.color.blue));
                header_tv_has_reply.setTextColor(getResources().getColor(R.color.black));
                header_v1.setBackgroundColor(getResources().getColor(R.color.gray));
                header_v2.setBackgroundColor(getResources().getColor(R.color.blue));
                header_v3.setBackgroundColor(getResources().getColor(R.color.gray));

                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_no_reply.setTextColor(getResources().getColor(R.color.blue));
                tv_has_reply.setTextColor(getResources().getColor(R.color.black));
                v1.setBackgroundColor(getResources().getColor(R.color.gray));
                v2.setBackgroundColor(getResources().getColor(R.color.blue));
                v3.setBackgroundColor(getResources().getColor(R.color.gray));
                PageIndex = 1;
                questionType = 0;
                loadData();
            }
        });
        header_tv_has_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //has reply
                header_tv_all.setTextColor(getResources().getColor(R.color.black));
                header_tv_no_reply.setTextColor(getResources().getColor(R.color.black));
                header_tv_has_reply.setTextColor(getResources().getColor(R.color.blue));
                header_v1.setBackgroundColor(getResources().getColor(R.color.gray));
                header_v2.setBackgroundColor(getResources().getColor(R.color.gray));
                header_v3.setBackgroundColor(getResources().getColor(R.color.blue));

                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_no_reply.setTextColor(getResources().getColor(R.color.black));
                tv_has_reply.setTextColor(getResources().getColor(R.color.blue));
                v1.setBackgroundColor(getResources().getColor(R.color.gray));
                v2.setBackgroundColor(getResources().getColor(R.color.gray));
                v3.setBackgroundColor(getResources().getColor(R.color.blue));
                PageIndex = 1;
                questionType = 1;
                loadData();
            }
        });
        // The header is added here, before loadData first sets an adapter on the list.
        lv_problems.addHeaderView(header);
        lv_problems.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, a first visible position of 2 or more shows the overlay tab bar,
                // and scrolling back to 0 or 1 hides it again.
                if (firstVisibleItem >= 2) {
                    ll_invis.setVisibility(View.VISIBLE);
                } else {
                    ll_invis.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the activity, including the return from ConsultDoctorActivity, resets
        // both bars to the All tab and reloads page 1 of type 2. This relies on initData having
        // already assigned the header_* fields.
        header_tv_all.setTextColor(getResources().getColor(R.color.blue));
        header_tv_no_reply.setTextColor(getResources().getColor(R.color.black));
        header_tv_has_reply.setTextColor(getResources().getColor(R.color.black));
        header_v1.setBackgroundColor(getResources().getColor(R.color.blue));
        header_v2.setBackgroundColor(getResources().getColor(R.color.gray));
        header_v3.setBackgroundColor(getResources().getColor(R.color.gray));

        tv_all.setTextColor(getResources().getColor(R.color.blue));
        tv_no_reply.setTextColor(getResources().getColor(R.color.black));
        tv_has_reply.setTextColor(getResources().getColor(R.color.black));
        v1.setBackgroundColor(getResources().getColor(R.color.blue));
        v2.setBackgroundColor(getResources().getColor(R.color.gray));
        v3.setBackgroundColor(getResources().getColor(R.color.gray));
        PageIndex = 1;
        questionType = 2;
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Drops pending refresh and load-more runnables so that none of them calls loadData after
        // the activity is gone.
        reHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.tv_consultDoctor, R.id.tv_all, R.id.tv_no_reply, R.id.tv_has_reply})
    public void onClick(View v) {
        // This is reached through the ViewBinder for the overlay tabs and the consult button. The
        // header tabs use their own listeners set in initData.
        switch (v.getId()) {
            case R.id.tv_consultDoctor:
                // Opening the consult screen does not reload here; the list is reloaded by
                // onResume when the user comes back.
                Intent intent = new Intent(this, ConsultDoctorActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_all:
                // Mirrors the header listener for the same tab, so both bars always show the same
                // selection.
                tv_all.setTextColor(getResources().getColor(R.color.blue));
                tv_no_reply.setTextColor(getResources().getColor(R.color.black));
                tv_has_reply.setTextColor(getResources().getColor(R.color.black));
                v1.setBackgroundColor(getResources().getColor(R.color.blue));
                v2.setBackgroundColor(getResources().getColor(R.color.gray));
                v3.setBackgroundColor(getResources().getColor(R.color.gray));

                header_tv_all.setTextColor(getResources().getColor(R.color.blue));
                header_tv_no_reply.setTextColor(getResources().getColor(R.color.black));
                header_tv_has_reply.setTextColor(getResources().getColor(R.color.black));
                header_v1.setBackgroundColor(getResources().getColor(R.color.blue));
                header_v2.setBackgroundColor(getResources().getColor(R.color.gray));
                header_v3.setBackgroundColor(getResources().getColor(R.color.gray));
                PageIndex = 1;
                questionType = 2;
                loadData();
                break;
            case R.id.tv_no_reply:
                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_no_reply.setTextColor(getResources().getColor(R.color.blue));
                tv_has_reply.setTextColor(getResources().getColor(R.color.black));
                v1.setBackgroundColor(getResources().getColor(R.color.gray));
                v2.setBackgroundColor(getResources().getColor(R.color.blue));
                v3.setBackgroundColor(getResources().getColor(R.color.gray));

                header_tv_all.setTextColor(getResources().getColor(R.color.black));
                header_tv_no_reply.setTextColor(getResources().getColor(R.color.blue));
                header_tv_has_reply.setTextColor(getResources().getColor(R.color.black));
                header_v1.setBackgroundColor(getResources().getColor(R.color.gray));
                header_v2.setBackgroundColor(getResources().getColor(R.color.blue));
                header_v3.setBackgroundColor(getResources().getColor(R.color.gray));
                PageIndex = 1;
                questionType = 0;
                loadData();
                break;
            case R.id.tv_has_reply:
                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_no_reply.setTextColor(getResources().getColor(R.color.black));
                tv_has_reply.setTextColor(getResources().getColor(R.color.blue));
                v1.setBackgroundColor(getResources().getColor(R.color.gray));
                v2.setBackgroundColor(getResources().getColor(R.color.gray));
                v3.setBackgroundColor(getResources().getColor(R.color.blue));

                header_tv_all.setTextColor(getResources().getColor(R.color.black));
                header_tv_no_reply.setTextColor(getResources().getColor(R.color.black));
                header_tv_has_reply.setTextColor(getResources().getColor(R.color.blue));
                header_v1.setBackgroundColor(getResources().getColor(R.color.gray));
                header_v2.setBackgroundColor(getResources().getColor(R.color.gray));
                header_v3.setBackgroundColor(getResources().getColor(R.color.blue));
                PageIndex = 1;
                questionType = 1;
                loadData();
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        ACTION = "PULLDOWN";
        // The reload runs after 2500 ms. stopRefresh is called right after loadData posts its
        // request, not when the response arrives.
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PageIndex = 1;
                loadData();
                lv_problems.stopRefresh();
                lv_problems.stopLoadMore();
                lv_problems.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        ACTION = "PULLUP";
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // PageIndex moves ahead before the request. For example, from page 3 the request
                // asks for page 4, and if it fails, PageIndex returns to 3 so the next pull
                // retries page 4.
                PageIndex++;
                loadData();
                lv_problems.stopRefresh();
                lv_problems.stopLoadMore();
                lv_problems.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    /**
     * Posts one page request for the current filter and page. The response handler ignores a
     * response whose filter or page no longer matches the current questionType and PageIndex.
     */
    private void loadData() {
        // The page and filter of this request are captured so that its callbacks can tell whether
        // a newer request has replaced it.
        final int reqPage = PageIndex;
        final int reqType = questionType;
        //Product/OnlineQuestionList
        OnlineQuestionListReq model = new OnlineQuestionListReq();
        model.setType(questionType);
        // The page size of 10 matches the size check below that decides whether more pages may
        // follow.
        model.setPageSize(10);
        model.setPageIndex(PageIndex);
        ApiHttpClient.postEntity(this, "Product/OnlineQuestionList",
                new ApiRequestClient(model).getStringEntity(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // Drops stale responses. For example, if the user is on page 2 of All and
                        // switches to the no-reply tab, PageIndex becomes 1 and questionType
                        // becomes 0, so the late response for page 2 of type 2 is ignored.
                        if (reqPage != PageIndex || reqType != questionType) return;
                        Log.d("OnlineQuestionList", new String(responseBody));
                        Gson gson = new Gson();
                        Type type = new TypeToken<ApiResponse<List<OnlineQuestion>>>() {
                        }.getType();
                        ApiResponse<List<OnlineQuestion>> jsonBean = gson.fromJson(new String(responseBody), type);
                        // Status 1 means success. Any other status shows the server message,
                        // steps a load-more page back and leaves the list untouched.
                        if (jsonBean.getStatus() == 1) {
                            // A first page replaces the accumulated rows; later pages are appended
                            // to them.
                            if (PageIndex == 1) allList.clear();
                            List<OnlineQuestion> userScoreList = jsonBean.getData();

                            // The empty-state view appears only for an empty first page of the All
                            // filter. An empty first page for the other two filters just shows an
                            // empty list.
                            if (questionType == 2 && PageIndex == 1 && userScoreList.size() == 0) {
                                ll_noData.setVisibility(View.VISIBLE);
                                fl_hasData.setVisibility(View.GONE);
                            } else {
                                ll_noData.setVisibility(View.GONE);
                                fl_hasData.setVisibility(View.VISIBLE);
                            }
                            allList.addAll(userScoreList);
                            // The scroll position is read before setAdapter resets it. For pages
                            // after the first it is restored, so the user stays at the rows they
                            // were reading.
                            int firstPos = lv_problems.getFirstVisiblePosition();
                            View firstChild = lv_problems.getChildAt(0);
                            int firstTop = firstChild == null ? 0 : firstChild.getTop();
                            // A fresh adapter is given the whole allList each time, not only the
                            // new page.
                            OnlineQuestionAdapter adapter = new OnlineQuestionAdapter(OnlineInquiryActivity.this, R.layout.list_item_problems);
                            lv_problems.setAdapter(adapter);
                            adapter.addItem(allList);
                            if (PageIndex > 1) lv_problems.setSelectionFromTop(firstPos, firstTop);
                            // A page with fewer than 10 rows (for example, 7) marks the footer
                            // full. A page of exactly 10 leaves load-more open.
                            if (userScoreList.size() < 10)
                                lv_problems.setFooterFullState();
                            else
                                lv_problems.setFooterUnFullState();
                        } else {
                            // The page is stepped back only for load-more pages, so a failed first
                            // page stays on 1.
                            if (PageIndex > 1) PageIndex--;
                            AppContext.showToast("加载失败" + jsonBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // A network failure shows a toast and steps a load-more page back; allList
                        // and the adapter keep their previous contents.
                        if (reqPage > 1 && reqPage == PageIndex && reqType == questionType) PageIndex--;
                        AppContext.showToast("网络出错");
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The wait dialog covers each request. onFinish closes it after either
                        // onSuccess or onFailure has run.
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
