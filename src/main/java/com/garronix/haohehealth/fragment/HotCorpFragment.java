/*
 * Shows one hot company as a card. The host supplies the HotCorp with setdata before the view is
 * created. onCreateView then inflates the layout, looks up the views by id and fills in the name,
 * remark, minimum price and buy count. It also loads the image and makes the card open
 * HotCorpDetailActivity with the company's corpId as an extra. If no company was set, the layout
 * is returned with nothing filled in and no click handler.
 */
package com.garronix.haohehealth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.HotCorp;
import com.garronix.haohehealth.ui.HotCorpDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 热门企业
 */
public class HotCorpFragment extends Fragment {

    private View view;
    private TextView tv_corpName;
    private TextView tv_remark;
    private TextView tv_minPrice;
    private TextView tv_buyNum;
    private ImageView iv_imageUrl;
    private LinearLayout ll_hotProduct_item;

    private HotCorp hotCrop;
    private ImageLoader imageLoader;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up by hand with findViewById and casts, so a view whose type no longer
        // matches the layout makes its cast throw at run time.
        view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_hotcorp,container,false);

        tv_corpName= (TextView) view.findViewById(R.id.tv_corpName);
        tv_remark= (TextView) view.findViewById(R.id.tv_remark);
        tv_minPrice= (TextView) view.findViewById(R.id.tv_minPrice);
        tv_buyNum= (TextView) view.findViewById(R.id.tv_buyNum);

        iv_imageUrl= (ImageView) view.findViewById(R.id.iv_imageUrl);
        ll_hotProduct_item= (LinearLayout) view.findViewById(R.id.ll_hotProduct_item);

        if(hotCrop!=null){
            tv_corpName.setText(hotCrop.getCorpName());
            tv_remark.setText(hotCrop.getRemark());
            tv_minPrice.setText(hotCrop.getMinPrice());
            // The buy count is concatenated with an empty string so that setText receives text.
            tv_buyNum.setText(hotCrop.getBuyNum()+"");

            //加载图片
            imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(hotCrop.getImageUrl(), iv_imageUrl);

            ll_hotProduct_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent=new Intent(getActivity(),HotCorpDetailActivity.class);
                    // The extra is stored under the key "corpId", which the detail activity has to
                    // read under the same key.
                    intent.putExtra("corpId",hotCrop.getCorpId());
                    startActivity(intent);
                }
            });
        }

        return view;
    }
    /**
     * Must be called before the fragment's view is created, since the values are read only in
     * onCreateView.
     */
    public void setdata(HotCorp hotCorp){
        this.hotCrop=hotCorp;
    }
}
