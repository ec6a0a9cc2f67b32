package com.garronix.haohehealth.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.CommonAdapter;
import com.garronix.haohehealth.adapter.ServeMenusAdapter;
import com.garronix.haohehealth.adapter.ViewHolder;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseFragment;
import com.garronix.haohehealth.bean.CommonRequest;
import com.garronix.haohehealth.bean.FocusPicRes;
import com.garronix.haohehealth.bean.HotCorp;
import com.garronix.haohehealth.bean.HotProdcut;
import com.garronix.haohehealth.bean.Menu;
import com.garronix.haohehealth.bean.UserMenu;
import com.garronix.haohehealth.bean.UserMenuAndGoods;
import com.garronix.haohehealth.fragment.HotCorpFragment;
import com.garronix.haohehealth.widget.GridViewInScrollView.GridViewInScrollView;
import com.garronix.haohehealth.widget.ListviewInScrollView.ListviewInScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 福利首页：焦点图、用户快捷菜单、热门企业、热门产品，左上角切换城市。
 * 热门企业是子 Fragment，所以每次建视图都重新加载，不缓存 rootView。
 */
public class FuliFragment extends BaseFragment {

    private static final int REQUEST_CITY = 1;

    private TextView tv_city;
    private ViewPager vp_banner;
    private LinearLayout ll_points;
    private GridViewInScrollView gv_menu;
    private ViewPager vp_hotCorp;
    private ListviewInScrollView lv_hotProduct;

    private ImageLoader imageLoad;
    private ProgressDialog pd;
    private SharedPreferences sp;
    private Handler handler = new Handler();
    private int currerPosition = 0;
    private List<ImageView> images_banner = new ArrayList<ImageView>();
    private List<String> imageUrls = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fuli, container, false);
        tv_city = (TextView) rootView.findViewById(R.id.tv_city);
        vp_banner = (ViewPager) rootView.findViewById(R.id.vp_banner);
        ll_points = (LinearLayout) rootView.findViewById(R.id.ll_points);
        gv_menu = (GridViewInScrollView) rootView.findViewById(R.id.gv_menu);
        vp_hotCorp = (ViewPager) rootView.findViewById(R.id.vp_hotCorp);
        lv_hotProduct = (ListviewInScrollView) rootView.findViewById(R.id.lv_hotProduct);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void initView() {
        imageLoad = ImageLoader.getInstance();
        sp = getActivity().getSharedPreferences("loginUser", Context.MODE_PRIVATE);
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
        handler.removeCallbacksAndMessages(null);
    }

    public void getUserMenuAndGoods() {
        AppContext.isRefreshMenu = false;
        CommonRequest model = new CommonRequest();
        model.setUserId(AppContext.getUserId());
        ApiRequestClient<CommonRequest> req = new ApiRequestClient<CommonRequest>(model);
        ApiHttpClient.postEntity(getActivity(), "User/userMenuAndGoodsGetV2", req.getStringEntity(),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        Log.d("UserMenuAndGoods", "onSuccess: " + new String(bytes));
                        // 切换到别的标签后回来的应答不再处理
                        if (!isAdded()) {
                            return;
                        }
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<ApiResponse<UserMenuAndGoods>>() {
                        }.getType();
                        ApiResponse<UserMenuAndGoods> jsonBean = gson.fromJson(new String(bytes), type);
                        if (jsonBean.getStatus() == 1) {
                            UserMenuAndGoods userMenuAndGoods = jsonBean.getData();
                            setBannerImages(userMenuAndGoods.getFocusPicList());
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
            vp_hotCorp.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    HotCorpFragment hotCorpFragment = new HotCorpFragment();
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
            HotProductAdapter hotProductAdapter = new HotProductAdapter(getActivity(), R.layout.list_item_hotproducts);
            lv_hotProduct.setAdapter(hotProductAdapter);
            hotProductAdapter.addItem(hotProdcutList);
        }
    }

    private void setBannerImages(List<FocusPicRes> focusPicResList) {
        if (focusPicResList != null) {
            imageUrls.clear();
            images_banner.clear();
            ll_points.removeAllViews();
            handler.removeCallbacksAndMessages(null);
            currerPosition = 0;
            for (int i = 0; i < focusPicResList.size(); i++) {
                final FocusPicRes focusPicRes = focusPicResList.get(i);
                imageUrls.add(focusPicRes.getBaseImageUrl());
                ImageView iv = new ImageView(getActivity());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (focusPicRes.getAppUrlType()) {
                            case 1:
                                //我的健康体检
                                Intent intent_healthPhysical = new Intent(getActivity(), HealthPhysicalActivity.class);
                                startActivity(intent_healthPhysical);
                                break;
                            case 2:
                                //我的家庭
                                Intent intent_family = new Intent(getActivity(), MyFamilyActivity.class);
                                startActivity(intent_family);
                                break;
                            case 3:
                                //牙科
                                Intent intent_dentistry = new Intent(getActivity(), DentistryListActivity.class);
                                intent_dentistry.putExtra("categoryId", 75);
                                startActivity(intent_dentistry);
                                break;
                            case 4:
                                Intent intent_baoxianzhixiao = new Intent(getActivity(), BaoXianZhiXiaoActivity.class);
                                intent_baoxianzhixiao.putExtra("categoryId", 69);
                                startActivity(intent_baoxianzhixiao);
                                break;
                            case 5:
                                Intent intent_menZhen = new Intent(getActivity(), MenZhenActivity.class);
                                intent_menZhen.putExtra("categoryId", 18);
                                startActivity(intent_menZhen);
                                break;
                            case 6:
                                Intent intent_offlineShop = new Intent(getActivity(), OfflineShopActivity.class);
                                startActivity(intent_offlineShop);
                                break;
                            default:
                                break;
                        }
                    }
                });
                images_banner.add(iv);

                ImageView point = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 0, 0);
                point.setLayoutParams(params);
                if (i == 0) {
                    point.setImageResource(R.mipmap.icon_point_currer);
                } else {
                    point.setImageResource(R.mipmap.icon_point_default);
                }
                ll_points.addView(point);
            }
            vp_banner.setAdapter(new BannerAdapter());
            vp_banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < ll_points.getChildCount(); i++) {
                        if (i == position) {
                            ((ImageView) ll_points.getChildAt(i)).setImageResource(R.mipmap.icon_point_currer);
                        } else {
                            ((ImageView) ll_points.getChildAt(i)).setImageResource(R.mipmap.icon_point_default);
                        }
                    }
                }
            });
            vp_banner.setCurrentItem(0);
            // 每 3 秒翻一页，最后一页之后回到第一页；视图销毁时停止
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currerPosition++;
                    if (currerPosition >= imageUrls.size()) {
                        currerPosition = 0;
                    }
                    vp_banner.setCurrentItem(currerPosition);
                    handler.postDelayed(this, 3000);
                }
            }, 3000);
        }
    }

    private class HotProductAdapter extends CommonAdapter<HotProdcut> {

        public HotProductAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolder vh, final HotProdcut item) {
            if (item != null) {
                vh.setText(R.id.tv_productName, item.getProductName());
                vh.setText(R.id.tv_shopPrice, item.getShopPrice() + "");
                vh.setText(R.id.tv_briefDescription, item.getBriefDescription());
                vh.setText(R.id.tv_buyNum, item.getBuyNum() + "");

                LinearLayout ll_hotProduct_item = (LinearLayout) vh.getView(R.id.ll_hotProduct_item);
                ll_hotProduct_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), BaoXianZhiXiaoDetailActivity.class);
                        intent.putExtra("mobileUrl", item.getMobileUrl());
                        startActivity(intent);
                    }
                });

                ImageView iv_productThumbImage = (ImageView) vh.getView(R.id.iv_productThumbImage);
                imageLoad.displayImage(item.getProductThumbImage(), iv_productThumbImage);
            }
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = images_banner.get(position);
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(
                    R.mipmap.icon_default_rect).build();// 正在加载
            imageLoad.displayImage(imageUrls.get(position), iv, options);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
