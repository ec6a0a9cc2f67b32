/*
 * Builds a service screen with an image banner that advances on its own and a grid of menu entries
 * filtered by three tabs. onCreateView inflates and binds the layout once, then reuses rootView on
 * later calls. The first creation sends the banner request and the menu request. The banner
 * response fills imageUrls and images_banner at matching indexes, adds one dot per image to
 * ll_points, installs BannerAdapter and starts a Handler loop that moves the page every 3000 ms;
 * onDestroy stops that loop. A tab click sets categoryId and requests the menus again, and the
 * result replaces the grid's adapter.
 */
package com.garronix.haohehealth.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.garronix.haohehealth.adapter.ServeMenusAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseFragment;
import com.garronix.haohehealth.bean.CommonPageRequest;
import com.garronix.haohehealth.bean.FocusPicReq;
import com.garronix.haohehealth.bean.FocusPicRes;
import com.garronix.haohehealth.bean.Menu;
import com.garronix.haohehealth.widget.GridViewInScrollView.GridViewInScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ServiceFragment extends BaseFragment {

    /**
     * Kept across view recreations so that binding, initView and initData run only once per
     * fragment instance.
     */
    private View rootView;

    /**
     * The bound fields below stay null until ButterKnife.bind runs in onCreateView.
     */
    @Bind(R.id.vp_banner)
    ViewPager vp_banner;
    @Bind(R.id.ll_points)
    LinearLayout ll_points;
    @Bind(R.id.gv_service)
    GridViewInScrollView gv_service;
    @Bind(R.id.tv_index_all)
    TextView tv_index_all;
    @Bind(R.id.tv_index_disease)
    TextView tv_index_disease;
    @Bind(R.id.tv_index_jiankang)
    TextView tv_index_jiankang;
    @Bind(R.id.v1)
    View v1;
    @Bind(R.id.v2)
    View v2;
    @Bind(R.id.v3)
    View v3;
    private ImageLoader imageLoad;
    /**
     * Index of the banner page on screen. onPageSelected and the auto-advance runnable both write
     * it.
     */
    private int currerPosition = 0;
    /**
     * images_banner and imageUrls stay index-aligned: entry j in each comes from the j-th
     * FocusPicRes of the response.
     */
    private List<ImageView> images_banner = new ArrayList<>(); // 图片
    private List<String> imageUrls = new ArrayList<>(); // 图片网址

    /**
     * Sent with every getMenus call. onClick sets it to 0 for the all tab, 2 for the disease tab
     * and 3 for the jiankang tab.
     */
    private int categoryId = 0;//默认是所有

    private ProgressDialog pd;

    /**
     * Created only when banner data arrives, so it can still be null in onDestroy.
     */
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused rootView can still be attached to an earlier container. Returning a view that
        // already has a parent makes the framework throw IllegalStateException, so it is detached
        // first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) { //检测父布局是否为空，不为空则要移除掉。
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_service, container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initData();
        }
        return rootView;
    }

    @Override
    public void initView() {
        // The loader must be set before BannerAdapter.instantiateItem uses it, so it is assigned
        // before the requests go out.
        imageLoad = ImageLoader.getInstance();
        getBannerImages();// 获取banner的图片
        getMenus();
    }

    @Override
    public void initData() {
        gv_service.setFocusable(false);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback, including the banner runnable that
            // keeps reposting itself. Without this it would keep changing vp_banner after the
            // fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void getBannerImages() {
        FocusPicReq model = new FocusPicReq();
        model.setUserId(AppContext.getUserId());
        model.setFocusPicType(1);
        ApiRequestClient<FocusPicReq> req = new ApiRequestClient<FocusPicReq>(model);
        ApiHttpClient.postEntity(getActivity(), "User/focusPicGet", req.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The response can arrive after the fragment is detached, when getActivity()
                // returns null and no ImageView can be built, so the response is dropped.
                if (getActivity() == null) return;
                // 更新列表
                Gson gson = new Gson();
                // An anonymous TypeToken subclass keeps the full generic type, so Gson can build
                // the nested list of FocusPicRes.
                Type type = new TypeToken<ApiResponse<List<FocusPicRes>>>() {
                }.getType();
                String line = new String(responseBody);
                ApiResponse<List<FocusPicRes>> jsonBean = gson.fromJson(new String(responseBody), type);
                // Status 1 is treated as success; any other status shows the server's message in a
                // toast.
                if (jsonBean.getStatus() == 1) {
                    List<FocusPicRes> focusPicResList = new ArrayList<>();
                    focusPicResList = jsonBean.getData();
                    // With null data the banner stays empty, and no adapter or timer is set up.
                    if (focusPicResList != null) {
                        for (int j = 0; j < focusPicResList.size(); j++) {
                            final FocusPicRes focusPicRes = focusPicResList.get(j);
                            // 将地址放进list中
                            imageUrls.add(focusPicRes.getBaseImageUrl());

                            final ImageView iv = new ImageView(getActivity());
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);

                            // Each listener captures its own focusPicRes. The app URL type picks
                            // which activity opens, and types 3 to 5 also pass a fixed categoryId
                            // extra. Any other value does nothing.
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

                            // Adds one indicator dot per image, each with a 5 px left margin. Only
                            // the first dot gets the current icon, to match page 0.
                            ImageView point = new ImageView(getActivity());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(5, 0, 0, 0);
                            point.setLayoutParams(params);
                            if (j == 0) {
                                point.setImageResource(R.mipmap.icon_point_currer);
                            } else {
                                point.setImageResource(R.mipmap.icon_point_default);
                            }
                            ll_points.addView(point);
                        }
                        // The adapter is set after the loop, so getCount sees every URL.
                        vp_banner.setAdapter(new BannerAdapter());
                        vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                            @Override
                            public void onPageSelected(int position) {
                                // Updating currerPosition here means that after a manual swipe the
                                // timer goes on from the swiped page.
                                currerPosition = position;
                                // Example: with 3 dots and position 1, dot 1 gets the current icon
                                // and dots 0 and 2 get the default icon.
                                for (int j = 0; j < ll_points.getChildCount(); j++) {
                                    if (j == position) {
                                        ((ImageView) ll_points.getChildAt(j)).setImageResource(R.mipmap.icon_point_currer);
                                    } else {
                                        ((ImageView) ll_points.getChildAt(j)).setImageResource(R.mipmap.icon_point_default);
                                    }
                                }
                            }

                            @Override
                            public void onPageScrolled(int arg0, float arg1, int arg2) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int arg0) {
                            }
                        });

                        //将第一个置为当前页
                        vp_banner.setCurrentItem(0);

                        handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Wraps around at the end. With 3 images the sequence is 1, 2,
                                // then 3 equals the size and resets to 0.
                                currerPosition++;
                                if (currerPosition == imageUrls.size()) {
                                    currerPosition = 0;
                                }
                                vp_banner.setCurrentItem(currerPosition);
                                // Reposts itself every 3000 ms. Only the removal in onDestroy ends
                                // the loop.
                                handler.postDelayed(this, 3000);
                            }
                        }, 3000);

                    }
                } else {
                    Toast.makeText(getActivity(), "错误：" + jsonBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(getActivity(), "网络出错", Toast.LENGTH_LONG).show();
            }
        });
    }

    //banner的图片适配器
    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Matches the size of images_banner, because both lists grow together in the response
            // loop.
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, so the view and the key must be the same
            // instance.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Reuses the ImageView built for this position instead of making a new one. The image
            // is loaded again on every instantiation, with a placeholder shown while it loads.
            final ImageView iv = images_banner.get(position);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.icon_default_rect)
                    .build();
            imageLoad.displayImage(imageUrls.get(position), iv, options);

            view.addView(iv);
            return images_banner.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView, so it can be added back when the page returns.
            container.removeView(images_banner.get(position));
        }
    }

    @OnClick({R.id.ll_index_all, R.id.ll_index_disease, R.id.ll_index_jiankang})
    @Override
    public void onClick(View v) {
        // Each tab colours its own text red3 and the other two gray4, shows only its own marker
        // view, sets categoryId and reloads the menus.
        switch (v.getId()) {
            case R.id.ll_index_all: //全部
                tv_index_all.setTextColor(ContextCompat.getColor(getActivity(), R.color.red3));
                tv_index_disease.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray4));
                tv_index_jiankang.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray4));

                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.GONE);
                v3.setVisibility(View.GONE);

                categoryId = 0;
                getMenus();

                break;
            case R.id.ll_index_disease://疾病

                tv_index_all.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray4));
                tv_index_disease.setTextColor(ContextCompat.getColor(getActivity(), R.color.red3));
                tv_index_jiankang.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray4));

                v1.setVisibility(View.GONE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.GONE);

                categoryId = 2;
                getMenus();

                break;
            case R.id.ll_index_jiankang://健康
                tv_index_all.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray4));
                tv_index_disease.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray4));
                tv_index_jiankang.setTextColor(ContextCompat.getColor(getActivity(), R.color.red3));

                v1.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
                v3.setVisibility(View.VISIBLE);

                categoryId = 3;
                getMenus();

                break;
        }
    }

    public void getMenus() {
        // Asks for page 1 with up to 100 entries in the current categoryId.
        CommonPageRequest model = new CommonPageRequest();
        model.setUserId(AppContext.getUserId());
        model.setCategoryId(categoryId);
        model.setPageIndex(1);
        model.setPageSize(100);

        ApiRequestClient<CommonPageRequest> req = new ApiRequestClient<CommonPageRequest>(model);
        ApiHttpClient.postEntity(getActivity(), "User/healthMarketMenuGet", req.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // 更新列表
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<List<Menu>>>() {
                }.getType();
                String line = new String(responseBody);
                ApiResponse<List<Menu>> jsonBean = gson.fromJson(new String(responseBody), type);
                if (jsonBean.getStatus() == 1) {
                    List<Menu> menus = jsonBean.getData();

                    // A new adapter replaces the old one on each response, so the grid shows only
                    // the menus of the latest category.
                    ServeMenusAdapter serviceAdapter = new ServeMenusAdapter(getActivity(), R.layout.gv_item_serve_menu, getActivity());
                    gv_service.setAdapter(serviceAdapter);
                    serviceAdapter.addItem(menus);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(getActivity(), "网络出错", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onStart() {
                super.onStart();
                // Shows a modal progress dialog while the request runs. pd holds the most recently
                // shown dialog.
                pd = ProgressDialog.show(getActivity(), "", "加载中，请稍后……");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either onSuccess or onFailure, so the dialog is dismissed in
                // both cases.
                pd.dismiss();
            }
        });
    }

}
