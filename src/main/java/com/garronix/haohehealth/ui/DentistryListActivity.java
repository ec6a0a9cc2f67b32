/*
 * Lists the products of one category, passed in the launching intent, ten per page, with three
 * drop-down filters built from the first successful server reply. Every load goes through
 * loadData, which posts the filters, the page and the city number. A successful reply goes as a
 * message to messageListener, which on the first reply turns the attribute, brand and price lists
 * into menus through initDropDownMenu and then hands the products to loadDataSuccess. pageIndex is
 * shared state: resume, a filter pick and pull-down set it to 1, pull-up raises it, and a failed
 * later page moves it back.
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

public class DentistryListActivity extends BaseActivity implements XScrollView.IXScrollViewListener {

    /**
     * Read from the intent extra "categoryId" in initData, 0 if it is absent, and sent with every
     * request.
     */
    private int categoryId;
    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    /**
     * Adapters behind the brand, attribute (groupAdapter) and price lists of the menu; each marks
     * the picked row through setCheckItem.
     */
    private ListDropDownAdapter brandAdapter;
    private ListDropDownAdapter groupAdapter;
    private ListDropDownAdapter priceAdapter;
    private GridViewInScrollView gv_physicalProduct;
    private HealthPysicalGridAdapter adapter;
    private XScrollView xScrollview;
    private ListView brandView;
    private ListView attrView;
    private ListView priceView;

    /**
     * Tab titles in the order brand, attribute, price, matching headers[0], [1] and [2] in the
     * item listeners; a tab gets its title back when that list's first row is picked.
     */
    private String[] headers;
    private ImageLoader imageLoader;
    /**
     * Runs the delayed loads of the pull gestures; its pending callbacks are dropped in onDestroy.
     */
    private Handler reHandler;
    private SharedPreferences sp;

    /**
     * Filled with brandView, attrView and priceView in that order, which matches the order of
     * headers.
     */
    private List<View> popupViews = new ArrayList<>();

    private int pageIndex = 1;

    /**
     * 0 means no brand or attribute filter; it is also the key of each list's first "不限" row, so
     * picking that row sets the filter back to 0.
     */
    private int brandId = 0;
    private int attrId = 0;
    /**
     * Holds the text of the selected price entry. It is "" while no price, or "不限", is picked.
     */
    private String price = "";
    /**
     * Stays "" until the first pull gesture, then holds "PULLDOWN" or "PULLUP"; loadData opens its
     * own wait dialog only while it is "".
     */
    private String ACTION = "";

    /**
     * Set once the menus exist, so later replies skip the filter lists and the menus are never
     * built a second time.
     */
    private boolean hasLoadDDM = false;

    /**
     * City number stored under "cityNo" in the "loginUser" preferences, "" when none is stored.
     */
    private String cityNo = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dentistry_list;
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed loads so none of them runs after the activity is gone.
        reHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The scroll view is built in code and later handed to the drop-down menu as its content;
        // both pull-down refresh and pull-up load report back to this activity, and automatic
        // loading at the bottom is turned off.
        xScrollview = new XScrollView(this);
        xScrollview.setPullRefreshEnable(true);
        xScrollview.setPullLoadEnable(true);
        xScrollview.setAutoLoadEnable(false);
        xScrollview.setIXScrollViewListener(this);
        xScrollview.setRefreshTime(StringUtils.getCurTimeStr1());
        // The layout holding the product grid is inflated without a parent and placed inside
        // xScrollview.
        View content = LayoutInflater.from(this).inflate(R.layout.activity_healthphysical_content, null);
        if (content != null) {
            gv_physicalProduct = (GridViewInScrollView) content.findViewById(R.id.gv_physicalProduct);
        }

        xScrollview.setView(content);


        imageLoader = ImageLoader.getInstance();
        reHandler = new Handler();
    }

    @Override
    public void initData() {
        // This array needs at least three entries, because the item listeners read headers[0] to
        // headers[2].
        headers = getResources().getStringArray(R.array.physicalProduct_property);

        categoryId = getIntent().getIntExtra("categoryId", 0);

        sp = getSharedPreferences("loginUser", 0);
        cityNo = sp.getString("cityNo", "");
    }

    @Override
    protected void onResume() {
        // Every resume reloads page 1 with the current filters. No other place in this class
        // starts the first load.
        super.onResume();
        pageIndex = 1;
        loadData(brandId, attrId, price, pageIndex);

    }

    /**
     * Posts the request for one page. The parameters hide the fields of the same names, so the
     * callbacks reach the field as DentistryListActivity.this.pageIndex.
     */
    private void loadData(int brandId, int attrId, String price, int pageIndex) {
        if (ACTION.equals("")) {
            showWaitDialog();
        }
        // The page this request asked for, kept so the callbacks can check whether pageIndex still
        // points at it when the reply comes in.
        final int requestPage = pageIndex;
        ProductGet model = new ProductGet();
        model.setCategoryId(categoryId);
        model.setPageIndex(pageIndex);
        model.setPageSize(10);
        model.setSupplyCorpId(brandId);
        model.setAttrId(attrId);
        model.setHospitalId(0);
        model.setCityNo(cityNo);
        model.setPrice(price);

        ApiRequestClient<ProductGet> req = new ApiRequestClient<>(model);
        ApiHttpClient.postEntity(getApplicationContext(), "Product/mobilePhysicalProductGet", req.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<ProductBean>>() {
                }.getType();
                ApiResponse<ProductBean> jsonBean = gson.fromJson(new String(response), type);
                if (jsonBean.getStatus() == 1) {
                    // The products travel in message.obj to messageListener, which updates the
                    // views.
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = jsonBean.getData().getProducts();
                    // Filter lists are attached only until the menus exist; after that the message
                    // carries just the products.
                    if (!hasLoadDDM) {
                        Bundle bundle = new Bundle();
                        // Gson builds these List fields as ArrayList, which is Serializable, so
                        // the casts allow them into the Bundle.
                        bundle.putSerializable("attrs", (Serializable) jsonBean.getData().getAttrs());
                        bundle.putSerializable("brands", (Serializable) jsonBean.getData().getBrands());
                        bundle.putSerializable("prices", (Serializable) jsonBean.getData().getPrices());
                        message.setData(bundle);
                    }
                    messageListener.sendMessage(message);
                } else {
                    // Moves a failed pull-up back. For example, pageIndex went from 2 to 3 and
                    // page 3 failed, so pageIndex returns to 2 and the next pull-up asks for 3
                    // again. Page 1 is never moved back, and nothing changes if a newer request
                    // has already changed pageIndex.
                    if (requestPage > 1 && DentistryListActivity.this.pageIndex == requestPage) {
                        DentistryListActivity.this.pageIndex = requestPage - 1;
                    }
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Same rollback as for a reply whose status is not 1.
                if (requestPage > 1 && DentistryListActivity.this.pageIndex == requestPage) {
                    DentistryListActivity.this.pageIndex = requestPage - 1;
                }
                AppContext.showToast("网路出错：" + statusCode);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the wait dialog however the request ended, including the dialog opened by
                // a menu pick.
                hideWaitDialog();
            }
        });

    }

    /**
     * Null data leaves the grid as it is. The first reply creates the adapter; after that, page 1
     * replaces the items and any later page is appended. The check reads pageIndex as it is when
     * the reply is handled, not the page that was requested.
     */
    private void loadDataSuccess(List<ProductSimple> data) {
        if (data != null) {
            if (adapter == null) {
                adapter = new HealthPysicalGridAdapter(this, R.layout.gv_item_healthproduct, DentistryListActivity.this);
                gv_physicalProduct.setAdapter(adapter);
                adapter.addItem(data);
            } else {
                if (pageIndex == 1) {
                    adapter.clear();
                }
                adapter.addItem(data);
            }
        }
    }

    /**
     * Each list holds rows that are single-entry id-to-text maps, and row 0 is always the "不限"
     * entry with key 0. The three lists and headers go to mDropDownMenu in the same order, with
     * xScrollview as the content below the tabs.
     */
    private void initDropDownMenu(final ArrayList<Map<Integer, String>> attrList, final ArrayList<Map<Integer, String>> brandList, final ArrayList<Map<Integer, String>> pricesList) {
        brandView = new ListView(this.getApplicationContext());
        brandView.setDividerHeight(0);
        brandAdapter = new ListDropDownAdapter(this.getApplicationContext(), brandList);
        brandView.setAdapter(brandAdapter);


        attrView = new ListView(this.getApplicationContext());
        attrView.setDividerHeight(0);
        groupAdapter = new ListDropDownAdapter(this.getApplicationContext(), attrList);
        attrView.setAdapter(groupAdapter);


        priceView = new ListView(this.getApplicationContext());
        priceView.setDividerHeight(0);
        priceAdapter = new ListDropDownAdapter(this.getApplicationContext(), pricesList);
        priceView.setAdapter(priceAdapter);

        //init popupViews
        popupViews.add(brandView);
        popupViews.add(attrView);
        popupViews.add(priceView);


        brandView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, android.view.View view, int position, long id) {
                brandAdapter.setCheckItem(position);
                // Each row map has exactly one entry, so its first entry gives the brand's id and
                // name; row 0 gives id 0.
                brandId = brandList.get(position).entrySet().iterator().next().getKey();
                // Row 0 restores the original tab title instead of showing the "不限" text.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : brandList.get(position).entrySet().iterator().next().getValue());
                mDropDownMenu.closeMenu();
                showWaitDialog(R.string.loading);
                // A new filter always starts again from page 1, so loadDataSuccess clears the grid
                // before adding the new items.
                pageIndex = 1;
                loadData(brandId, attrId, price, pageIndex);
            }
        });


        attrView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, android.view.View view, int position, long id) {
                groupAdapter.setCheckItem(position);
                // Same handling for attributes, with headers[1] as the default title.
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
            public void onItemClick(AdapterView<?> adapterView, android.view.View view, int position, long id) {
                priceAdapter.setCheckItem(position);
                // Unlike brand and attribute, the price filter sends the row's text, not its key,
                // because the price keys are only positions in the server list.
                price = position == 0 ? "" : pricesList.get(position).entrySet().iterator().next().getValue();
                mDropDownMenu.setTabText(position == 0 ? headers[2] : pricesList.get(position).entrySet().iterator().next().getValue());
                mDropDownMenu.closeMenu();
                showWaitDialog(R.string.loading);
                pageIndex = 1;
                loadData(brandId, attrId, price, pageIndex);

            }
        });


        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, xScrollview);

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-down goes back to page 1. The load runs 2.5 seconds later on reHandler, and both
        // indicators stop right after the request is sent, not when the reply arrives.
        ACTION = "PULLDOWN";
        pageIndex = 1;
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(brandId, attrId, price, pageIndex);
                xScrollview.stopRefresh();
                xScrollview.stopLoadMore();
                xScrollview.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);

    }

    @Override
    public void onLoadMore() {
        ACTION = "PULLUP";
        // The page number rises at once, but the runnable reads it only when it runs 2.5 seconds
        // later; a failed page is moved back in loadData's callbacks.
        pageIndex++;
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(brandId, attrId, price, pageIndex);
                xScrollview.stopRefresh();
                xScrollview.stopLoadMore();
                xScrollview.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }


    /**
     * Created as a field of the activity, so it handles its messages on the main thread, where the
     * views may be changed.
     */
    private Handler messageListener = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // On the first reply, each server list becomes rows of single-entry maps after
                    // a leading "不限" row with key 0. For example, one attribute with id 7 becomes
                    // the rows {0: 不限} and {7: its name}.
                    if (!hasLoadDDM) {
                        List<Attr> attrList = (List<Attr>) msg.getData().getSerializable("attrs");
                        List<SupplyCorp> brandList = (List<SupplyCorp>) msg.getData().getSerializable("brands");
                        List<String> priceList = (List<String>) msg.getData().getSerializable("prices");

                        ArrayList<Map<Integer, String>> atrrs = new ArrayList<Map<Integer, String>>() {
                        };

                        Map<Integer, String> firstAttrMap = new HashMap<>();

                        firstAttrMap.put(0, "不限");
                        atrrs.add(firstAttrMap);


                        for (Attr attr : attrList) {
                            Map<Integer, String> map = new HashMap<>();
                            map.put(attr.getAttrId(), attr.getAttrName());
                            atrrs.add(map);
                        }
                        ArrayList<Map<Integer, String>> brands = new ArrayList<Map<Integer, String>>();
                        Map<Integer, String> firstBrandMap = new HashMap<>();
                        firstBrandMap.put(0, "不限");
                        brands.add(firstBrandMap);

                        for (SupplyCorp sc : brandList) {
                            Map<Integer, String> map = new HashMap<>();
                            map.put(sc.getSupplyCorpId(), sc.getSupplyCorpName());
                            brands.add(map);
                        }

                        ArrayList<Map<Integer, String>> prices = new ArrayList<Map<Integer, String>>();
                        Map<Integer, String> firstPriceMap = new HashMap<>();
                        firstPriceMap.put(0, "不限");
                        prices.add(firstPriceMap);
                        // Prices carry no id, so each one is keyed by its index in priceList: the
                        // first price becomes row 1 with key 0.
                        for (int i=0;i<priceList.size();i++) {
                            Map<Integer, String> map = new HashMap<>();
                            map.put(i, priceList.get(i));
                            prices.add(map);
                        }

                        initDropDownMenu(atrrs, brands, prices);
                        // Set after the menus are built. Every message, first or later, then
                        // passes its products on to loadDataSuccess.
                        hasLoadDDM = true;
                    }
                    loadDataSuccess((List<ProductSimple>) msg.obj);
                    break;
            }
        }
    };
}
