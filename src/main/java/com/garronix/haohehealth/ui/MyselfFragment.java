/*
 * Shows the signed-in user's personal page and launches the screens reachable from it. The layout
 * is inflated and bound once, then reused. Each time the fragment resumes, getMyPage posts the
 * user id to the server. On a success status, the handler fills in the name, company, score,
 * coupon and follow counts, order badges, head picture and the horizontal welfare list. Taps on
 * the bound rows all reach onClick, which starts one activity per id and passes an order status
 * index for the order rows.
 */
package com.garronix.haohehealth.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.CorpWelfareAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseFragment;
import com.garronix.haohehealth.bean.CommonRequest;
import com.garronix.haohehealth.bean.CorpWelfare;
import com.garronix.haohehealth.bean.MyPage;
import com.garronix.haohehealth.widget.RoundAngleImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MyselfFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Bound fields are package-private because the binder in the same package assigns them
     * directly.
     */
    @Bind(R.id.iv_headImage)
    RoundAngleImageView iv_headImage;
    @Bind(R.id.tv_trueName)
    TextView tv_trueName;
    @Bind(R.id.tv_CorpName)
    TextView tv_CorpName;
    @Bind(R.id.tv_userScore)
    TextView tv_userScore;
    @Bind(R.id.tv_couponCount)
    TextView tv_couponCount;
    @Bind(R.id.tv_followCount)
    TextView tv_followCount;
    @Bind(R.id.recyclerview_corpWelfare)
    RecyclerView recyclerview_corpWelfare;

    @Bind(R.id.tv_serviceOrder_pay)
    TextView tv_serviceOrder_pay;

    @Bind(R.id.tv_serviceOrder_booking)
    TextView tv_serviceOrder_booking;

    @Bind(R.id.tv_serviceOrder_comment)
    TextView tv_serviceOrder_comment;



    /**
     * Kept so the inflated layout and its bound fields survive view recreation for as long as this
     * fragment instance lives; onCreateView returns this same view each time.
     */
    private View rootView;
    private ImageLoader imageLoader;
    /**
     * Holds the dialog from the latest request's onStart so onFinish can close it; it stays null
     * if the fragment was detached when the request started.
     */
    ProgressDialog pd;
    private CorpWelfareAdapter corpWelfareAdapter;
    private List<CorpWelfare> corpWelfareList=new ArrayList<>();

    /**
     * User score as text from the last successful load, passed to the score screen. It is null
     * until a load succeeds, so tapping the score row before then sends a null extra.
     */
    private String score;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds; inflating with attachToRoot false leaves adding
        // the view to the container to the framework.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_myself, container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initData();
        }else {
            // On a later call the cached view may still sit in its previous container. A view can
            // have only one parent, so it is detached here; otherwise adding it to the new
            // container would throw IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;

    }

    @Override
    public void initView() {


        // Must run before any load finishes, since the success handler shows the head picture
        // through this field; onCreateView runs before onResume, which starts the load.
        imageLoader=ImageLoader.getInstance();
    }

    @Override
    public void initData() {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the page again on every resume, so counts and badges are reloaded after
        // returning from any screen launched below.
        getMyPage();


    }

    @OnClick({R.id.ll_birthday,R.id.ll_contact,R.id.ll_coupon,R.id.ll_insurance,R.id.ll_myFocus,R.id.ll_serviceOrder_pay,
            R.id.ll_serviceOrder_comment,R.id.ll_serviceOrder_finish,R.id.iv_setting,R.id.ll_accountInfo,R.id.ll_score,R.id.tv_serviceOrder_all,
    R.id.ll_serviceOrder_yuyue,R.id.ll_bookingManager,R.id.ll_family,R.id.ll_reports})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_setting:
                //设置
                Intent intent_safeSetting=new Intent(getActivity(),SettingActivity.class);
                startActivity(intent_safeSetting);

                break;
            case R.id.ll_accountInfo:
                //账户信息
                Intent intent_account=new Intent(getActivity(),AccountInfoActivity.class);
                startActivity(intent_account);

                break;
            case R.id.ll_score:
                //我的积分
                Intent intent_score=new Intent(getActivity(),MyScoreActivity.class);
                intent_score.putExtra("scorebalance",score);
                startActivity(intent_score);

                break;

            case R.id.ll_coupon:
                //优惠券
                Intent intent=new Intent(getActivity(),CouponActivity.class);
                startActivity(intent);

                break;
            case R.id.ll_myFocus:
                //我的关注
                Intent intent_myfocus=new Intent(getActivity(),MyFocusActivity.class);
                startActivity(intent_myfocus);

                break;

            case R.id.tv_serviceOrder_all:
                //所有服务订单
                Intent intent_serviceOrder_all=new Intent(getActivity(),ServiceOrderActivity.class);
                // The order cases send orderStatusIndex 0 for all orders, then 1 to 4 for the pay,
                // yuyue, comment and finish rows. The three server badges at positions 0 to 2
                // belong to rows 1 to 3, so badge k matches index k+1.
                intent_serviceOrder_all.putExtra("orderStatusIndex",0);
                startActivity(intent_serviceOrder_all);

                break;
            case R.id.ll_serviceOrder_pay:
                //待付款订单
                Intent intent_serviceOrder_pay=new Intent(getActivity(),ServiceOrderActivity.class);
                intent_serviceOrder_pay.putExtra("orderStatusIndex",1);
                startActivity(intent_serviceOrder_pay);

                break;

            case R.id.ll_serviceOrder_yuyue:
                //待预约订单
                Intent intent_serviceOrder_yuyue=new Intent(getActivity(),ServiceOrderActivity.class);
                intent_serviceOrder_yuyue.putExtra("orderStatusIndex",2);
                startActivity(intent_serviceOrder_yuyue);

                break;

            case R.id.ll_serviceOrder_comment:
                //待评价订单
                Intent intent_serviceOrder_comment=new Intent(getActivity(),ServiceOrderActivity.class);
                intent_serviceOrder_comment.putExtra("orderStatusIndex",3);
                startActivity(intent_serviceOrder_comment);

                break;

            case R.id.ll_serviceOrder_finish:
                //已完成订单
                Intent intent_serviceOrder_finish=new Intent(getActivity(),ServiceOrderActivity.class);
                intent_serviceOrder_finish.putExtra("orderStatusIndex",4);
                startActivity(intent_serviceOrder_finish);

                break;
            case R.id.ll_insurance:
                //保险卡
                Intent intent_insurance=new Intent(getActivity(),InsuranceCardListActivity.class);
                startActivity(intent_insurance);

                break;
            case R.id.ll_birthday:
                //生日
                Intent intent_birthday=new Intent(getActivity(),BirthdayActivity.class);
                startActivity(intent_birthday);

                break;
            case R.id.ll_contact:
                //通讯录
                Intent intent_mail=new Intent(getActivity(),MailListActivity.class);
                startActivity(intent_mail);

                break;
            case R.id.ll_bookingManager:
                //预约管理
                Intent intent_booking=new Intent(getActivity(),BookingManagerActivity.class);
                startActivity(intent_booking);

                break;
            case R.id.ll_family:
                //我的家庭
                Intent intent_family=new Intent(getActivity(),MyFamilyActivity.class);
                startActivity(intent_family);

                break;
            case R.id.ll_reports:
                //我的体检报告
                Intent intent_reports=new Intent(getActivity(),PhysicalReportListActivity.class);
                startActivity(intent_reports);

                break;


        }
    }
    /**
     * Posts the current user id to User/myPage. The handler's callbacks run on the thread that
     * created it, the main thread when called from onResume, so they may touch views. onStart and
     * onFinish bracket the request with a progress dialog.
     */
    public void getMyPage(){
        CommonRequest model=new CommonRequest();
        model.setUserId(AppContext.getUserId());
        ApiRequestClient<CommonRequest> req = new ApiRequestClient<CommonRequest>(model);

        ApiHttpClient.postEntity(getActivity(), "User/myPage",req.getStringEntity(),new AsyncHttpResponseHandler(){


            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.i("myPage", "onSuccess: "+new String(responseBody));
                String json=new String(responseBody);
                Gson gson=new Gson();
                // TypeToken keeps the generic argument ApiResponse<MyPage> so Gson can build the
                // nested data object; a plain class literal would lose it.
                Type type=new TypeToken<ApiResponse<MyPage>>(){}.getType();
                ApiResponse<MyPage> jsonBean=gson.fromJson(new String(responseBody),type);
                // Status 1 marks success. Any other value shows the server message in a toast, if
                // the fragment is still attached, and leaves the page as it was.
                if (jsonBean.getStatus()==1){
                    MyPage myPage=jsonBean.getData();
                    tv_trueName.setText(myPage.getTrueName());
                    tv_CorpName.setText(myPage.getCorpName());
                    score=myPage.getUserScore()+"";
                    tv_userScore.setText(myPage.getUserScore()+"");
                    tv_couponCount.setText(myPage.getCouponCount()+"");
                    tv_followCount.setText(myPage.getFollowCount()+"");
                    corpWelfareList.clear();
                    corpWelfareList.addAll(myPage.getCorpWelfareList());
                    String statusSum=myPage.getOrderStatusSum();
                    // The sum arrives as pipe-separated counts. The pipe is escaped because split
                    // takes a regex, and a bare pipe would split between every character. Indexes
                    // 0 to 2 are read, so three fields are needed, and split drops trailing empty
                    // fields: a value like 3|| gives just one element.
                    String[] orderSums=statusSum.split("\\|");
                    // Example: 2|0|5 shows badge 2 on pay, hides booking and shows 5 on comment.
                    // Only the exact text 0 hides a badge.
                    if (orderSums[0].equals("0")){
                        tv_serviceOrder_pay.setVisibility(View.GONE);

                    }else {
                        tv_serviceOrder_pay.setVisibility(View.VISIBLE);
                    }
                    if (orderSums[1].equals("0")){
                        tv_serviceOrder_booking.setVisibility(View.GONE);

                    }else {
                        tv_serviceOrder_booking.setVisibility(View.VISIBLE);
                    }
                    if (orderSums[2].equals("0")){
                        tv_serviceOrder_comment.setVisibility(View.GONE);

                    }else {
                        tv_serviceOrder_comment.setVisibility(View.VISIBLE);
                    }

                    // Text is set even on hidden badges, so it is already current when a later
                    // load shows them.
                    tv_serviceOrder_pay.setText(orderSums[0]);
                    tv_serviceOrder_booking.setText(orderSums[1]);
                    tv_serviceOrder_comment.setText(orderSums[2]);
                    imageLoader.displayImage(myPage.getHeadPic(),iv_headImage);

                    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerview_corpWelfare.setLayoutManager(linearLayoutManager);
                    // The adapter is built once on the list field, which every load refills, and
                    // is reused on later loads.
                    if (corpWelfareAdapter==null){
                        corpWelfareAdapter=new CorpWelfareAdapter(getActivity(),corpWelfareList);
                    }



                    // The adapter is set again on every load with no notify call, which makes the
                    // RecyclerView lay out its items anew from the refilled list.
                    recyclerview_corpWelfare.setAdapter(corpWelfareAdapter);



                }else {
                    // getActivity returns null once the fragment is detached, and a toast needs a
                    // context.
                    if (getActivity()!=null){
                        Toast.makeText(getActivity(), "出错："+jsonBean.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Runs for network errors and HTTP error statuses; it shows only a fixed message,
                // and the page keeps its earlier values.
                if (getActivity()!=null){
                    Toast.makeText(getActivity(), "网络出错",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (getActivity()!=null){
                    pd=ProgressDialog.show(getActivity(),"","加载中，请稍后……");
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and failure, so the dialog closes either way; pd
                // is not cleared afterwards and still points at the closed dialog.
                if (pd!=null){
                    pd.dismiss();
                }

            }
        });


    }
}
