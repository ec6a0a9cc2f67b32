/*
 * Shop tab showing a focus banner and a list of hot products, both filled by one mall-page
 * request. The root view is inflated only once and kept in a field. Later onCreateView calls
 * detach it from its old parent and return it again, so initView and initData run only on first
 * creation and the data loads once per fragment instance. getMallPage posts the current user id,
 * and on status 1 it passes the focus pictures to FocusBanner and the product list to setProduct.
 * A progress dialog covers the request from onStart to onFinish.
 */
package com.garronix.haohehealth.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.HotProductAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseFragment;
import com.garronix.haohehealth.bean.CommonRequest;
import com.garronix.haohehealth.bean.HotProdcut;
import com.garronix.haohehealth.bean.MallPage;
import com.garronix.haohehealth.widget.ListviewInScrollView.ListviewInScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

/**
 * 商城标签：焦点图和商城商品。视图只建一次，和其他标签一样缓存 rootView。
 */
public class ShopFragment extends BaseFragment {

    /**
     * Created once in onCreateView and reused for every later call for the life of the fragment
     * instance.
     */
    private View rootView;
    private ViewPager vp_banner;
    private LinearLayout ll_points;
    private ListviewInScrollView lv_product;

    /**
     * Set in the request's onStart and dismissed in onFinish. The null check guards the case where
     * onFinish runs without onStart having set it.
     */
    private ProgressDialog pd;
    /**
     * Built with the banner pager and the indicator container; getMallPage hands it the picture
     * list.
     */
    private FocusBanner banner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent. The cached root must leave its previous container
        // before it is returned, or adding it again would throw.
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
            // The banner needs both the pager and the dots container, so it is built after both
            // are found and before initData starts the request.
            banner = new FocusBanner(this, vp_banner, ll_points);
            initView();
            initData();
        }
        return rootView;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        getMallPage();
    }

    public void getMallPage() {
        CommonRequest model = new CommonRequest();
        // The request body carries only the current user id from AppContext.
        model.setUserId(AppContext.getUserId());
        ApiRequestClient<CommonRequest> req = new ApiRequestClient<CommonRequest>(model);
        ApiHttpClient.postEntity(getActivity(), "User/mallPageV3", req.getStringEntity(),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        // The raw response is logged before parsing.
                        Log.d("mallPageV3", "onSuccess: " + new String(bytes));
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<ApiResponse<MallPage>>() {
                        }.getType();
                        ApiResponse<MallPage> jsonBean = gson.fromJson(new String(bytes), type);
                        // Status 1 is the success value. Any other status shows the server's
                        // message as a long toast, and the banner and list keep their old content.
                        if (jsonBean.getStatus() == 1) {
                            banner.setImages(jsonBean.getData().getFocusPicList());
                            setProduct(jsonBean.getData().getHotProdcutList());
                        } else {
                            Toast.makeText(getActivity(), "出错：" + jsonBean.getMessage(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        // A transport failure shows a generic network error and leaves the banner
                        // and list unchanged.
                        Toast.makeText(getActivity(), "网络出错", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog is created here per request. onFinish dismisses it after
                        // either onSuccess or onFailure.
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
        // A null list is skipped, so the previous adapter, if any, stays. Otherwise a fresh
        // adapter replaces the old one on every call.
        if (productList != null) {
            HotProductAdapter productAdapter = new HotProductAdapter(getActivity(), R.layout.list_item_hotproducts);
            lv_product.setAdapter(productAdapter);
            productAdapter.addItem(productList);
        }
    }

}
