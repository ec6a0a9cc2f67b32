/*
 * Shows the detail of one product. The host passes the product in through setData, which must
 * happen before the view is created, because initView reads it only once while building the UI.
 * initView fills the text fields, sizes a line view to the measured market-price text, makes the
 * big image a square as wide as the screen, loads the product and logo images, opens the detail
 * web page with a progress bar, and wires the share row. The product bitmap from the image loader
 * is kept in a field so share can use it as the thumbnail; until it arrives, sharing is refused.
 */
package com.garronix.haohehealth.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.ProductSimple;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 体检MA服务详情碎片
 */

public class HealthPhysicalServerFragment extends Fragment {

    private View view;

    @Bind(R.id.tv_productName)
    TextView tv_productName;
    @Bind(R.id.tv_briefDescription)
    TextView tv_briefDescription;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_supplyCorpName)
    TextView tv_supplyCorpName;

    @Bind(R.id.iv_productBigImage)
    ImageView iv_productBigImage;
    @Bind(R.id.iv_brandLogo)
    ImageView iv_brandLogo;

    @Bind(R.id.tv_avgEvaluate)
    TextView tv_avgEvaluate;
    @Bind(R.id.tv_followSum)
    TextView tv_followSum;
    @Bind(R.id.tv_useSum)
    TextView tv_useSum;
    @Bind(R.id.tv_allProduct)
    TextView tv_allProduct;
    @Bind(R.id.ll_scale)
    LinearLayout ll_scale;
    @Bind(R.id.tv_markePrice)
    TextView tv_markePrice;
    @Bind(R.id.view_markePrice)
    View view_markePrice;

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.pb)
    ProgressBar pb;

    @Bind(R.id.ll_share)
    LinearLayout ll_share;

    private ImageLoader imageLoader;
    /**
     * Set only through setData. If the host never calls it, initView leaves every view at its
     * layout defaults and registers no share listener.
     */
    protected ProductSimple product;//数据

    /**
     * Filled only by the image loader callback; share checks it and shows a waiting toast while it
     * is still null.
     */
    private Bitmap productImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_healthphysic_server, container, false);
        // Binding has to run before initView, which writes to the bound fields.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    /**
     * initView reads the product only once, so calling this after onCreateView leaves the
     * displayed texts unchanged, although share would then use the new product.
     */
    public void setData(ProductSimple product) {
        this.product = product;
    }

    private void initView() {
        imageLoader = ImageLoader.getInstance();
        //根据传过来的product 设置ui
        if (product != null) {
            //UI上的所有数据
            tv_price.setText(product.getShopPrice());
            tv_supplyCorpName.setText(product.getSupplyCorpName());
            tv_productName.setText(product.getProductName());
            tv_briefDescription.setText(product.getBriefDescription());

            // Concatenating each value with an empty string turns it into text before it reaches
            // setText.
            tv_followSum.setText(product.getFollowSum() + "");
            tv_useSum.setText(product.getUseSum() + "");
            tv_avgEvaluate.setText(product.getAvgEvaluate() + "");
            tv_markePrice.setText("¥" + product.getMarkePrice());
            tv_allProduct.setText(product.getAllProduct() + "");

            //处理marketPrice的布局
            ll_scale.setVisibility(View.GONE);
            //重新计算tv_markePrice的长度
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            tv_markePrice.measure(w, h);

            int width = tv_markePrice.getMeasuredWidth();
            ViewGroup.LayoutParams layoutParams = view_markePrice.getLayoutParams();
            // For example, a measured text width of 120 pixels gives the line view a width of 125.
            layoutParams.width = width + 5;//5为了留出一些缝隙
            view_markePrice.setLayoutParams(layoutParams);


            // 获取屏幕分辨率
            WindowManager wm = getActivity().getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int windowWidth = outMetrics.widthPixels;

            ViewGroup.LayoutParams para;
            // Setting both width and height to the screen width makes the image a square, for
            // example 1080 by 1080 on a screen 1080 pixels wide.
            para = iv_productBigImage.getLayoutParams();
            para.width = windowWidth;
            para.height = windowWidth;

            iv_productBigImage.setLayoutParams(para);  //将图片按比例显示
            //加载product图片
            imageLoader.loadImage(product.getProductBigImage(), new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {

                    // This callback is the only place the bitmap is stored, so after a failed or
                    // cancelled load productImage stays null and share keeps refusing.
                    iv_productBigImage.setImageBitmap(loadedImage);
                    productImage = loadedImage;

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
            //加载brandlogo图片
            imageLoader.displayImage(product.getSupplyCorpLogo(), iv_brandLogo);
            //加载详情（H5地址）
            String serviceDetailUrl = product.getServiceDetailUrl();
            //将loading显示出来
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar follows the page's load percentage and is hidden once it reaches
                    // 100; nothing here shows it again for later pages.
                    pb.setProgress(newProgress);
                    if (newProgress == 100) {
                        pb.setVisibility(View.GONE);
                    }
                }
            });
            //支持JavaScript脚本
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(serviceDetailUrl);
            // Loading the URL in the same view and returning true keeps link navigation inside
            // this WebView instead of handing it to an external browser.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            //设置ll_share监听
            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share();
                }
            });

        }
    }

    /**
     * Builds a web share from the product's Android share URL, with the product name as title and
     * the brief description as description, and opens a share panel limited to the three platforms
     * given to setDisplayList. The listener only reports the outcome with toasts.
     */
    private void share() {
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                //分享开始的回调
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(getActivity(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                // The throwable may be null, so its message is logged only when one is present.
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(getActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };

        // product is used without a null check. share is reachable only through the ll_share
        // listener, and initView registers that listener only when product was non-null.
        UMWeb web = new UMWeb(product.getAndroidShareUrl());
        web.setTitle(product.getProductName());//标题
        web.setDescription(product.getBriefDescription());//描述

        // The share needs the bitmap as its thumbnail, so until the image loader has delivered it
        // the user only gets a retry toast.
        if (productImage == null) {
            Toast.makeText(getActivity(), "图片加载中，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {

            UMImage thumb = new UMImage(getActivity(), productImage);
            thumb.setThumb(thumb);
            thumb.compressStyle = UMImage.CompressStyle.SCALE;
            web.setThumb(thumb);

            new ShareAction(getActivity()).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener).open();
        }


    }
}
