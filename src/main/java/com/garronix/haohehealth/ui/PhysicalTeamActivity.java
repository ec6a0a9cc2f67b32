/*
 * Shows one physical-examination team product in three swipeable tabs (service, detail and
 * comments) and lets the user go on to booking. onCreate binds the views, then initData reads
 * categoryId, productId and orderId from the launching Intent and requests the product's page
 * detail. The three fragments are built only after a successful response that contains data, each
 * receiving the same PageDetail, and only then are the ViewPager adapter and page listener
 * installed. Tab clicks and swipes produce the same highlight state: the selected label turns red2
 * with its underline visible, and the other two turn white with their underlines gone.
 */
package com.garronix.haohehealth.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.bean.PageDetail;
import com.garronix.haohehealth.bean.PhysicalTeamReq;
import com.garronix.haohehealth.fragment.DiseaseCommentFragment;
import com.garronix.haohehealth.fragment.DiseaseDetailFragment;
import com.garronix.haohehealth.fragment.PhysicalTeamServerFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class PhysicalTeamActivity extends FragmentActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_server)
    TextView tv_server;
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.tv_comment)
    TextView tv_comment;
    @Bind(R.id.v1)
    View v1;
    @Bind(R.id.v2)
    View v2;
    @Bind(R.id.v3)
    View v3;
    @Bind(R.id.vp_content)
    ViewPager vp_content;

    private PhysicalTeamServerFragment physicalTeamServerFragment;
    private DiseaseDetailFragment detailFragment;
    private DiseaseCommentFragment commentFragment;
    /**
     * Page order is fixed: index 0 is service, 1 is detail and 2 is comments, and both the
     * tab-click switch and the page-selected switch rely on this order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Null until the detail request succeeds with data; it is passed to the booking screen as a
     * Serializable extra.
     */
    private PageDetail pageDetail;
    private int categoryId;
    private int productId;
    private int orderId;
    /**
     * Created in the request's onStart and dismissed in its onFinish.
     */
    private ProgressDialog dialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_team);

        // Binding must come before initView, which uses iv_back.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Only the back button is wired here; tab and booking clicks arrive through OnClick.
     */
    public void initView(){

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initData(){
        // Each id defaults to 0 when the launching Intent lacks it. categoryId and productId
        // select the product, while orderId is only passed on to booking.
        categoryId = getIntent().getIntExtra("categoryId",0);
        productId = getIntent().getIntExtra("productId",0);
        orderId = getIntent().getIntExtra("orderId",0);
        pageDetailGet();

    }
    private void pageDetailGet() {
        // The request body carries the current user, the category id and the product id. orderId
        // is not sent.
        PhysicalTeamReq model = new PhysicalTeamReq();
        model.setUserId(AppContext.getUserId());
        model.setCategoryId(categoryId);
        model.setProductId(productId);

        ApiRequestClient apiRe = new ApiRequestClient<>(model);
        ApiHttpClient.postEntity(this, "Product/pageDetailGet", apiRe.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // ProgressDialog.show creates and displays the dialog in one call, and the
                // reference is kept so onFinish can dismiss it.
                dialog = ProgressDialog.show(PhysicalTeamActivity.this,"","加载中，请稍后……");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Log.d("PageDetail", "onSuccess: "+new String(bytes));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<PageDetail>>() {
                }.getType();
                ApiResponse<PageDetail> jsonBean = gson.fromJson(new String(bytes), type);
                // Status 1 means success; any other status shows the server's message in a long
                // toast.
                if (jsonBean.getStatus() == 1) {
                    pageDetail = jsonBean.getData();
                    // If the data is null, no fragments or adapter are created and the pager stays
                    // empty.
                    if(pageDetail!=null){
                        physicalTeamServerFragment = new PhysicalTeamServerFragment();
                        physicalTeamServerFragment.setData(pageDetail);
                        detailFragment = new DiseaseDetailFragment();
                        detailFragment.setData(pageDetail);
                        commentFragment = new DiseaseCommentFragment();
                        commentFragment.setData(pageDetail);
                        fragmentList.add(physicalTeamServerFragment);
                        fragmentList.add(detailFragment);
                        fragmentList.add(commentFragment);

                        // FragmentPagerAdapter keeps the fragments it creates in the fragment
                        // manager and finds them by position, so getItem only has to return the
                        // prebuilt instance from fragmentList.
                        vp_content.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return fragmentList.get(position);
                            }

                            @Override
                            public int getCount() {
                                return fragmentList.size();
                            }
                        });

                        // This listener updates the tab highlight when the user swipes. A tab
                        // click also sets the highlight and then calls setCurrentItem, which fires
                        // this callback when the page changes, so both paths end in the same
                        // state.
                        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {

                                switch (position){
                                    case 0:
                                        tv_server.setTextColor( getResources().getColor(R.color.red2));
                                        v1.setVisibility(View.VISIBLE);
                                        tv_detail.setTextColor( getResources().getColor(R.color.white));
                                        v2.setVisibility(View.GONE);
                                        tv_comment.setTextColor( getResources().getColor(R.color.white));
                                        v3.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        tv_server.setTextColor( getResources().getColor(R.color.white));
                                        v1.setVisibility(View.GONE);
                                        tv_detail.setTextColor( getResources().getColor(R.color.red2));
                                        v2.setVisibility(View.VISIBLE);
                                        tv_comment.setTextColor( getResources().getColor(R.color.white));
                                        v3.setVisibility(View.GONE);
                                        break;
                                    case 2:
                                        tv_server.setTextColor( getResources().getColor(R.color.white));
                                        v1.setVisibility(View.GONE);
                                        tv_detail.setTextColor( getResources().getColor(R.color.white));
                                        v2.setVisibility(View.GONE);
                                        tv_comment.setTextColor( getResources().getColor(R.color.red2));
                                        v3.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                    }
                } else {
                    Toast.makeText(PhysicalTeamActivity.this, "出错:" + jsonBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A network or HTTP failure leaves the pager without an adapter, and the request
                // is not retried.
                Toast.makeText(PhysicalTeamActivity.this, "网络出错", Toast.LENGTH_LONG).show();
            }

            // Runs after either success or failure, so the dialog from onStart is dismissed in
            // both cases.
            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }

    /**
     * These four ids reach this method through the ViewBinder's debouncing listeners.
     */
    @OnClick({R.id.btn_yuyue, R.id.ll_server, R.id.ll_detail, R.id.ll_comment})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_server:
                tv_server.setTextColor( getResources().getColor(R.color.red2));
                v1.setVisibility(View.VISIBLE);
                tv_detail.setTextColor( getResources().getColor(R.color.white));
                v2.setVisibility(View.GONE);
                tv_comment.setTextColor( getResources().getColor(R.color.white));
                v3.setVisibility(View.GONE);
                // The highlight is set before the page switch, and onPageSelected then reapplies
                // the same state.
                vp_content.setCurrentItem(0);
                break;
            case R.id.ll_detail:
                tv_server.setTextColor( getResources().getColor(R.color.white));
                v1.setVisibility(View.GONE);
                tv_detail.setTextColor( getResources().getColor(R.color.red2));
                v2.setVisibility(View.VISIBLE);
                tv_comment.setTextColor( getResources().getColor(R.color.white));
                v3.setVisibility(View.GONE);
                vp_content.setCurrentItem(1);
                break;
            case R.id.ll_comment:
                tv_server.setTextColor( getResources().getColor(R.color.white));
                v1.setVisibility(View.GONE);
                tv_detail.setTextColor( getResources().getColor(R.color.white));
                v2.setVisibility(View.GONE);
                tv_comment.setTextColor( getResources().getColor(R.color.red2));
                v3.setVisibility(View.VISIBLE);
                vp_content.setCurrentItem(2);
                break;
            // The Intent carries the loaded PageDetail, which is still null if no detail has
            // loaded, together with orderId. finish then removes this screen, so going back from
            // booking skips it.
            case R.id.btn_yuyue:
                Intent intent = new Intent(this,PhysicalTeamYuYueActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("pageDetail", pageDetail);
                intent.putExtra("bundle",bundle);
                intent.putExtra("orderId",orderId);
                startActivity(intent);
                finish();
                break;
        }
    }
}
