/*
 * Displays the insurance page: one POST to User/insurancePage returns menu entries, hot products
 * and banner pictures, which fill a grid, a list and an auto-scrolling ViewPager with a row of
 * indicator dots. The layout is inflated once and reused on later onCreateView calls. The first
 * successful response builds the banner and menu, while every response, including ones fetched by
 * tapping tv_changelist, rebuilds the hot-product list. The banner pager, the dot row and an
 * auto-advance runnable share currerPosition, and BannerAdapter reads the parallel lists imageUrls
 * and images_banner by index. onDestroy cancels the runnable through bannerHandler.
 */
package com.garronix.haohehealth.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.CommonAdapter;
import com.garronix.haohehealth.adapter.ViewHolder;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseFragment;
import com.garronix.haohehealth.bean.CommonRequest;
import com.garronix.haohehealth.bean.FocusPicRes;
import com.garronix.haohehealth.bean.HotProdcut;
import com.garronix.haohehealth.bean.InsurancePage;
import com.garronix.haohehealth.bean.UserMenu;
import com.garronix.haohehealth.widget.GridViewInScrollView.GridViewInScrollView;
import com.garronix.haohehealth.widget.ListviewInScrollView.ListviewInScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class BaoXianFragment extends BaseFragment {

    @Bind(R.id.vp_banner)
    ViewPager vp_banner;
    @Bind(R.id.ll_points)
    LinearLayout ll_points;
    @Bind(R.id.gv_menu)
    GridViewInScrollView gv_menu;
    @Bind(R.id.lv_hotProduct)
    ListviewInScrollView lv_hotProduct;
    @Bind(R.id.tv_changelist)
    TextView tv_changelist;
    /**
     * Kept across view recreation so the inflated tree, its bound views and loaded data survive;
     * onCreateView only inflates while this is still null.
     */
    private View rootView;
    private List<UserMenu> categoryList;
    private List<HotProdcut> hotProdcutList;
    private List<FocusPicRes> focusPicResList;
    private ImageLoader imageLoad;
    private ProgressDialog pd;
    /**
     * Index of the banner page on screen; written by onPageSelected and advanced by the
     * auto-scroll runnable.
     */
    private int currerPosition = 0;
    /**
     * Parallel to imageUrls: entry i is the ImageView that shows imageUrls entry i, and both are
     * rebuilt together in setBannerImages.
     */
    private List<ImageView> images_banner = new ArrayList<ImageView>();
    private List<String> imageUrls = new ArrayList<String>();
    /**
     * Cleared on the first successful response so the banner and menu are built once while later
     * responses only rebuild the hot-product list.
     */
    private boolean isFirstLoad = true;
    /**
     * Holds the handler that runs the banner loop so onDestroy can cancel it; stays null until a
     * banner has been built.
     */
    private Handler bannerHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so the cached rootView is detached from the container
        // it was last added to; returning it still attached would make the new container's addView
        // fail.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_bao_xian, container, false);
            // Binding and initView must both run before initData, because the response handler
            // fills the bound views and the adapters call imageLoad.
            ButterKnife.bind(this, rootView);
            initView();
            initData();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        if (bannerHandler != null) {
            // Passing null removes every pending message and runnable on this handler, which stops
            // the self-reposting banner runnable; without it the loop would keep calling
            // setCurrentItem after the fragment is gone.
            bannerHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        imageLoad = ImageLoader.getInstance();
    }

    @Override
    public void initData() {
        getUserMenuAndGoods();
    }

    @OnClick(R.id.tv_changelist)
    public void changeRnd(View view) {
        // Only tv_changelist is wired to this method, so the switch reduces to refetching the
        // whole page; the default branch ignores any other id.
        switch (view.getId()) {
            case R.id.tv_changelist:
                getUserMenuAndGoods();
                break;
            default:
                break;
        }
    }

    public void getUserMenuAndGoods() {
        CommonRequest model = new CommonRequest();
        // The request body carries only the current user id; the same call serves the first load
        // and every refresh.
        model.setUserId(AppContext.getUserId());
        ApiRequestClient<CommonRequest> req = new ApiRequestClient<CommonRequest>(model);
        ApiHttpClient.postEntity(getActivity(), "User/insurancePage", req.getStringEntity(),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        // The response can arrive after the fragment has left its activity;
                        // returning early avoids building toasts, views and adapters with a null
                        // context.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.d("UserMenuAndGoods", "onSuccess: " + new String(bytes));
                        String json = new String(bytes);
                        Gson gson = new Gson();
                        // An anonymous TypeToken subclass keeps the generic argument, so Gson can
                        // build InsurancePage inside ApiResponse instead of a plain map.
                        java.lang.reflect.Type type = new TypeToken<ApiResponse<InsurancePage>>() {
                        }.getType();
                        ApiResponse<InsurancePage> jsonBean = gson.fromJson(new String(bytes), type);
                        // Status 1 is treated as success; any other status shows the server's
                        // message and leaves the current lists and views unchanged.
                        if (jsonBean.getStatus() == 1) {
                            InsurancePage userMenuAndGoods = jsonBean.getData();
                            categoryList = userMenuAndGoods.getUserMenuList();
                            hotProdcutList = userMenuAndGoods.getHotProdcutList();
                            focusPicResList = jsonBean.getData().getFocusPicList();
                            // Example: the first response builds banner, dots and menu; a later
                            // tap on tv_changelist stores the new menu and picture lists but
                            // reaches only setHotProduct, so only the hot-product list is rebuilt.
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                setBannerImages();
                                setMenu();
                            }
                            setHotProduct();
                        } else {
                            Toast.makeText(getActivity(), "出错：" + jsonBean.getMessage(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        Toast.makeText(getActivity(), "网络出错", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog opens when the request starts and onFinish dismisses it; the
                        // library calls onFinish after onSuccess or onFailure, so the dialog
                        // closes on both outcomes.
                        pd = ProgressDialog.show(getActivity(), "", "加载中，请稍后……");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        pd.dismiss();
                    }
                });
    }

    private void setMenu() {
        if (categoryList != null) {
            MenuAdapter menusAdapter = new MenuAdapter(getActivity(), R.layout.gv_item_baoxiancate);
            gv_menu.setAdapter(menusAdapter);
            menusAdapter.addItem(categoryList);
        }
    }

    private void setHotProduct() {
        if (hotProdcutList != null) {
            HotProductAdapter hotProductAdapter = new HotProductAdapter(getActivity(), R.layout.list_item_hotproducts);
            lv_hotProduct.setAdapter(hotProductAdapter);
            hotProductAdapter.addItem(hotProdcutList);
        }
    }

    private void setBannerImages() {
        if (focusPicResList != null) {
            // Clearing the URLs, views and dots together keeps all three aligned by index, which
            // BannerAdapter and onPageSelected both rely on.
            imageUrls.clear();
            images_banner.clear();
            ll_points.removeAllViews();
            for (int i = 0; i < focusPicResList.size(); i++) {
                final FocusPicRes focusPicRes = focusPicResList.get(i);
                imageUrls.add(focusPicRes.getBaseImageUrl());
                ImageView iv = new ImageView(getActivity());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picture's appUrlType picks the screen to open, with a fixed
                        // categoryId extra for types 3 to 5; any other value makes the click do
                        // nothing.
                        switch (focusPicRes.getAppUrlType()) {
                            case 1:
                                Intent intent_healthPhysical = new Intent(getActivity(), HealthPhysicalActivity.class);
                                startActivity(intent_healthPhysical);
                                break;
                            case 2:
                                Intent intent_family = new Intent(getActivity(), MyFamilyActivity.class);
                                startActivity(intent_family);
                                break;
                            case 3:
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
                        }
                    }
                });
                images_banner.add(iv);

                ImageView point = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 5-pixel left margin spaces the dots; setMargins takes pixels, not dp.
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
            vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currerPosition = position;
                    // Every dot is repainted, not just the old and new ones, so the row stays
                    // right even when the page jumps; dot i belongs to page i because both were
                    // added in the same loop.
                    for (int i = 0; i < ll_points.getChildCount(); i++) {
                        if (i == position) {
                            ((ImageView) ll_points.getChildAt(i)).setImageResource(R.mipmap.icon_point_currer);
                        } else {
                            ((ImageView) ll_points.getChildAt(i)).setImageResource(R.mipmap.icon_point_default);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            vp_banner.setCurrentItem(0);
            // Handler() attaches to the looper of the calling thread; the same instance is stored
            // so onDestroy can cancel what it posts.
            final Handler handler = new Handler();
            bannerHandler = handler;
            // Auto-advance: every 3000 ms move to the next page and repost this same runnable, so
            // it keeps ticking. onPageSelected also sets currerPosition, so after a manual swipe
            // the next tick moves on from the page shown.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currerPosition++;
                    // Wraps around at the end: with three pictures, position 2 becomes 3, which
                    // equals the size, so it resets to 0 and the first page is shown.
                    if (currerPosition == imageUrls.size()) {
                        currerPosition = 0;
                    }
                    vp_banner.setCurrentItem(currerPosition);
                    handler.postDelayed(this, 3000);
                }
            }, 3000);
        }
    }

    /**
     * Fills each menu grid cell with the entry's name and icon; a tap opens BaoXianZhiXiaoActivity
     * with the entry's categoryId passed as the attrId extra.
     */
    private class MenuAdapter extends CommonAdapter<UserMenu> {

        public MenuAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolder vh, final UserMenu item) {
            vh.setText(R.id.tv_menuName, item.getName());

            ImageView iv_menuImage = (ImageView) vh.getView(R.id.iv_menuImage);
            imageLoad.displayImage(item.getIconImageUrl(), iv_menuImage);

            LinearLayout ll_menu_item = (LinearLayout) vh.getView(R.id.ll_menu_item);
            ll_menu_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent_baoxianzhixiao = new Intent(getActivity(), BaoXianZhiXiaoActivity.class);
                    intent_baoxianzhixiao.putExtra("attrId", item.getCategoryId());
                    startActivity(intent_baoxianzhixiao);
                }
            });
        }
    }

    /**
     * Fills each hot-product row with name, price, description, buy count and thumbnail; a tap
     * opens the detail screen with the product's mobileUrl.
     */
    private class HotProductAdapter extends CommonAdapter<HotProdcut> {

        public HotProductAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolder vh, final HotProdcut item) {
            if (item != null) {
                vh.setText(R.id.tv_productName, item.getProductName());
                // Concatenating with an empty string turns the numeric price and, below, the buy
                // count into text for setText.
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

    /**
     * Serves banner pages straight from images_banner, so the page count and each page's view
     * follow the lists built in setBannerImages.
     */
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
            // Each page reuses its prebuilt ImageView; the image is requested again on every
            // instantiation, with a placeholder shown while it loads.
            ImageView iv = images_banner.get(position);
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(
                    R.mipmap.icon_default_rect).build();// 正在加载
            imageLoad.displayImage(imageUrls.get(position), iv, options);
            // The view must not already have a parent here; destroyItem removes it from the
            // container, so a page that scrolls away and back can be added again.
            container.addView(iv);
            return images_banner.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position rather than using object; both refer to the same view because
            // instantiateItem returns images_banner.get(position).
            container.removeView(images_banner.get(position));
        }

    }
}
