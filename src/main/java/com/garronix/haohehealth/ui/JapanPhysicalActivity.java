/*
 * Loads one response from Product/japanPhysical and shows it as an auto-rotating banner with
 * indicator dots above a list of hot categories. initData calls getJapanPhysical, which posts the
 * user id. On status 1 it stores the focus-picture and hot-category lists, then builds the banner
 * with setBannerImages and the list with setHotCategory. imageUrls, images_banner and
 * currerPosition are shared by BannerAdapter, the page listener and the rotation runnable.
 * bannerHandler carries the rotation and is emptied in onDestroy. Tapping a category opens
 * JapanPhysicalProductActivity with its category id, attribute id and product name.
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
import android.widget.Toast;

import butterknife.Bind;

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
import com.garronix.haohehealth.bean.FocusPicRes;
import com.garronix.haohehealth.bean.HotCategory;
import com.garronix.haohehealth.bean.JapanPhysical;
import com.garronix.haohehealth.widget.ListviewInScrollView.ListviewInScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 日本体检
 */
public class JapanPhysicalActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.vp_banner)
    ViewPager vp_banner;
    @Bind(R.id.ll_points)
    LinearLayout ll_points;
    @Bind(R.id.lv_hotCategory)
    ListviewInScrollView lv_hotCategory;

    /**
     * Parallel to images_banner: index i in both lists belongs to the same banner picture, and
     * getCount is taken from this list.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<ImageView> images_banner = new ArrayList<>();
    /**
     * The shown page index, set by onPageSelected and moved forward by the rotation runnable.
     */
    private int currerPosition = 0;
    private List<FocusPicRes> focusPicList;
    private List<HotCategory> hotCategoryList;
    private ImageLoader imageLoader;
    private ProgressDialog pd;
    /**
     * Created with the activity on the main thread, so posted runnables run there and may touch
     * the views.
     */
    private Handler bannerHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_japanphysical;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JapanPhysicalActivity.this.finish();
            }
        });

        // This one ImageLoader instance loads both the banner pictures and the category
        // thumbnails.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void initData() {
        getJapanPhysical();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so the rotation stops and no longer moves
        // the pager after the activity is gone.
        bannerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //获取日本体检
    public void getJapanPhysical() {
        CommonRequest model = new CommonRequest();
        model.setUserId(AppContext.getUserId());

        ApiHttpClient.postEntity(JapanPhysicalActivity.this, "Product/japanPhysical", new ApiRequestClient<CommonRequest>(model).getStringEntity(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Log.i("JapanPhysical", "onSuccess: " + new String(bytes));
                new String(bytes);
                Gson gson = new Gson();
                Type jsonType = new TypeToken<ApiResponse<JapanPhysical>>() {
                }.getType();
                ApiResponse<JapanPhysical> jsonBean = gson.fromJson(new String(bytes), jsonType);
                // Status 1 is success; any other status shows the server message and leaves both
                // lists unset.
                if (jsonBean.getStatus() == 1) {
                    JapanPhysical japanPhysical = jsonBean.getData();
                    focusPicList = japanPhysical.getFocusPicList();
                    hotCategoryList = japanPhysical.getHotCategoryList();

                    // The banner is built before the list; both methods skip their part when the
                    // list they use is null.
                    setBannerImages();
                    setHotCategory();
                } else {
                    Toast.makeText(JapanPhysicalActivity.this, "出错：" + jsonBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(JapanPhysicalActivity.this, "网络出错", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onStart() {
                super.onStart();
                //展示加载dialog
                pd = ProgressDialog.show(JapanPhysicalActivity.this, "", "加载中，请稍后……");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                //隐藏dialog
                pd.dismiss();
            }
        });
    }

    //加载轮播图片
    private void setBannerImages() {
        // When the response has no focus pictures, the banner is left as it was.
        if (focusPicList != null) {
            // Clearing all three first means a repeat call rebuilds the banner instead of
            // appending to it.
            imageUrls.clear();
            images_banner.clear();
            ll_points.removeAllViews();

            for (int i = 0; i < focusPicList.size(); i++) {
                FocusPicRes focusPicRes = focusPicList.get(i);
                imageUrls.add(focusPicRes.getBaseImageUrl());

                ImageView iv = new ImageView(JapanPhysicalActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);

                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                images_banner.add(iv);

                //实例化小圆点
                ImageView point = new ImageView(JapanPhysicalActivity.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 5-pixel left margin spaces each dot from the one before it.
                params.setMargins(5, 0, 0, 0);
                point.setLayoutParams(params);
                if (i == 0) {
                    //设置默认图片（默认第一个显示为选中状态）
                    point.setImageResource(R.mipmap.icon_point_currer);
                } else {
                    point.setImageResource(R.mipmap.icon_point_default);
                }
                //添加当前点对象
                ll_points.addView(point);
            }
            // The adapter is set only after both lists are filled, because getCount and
            // instantiateItem read them.
            vp_banner.setAdapter(new BannerAdapter());

            //设置监听ViewPager监听器
            vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    //i是当前要显示的索引
                    currerPosition = i;
                    //更新小圆点的选中状态
                    for (int j = 0; j < ll_points.getChildCount(); j++) {
                        // For example, with 3 dots and page 1 selected, dot 1 gets the current
                        // image and dots 0 and 2 get the default image.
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

            //默认选中第一页
            vp_banner.setCurrentItem(0);

            //设置自动循环
            final Handler handler = bannerHandler;
            // Moves one page every 3000 ms and wraps to the start: with 3 pictures it shows pages
            // 1, 2, then 0, then 1 again.
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    currerPosition++;
                    if (currerPosition == imageUrls.size()) {
                        currerPosition = 0;
                    }
                    vp_banner.setCurrentItem(currerPosition);
                    // The runnable posts itself again, so it keeps running until onDestroy removes
                    // it.
                    handler.postDelayed(this, 3000);
                }
            };
            handler.postDelayed(runnable, 3000);
        }
    }

    //加载热门商品信息
    private void setHotCategory() {
        if (hotCategoryList != null) {
            // A new adapter is made and set on each call, so the list shows only the latest
            // hotCategoryList.
            HotCategoryAdapter hotProductAdapter = new HotCategoryAdapter(this, R.layout.list_item_hotcategory);
            lv_hotCategory.setAdapter(hotProductAdapter);
            hotProductAdapter.addItem(hotCategoryList);
        }
    }

    private class HotCategoryAdapter extends CommonAdapter<HotCategory> {

        public HotCategoryAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolder vh, final HotCategory item) {
            // A null item leaves the row's views as they are, without text, click handler or
            // image.
            if (item != null) {
                vh.setText(R.id.tv_productName, item.getProductName());
                vh.setText(R.id.tv_minPrice, item.getMinPrice());
                vh.setText(R.id.tv_remark, item.getRemark());

                //点击事件，进入商品页
                LinearLayout ll_hotProduct_item = (LinearLayout) vh.getView(R.id.ll_hotCategroy_item);
                ll_hotProduct_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(JapanPhysicalActivity.this, JapanPhysicalProductActivity.class);
                        // The product screen receives these three extras under these keys.
                        intent.putExtra("categoryId", item.getCategoryId());
                        intent.putExtra("attrId", item.getAttrId());
                        intent.putExtra("productName", item.getProductName());
                        startActivity(intent);
                    }
                });

                ImageView iv_productThumbImage = (ImageView) vh.getView(R.id.iv_productThumbImage);
                // The thumbnail is loaded into the row's image view by the shared ImageLoader.
                imageLoader.displayImage(item.getProductThumbImage(), iv_productThumbImage);
            }
        }
    }

    //广告轮播列表
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the ImageView itself as the page key, so a plain identity
            // check is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // The ImageView built in setBannerImages for this position is reused, so each page has
            // exactly one view.
            ImageView iv = images_banner.get(position);
            //请求网络图片
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.icon_default_rect)   //设置图片在下载期间显示的图片
                    .build();
            imageLoader.displayImage(imageUrls.get(position), iv, options);
            // A view can have only one parent, so this works only because destroyItem removes the
            // same view before the pager asks for the page again.
            container.addView(iv);

            return images_banner.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is looked up by position in images_banner, which is the same object that
            // instantiateItem added.
            container.removeView(images_banner.get(position));
        }
    }
}
