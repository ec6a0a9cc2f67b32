/*
 * Shows the details of one service taken from a PageDetail. The caller must pass the detail in
 * with setData before the view is created, because initView reads it only once, from onCreateView.
 * With no detail, it shows an error toast and leaves the bound views as laid out. With a detail,
 * it copies the text fields into the views, sizes the product image as a square as wide as the
 * screen, and loads both images through the ImageLoader singleton. Tapping the service phone row
 * starts a call to the detail's phone number.
 */
package com.garronix.haohehealth.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.PageDetail;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 服务详情
 */
public class PhysicalTeamServerFragment extends Fragment {

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_productImage)
    ImageView iv_productImage;
    @Bind(R.id.tv_serviceIntroduce)
    TextView tv_serviceIntroduce;
    @Bind(R.id.tv_termTime)
    TextView tv_termTime;
    @Bind(R.id.tv_beneficiariesName)
    TextView tv_beneficiariesName;
    @Bind(R.id.iv_supplyCorpLogo)
    ImageView iv_supplyCorpLogo;
    @Bind(R.id.tv_supplyCorpName)
    TextView tv_supplyCorpName;
    @Bind(R.id.tv_avgEvaluate)
    TextView tv_avgEvaluate;
    @Bind(R.id.tv_useSum)
    TextView tv_useSum;
    @Bind(R.id.tv_evaluateSum)
    TextView tv_evaluateSum;
    @Bind(R.id.tv_serviceTip)
    TextView tv_serviceTip;
    @Bind(R.id.tv_corpName)
    TextView tv_corpName;

    private View view;


    /**
     * Set through setData and read by initView and OnClick. It stays null if setData is never
     * called.
     */
    private PageDetail pageDetail;
    private ImageLoader imageLoader;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_physical_team_server,container,false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    /**
     * Stores the detail only. Calling this after onCreateView does not refresh the views already
     * shown.
     */
    public void setData(PageDetail pageDetail){
        this.pageDetail = pageDetail;
    }

    private void initView(){
        if (pageDetail == null){
            Toast.makeText(getActivity(), "数据加载出错", Toast.LENGTH_SHORT).show();
        }else {
            imageLoader = ImageLoader.getInstance();

            tv_serviceTip.setText(pageDetail.getServiceTip());
            tv_beneficiariesName.setText(pageDetail.getBeneficiariesName());
            tv_name.setText(pageDetail.getName());
            tv_corpName.setText(pageDetail.getCorpName());
            tv_serviceIntroduce.setText(pageDetail.getServiceIntroduce());
            tv_termTime.setText(pageDetail.getTermTime());
            tv_supplyCorpName.setText(pageDetail.getSupplyCorpName());
            // Joining with an empty string turns the value into text. If the value were an int
            // passed directly, setText would treat it as a resource id.
            tv_avgEvaluate.setText(""+pageDetail.getAvgEvaluate());
            tv_useSum.setText(""+pageDetail.getUseSum());
            tv_evaluateSum.setText(""+pageDetail.getEvaluateSum());

            //设置高度
            WindowManager manager =  getActivity().getWindowManager();
            DisplayMetrics outMetrics =new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outMetrics);
            // Width and height both take the screen width. For example, a 1080-pixel-wide display
            // gives a 1080 by 1080 image area.
            int width =outMetrics.widthPixels;
            ViewGroup.LayoutParams para = iv_productImage.getLayoutParams();
            para.width = width;
            para.height = width;
            iv_productImage.setLayoutParams(para);

            imageLoader.displayImage(pageDetail.getProductImage(), iv_productImage);
            imageLoader.displayImage(pageDetail.getSupplyCorpLogo(), iv_supplyCorpLogo);
        }
    }

    @OnClick(R.id.ll_servicePhone)
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.ll_servicePhone:
                // ACTION_CALL places the call directly and needs the CALL_PHONE permission. A
                // click before any detail has been set does nothing.
                if (pageDetail != null) startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + pageDetail.getServicePhone())));
                break;

            default:
                break;
        }
    }

}
