/*
 * Shows a paged, filterable product list. Each request posts the category, the current filters, a
 * page index and a page size of 10, and a successful JSON reply is passed through messageListener
 * to the main thread. The first successful reply also carries the brand, attribute and price
 * options, and the three drop-down tabs are built from them once; the product list reaches the
 * screen only at that point, as the menu's content view. The shared pageIndex field decides which
 * page is requested, which reply may be shown and where the list scrolls. Refresh, load-more and
 * filter clicks all change pageIndex and then call loadData.
 */
package com.garronix.haohehealth.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.BaoXianZhiXiaoAdapter;
import com.garronix.haohehealth.adapter.ListDropDownAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.Attr;
import com.garronix.haohehealth.bean.BaoXianZhiXiaoProduct;
import com.garronix.haohehealth.bean.ProductGet;
import com.garronix.haohehealth.bean.ProductSimple;
import com.garronix.haohehealth.bean.SupplyCorp;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.DropDownMenu.DropDownMenu;
import com.garronix.haohehealth.widget.XListView.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class BaoXianZhiXiaoActivity extends BaseActivity implements XListView.IXListViewListener{

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    private XListView xListView;
    private BaoXianZhiXiaoAdapter adapter;

    /**
     * Page currently wanted, starting at 1. Load-more raises it, refresh or any filter change
     * resets it to 1, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;

    /**
     * Set once from the "categoryId" intent extra and sent with every request.
     */
    private int categoryId;

    /**
     * Filter values sent with every request. brandId starts at 0, initData replaces attrId with
     * the "attrId" extra, and price holds the label of the chosen price row.
     */
    private int brandId = 0;
    private int attrId = 0;
    private String price = "";

    /**
     * Runs the delayed refresh and load-more requests; onDestroy drops its pending tasks.
     */
    private Handler reHandler;

    /**
     * Tab titles in the same order as popupViews. A title is shown again when row 0 of its list is
     * picked.
     */
    private String headers[] = {"品牌", "险种", "价格"};
    private ListDropDownAdapter brandAdapter;
    private ListDropDownAdapter groupAdapter;
    private ListDropDownAdapter priceAdapter;

    private ListView brandView;
    private ListView attrView;
    private ListView priceView;

    /**
     * Becomes true once the tabs are built, so later replies neither carry the option lists nor
     * rebuild the menu.
     */
    private boolean hasLoadDDM = false;

    private List<View> popupViews = new ArrayList<>();



    @Override
    protected int getLayoutId() {
        return R.layout.activity_baoxianzhixiao;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaoXianZhiXiaoActivity.this.finish();
            }
        });

        // Created here but not attached to any parent; initDropDownMenu later hands it to
        // mDropDownMenu as the content below the tabs.
        xListView = new XListView(this);
        xListView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setRefreshTime(StringUtils.getCurTimeStr1());
        xListView.setFooterDividersEnabled(false);

        reHandler = new Handler();

    }

    @Override
    public void initData() {
        // Both extras default to 0 when absent. The first request therefore uses brandId 0, the
        // incoming attrId, an empty price and page 1.
        categoryId = getIntent().getIntExtra("categoryId",0);
        attrId = getIntent().getIntExtra("attrId",0);

        loadData(brandId, attrId, price, pageIndex);
    }

    /**
     * The pageIndex parameter is captured by the callbacks, so a reply can later be compared with
     * the field's value when it arrives.
     */
    private void loadData(int brandId, int attrId, String price, final int pageIndex){
        ProductGet model = new ProductGet();

        model.setCategoryId(categoryId);
        model.setPageIndex(pageIndex);
        // loadDataSuccess relies on this fixed size of 10 for its footer state and scroll
        // position.
        model.setPageSize(10);

        model.setSupplyCorpId(brandId);
        model.setAttrId(attrId);
        model.setPrice(price);

        ApiRequestClient<ProductGet> req = new ApiRequestClient<>(model);
        ApiHttpClient.postEntity(getApplicationContext(), "Product/insuranceProductGetV2", req.getStringEntity(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                Log.i("BaoXianZhiXiaoProduct", "" + new String(bytes));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<BaoXianZhiXiaoProduct>>() {
                }.getType();
                ApiResponse<BaoXianZhiXiaoProduct> jsonBean = gson.fromJson(new String(bytes), type);
                // Only status 1 counts as success. Any other status shows the server message and
                // leaves the list unchanged.
                if (jsonBean.getStatus() == 1) {

                    Message message = Message.obtain();
                    message.what = 0;
                    // Records which page this reply answers, so the handler can discard it if
                    // pageIndex has moved on.
                    message.arg1 = pageIndex;
                    message.obj = jsonBean.getData().getProducts();

                    // The lists are attached only while the menu is unbuilt. The handler checks
                    // hasLoadDDM again, so if two replies both carry lists, only the first builds
                    // the menu.
                    if (!hasLoadDDM) {
                        Bundle bundle = new Bundle();

                        bundle.putSerializable("attrs", (Serializable) jsonBean.getData().getAttrs());
                        bundle.putSerializable("brands", (Serializable) jsonBean.getData().getBrands());
                        bundle.putSerializable("prices", (Serializable) jsonBean.getData().getPrices());
                        message.setData(bundle);
                    }

                    messageListener.sendMessage(message);

                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Rolls back a failed load-more so that the next one asks for the same page again;
                // for example, a failure at pageIndex 3 sets it to 2. The comparison with the
                // field skips this when a refresh or filter has already reset the page.
                if (pageIndex > 1 && BaoXianZhiXiaoActivity.this.pageIndex == pageIndex) {
                    BaoXianZhiXiaoActivity.this.pageIndex = pageIndex - 1;
                }
                AppContext.showToast("出错：" + (throwable != null ? throwable.getMessage() : i));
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

    /**
     * Created on the thread that constructs the activity, the main thread, so the menu and list
     * are changed there rather than in the HTTP callback.
     */
    private Handler messageListener = new Handler() {

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {
                case 0:

                    if(!hasLoadDDM) {

                        List<Attr> attrList = (List<Attr>) msg.getData().getSerializable("attrs");
                        List<SupplyCorp> brandList = (List<SupplyCorp>) msg.getData().getSerializable("brands");
                        List<String> priceList = (List<String>) msg.getData().getSerializable("prices");

                        // Each option becomes a one-entry map from key to label, after a leading
                        // entry keyed 0 with a fixed label. Attributes and brands keep their
                        // server ids as keys.
                        Map<Integer, String> firstAttrMap = new HashMap<>();
                        firstAttrMap.put(0,"不限");
                        final ArrayList<Map<Integer, String>> atrrs = new ArrayList<Map<Integer, String>>(){{
                            add(firstAttrMap);
                        }};
                        for(Attr attr : attrList){
                            Map<Integer, String> map = new HashMap<>();
                            map.put(attr.getAttrId(),attr.getAttrName());
                            atrrs.add(map);
                        }

                        ArrayList<Map<Integer, String>> brands = new ArrayList<>();
                        Map<Integer, String> firstBrandMap = new HashMap<>();
                        firstBrandMap.put(0,"不限");
                        brands.add(firstBrandMap);
                        for(SupplyCorp sc : brandList){
                            Map<Integer, String> map = new HashMap<>();
                            map.put(sc.getSupplyCorpId(),sc.getSupplyCorpName());
                            brands.add(map);
                        }

                        ArrayList<Map<Integer, String>> prices = new ArrayList<>();
                        Map<Integer, String> firstPriceMap = new HashMap<>();
                        firstPriceMap.put(0,"不限");
                        prices.add(firstPriceMap);
                        // Price options carry no ids, so each is keyed by its index. Only the
                        // label is read back when a price row is picked.
                        for(int i=0; i<priceList.size(); i++){
                            Map<Integer, String> map = new HashMap<>();
                            map.put(i, priceList.get(i));
                            prices.add(map);
                        }


                        initDropDownMenu(atrrs, brands, prices);

                        // Set only after the build, so this block runs once per activity.
                        hasLoadDDM = true;
                    }


                    // Drops a reply for a page that is no longer current; for example, a page-2
                    // reply arriving after a refresh has reset pageIndex to 1.
                    if (msg.arg1 == pageIndex) {
                        loadDataSuccess((List<ProductSimple>) msg.obj);
                    }

                    break;
            }

        }

    };

    /**
     * Builds one ListView per tab. A click on any row stores the chosen key or label, renames the
     * tab, closes the menu and reloads from page 1.
     */
    private void initDropDownMenu(final ArrayList<Map<Integer, String>> attrList,final ArrayList<Map<Integer, String>> brandList, final ArrayList<Map<Integer, String>> pricesList) {

        brandView = new ListView(getApplicationContext());
        brandView.setDividerHeight(0);
        brandAdapter = new ListDropDownAdapter(getApplicationContext(), brandList);
        brandView.setAdapter(brandAdapter);

        attrView = new ListView(getApplicationContext());
        attrView.setDividerHeight(0);
        groupAdapter = new ListDropDownAdapter(getApplicationContext(), attrList);
        attrView.setAdapter(groupAdapter);

        priceView = new ListView(getApplicationContext());
        priceView.setDividerHeight(0);
        priceAdapter = new ListDropDownAdapter(getApplicationContext(), pricesList);
        priceView.setAdapter(priceAdapter);

        // This order must match headers, so that each popup sits under its own title.
        popupViews.add(brandView);
        popupViews.add(attrView);
        popupViews.add(priceView);

        brandView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                brandAdapter.setCheckItem(position);
                // Each row map holds exactly one entry, which supplies the id. For example, row
                // {5: "X"} sets brandId to 5 and the tab text to "X", while row 0 sets brandId to
                // 0 and restores headers[0].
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                groupAdapter.setCheckItem(position);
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                priceAdapter.setCheckItem(position);
                // Unlike the other two tabs, the price filter takes the row's label, not its key.
                price = pricesList.get(position).entrySet().iterator().next().getValue();
                mDropDownMenu.setTabText(position == 0 ? headers[2] : pricesList.get(position).entrySet().iterator().next().getValue());
                mDropDownMenu.closeMenu();
                showWaitDialog(R.string.loading);

                pageIndex = 1;
                loadData(brandId, attrId, price, pageIndex);
            }
        });

        // Hands over the three titles, their popups and the product list as the content shown
        // beneath them.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, xListView);

    }

    /**
     * Applies one page of products; a null list leaves the view untouched.
     */
    private void loadDataSuccess(List<ProductSimple> productList){

        if (productList != null) {
            // A page shorter than 10 items puts the footer in its full state, and a full page sets
            // the un-full state.
            if (productList.size() < 10) {
                xListView.setFooterFullState();
            } else {
                xListView.setFooterUnFullState();
            }

            // The first successful reply creates the adapter. After that, page 1 replaces the
            // existing rows and later pages are appended.
            if (adapter == null) {
                adapter = new BaoXianZhiXiaoAdapter(this, R.layout.list_item_baoxianzhixiao);
                xListView.setAdapter(adapter);
                adapter.addItem(productList);
            } else {
                if (pageIndex == 1) {
                    adapter.clear();
                }
                adapter.addItem(productList);
            }
            // Scrolls to the first row of the new page: page 3 gives position 21, and page 1 gives
            // 1.
            xListView.setSelection((pageIndex - 1) * 10 + 1);
        }

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // The request starts after 2.5 seconds. The refresh and load-more indicators stop as soon
        // as the request is sent, not when its reply arrives.
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(brandId, attrId, price, pageIndex);
                xListView.stopRefresh();
                xListView.stopLoadMore();
                xListView.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed load so that none starts after the activity is destroyed.
        reHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // The page advances at once, before the delayed request is sent; onFailure lowers it again
        // if that request fails.
        pageIndex += 1;
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(brandId, attrId, price, pageIndex);
                xListView.stopRefresh();
                xListView.stopLoadMore();
                xListView.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }
}
