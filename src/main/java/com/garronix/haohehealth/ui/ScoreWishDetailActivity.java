/*
 * Shows one birthday wish received by the logged-in user and lets the user claim the points it
 * carries. initView reads the wish id from the intent extra "id". initData then calls
 * getMyWishesDetail, which posts the user id and wish id to "User/myWishesDetailGet" and fills in
 * the sender title, score and wish text. When the returned state is 0, the button is wired to
 * getSendScore, which posts the same pair to "User/myBirthdayScoreGet" and marks the button as
 * claimed on success. Each request shows a wait dialog while it is in flight.
 */
package com.garronix.haohehealth.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.WishDetail;
import com.garronix.haohehealth.bean.WishesInsertReq;
import com.garronix.haohehealth.util.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class ScoreWishDetailActivity extends BaseActivity{

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_score)
    TextView tv_score;
    @Bind(R.id.btn_receive)
    Button btn_receive;
    @Bind(R.id.tv_wishword)
    TextView tv_wishword;
    //id
    private int wishId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_wish_detail;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The wish id has to be read here, before getMyWishesDetail sends it. A missing extra
        // yields 0.
        wishId = getIntent().getIntExtra("id",0);
    }

    @Override
    public void initData() {
        getMyWishesDetail();
    }


    /**
     * The user id comes from the "userid" string in the loginUser preferences and is converted
     * with StringUtils.toInt, falling back to "0" when absent. The wish id is sent as its decimal
     * string, so 42 becomes "42".
     */
    public void getMyWishesDetail(){
        WishDetail model = new WishDetail();
        SharedPreferences sp = getSharedPreferences("loginUser",
                Context.MODE_PRIVATE);
        model.setUserId(StringUtils.toInt(sp.getString("userid", "0")));
        model.setMsn(wishId+"");
        ApiHttpClient.postEntity(this, "User/myWishesDetailGet",
                new ApiRequestClient<>(model).getStringEntity(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        Gson gson = new Gson();
                        // The TypeToken keeps the full generic type ApiResponse<WishesInsertReq>,
                        // so Gson fills data with the wish fields instead of a plain map.
                        Type type = new TypeToken<ApiResponse<WishesInsertReq>>() {
                        }.getType();
                        ApiResponse<WishesInsertReq> jsonBean = gson
                                .fromJson(new String(bytes), type);
                        // Only status 1 counts as success. Any other status shows the load-failure
                        // toast and leaves the views as the layout defines them.
                        if (jsonBean.getStatus()==1) {
                            tv_title.setText("来自"+jsonBean.getData().getTrueName()+"的生日祝福");
                            tv_score.setText("+ "+jsonBean.getData().getSendScore());
                            tv_wishword.setText(jsonBean.getData().getWishWords());
                            // Only for state 0 does the button get a click listener here. State 1
                            // just shows the claimed text, and any other state leaves the button
                            // text unchanged.
                            if (jsonBean.getData().getState()==0){
                                btn_receive.setText("领取");
                                btn_receive.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getSendScore();
                                    }
                                });
                            }
                            if (jsonBean.getData().getState()==1){
                                btn_receive.setText("已领取");
                            }
                        } else {
                            AppContext.showToast("加载失败");
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        AppContext.showToast("加载失败");
                    }

                    @Override
                    public void onStart() {
                        // onStart and onFinish bracket the request, so the wait dialog appears
                        // before sending and is hidden after either success or failure.
                        super.onStart();
                        showWaitDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideWaitDialog();
                    }
                });
    }

    /**
     * Claims the wish's points using the same user id and wish id that getMyWishesDetail sends.
     */
    private void getSendScore(){
        WishDetail model=new WishDetail();
        SharedPreferences sp = getSharedPreferences("loginUser",
                Context.MODE_PRIVATE);
        model.setUserId(StringUtils.toInt(sp.getString("userid", "0")));
        model.setMsn(wishId + "");
        ApiHttpClient.postEntity(this, "User/myBirthdayScoreGet",
                new ApiRequestClient<>(model).getStringEntity(),new AsyncHttpResponseHandler(){

                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog();
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideWaitDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ApiResponse<WishesInsertReq>>() {
                        }.getType();
                        ApiResponse<String> jsonBean = gson
                                .fromJson(new String(responseBody), type);
                        // On status 1 the button shows the claimed text and stops accepting
                        // clicks, so this screen does not request the points a second time.
                        if (jsonBean.getStatus()==1) {
                            btn_receive.setText("已领取");
                            btn_receive.setClickable(false);
                            AppContext.showToast("领取成功");
                        } else {
                            AppContext.showToast("加载失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // A network failure keeps the button clickable, so the user can tap again
                        // to retry the claim.
                        AppContext.showToast("加载失败");
                    }
                });

    }
}
