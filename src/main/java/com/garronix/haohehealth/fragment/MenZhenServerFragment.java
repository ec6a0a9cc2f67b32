/*
 * Shows the detail page of one service item from a DiagPageDetailGet. The caller passes the data
 * in through setData, and when the view is created initView fills the text fields, chooses between
 * the plain-price and supplier layouts by category id, sizes and loads the product image, loads
 * the detail page into a WebView and wires the share button. setData must run before onCreateView,
 * because initView reads the data once and leaves the views untouched when it is null. The product
 * bitmap from the image loader is kept in a field and later used by share as the thumbnail, so
 * sharing is refused until that image has arrived.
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
import com.garronix.haohehealth.bean.DiagPageDetailGet;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MenZhenServerFragment extends Fragment {

    private View view;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_serviceIntroduce)
    TextView tv_serviceIntroduce;
    @Bind(R.id.tv_serviceStatement)
    TextView tv_serviceStatement;
    @Bind(R.id.iv_productImage)
    ImageView iv_productImage;
    @Bind(R.id.tv_useSum)
    TextView tv_useSum;
    @Bind(R.id.tv_followSum)
    TextView tv_followSum;
    @Bind(R.id.tv_evaluateSum)
    TextView tv_evaluateSum;
    @Bind(R.id.ll_scale)
    LinearLayout ll_scale;
    @Bind(R.id.tv_markePrice)
    TextView tv_markePrice;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.pb)
    ProgressBar pb;
    @Bind(R.id.view_markePrice)
    View view_markePrice;
    @Bind(R.id.ll_price1)
    LinearLayout ll_price1;
    @Bind(R.id.ll_price2)
    LinearLayout ll_price2;
    @Bind(R.id.iv_brandLogo)
    ImageView iv_brandLogo;
    @Bind(R.id.tv_supplyCorpName)
    TextView tv_supplyCorpName;
    @Bind(R.id.tv_avgEvaluate)
    TextView tv_avgEvaluate;
    @Bind(R.id.ll_supplyCorp)
    LinearLayout ll_supplyCorp;
    @Bind(R.id.ll_share)
    LinearLayout ll_share;
    /**
     * Null until setData is called; initView and share both read it.
     */
    private DiagPageDetailGet diagPageDetailGet;
    private ImageLoader imageLoader;
    /**
     * Filled asynchronously by the image-loading callback; stays null while loading or if loading
     * fails, which share checks for.
     */
    private Bitmap productImage;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_menzhen_server, container, false);
        // Binding must come before initView, which dereferences the bound fields straight away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed here, before unbind clears the field and the reference to it is
        // lost.
        if (webView != null) {
            webView.destroy();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Only stores the reference; the views are filled in initView, so calling this after the view
     * exists changes nothing on screen until the view is created again.
     */
    public void setData(DiagPageDetailGet diagPageDetailGet) {
        this.diagPageDetailGet = diagPageDetailGet;
    }

    private void initView() {
        imageLoader = ImageLoader.getInstance();
        // With no data, every view keeps its layout defaults and the share row gets no click
        // listener.
        if (diagPageDetailGet != null) {
            // 服务项目
            tv_name.setText(diagPageDetailGet.getName());
            // 服务简介
            tv_serviceIntroduce.setText(diagPageDetailGet.getServiceIntroduce());
            // 服务说明
            tv_serviceStatement.setText(diagPageDetailGet.getServiceStatement());
            // category ids: 17/18 show the plain price, 61-63 show the supplier block
            switch (diagPageDetailGet.getCategoryId()) {
                // Ids 17 and 18 hide the second price row and the supplier block and put the
                // minimum price in tv_price; ids 61 to 63 hide the first price row and fill the
                // supplier block. Any other id matches no case, so both price rows and the
                // supplier block stay as the layout defines them, without values filled in.
                case 17:
                case 18:
                    ll_price2.setVisibility(View.GONE);
                    ll_supplyCorp.setVisibility(View.GONE);
                    tv_price.setText(diagPageDetailGet.getMinPrice());
                    break;
                case 61:
                case 62:
                case 63:
                    ll_price1.setVisibility(View.GONE);
                    tv_supplyCorpName.setText(diagPageDetailGet.getSupplyCorpName());
                    // Concatenating with "" turns the value into a String, so setText receives
                    // text; for an int argument setText would instead look up a string resource
                    // with that id.
                    tv_avgEvaluate.setText("" + diagPageDetailGet.getAvgEvaluate());
                    imageLoader.displayImage(diagPageDetailGet.getSupplyCorpLogo(), iv_brandLogo);
                    break;
            }

            // 评价数
            tv_evaluateSum.setText("" + diagPageDetailGet.getEvaluateSum());
            // 关注数
            tv_followSum.setText("" + diagPageDetailGet.getFollowSum());
            // 使用人数
            tv_useSum.setText("" + diagPageDetailGet.getUseSum());
            // Hidden for every category, whatever data is present.
            ll_scale.setVisibility(View.GONE);
            // 市场价格
            tv_markePrice.setText("¥" + diagPageDetailGet.getMarketPrice() + "起/次");
            // UNSPECIFIED specs let the TextView report its natural size for the new text before
            // any layout pass has run.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            tv_markePrice.measure(w, h);
            // Holds the measured text width, not a height; it becomes the width of
            // view_markePrice.
            int height = tv_markePrice.getMeasuredWidth();
            ViewGroup.LayoutParams layoutParams = view_markePrice.getLayoutParams();
            // Five raw pixels wider than the text, e.g. text measuring 120 px gives a 125 px view.
            layoutParams.width = height + 5;
            view_markePrice.setLayoutParams(layoutParams);

            // getActivity is non-null here because onCreateView runs while the fragment is
            // attached.
            WindowManager wm = getActivity().getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // 商品图片
            ViewGroup.LayoutParams para = iv_productImage.getLayoutParams();
            // The image is made square at full screen width, e.g. a 1080 px wide screen gives a
            // 1080 by 1080 px image view.
            para.width = screenWidth;
            para.height = screenWidth;
            iv_productImage.setLayoutParams(para);
            // loadImage is used rather than displayImage so the callback receives the bitmap and
            // can keep it for sharing as well as show it.
            imageLoader.loadImage(diagPageDetailGet.getProductImage(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // The callback can arrive after onDestroyView has cleared the field, so it is
                    // checked; the bitmap is stored either way.
                    if (iv_productImage != null) {
                        iv_productImage.setImageBitmap(bitmap);
                    }
                    productImage = bitmap;
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
            // 服务详情
            String serviceDetailUrl = diagPageDetailGet.getServiceDetailUrl();
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                    // Progress runs from 0 to 100; the bar is hidden at 100, and nothing in this
                    // fragment shows it again for later page loads.
                    pb.setProgress(newProgress);

                    if (newProgress == 100) {
                        pb.setVisibility(View.GONE);
                    }
                }
            });
            // JavaScript is enabled before loadUrl so the first page load already runs scripts.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(serviceDetailUrl);
            // Set after loadUrl, it still governs navigation the page starts later.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Loading the link in the same WebView and returning true keeps link
                    // navigation inside this view rather than passing the link to another app.
                    view.loadUrl(url);
                    return true;
                }
            });
            // The listener is attached only in the branch where data exists, which share relies on
            // since it reads diagPageDetailGet without a null check.
            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
        }
    }

    /**
     * Builds a web share from the item's share URL, name, introduction and product bitmap, then
     * opens the share panel; if the bitmap has not loaded yet it shows a toast and returns without
     * opening anything.
     */
    private void share() {
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // The platform enum's string form starts each toast, so the user sees which target
                // succeeded, failed or was cancelled.
                Toast.makeText(getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(getActivity(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    // The throwable's message is logged only when the share service supplies one.
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(getActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };
        // The share object is built before the image check and simply dropped if that check
        // returns early.
        UMWeb web = new UMWeb(diagPageDetailGet.getAndroidShareUrl());
        web.setTitle(diagPageDetailGet.getName());//标题
        web.setDescription(diagPageDetailGet.getServiceIntroduce());//描述
        if (productImage == null) {
            Toast.makeText(getActivity(), "图片加载中，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        } else {
            UMImage umImage = new UMImage(getActivity(), productImage);
            umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            web.setThumb(umImage);  //缩略图
        }
        // The display list limits the panel to these three targets, and the listener above reports
        // the outcome for whichever one the user picks.
        new ShareAction(getActivity())
                .withMedia(web)
                .setDisplayList( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .open();
    }


}
