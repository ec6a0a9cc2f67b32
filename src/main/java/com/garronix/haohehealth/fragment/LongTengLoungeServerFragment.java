/*
 * Shows the detail page of one lounge service. The fragment inflates its layout, binds the views,
 * and fills them from a LoungeDetail handed in through setData each time its view is created.
 * Prices, counts and text go straight into text views, while images load asynchronously through
 * the shared ImageLoader. The main image is kept as a bitmap once loaded, because the share action
 * builds its thumbnail from it and will not open the panel until it exists. If no detail was set,
 * the views keep their layout defaults and no share listener is attached.
 */
package com.garronix.haohehealth.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.CommonAdapter;
import com.garronix.haohehealth.adapter.ViewHolder;
import com.garronix.haohehealth.bean.LoungeDetail;
import com.garronix.haohehealth.widget.GridViewInScrollView.GridViewInScrollView;
import com.garronix.haohehealth.widget.ListviewInScrollView.ListviewInScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class LongTengLoungeServerFragment extends Fragment{
    @Bind(R.id.iv_fd_ImgUrl)
    ImageView iv_fd_ImgUrl;
    @Bind(R.id.tv_fd_Name)
    TextView tv_fd_Name;
    @Bind(R.id.tv_showPrice)
    TextView tv_showPrice;
    @Bind(R.id.tv_fd_BusinessHours)
    TextView tv_fd_BusinessHours;
    @Bind(R.id.tv_fd_Terminal)
    TextView tv_fd_Terminal;
    @Bind(R.id.tv_fd_Inspection)
    TextView tv_fd_Inspection;
    @Bind(R.id.tv_fd_LocationGuide)
    TextView tv_fd_LocationGuide;
    @Bind(R.id.tv_marketPrice)
    TextView tv_marketPrice;
    @Bind(R.id.tv_strExpireDate)
    TextView tv_strExpireDate;
    @Bind(R.id.view_marketPrice)
    View view_marketPrice;
    @Bind(R.id.tv_avgEvaluate)
    TextView tv_avgEvaluate;
    @Bind(R.id.tv_followSum)
    TextView tv_followSum;
    @Bind(R.id.tv_evaluateSum)
    TextView tv_evaluateSum;
    @Bind(R.id.tv_supplyCorpName)
    TextView tv_supplyCorpName;
    @Bind(R.id.tv_loungeType)
    TextView tv_loungeType;
    @Bind(R.id.tv_useSum)
    TextView tv_useSum;
    @Bind(R.id.iv_supplyCorpLogo)
    ImageView iv_supplyCorpLogo;
    @Bind(R.id.gv_serverItem)
    GridViewInScrollView gv_serverItem;
    @Bind(R.id.lv_images)
    ListviewInScrollView lv_images;
    @Bind(R.id.ll_share)
    LinearLayout ll_share;
    private View view;
    /**
     * Read by initView and share. setData only stores it, so it has to be set before onCreateView
     * for the views to be filled.
     */
    private LoungeDetail loungeDetail;
    private ImageLoader imageLoader;
    /**
     * Null until the main image finishes loading, and it stays null if loading fails or is
     * cancelled; share checks it before opening the panel.
     */
    private Bitmap productImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_longtenglounge_server,container,false);
        // Binding has to come before initView, which writes to the bound fields.
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why the image callback checks
        // iv_fd_ImgUrl before using it.
        ButterKnife.unbind(this);
    }

    public void setData(LoungeDetail loungeDetail){
        this.loungeDetail=loungeDetail;
    }

    private void initView() {
        imageLoader = ImageLoader.getInstance();
        if (loungeDetail != null) {
            tv_fd_Name.setText(loungeDetail.getLoungeServiceInfo().getFd_Name());
            tv_showPrice.setText(loungeDetail.getShowPrice());
            // The market price gets a yuan sign prefix, and its width is measured below to size
            // the line view.
            tv_marketPrice.setText("¥"+loungeDetail.getMarketPrice());
            tv_fd_BusinessHours.setText(loungeDetail.getLoungeServiceInfo().getFd_BusinessHours());
            tv_fd_Terminal.setText(loungeDetail.getLoungeServiceInfo().getFd_Terminal());
            tv_fd_Inspection.setText(loungeDetail.getLoungeServiceInfo().getFd_Inspection());
            tv_fd_LocationGuide.setText(loungeDetail.getLoungeServiceInfo().getFd_LocationGuide());
            tv_supplyCorpName.setText(loungeDetail.getSupplyCorpName());
            tv_strExpireDate.setText(loungeDetail.getStrExpireDate());
            // Type "1" shows domestic departure, "2" shows international departure, and any other
            // value shows both labels.
            if (loungeDetail.getLoungeServiceInfo().getLoungeType().equals("1")){
                tv_loungeType.setText("国内出发");
            }else if (loungeDetail.getLoungeServiceInfo().getLoungeType().equals("2")){
                tv_loungeType.setText("国际出发");
            }else {
                tv_loungeType.setText("国内出发 国际出发");
            }
            // Appending an empty string hands setText a string. If the getter returns an int,
            // setText would otherwise treat it as a string resource id.
            tv_followSum.setText(loungeDetail.getFollowSum() + "");
            tv_evaluateSum.setText(loungeDetail.getEvaluateSum()+"");
            tv_useSum.setText(loungeDetail.getUseSum() + "");
            tv_avgEvaluate.setText(loungeDetail.getAvgEvaluate()+"");
            // 动态赋值下划线的长度
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            tv_marketPrice.measure(w, h);
            int textViewWidthin = tv_marketPrice.getMeasuredWidth();
            ViewGroup.LayoutParams layoutParams = view_marketPrice.getLayoutParams();
            layoutParams.width = textViewWidthin + 5;
            view_marketPrice.setLayoutParams(layoutParams);

            // loadImage is used instead of displayImage so the bitmap itself is available for
            // sharing; the callback both shows it and stores it.
            imageLoader.loadImage(loungeDetail.getLoungeServiceInfo().getFd_ImgUrl(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The load can finish after onDestroyView has unbound the views, so the bitmap
                    // is still kept for sharing even when there is no view to show it in.
                    if (iv_fd_ImgUrl != null) {
                        iv_fd_ImgUrl.setImageBitmap(loadedImage);
                    }
                    productImage=loadedImage;
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
            imageLoader.displayImage(loungeDetail.getSupplyCorpLogo(),iv_supplyCorpLogo);
            List<LoungeDetail.ServerItem> serverItems = loungeDetail.getServerItems();
            // convert runs for each server item, setting its name and loading its icon into that
            // item's image view.
            CommonAdapter<LoungeDetail.ServerItem> adapter = new CommonAdapter<LoungeDetail.ServerItem>(getActivity(), R.layout.gv_item_lounge_server) {
                @Override
                public void convert(ViewHolder vh, LoungeDetail.ServerItem item) {
                    vh.setText(R.id.tv_serverName, item.getItemName());
                    ImageView iv_serverImage=(ImageView) vh.getView(R.id.iv_serverImage);
                    imageLoader.displayImage(item.getItemImgUrl(),iv_serverImage);
                }
            };
            gv_serverItem.setAdapter(adapter);
            adapter.addItem(serverItems);
            String imagesList = loungeDetail.getLoungeServiceInfo().getImagesList();

            // A null or empty list skips the gallery; the share listener is set either way.
            if (!TextUtils.isEmpty(imagesList)) {
                // A comma-separated value such as "a.jpg,b.jpg" becomes two entries. split drops
                // trailing empty strings, so a trailing comma adds none, but two commas in a row
                // add an empty entry.
                String[] images = imagesList.split(",");
                List<String> imageList=new ArrayList<>();
                for (int i = 0; i < images.length; i++) {
                    imageList.add(images[i]);
                }
                CommonAdapter<String> imageAdapter = new CommonAdapter<String>(getActivity(), R.layout.list_item_lounge_detail_images) {
                    @Override
                    public void convert(ViewHolder vh, String item) {
                        ImageView iv_images=(ImageView) vh.getView(R.id.iv_images);
                        imageLoader.displayImage(item,iv_images);
                    }
                };
                lv_images.setAdapter(imageAdapter);
                imageAdapter.addItem(imageList);
            }
            // The share listener is attached only when a detail was set, since share reads
            // loungeDetail without a null check.
            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
        }
    }

    /**
     * Builds a web link from the share URL, with the lounge name as title and the supplier name as
     * description, then opens the share panel only when the product bitmap is ready.
     */
    private void share() {
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // The toasts put the platform value in front of a fixed success, failure or cancel
                // message; an error also logs the throwable's message when one is given.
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
        UMWeb web = new UMWeb(loungeDetail.getAndroidShareUrl());
        web.setTitle(loungeDetail.getLoungeServiceInfo().getFd_Name());//标题
        web.setDescription(loungeDetail.getSupplyCorpName());//描述
        // Without the bitmap the user is told the image is still loading and asked to retry, and
        // nothing is shared.
        if (productImage==null){
            Toast.makeText(getActivity(),"图片加载中，请稍后重试",Toast.LENGTH_SHORT).show();
        }else {
            UMImage umImage =new UMImage(getActivity(),productImage);
            // The image serves as its own thumbnail, and SCALE makes the library compress it by
            // scaling.
            umImage.setThumb(umImage);
            umImage.compressStyle = UMImage.CompressStyle.SCALE;
            web.setThumb(umImage);  //缩略图
            // The panel lists three platforms, and the listener above reports the outcome for
            // whichever one is picked.
            new ShareAction(getActivity()).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener)
                    .open();
        }

    }
}
