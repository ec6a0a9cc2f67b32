/*
 * Builds the welfare home tab from a single server call that returns focus pictures, the user's
 * shortcut menu, hot companies and hot products, and fills each section from that response. Views
 * and the FocusBanner are recreated in every onCreateView. The request runs from initData, and
 * again on resume whenever AppContext.isRefreshMenu is set. The city label reads and writes cityNo
 * and cityName in the "loginUser" preferences, updated from ChangeCityActivity's result, and
 * onDestroyView stops the banner's page timer.
 */
package com.garronix.haohehealth.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.HotProductAdapter;
import com.garronix.haohehealth.adapter.ServeMenusAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseFragment;
import com.garronix.haohehealth.bean.CommonRequest;
import com.garronix.haohehealth.bean.HotCorp;
import com.garronix.haohehealth.bean.HotProdcut;
import com.garronix.haohehealth.bean.Menu;
import com.garronix.haohehealth.bean.UserMenu;
import com.garronix.haohehealth.bean.UserMenuAndGoods;
import com.garronix.haohehealth.fragment.HotCorpFragment;
import com.garronix.haohehealth.widget.GridViewInScrollView.GridViewInScrollView;
import com.garronix.haohehealth.widget.ListviewInScrollView.ListviewInScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 福利首页：焦点图、用户快捷菜单、热门企业、热门产品，左上角切换城市。
 * 热门企业是子 Fragment，所以每次建视图都重新加载，不缓存 rootView。
 */
public class FuliFragment extends BaseFragment {

    /**
     * Request code matched in onActivityResult to pick out the city picker's result.
     */
    private static final int REQUEST_CITY = 1;

    private TextView tv_city;
    private ViewPager vp_banner;
    private LinearLayout ll_points;
    private GridViewInScrollView gv_menu;
    private ViewPager vp_hotCorp;
    private ListviewInScrollView lv_hotProduct;

    private ProgressDialog pd;
    /**
     * The "loginUser" preferences, opened in initView and reused in onActivityResult to save the
     * chosen city.
     */
    private SharedPreferences sp;
    /**
     * Recreated with each view hierarchy so it always drives the current pager and dot row.
     */
    private FocusBanner banner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fuli, container, false);
        tv_city = (TextView) rootView.findViewById(R.id.tv_city);
        vp_banner = (ViewPager) rootView.findViewById(R.id.vp_banner);
        ll_points = (LinearLayout) rootView.findViewById(R.id.ll_points);
        gv_menu = (GridViewInScrollView) rootView.findViewById(R.id.gv_menu);
        vp_hotCorp = (ViewPager) rootView.findViewById(R.id.vp_hotCorp);
        // 子 FragmentManager 每次加入都是新的，旧的页状态无处恢复
        vp_hotCorp.setSaveEnabled(false);
        lv_hotProduct = (ListviewInScrollView) rootView.findViewById(R.id.lv_hotProduct);
        // The banner must exist before initData runs, because the response handler passes the
        // focus pictures to it.
        banner = new FocusBanner(this, vp_banner, ll_points);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void initView() {
        sp = getActivity().getSharedPreferences("loginUser", Context.MODE_PRIVATE);
        // Falls back to the prompt text when no city has been saved yet.
        tv_city.setText(sp.getString("cityName", "选择城市"));
        tv_city.setOnClickListener(this);
        gv_menu.setFocusable(false);
    }

    @Override
    public void initData() {
        getUserMenuAndGoods();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_city) {
            startActivityForResult(new Intent(getActivity(), ChangeCityActivity.class), REQUEST_CITY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChangeCityActivity 选中城市后以结果码 0 返回，所以只看有没有 cityNo
        if (requestCode == REQUEST_CITY && data != null && data.getStringExtra("cityNo") != null) {
            // Both values are written together, and commit writes them synchronously before the
            // label changes.
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("cityNo", data.getStringExtra("cityNo"));
            editor.putString("cityName", data.getStringExtra("cityName"));
            editor.commit();
            tv_city.setText(data.getStringExtra("cityName"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // AllServerActivity 增删菜单后置位
        if (AppContext.isRefreshMenu) {
            getUserMenuAndGoods();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the banner's pending page posts so the loop stops along with the destroyed views.
        banner.stop();
    }

    /**
     * Posts the user id to User/userMenuAndGoodsGetV2. On status 1 it hands each part of the
     * response to its section; any other status shows the server message, and a transport failure
     * shows a network toast.
     */
    public void getUserMenuAndGoods() {
        // Clearing the flag before sending means the onResume that follows onCreateView sees it
        // false and does not send a second request.
        AppContext.isRefreshMenu = false;
        CommonRequest model = new CommonRequest();
        model.setUserId(AppContext.getUserId());
        ApiRequestClient<CommonRequest> req = new ApiRequestClient<CommonRequest>(model);
        ApiHttpClient.postEntity(getActivity(), "User/userMenuAndGoodsGetV2", req.getStringEntity(),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        // Logging comes before the isAdded check, so every reply body is logged.
                        Log.d("UserMenuAndGoods", "onSuccess: " + new String(bytes));
                        // 切换到别的标签后回来的应答不再处理
                        if (!isAdded()) {
                            return;
                        }
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<ApiResponse<UserMenuAndGoods>>() {
                        }.getType();
                        ApiResponse<UserMenuAndGoods> jsonBean = gson.fromJson(new String(bytes), type);
                        // Each setter ignores a null list, so a missing part keeps whatever that
                        // section already shows.
                        if (jsonBean.getStatus() == 1) {
                            UserMenuAndGoods userMenuAndGoods = jsonBean.getData();
                            banner.setImages(userMenuAndGoods.getFocusPicList());
                            setMenu(userMenuAndGoods.getUserMenuList());
                            setHotCorp(userMenuAndGoods.getHotCorpList());
                            setHotProduct(userMenuAndGoods.getHotProdcutList());
                        } else {
                            Toast.makeText(getActivity(), "出错：" + jsonBean.getMessage(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "网络出错", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog is kept in pd so that onFinish, which runs after success or
                        // failure, can dismiss it.
                        pd = ProgressDialog.show(getActivity(), "", "加载中，请稍后……");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (pd != null) {
                            pd.dismiss();
                        }
                    }
                });
    }

    /**
     * 用户菜单交给服务菜单的适配器，点击按 categoryId 打开对应界面（77 切到商城标签）
     */
    private void setMenu(List<UserMenu> userMenuList) {
        // Each UserMenu is copied into a Menu so the shared service-menu adapter can render it; a
        // new adapter on each call replaces the grid's items instead of appending to them.
        if (userMenuList != null) {
            List<Menu> menus = new ArrayList<Menu>();
            for (UserMenu userMenu : userMenuList) {
                Menu menu = new Menu();
                menu.setName(userMenu.getName());
                menu.setBaseImagePath("");
                menu.setPhoneImageUrl(userMenu.getIconImageUrl());
                menu.setCategoryId(userMenu.getCategoryId());
                menus.add(menu);
            }
            ServeMenusAdapter menusAdapter = new ServeMenusAdapter(getActivity(), R.layout.gv_item_serve_menu, getActivity());
            gv_menu.setAdapter(menusAdapter);
            menusAdapter.addItem(menus);
        }
    }

    /**
     * 热门企业：每家一页 HotCorpFragment，点击进入企业详情
     */
    private void setHotCorp(final List<HotCorp> hotCorpList) {
        if (hotCorpList != null) {
            // Each load sets a fresh adapter on the child fragment manager; pages are built lazily
            // by position from the captured list.
            vp_hotCorp.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    HotCorpFragment hotCorpFragment = new HotCorpFragment();
                    // Each page gets a new fragment holding its own HotCorp entry.
                    hotCorpFragment.setdata(hotCorpList.get(position));
                    return hotCorpFragment;
                }

                @Override
                public int getCount() {
                    return hotCorpList.size();
                }
            });
        }
    }

    private void setHotProduct(List<HotProdcut> hotProdcutList) {
        if (hotProdcutList != null) {
            // A new adapter on each call means a reload replaces the product list instead of
            // adding to it.
            HotProductAdapter hotProductAdapter = new HotProductAdapter(getActivity(), R.layout.list_item_hotproducts);
            lv_hotProduct.setAdapter(hotProductAdapter);
            hotProductAdapter.addItem(hotProdcutList);
        }
    }

}
