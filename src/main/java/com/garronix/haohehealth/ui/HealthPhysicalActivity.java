/*
 * Shows a paged grid of physical products fetched from the server, filtered by brand, attribute
 * and price through a three-tab drop-down menu. Each load posts a request built from the current
 * brandId, attrId, price and pageIndex. On success the response callback wraps the product list in
 * a Message, adding the filter lists while the menu is still unbuilt, and sends it to
 * messageListener. That handler builds the drop-down menu once and passes the products to
 * loadDataSuccess, which replaces the grid on page 1 and appends otherwise. The scroll view and
 * grid created in initView are used by all later callbacks.
 */
package com.garronix.haohehealth.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.HealthPysicalGridAdapter;
import com.garronix.haohehealth.adapter.ListDropDownAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.Attr;
import com.garronix.haohehealth.bean.ProductBean;
import com.garronix.haohehealth.bean.ProductGet;
import com.garronix.haohehealth.bean.ProductSimple;
import com.garronix.haohehealth.bean.SupplyCorp;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.DropDownMenu.DropDownMenu;
import com.garronix.haohehealth.widget.GridViewInScrollView.GridViewInScrollView;
import com.garronix.haohehealth.widget.XScrollView.XScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 实物商城首页
 */
public class HealthPhysicalActivity extends BaseActivity implements
        XScrollView.IXScrollViewListener {
    /**
     * Popup lists for the three filter tabs, created in initDropDownMenu and added to popupViews
     * in brand, attribute, price order.
     */
    private ListView brandView, attrView, priceView;
    private ListDropDownAdapter brandAdapter, groupAdapter, priceAdapter;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    /**
     * Tab titles from a string array: indexes 0, 1 and 2 label the brand, attribute and price tabs
     * and restore a tab's text when its first row is chosen.
     */
    private String[] headers;
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    /**
     * Filled only by initDropDownMenu, which hasLoadDDM limits to a single run, so it ends up
     * holding exactly three views.
     */
    private List<View> popupViews = new ArrayList<View>();

    /**
     * Runs the delayed pull-to-refresh and load-more work; its pending callbacks are cleared in
     * onDestroy.
     */
    private Handler reHandler;
    /**
     * 1-based page number sent with each request; reset to 1 on resume, refresh and every filter
     * change.
     */
    private int pageIndex = 1;
    private XScrollView xScrollview;
    private GridViewInScrollView gv_physicalProduct;
    private HealthPysicalGridAdapter adapter;
    private ImageLoader imageLoader;

    /**
     * Current filter values sent with every request; they start at 0 and empty, the same values
     * that row 0 of each drop-down list sets.
     */
    private int brandId = 0, attrId = 0;
    private String price = "";
    private String ACTION = "";
    private SharedPreferences sp;

    /**
     * Stays false until the handler has built the drop-down menu, so every successful response
     * before then carries the filter lists.
     */
    private boolean hasLoadDDM = false;
    /**
     * Read from the "loginUser" preferences in initData; empty when no value is stored.
     */
    private String cityNo = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_physical;
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed loads so they cannot fire after the activity is gone.
        if (reHandler != null) reHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-down refresh and pull-up loading are enabled, but auto-load is off, so a further
        // page is fetched only when the user pulls up.
        xScrollview = new XScrollView(this);
        xScrollview.setPullRefreshEnable(true);
        xScrollview.setPullLoadEnable(true);
        xScrollview.setAutoLoadEnable(false);
        xScrollview.setIXScrollViewListener(this);
        xScrollview.setRefreshTime(StringUtils.getCurTimeStr1());

        // The grid lives inside this content view, which becomes the scroll view's body; the
        // scroll view is later handed to the drop-down menu as its content.
        View center_main = LayoutInflater.from(this).inflate(R.layout.activity_healthphysical_content, null);
        if (center_main != null) {
            gv_physicalProduct = (GridViewInScrollView) center_main.findViewById(R.id.gv_physicalProduct);
        }
        xScrollview.setView(center_main);

        imageLoader = ImageLoader.getInstance();

        reHandler = new Handler();
    }

    @Override
    public void initData() {
        headers = getResources().getStringArray(R.array.physicalProduct_property);
        sp = getSharedPreferences("loginUser", MODE_PRIVATE);
        cityNo = sp.getString("cityNo", "");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 makes each return to the screen replace the grid instead of
        // appending a further page.
        pageIndex = 1;
        //初始化第一次加载
        loadData(brandId, attrId, price, pageIndex);
    }

    /**
     * The parameters shadow the fields of the same name. Category 20, page size 10 and hospital 0
     * are fixed. Example: brandId 5, attrId 0, price "" and pageIndex 2 ask for the second block
     * of ten products from supplier 5.
     */
    private void loadData(int brandId, int attrId, String price, int pageIndex) {
        ProductGet model = new ProductGet();
        model.setCategoryId(20);
        model.setPageIndex(pageIndex);
        model.setPageSize(10);
        model.setSupplyCorpId(brandId);
        model.setAttrId(attrId);
        model.setHospitalId(0);
        model.setCityNo(cityNo);
        model.setPrice(price);
        ApiRequestClient<ProductGet> req = new ApiRequestClient<ProductGet>(model);
        ApiHttpClient.postEntity(getApplicationContext(), "Product/mobilePhysicalProductGet", req.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] header, byte[] bytes) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<ProductBean>>() {
                }.getType();
                // The body is decoded with the platform default charset and parsed into a generic
                // ApiResponse through the TypeToken.
                ApiResponse<ProductBean> jsonBean = gson.fromJson(new String(bytes), type);
                // Only status 1 is treated as success; any other status shows the server's message
                // and leaves the grid unchanged.
                if (jsonBean.getStatus() == 1) {
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = jsonBean.getData().getProducts();
                    //初始化Drop Down Menu
                    if (!hasLoadDDM) {
                        Bundle bundle = new Bundle();
                        // The lists are cast to Serializable so they can travel in the Bundle to
                        // the handler.
                        bundle.putSerializable("attrs", (Serializable) jsonBean.getData().getAttrs());
                        bundle.putSerializable("brands", (Serializable) jsonBean.getData().getBrands());
                        bundle.putSerializable("prices", (Serializable) jsonBean.getData().getPrices());
                        message.setData(bundle);
                    }
                    // Parsing happens in the callback, while list and menu building are left to
                    // messageListener.
                    messageListener.sendMessage(message);
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] header, byte[] bytes, Throwable throwable) {
                // A network failure only shows the HTTP status code; pageIndex is not rolled back.
                AppContext.showToast("网路出错：" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog spans the whole request and is hidden in onFinish whether it
                // succeeded or failed.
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
     * Created when the activity is constructed, so it handles messages on the main thread and may
     * touch views.
     */
    private Handler messageListener = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Each list gets a first row with key 0, then one single-entry map per item.
                    // Brands and attributes key on their ids; prices key on the list index.
                    // Example: prices ["0-100","100-500"] give rows {0:first row}, {0:"0-100"},
                    // {1:"100-500"}.
                    if (!hasLoadDDM) {
                        List<Attr> attrList = (List<Attr>) msg.getData().getSerializable("attrs");
                        List<SupplyCorp> brandList = (List<SupplyCorp>) msg.getData().getSerializable("brands");
                        List<String> priceList = (List<String>) msg.getData().getSerializable("prices");
                        ArrayList<Map<Integer, String>> atrrs = new ArrayList<Map<Integer, String>>();
                        Map<Integer, String> firstAttrMap = new HashMap<Integer, String>();
                        firstAttrMap.put(0, "不限");
                        atrrs.add(firstAttrMap);
                        for (Attr attr : attrList) {
                            Map<Integer, String> map = new HashMap<Integer, String>();
                            map.put(attr.getAttrId(), attr.getAttrName());
                            atrrs.add(map);
                        }

                        ArrayList<Map<Integer, String>> brands = new ArrayList<Map<Integer, String>>();
                        Map<Integer, String> firstBrandMap = new HashMap<Integer, String>();
                        firstBrandMap.put(0, "不限");
                        brands.add(firstBrandMap);
                        for (SupplyCorp sc : brandList) {
                            Map<Integer, String> map = new HashMap<Integer, String>();
                            map.put(sc.getSupplyCorpId(), sc.getSupplyCorpName());
                            brands.add(map);
                        }

                        ArrayList<Map<Integer, String>> prices = new ArrayList<Map<Integer, String>>();
                        Map<Integer, String> firstPriceMap = new HashMap<Integer, String>();
                        firstPriceMap.put(0, "不限");
                        prices.add(firstPriceMap);
                        for (int i = 0; i < priceList.size(); i++) {
                            Map<Integer, String> map = new HashMap<Integer, String>();
                            map.put(i, priceList.get(i));
                            prices.add(map);
                        }

                        initDropDownMenu(atrrs, brands, prices);
                        // Set only after the menu exists, so later pages and reloads skip the
                        // rebuild and ignore any filter lists.
                        hasLoadDDM = true;
                    }
                    // Products are handled on every response, including the first one that also
                    // builds the menu.
                    loadDataSuccess((List<ProductSimple>) msg.obj);
                    break;
            }

        }
    };

    /**
     * A page of fewer than ten items marks the footer as full. Example: 7 items switch the footer
     * to the full state, and exactly 10 keep it unfull. A null list changes nothing.
     */
    private void loadDataSuccess(List<ProductSimple> productList) {
        if (productList != null) {
            if (productList.size() < 10) {
                xScrollview.setFooterFullState();
            } else {
                xScrollview.setFooterUnFullState();
            }
            if (adapter == null) {
                // The first response creates the adapter and fills it directly, so there is
                // nothing to clear yet.
                adapter = new HealthPysicalGridAdapter(this, R.layout.gv_item_healthproduct, this);
                gv_physicalProduct.setAdapter(adapter);
                adapter.addItem(productList);
            } else {
                // Page 1 means a refresh, resume or filter change, so old rows are cleared first;
                // later pages append.
                if(pageIndex == 1) adapter.clear();
                adapter.addItem(productList);
            }
        }
    }

    /**
     * Every row map holds exactly one entry, so each listener takes the first entry of the clicked
     * row as its key and label.
     */
    private void initDropDownMenu(final ArrayList<Map<Integer, String>> attrList,
                                   final ArrayList<Map<Integer, String>> brandList,
                                   final ArrayList<Map<Integer, String>> pricesList) {
        //init brandView
        brandView = new ListView(getApplicationContext());
        brandView.setDividerHeight(0);
        brandAdapter = new ListDropDownAdapter(getApplicationContext(),
                brandList);
        brandView.setAdapter(brandAdapter);

        //init attrView
        attrView = new ListView(getApplicationContext());
        attrView.setDividerHeight(0);
        groupAdapter = new ListDropDownAdapter(getApplicationContext(),
                attrList);
        attrView.setAdapter(groupAdapter);

        //init priceView
        priceView = new ListView(getApplicationContext());
        priceView.setDividerHeight(0);
        priceAdapter = new ListDropDownAdapter(getApplicationContext(),
                pricesList);
        priceView.setAdapter(priceAdapter);

        //init popupViews
        popupViews.add(brandView);
        popupViews.add(attrView);
        popupViews.add(priceView);

        brandView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Marks the row, stores its key as brandId, shows the supplier name or the header
                // for row 0, then reloads from page 1 with the other filters unchanged. Example:
                // clicking row {7:"Acme"} sets brandId to 7.
                brandAdapter.setCheckItem(position);
                brandId = brandList.get(position).entrySet().iterator().next().getKey();
                mDropDownMenu.setTabText(position == 0 ? headers[0] : brandList.get(position).entrySet().iterator().next().getValue());
                mDropDownMenu.closeMenu();
                showWaitDialog(R.string.loading);
                pageIndex = 1;
                loadData(brandId, attrId, price, pageIndex);
            }
        });

        attrView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                groupAdapter.setCheckItem(position);
                // Same flow as the brand tab, but the key becomes attrId and headers[1] is
                // restored for row 0.
                attrId = attrList.get(position).entrySet().iterator().next().getKey();
                mDropDownMenu.setTabText(position == 0 ? headers[1] : attrList.get(position).entrySet().iterator().next().getValue());
                mDropDownMenu.closeMenu();
                showWaitDialog(R.string.loading);
                pageIndex = 1;
                loadData(brandId, attrId, price, pageIndex);
            }
        });

        priceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                priceAdapter.setCheckItem(position);
                // Sends the chosen row's text as the price filter; row 0 sends an empty string.
                price = position == 0 ? "" : pricesList.get(position).entrySet().iterator().next().getValue();
                mDropDownMenu.setTabText(position == 0 ? headers[2] : pricesList.get(position).entrySet().iterator().next().getValue());
                mDropDownMenu.closeMenu();
                showWaitDialog(R.string.loading);
                pageIndex = 1;
                loadData(brandId, attrId, price, pageIndex);
            }
        });

        // The tab titles and popupViews are paired by position, which is why the brand, attribute
        // and price order must match headers.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, xScrollview);
    }


    @Override
    public void onRefresh() {
        // pageIndex is reset at once, so the delayed load fetches page 1 and loadDataSuccess
        // replaces the grid.
        ACTION = "PULLDOWN";
        pageIndex = 1;

        reHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                loadData(brandId, attrId, price, pageIndex);
                // The indicators stop right after loadData starts the asynchronous request, not
                // when its response arrives.
                xScrollview.stopRefresh();
                xScrollview.stopLoadMore();
                xScrollview
                        .setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    @Override
    public void onLoadMore() {
        ACTION = "PULLUP";
        // Incremented before the 2500 ms delay. Example: from page 1 this fetches page 2, items 11
        // to 20 at the fixed page size of 10, and appends them.
        pageIndex++;

        reHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                loadData(brandId, attrId, price, pageIndex);
                xScrollview.stopRefresh();
                xScrollview.stopLoadMore();

                xScrollview
                        .setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }


}
