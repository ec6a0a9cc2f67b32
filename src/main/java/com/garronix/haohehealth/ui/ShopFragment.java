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
import android.widget.Toast;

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
import com.garronix.haohehealth.bean.MallPage;
import com.garronix.haohehealth.widget.ListviewInScrollView.ListviewInScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 商城标签：焦点图和商城商品。视图只建一次，和其他标签一样缓存 rootView。
 */
public class ShopFragment extends BaseFragment {

    private View rootView;
    private ViewPager vp_banner;
    private LinearLayout ll_points;
    private ListviewInScrollView lv_product;

    private ImageLoader imageLoad;
    private ProgressDialog pd;
    private int currerPosition = 0;
    private List<ImageView> images_banner = new ArrayList<ImageView>();
    private List<String> imageUrls = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_shop, container, false);
            vp_banner = (ViewPager) rootView.findViewById(R.id.vp_banner);
            ll_points = (LinearLayout) rootView.findViewById(R.id.ll_points);
            lv_product = (ListviewInScrollView) rootView.findViewById(R.id.lv_product);
            initView();
            initData();
        }
        return rootView;
    }

    @Override
    public void initView() {
        imageLoad = ImageLoader.getInstance();
    }

    @Override
    public void initData() {
        getMallPage();
    }

    public void getMallPage() {
        CommonRequest model = new CommonRequest();
        model.setUserId(AppContext.getUserId());
        ApiRequestClient<CommonRequest> req = new ApiRequestClient<CommonRequest>(model);
        ApiHttpClient.postEntity(getActivity(), "User/mallPageV3", req.getStringEntity(),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        Log.d("mallPageV3", "onSuccess: " + new String(bytes));
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<ApiResponse<MallPage>>() {
                        }.getType();
                        ApiResponse<MallPage> jsonBean = gson.fromJson(new String(bytes), type);
                        if (jsonBean.getStatus() == 1) {
                            setBannerImages(jsonBean.getData().getFocusPicList());
                            setProduct(jsonBean.getData().getHotProdcutList());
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

    private void setProduct(List<HotProdcut> productList) {
        if (productList != null) {
            ProductAdapter productAdapter = new ProductAdapter(getActivity(), R.layout.list_item_hotproducts);
            lv_product.setAdapter(productAdapter);
            productAdapter.addItem(productList);
        }
    }

    private void setBannerImages(List<FocusPicRes> focusPicResList) {
        if (focusPicResList != null) {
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
            final Handler handler = new Handler();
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

    private class ProductAdapter extends CommonAdapter<HotProdcut> {

        public ProductAdapter(Context context, int layoutId) {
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
