/*
 * Shows the detail page of one service product. setData stores a PageDetail; onCreateView then
 * inflates the layout, binds the views and fills them from that detail. The product image is
 * loaded into a square as wide as the screen and kept as a Bitmap. The service detail URL opens in
 * an embedded WebView with a progress bar, and a share row offers the page to three platforms.
 * setData must run before the view is created, and sharing waits until the product image has
 * arrived.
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
import com.garronix.haohehealth.bean.PageDetail;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class DiseaseServerFragment extends Fragment
{
	private View view;
	@Bind(R.id.tv_name)TextView tv_name;//商品名称
	@Bind(R.id.iv_productImage)ImageView iv_productImage;//商品图片
	@Bind(R.id.tv_serviceIntroduce)TextView tv_serviceIntroduce;//简介
	@Bind(R.id.tv_termTime)TextView tv_termTime;//可享受服务期限
	@Bind(R.id.tv_beneficiariesName)TextView tv_beneficiariesName;//受益人姓名
	@Bind(R.id.tv_beneficiariesPhone)TextView tv_beneficiariesPhone;//受益人电话
	@Bind(R.id.iv_supplyCorpLogo)ImageView iv_supplyCorpLogo;//供应商LOGO
	@Bind(R.id.tv_supplyCorpName)TextView tv_supplyCorpName;//供应商名字
	@Bind(R.id.tv_avgEvaluate)TextView tv_avgEvaluate;//平均评价
	@Bind(R.id.tv_useSum)TextView tv_useSum;//使用次数
	@Bind(R.id.tv_evaluateSum)TextView tv_evaluateSum;//评价总数
	@Bind(R.id.tv_followSum)TextView tv_followSum;//跟随数
	@Bind(R.id.webView)WebView webView;//webview
	@Bind(R.id.pb)ProgressBar pb;//进度框

	@Bind(R.id.ll_share)LinearLayout ll_share;
	/**
	 * This is set only through setData; initView reads it once, and share reads it again on each
	 * click.
	 */
	private PageDetail pageDetail;
	private ImageLoader imageLoader;
	/**
	 * This stays null until the image loader reports completion; share checks it before building
	 * the thumbnail.
	 */
	private Bitmap productImage;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		view=inflater.inflate(R.layout.fragment_disease_server, container, false);
		// Binding must come before initView, because initView writes to the bound fields.
		ButterKnife.bind(this, view);
		initView();

		return view;
	}

	/**
	 * This affects the display only if it is called before onCreateView; a later call changes only
	 * what share sends.
	 */
	public void setData(PageDetail pageDetail)
	{
		this.pageDetail=pageDetail;
	}

	private void initView()
	{
		// Without data, only an error toast appears: the fields keep their layout defaults and the
		// share row gets no click listener.
		if(pageDetail==null)
		{
			Toast.makeText(getActivity(),"数据加载出错",Toast.LENGTH_SHORT).show();
		}
		else
		{
			imageLoader =ImageLoader.getInstance();

			tv_beneficiariesName.setText(pageDetail.getBeneficiariesName());
			tv_beneficiariesPhone.setText(pageDetail.getBeneficiariesPhone());
			tv_name.setText(pageDetail.getName());
			tv_serviceIntroduce.setText(pageDetail.getServiceIntroduce());
			tv_termTime.setText(pageDetail.getTermTime());
			tv_supplyCorpName.setText(pageDetail.getSupplyCorpName());
			// String concatenation turns each value into text; passing an int straight to setText
			// would select the overload that takes a resource id.
			tv_avgEvaluate.setText(pageDetail.getAvgEvaluate()+"");
			tv_useSum.setText(pageDetail.getUseSum()+"");
			tv_evaluateSum.setText(pageDetail.getEvaluateSum()+"");
			tv_followSum.setText(pageDetail.getFollowSum()+"");

			WindowManager wm = this.getActivity().getWindowManager();
			DisplayMetrics outMetrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(outMetrics);
			// Width and height both take the screen width, so the image area is square; on a
			// 1080-pixel-wide screen it becomes 1080 by 1080.
			int screenWidth = outMetrics.widthPixels;
			ViewGroup.LayoutParams para;
			para = iv_productImage.getLayoutParams();
			para.width = screenWidth;
			para.height = screenWidth;
			iv_productImage.setLayoutParams(para);
			// Unlike displayImage below, loadImage hands back the Bitmap, so the callback can both
			// show it and keep it for sharing.
			imageLoader.loadImage(pageDetail.getProductImage(), new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String s, View view) {

				}

				@Override
				public void onLoadingFailed(String s, View view, FailReason failReason) {

				}

				@Override
				public void onLoadingComplete(String s, View view, Bitmap bitmap) {
					iv_productImage.setImageBitmap(bitmap);
					productImage = bitmap;
				}

				@Override
				public void onLoadingCancelled(String s, View view) {

				}
			});
			imageLoader.displayImage(pageDetail.getSupplyCorpLogo(),iv_supplyCorpLogo);

			String url=pageDetail.getServiceDetailUrl();
			webView.setWebChromeClient(new WebChromeClient(){
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					pb.setProgress(newProgress);
					// The bar is hidden once progress reaches 100 and is never shown again.
					if (newProgress == 100) {
						pb.setVisibility(View.GONE);

					}
				}

			});
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadUrl(url);
			webView.setWebViewClient(new WebViewClient(){
				// Loading the URL in the same view and returning true keeps link clicks inside
				// this WebView instead of handing them to another app.
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}

			});

			//分享
			ll_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					share();
				}
			});
		}

	}

	/**
	 * Builds a web share card from the detail's share URL, name and introduction. It opens the
	 * share panel only once productImage is ready; until then it shows a toast asking the user to
	 * retry later.
	 */
	private void share(){
		UMShareListener umShareListener = new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {
				// Each callback's toast includes the platform name taken from share_media.
				Toast.makeText(getActivity(), share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();

			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {
				Toast.makeText(getActivity(), share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
				if (throwable != null) {
					Log.d("throw", "throw:" + throwable.getMessage());
				}
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media) {
				Toast.makeText(getActivity(), share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
			}
		};
		UMWeb web = new UMWeb(pageDetail.getAndroidShareUrl());
		web.setTitle(pageDetail.getName());
		web.setDescription(pageDetail.getServiceIntroduce());
		if (productImage==null){
			Toast.makeText(getActivity(),"图片加载中，请稍后重试",Toast.LENGTH_SHORT).show();
		}else {
			UMImage umImage=new UMImage(getActivity(),productImage);
			// The image serves as its own thumbnail and is compressed by scaling before it is
			// attached to the web card.
			umImage.setThumb(umImage);
			umImage.compressStyle= UMImage.CompressStyle.SCALE;
			web.setThumb(umImage);
			// The panel lists WeChat, QQ and QZone and reports back through umShareListener.
			new ShareAction(getActivity()).withMedia(web)
					.setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
					.setCallback(umShareListener)
					.open();
		}

	}
}
