/*
 * Drives an auto-advancing image pager with a row of dot indicators for a host fragment. setImages
 * rebuilds everything from a server list: one clickable ImageView and one dot per entry, a fresh
 * adapter and page listener, and a Handler loop that moves on one page every 3 seconds. The page
 * listener and the timer share currerPosition, so a manual swipe also changes where the timer
 * continues from. The host calls stop when its views go away, which clears the Handler's pending
 * posts.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.FocusPicRes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利、商城标签共用的焦点图：每张一页，下方圆点，3 秒翻一页，点击按 appUrlType 打开对应界面。
 */
class FocusBanner {

    /**
     * Host fragment; supplies the Context for new views and starts the activity chosen by a click.
     */
    private final Fragment fragment;
    private final ViewPager vp_banner;
    private final LinearLayout ll_points;
    /**
     * Handler on the creating thread that runs the 3-second page loop; its pending posts are
     * cleared by stop and by each setImages call.
     */
    private final Handler handler = new Handler();
    /**
     * Index of the page shown, written by both the page listener and the timer runnable.
     */
    private int currerPosition = 0;
    /**
     * Listener from the last setImages call, kept so it can be detached before a new one is added.
     */
    private ViewPager.OnPageChangeListener pageListener;
    /**
     * Page views by position; BannerAdapter hands out these same instances instead of creating
     * views.
     */
    private List<ImageView> images_banner = new ArrayList<ImageView>();
    /**
     * Image URLs by position; its size is the page count and the wrap limit of the timer.
     */
    private List<String> imageUrls = new ArrayList<String>();

    FocusBanner(Fragment fragment, ViewPager vp_banner, LinearLayout ll_points) {
        this.fragment = fragment;
        this.vp_banner = vp_banner;
        this.ll_points = ll_points;
    }

    /** 停止自动翻页（视图销毁时） */
    void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A null list leaves the current pages and timer untouched. Otherwise all lists, dots and
     * pending posts are cleared first, so repeated calls never stack a second timer or leave stale
     * dots.
     */
    void setImages(List<FocusPicRes> focusPicResList) {
        if (focusPicResList != null) {
            imageUrls.clear();
            images_banner.clear();
            ll_points.removeAllViews();
            handler.removeCallbacksAndMessages(null);
            currerPosition = 0;
            for (int i = 0; i < focusPicResList.size(); i++) {
                final FocusPicRes focusPicRes = focusPicResList.get(i);
                imageUrls.add(focusPicRes.getBaseImageUrl());
                ImageView iv = new ImageView(fragment.getActivity());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each listener captures its own entry, so the screen opened depends on that
                // entry's appUrlType at tap time; codes outside 1 to 6 do nothing.
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (focusPicRes.getAppUrlType()) {
                            case 1:
                                //我的健康体检
                                Intent intent_healthPhysical = new Intent(fragment.getActivity(), HealthPhysicalActivity.class);
                                fragment.startActivity(intent_healthPhysical);
                                break;
                            case 2:
                                //我的家庭
                                Intent intent_family = new Intent(fragment.getActivity(), MyFamilyActivity.class);
                                fragment.startActivity(intent_family);
                                break;
                            case 3:
                                //牙科
                                Intent intent_dentistry = new Intent(fragment.getActivity(), DentistryListActivity.class);
                                intent_dentistry.putExtra("categoryId", 75);
                                fragment.startActivity(intent_dentistry);
                                break;
                            case 4:
                                Intent intent_baoxianzhixiao = new Intent(fragment.getActivity(), BaoXianZhiXiaoActivity.class);
                                intent_baoxianzhixiao.putExtra("categoryId", 69);
                                fragment.startActivity(intent_baoxianzhixiao);
                                break;
                            case 5:
                                Intent intent_menZhen = new Intent(fragment.getActivity(), MenZhenActivity.class);
                                intent_menZhen.putExtra("categoryId", 18);
                                fragment.startActivity(intent_menZhen);
                                break;
                            case 6:
                                Intent intent_offlineShop = new Intent(fragment.getActivity(), OfflineShopActivity.class);
                                fragment.startActivity(intent_offlineShop);
                                break;
                            default:
                                break;
                        }
                    }
                });
                images_banner.add(iv);

                // Dot i stands for page i; only the first starts highlighted because the pager is
                // reset to page 0 below.
                ImageView point = new ImageView(fragment.getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so the dot spacing is not scaled for screen density.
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
            // Removing the old listener keeps listeners from earlier calls from also rewriting the
            // dots on every page change.
            if (pageListener != null) {
                vp_banner.removeOnPageChangeListener(pageListener);
            }
            pageListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    currerPosition = position;
                    // Recolors every dot: the one at the selected index gets the current image,
                    // all others the default.
                    for (int i = 0; i < ll_points.getChildCount(); i++) {
                        if (i == position) {
                            ((ImageView) ll_points.getChildAt(i)).setImageResource(R.mipmap.icon_point_currer);
                        } else {
                            ((ImageView) ll_points.getChildAt(i)).setImageResource(R.mipmap.icon_point_default);
                        }
                    }
                }
            };
            vp_banner.addOnPageChangeListener(pageListener);
            vp_banner.setCurrentItem(0);
            // 每 3 秒翻一页，最后一页之后回到第一页；视图销毁时停止
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable reposts itself, forming one loop per setImages call. With 3
                    // images starting at 0 it shows 1, then 2, then 3 reaches the size and wraps
                    // to 0. With an empty list the index stays 0.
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

    /**
     * Adapter over the prebuilt views; each page is keyed by the view itself, as isViewFromObject
     * compares identities.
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
            // The same ImageView is reused each time the page is recreated, and its image is
            // requested again.
            ImageView iv = images_banner.get(position);
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(
                    R.mipmap.icon_default_rect).build();// 正在加载
            ImageLoader.getInstance().displayImage(imageUrls.get(position), iv, options);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaching the view here lets instantiateItem add the same instance back later
            // without it still having a parent.
            container.removeView((View) object);
        }
    }
}
