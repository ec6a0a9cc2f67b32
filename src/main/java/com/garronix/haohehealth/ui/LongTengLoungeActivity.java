/*
 * Shows the lounge menu screen: a swipeable banner with indicator dots that advances by itself
 * every three seconds, and a grid of lounges where each cell opens a detail screen. initData sends
 * one POST carrying the user id. When the response status is 1, its banner pictures and lounge
 * list are stored in fields and then rendered by setBannerImages and setLounges. The banner
 * adapter reads imageUrls and images_banner, which are filled in step, and currerPosition is
 * shared between the timer and manual swipes. onDestroy cancels any pending timer callbacks.
 */
package com.garronix.haohehealth.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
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
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.CommonRequest;
import com.garronix.haohehealth.bean.LoungeMenu;
import com.garronix.haohehealth.widget.GridViewInScrollView.GridViewInScrollView;
import com.garronix.haohehealth.widget.StarBar.StarBar;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class LongTengLoungeActivity extends BaseActivity {

    /**
     * URLs of the banner images, matched by index to images_banner; its size is the banner's page
     * count.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.vp_banner)
    ViewPager vp_banner;
    @Bind(R.id.ll_points)
    LinearLayout ll_points;

    @Bind(R.id.gv_loungeMenu)
    GridViewInScrollView gv_loungeMenu;

    /**
     * One prebuilt ImageView per banner page, which BannerAdapter reuses instead of creating views
     * itself.
     */
    private List<ImageView> images_banner = new ArrayList<>();
    private ImageLoader imageLoader;

    private List<LoungeMenu.BannerPic> bannerPicList;
    private List<LoungeMenu.Lounge> loungeList;
    private ProgressDialog dialog;
    /**
     * Drives the auto-advance loop; it is created only after banner data arrives, so it stays null
     * until then, which onDestroy checks for.
     */
    private Handler bannerHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_longtenglounge;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LongTengLoungeActivity.this.finish();
            }
        });
        // Both adapters use this loader to fetch banner and lounge images.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void initData() {
        loungeMenuGet();
    }

    @Override
    protected void onDestroy() {
        if (bannerHandler != null) {
            // Passing null removes every pending runnable, which stops the banner loop before it
            // can touch the pager of a destroyed screen.
            bannerHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Index of the banner page the auto-advance loop moves to next; it is kept between runs and
     * follows manual swipes, so the loop continues from the page currently shown.
     */
    private int currerPosition = 0;

    @OnClick({R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(LongTengLoungeActivity.this, LongTengAirportSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void loungeMenuGet() {
        CommonRequest model = new CommonRequest();
        model.setUserId(AppContext.userId);
        ApiRequestClient<CommonRequest> req = new ApiRequestClient<>(model);
        // The handler's callbacks control the progress dialog and the rendering of the parsed
        // response.
        ApiHttpClient.postEntity(LongTengLoungeActivity.this, "Product/loungeMenuGet", req.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog opened here is closed in onFinish, which runs after either success or
                // failure.
                dialog = ProgressDialog.show(LongTengLoungeActivity.this, "", "加载中，请稍后……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.i("loungeMenuGet", "onSuccess: " + new String(responseBody));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<LoungeMenu>>() {
                }.getType();
                // A TypeToken carries the generic ApiResponse<LoungeMenu> type, since Gson cannot
                // recover it from the class alone; status 1 means success, and any other value
                // shows the failure toast.
                ApiResponse<LoungeMenu> jsonBean = gson.fromJson(new String(responseBody), type);
                if (jsonBean.getStatus() == 1) {
                    LoungeMenu loungeMenu = jsonBean.getData();
                    bannerPicList = loungeMenu.getBannerPicList();
                    loungeList = loungeMenu.getLoungeList();
                    // The banner and the grid are built independently, so a null list skips only
                    // its own part.
                    setBannerImages();
                    setLounges();
                } else {
                    AppContext.showToast("加载失败");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                AppContext.showToast("加载失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }

    private void setBannerImages() {
        if (bannerPicList != null) {
            // Clearing the URLs, image views and dots first keeps exactly one of each per banner
            // picture if this runs again.
            imageUrls.clear();
            images_banner.clear();
            ll_points.removeAllViews();
            for (int j = 0; j < bannerPicList.size(); j++) {
                LoungeMenu.BannerPic bannerPic = bannerPicList.get(j);
                imageUrls.add(bannerPic.getImgBannerPic());
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                images_banner.add(iv);

                ImageView point = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 0, 0, 0);
                point.setLayoutParams(layoutParams);
                // The first dot starts highlighted to match page 0, which is selected below.
                if (j == 0) {
                    point.setImageResource(R.mipmap.icon_point_currer);
                } else {
                    point.setImageResource(R.mipmap.icon_point_default);
                }
                ll_points.addView(point);
            }
            vp_banner.setAdapter(new BannerAdapter());
            vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Storing the selected page keeps the timer in step with swipes: after a swipe
                    // to page 2, the next tick moves to page 3.
                    currerPosition = i;
                    for (int j = 0; j < ll_points.getChildCount(); j++) {
                        if (j == i) {
                            ((ImageView) ll_points.getChildAt(j)).setImageResource(R.mipmap.icon_point_currer);
                        } else {
                            ((ImageView) ll_points.getChildAt(j)).setImageResource(R.mipmap.icon_point_default);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            vp_banner.setCurrentItem(0);
            // Auto-advance the banner every 3 seconds, wrapping back to the first page
            bannerHandler = new Handler();
            bannerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example with three pictures: the position goes to 1, then 2, then 3, which
                    // equals the size and wraps to 0, so pages cycle 0, 1, 2, 0.
                    currerPosition++;
                    if (currerPosition == imageUrls.size()) {
                        currerPosition = 0;
                    }
                    vp_banner.setCurrentItem(currerPosition);
                    // Reposting itself keeps the loop running until onDestroy removes it.
                    bannerHandler.postDelayed(this, 3000);
                }
            }, 3000);
        }
    }

    private void setLounges() {
        if (loungeList != null) {
            // A new adapter is set on each call, so the grid shows only the latest list.
            LoungeAdapter loungeMenusAdapter = new LoungeAdapter(LongTengLoungeActivity.this, R.layout.gv_item_lounge_menu);
            gv_loungeMenu.setAdapter(loungeMenusAdapter);
            loungeMenusAdapter.addItem(loungeList);
        }
    }

    /**
     * Fills each grid cell from one Lounge: the two names, a star bar set to the average rating,
     * an image, and a tap that opens the detail screen.
     */
    private class LoungeAdapter extends CommonAdapter<LoungeMenu.Lounge> {

        public LoungeAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolder vh, final LoungeMenu.Lounge item) {
            vh.setText(R.id.tv_fd_Name, item.getFd_Name());
            vh.setText(R.id.tv_name, item.getName());
            StarBar starBar = (StarBar) vh.getView(R.id.starBar);
            starBar.setStarMark(item.getAvgEvaluate());
            starBar.isIndicator(true);

            ImageView iv_fd_ImgUrl = (ImageView) vh.getView(R.id.iv_fd_ImgUrl);
            imageLoader.displayImage(item.getFd_ImgUrl(), iv_fd_ImgUrl);

            LinearLayout ll_menu_item = (LinearLayout) vh.getView(R.id.ll_item);
            ll_menu_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LongTengLoungeActivity.this, LongTengLoungeDetailActivity.class);
                    // The detail screen gets the tapped item's codes as extras under the keys
                    // apcode and loungeCode.
                    intent.putExtra("apcode", item.getApCode());
                    intent.putExtra("loungeCode", item.getLoungeCode());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Pages are the prebuilt views in images_banner, and the page count follows imageUrls, so both
     * lists must keep the same length.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself, so an identity check is enough to match a
            // page to its key.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = images_banner.get(position);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.icon_default_rect).build();
            // A placeholder image shows while the page's URL loads.
            imageLoader.displayImage(imageUrls.get(position), iv, options);
            container.addView(iv);
            return images_banner.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in images_banner and is added again if the page
            // comes back.
            container.removeView(images_banner.get(position));
        }


    }
}
