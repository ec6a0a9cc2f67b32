/*
 * Shows one supplier organization and a paged grid of its physical-exam products inside a
 * pull-to-refresh scroll view. initView inflates the content layout into the scroll view and keeps
 * references to its text, image and grid views. initData then reads the organization id from the
 * intent and the city from the "loginUser" preferences, and sends the first request. Pull-down and
 * pull-up only change pageIndex and, after a delay, call loadData. loadData's response callback
 * writes the organization into those views and adds the page to the grid adapter, so the views
 * initView sets up must exist before any response arrives.
 */
package com.garronix.haohehealth.ui;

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
import com.garronix.haohehealth.adapter.HealthPysicalGridAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.Corp;
import com.garronix.haohehealth.bean.ProductBean;
import com.garronix.haohehealth.bean.ProductGet;
import com.garronix.haohehealth.bean.ProductSimple;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.GridViewInScrollView.GridViewInScrollView;
import com.garronix.haohehealth.widget.XScrollView.XScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class HotCorpDetailActivity extends BaseActivity implements  XScrollView.IXScrollViewListener {
    @Bind(R.id.xScrollview)       XScrollView xScrollview;

    /**
     * Page sent by loadData. Pull-down resets it to 1 and pull-up increases it, and the response
     * handler treats page 1 as the signal to clear the grid first.
     */
    private int        pageIndex = 1;
    private String     ACTION    = "";

    @Bind(R.id.iv_back)ImageView iv_back;
    private String cityNo = "";
    private SharedPreferences sp;
    /**
     * Organization id from the "corpId" intent extra. loadData parses it with Integer.valueOf, so
     * it must hold a decimal integer.
     */
    private String corpId = "";
    private TextView   tv_remark;
    private TextView tv_corpName;
    private ImageView iv_corpPic;
    private GridViewInScrollView gv_physicalProduct;
    /**
     * Main-thread handler that delays the refresh and load-more work; onDestroy clears its queue.
     */
    private Handler   reHandler;
    private ImageLoader          imageLoader;
    private HealthPysicalGridAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotcorp_detail;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageLoader = ImageLoader.getInstance();
        reHandler = new Handler();
        //设置允许下拉刷新和上啦刷新为true
        xScrollview.setPullRefreshEnable(true);
        xScrollview.setPullLoadEnable(true);
        xScrollview.setAutoLoadEnable(false);
        //添加监听器
        xScrollview.setIXScrollViewListener(this);
        //设置上次刷新时间
        xScrollview.setRefreshTime(StringUtils.getCurTimeStr1());
        //加载内容布局
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent and handed to the scroll view by setView below. The lookups run
        // only when inflation returned a view, and the response handler in loadData writes to all
        // four of these fields.
        View inflateView = inflater.inflate(R.layout.activity_hotcorp_content, null);
        if (inflateView != null) {
            tv_remark = (TextView) inflateView.findViewById(R.id.tv_remark);
            tv_corpName = (TextView) inflateView.findViewById(R.id.tv_corpName);
            iv_corpPic = (ImageView) inflateView.findViewById(R.id.iv_corpPic);
            gv_physicalProduct = (GridViewInScrollView) inflateView.findViewById(R.id.gv_physicalProduct);
        }
        xScrollview.setView(inflateView);
    }

    @Override
    public void initData() {
         // Read before loadData because the request needs it. cityNo falls back to an empty string
         // when the preferences hold no city.
         corpId = getIntent().getStringExtra("corpId");
        sp = getSharedPreferences("loginUser", MODE_PRIVATE);
        cityNo = sp.getString("cityNo", "");
        loadData();
    }

    @Override
    public void onRefresh() {
        ACTION = "PULLDOWN";
        pageIndex = 1;
        // The stop calls run right after loadData sends its request, before any reply arrives, so
        // the refresh indicators end 2.5 seconds after the pull and not when the data lands.
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
                xScrollview.stopRefresh();
                xScrollview.stopLoadMore();
                xScrollview.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    @Override
    public void onLoadMore() {
        ACTION = "PULLUP";
        // The page number changes at pull time, and the delayed runnable sends whatever pageIndex
        // holds when it fires.
        pageIndex++;
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
                xScrollview.stopRefresh();
                xScrollview.stopLoadMore();
                xScrollview.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    @Override
    protected void onDestroy() {
        if (reHandler != null) {
            // Drops pending delayed runnables so that no request or scroll-view call runs after
            // the activity is destroyed.
            reHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Category 20, page size 10 and the zero attribute and hospital ids are fixed, so only the
     * page, organization and city change between calls. onStart and onFinish show and hide the
     * wait dialog around each request.
     */
    private void loadData() {
        ProductGet model = new ProductGet();
        model.setCategoryId(20);
        model.setPageIndex(pageIndex);
        model.setPageSize(10);
        // Integer.valueOf throws NumberFormatException for a null or non-numeric corpId, before
        // any request is sent.
        model.setSupplyCorpId(Integer.valueOf(corpId));
        model.setAttrId(0);
        model.setHospitalId(0);
        model.setCityNo(cityNo);
        model.setPrice("");

        ApiRequestClient<ProductGet> req = new ApiRequestClient<>(model);
        ApiHttpClient.postEntity(
                getApplicationContext(),
                "Product/mobilePhysicalProductGet",
                req.getStringEntity(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ApiResponse<ProductBean>>(){}.getType();
                        // The whole body is parsed as an ApiResponse wrapping a ProductBean.
                        // Status 1 means success; any other status shows the server's message.
                        ApiResponse<ProductBean> jsonBean = gson.fromJson(new String(bytes),type);
                        if (jsonBean.getStatus() == 1){
                            Corp corp = jsonBean.getData().getCorp();
                            List<ProductSimple> productSimpleList = jsonBean.getData().getProducts();
                            //设置机构
                            tv_remark.setText(corp.getRemark());
                            tv_corpName.setText(corp.getCorpName());
                            imageLoader.displayImage(corp.getCorpPic(),iv_corpPic);
                            if (adapter==null){
                                // Created on the first successful response and kept for later
                                // pages; it is attached to the grid again on each response.
                                adapter = new HealthPysicalGridAdapter(HotCorpDetailActivity.this,R.layout.gv_item_healthproduct,HotCorpDetailActivity.this);
                            }
                            gv_physicalProduct.setAdapter(adapter);
                            // 下拉刷新回到第一页时先清空
                            if (pageIndex == 1) {
                                adapter.clear();
                            }
                            // Later pages are appended, so after pages 1 and 2 of ten products
                            // each the grid holds twenty.
                            adapter.addItem(productSimpleList);
                            // Scrolls back to the top after every successful page, including pages
                            // added by a pull-up.
                            xScrollview.smoothScrollTo(0,0);
                        }else {
                            AppContext.showToast("出错："+ jsonBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        // Shows the HTTP status code; the grid keeps its current items.
                        AppContext.showToast("网路出错："+ i);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideWaitDialog();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog();
                    }
                });
    }
}
