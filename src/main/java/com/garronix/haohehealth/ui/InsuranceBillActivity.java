/*
 * Lists the point records for one insurance card in a paged pull-to-refresh list, under a header
 * that shows the balance and the last four digits of the card. initView reads the card number and
 * balance from the intent and builds the header; initData creates the backing list and loads page
 * 1. Pull gestures change PageIndex inside a delayed runnable and then call loadData. loadData's
 * callback clears allList on page 1, appends the page, and marks the footer full when fewer than
 * ten records come back. A failure moves PageIndex back by one.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.garronix.haohehealth.bean.InsuranceBillReq;
import com.garronix.haohehealth.bean.UserScore;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.XListView.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**积分动态Activity*/

public class InsuranceBillActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Page sent by loadData. At 1, the response replaces allList instead of extending it.
     */
    private int                           PageIndex = 1;
    private String ACTION = "";
    /**
     * Fixed category sent with every request.
     */
    private int CategoryId = 4;
    private Handler reHandler;

    //ButterKnife
    @Bind(R.id.lv_score)     XListView lv_score;
    @Bind(R.id.iv_back)      ImageView iv_back;
    /**
     * Backing records for the adapter. It is created in initData before the first load and reused
     * across pages.
     */
    private List<UserScore>     allList;
    private ScoreLogListAdapter adapter;
    //积分余额头信息
    private TextView            tv_ScoreBalance;
    private TextView            tv_cardNo;
    /**
     * Balance text from the intent, shown unchanged in the header.
     */
    private String              balanceAmount;
    private String              cardNo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_bill;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Both extras are read here, before the header is built, because the header text depends
        // on them.
        cardNo = intent.getStringExtra("cardNo");
        balanceAmount = intent.getStringExtra("balanceAmount");
        reHandler = new Handler();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置允许下拉刷新和上啦刷新为true
        lv_score.setPullRefreshEnable(true);
        lv_score.setPullLoadEnable(true);
        lv_score.setAutoLoadEnable(false);
        //添加监听器
        lv_score.setXListViewListener(this);
        //设置上次刷新时间
        lv_score.setRefreshTime(StringUtils.getCurTimeStr1());
        //获取listView头
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflateView = inflater.inflate(R.layout.activity_insurance_bill_head, null);
        if (inflateView != null) {
            tv_ScoreBalance = (TextView) inflateView.findViewById(R.id.tv_ScoreBalance);
            tv_cardNo = (TextView) inflateView.findViewById(R.id.tv_cardNo);

            // The header text is set only when both extras are non-empty. The card suffix needs at
            // least four characters; for example "12345678" gives "尾号5678".
            if (!StringUtils.isEmpty(balanceAmount) && !StringUtils.isEmpty(cardNo)) {
                tv_ScoreBalance.setText(balanceAmount);
                tv_cardNo.setText("直付通卡 | 尾号"+cardNo.substring(cardNo.length()-4,cardNo.length()));
            }

        }
        // The header is added here, before any adapter exists, because the adapter is only set
        // when the first page arrives.
        lv_score.addHeaderView(inflateView);
        lv_score.scrollBy(0, 3);
    }

    @Override
    public void initData() {
        // allList must exist before loadData's callback clears it or adds to it.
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
                // PageIndex changes only when the runnable fires, so the page number and the
                // request move together. The stop calls end the indicators right after the request
                // is sent, not when its reply arrives.
                PageIndex = 1;
                loadData();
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
                // A pull-up asks for the next page, for example going from 2 to 3; if that request
                // fails, onFailure sets it back to 2.
                PageIndex++;
                loadData();
                lv_score.stopRefresh();
                lv_score.stopLoadMore();
                lv_score.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    private void loadData() {
        InsuranceBillReq model = new InsuranceBillReq();
        model.setCategoryId(CategoryId);
        // The user id is read from the "loginUser" preferences on every call. A missing value
        // defaults to "0" before StringUtils.toInt converts it.
        SharedPreferences sp = getSharedPreferences("loginUser", MODE_PRIVATE);
        model.setUserId(StringUtils.toInt(sp.getString("userid", "0")));
        model.setPageSize(10);
        model.setPageIndex(PageIndex);
        model.setCardNo(cardNo);
        ApiRequestClient<InsuranceBillReq> req = new ApiRequestClient<>(model);
        ApiHttpClient.postEntity(this, "User/userScoreMobileGet", req.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<List<UserScore>>>() {
                }.getType();
                ApiResponse<List<UserScore>> jsonBean = gson.fromJson(new String(bytes), type);
                // Status 1 is success; any other status shows a toast and leaves the list as it
                // was.
                if (jsonBean.getStatus() == 1) {
                    //如果是第一页就清空
                    if (PageIndex == 1) {
                        allList.clear();
                    }
                    List<UserScore> userScoreList = jsonBean.getData();
                    // Appends this page, so a full page 1 followed by a full page 2 gives twenty
                    // records.
                    allList.addAll(userScoreList);
                    // Created and set once around allList; later pages reach it through refresh.
                    if (adapter == null) {
                        adapter = new ScoreLogListAdapter(InsuranceBillActivity.this, allList);
                        lv_score.setAdapter(adapter);
                    }
                    adapter.refresh(allList);

                    // A page with fewer than ten records, for example seven, is treated as the
                    // last one and the footer is set full. A full page of ten leaves the footer
                    // open for another pull.
                    if(userScoreList.size() < 10) {
                        lv_score.setFooterFullState();
                    } else {
                        lv_score.setFooterUnFullState();
                    }
                } else {
                    AppContext.showToast("加载失败");
                }

            }

            // Failures leave the list and footer unchanged; the failed page is asked for again on
            // the next pull.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // PageIndex never goes below 1, so a failed first page is requested again as page
                // 1.
                if (PageIndex > 1) {
                    PageIndex--;
                }
                AppContext.showToast("加载失败");
            }

            @Override
            public void onStart() {
                // These hooks only call the parent, so no wait dialog is shown while this list
                // loads.
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }
}
