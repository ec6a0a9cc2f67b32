/*
 * Lets the user rate a finished online medicine question on three star bars and submit the scores,
 * or shows earlier scores read-only. initData reads the question from the intent. When it is
 * already rated, initData fills the bars and labels and hides the submit controls. Otherwise each
 * bar gets a listener that writes a rounded score into score1 to score3. Tapping submit sends the
 * question id and those three scores to the server and closes the screen on success.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.OnlineQuestion;
import com.garronix.haohehealth.bean.OnlineQuestionEvaluate;
import com.garronix.haohehealth.widget.StarBar.StarBar;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 *  服务评价页面
 *
 */
public class CommentServiceActivity extends BaseActivity{

    @Bind(R.id.tv_score1)
    TextView tv_score1;
    @Bind(R.id.tv_score2)
    TextView tv_score2;
    @Bind(R.id.tv_score3)
    TextView tv_score3;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.starBar1)
    StarBar starBar1;
    @Bind(R.id.starBar2)
    StarBar starBar2;
    @Bind(R.id.starBar3)
    StarBar starBar3;
    @Bind(R.id.tv_submitComment)
    TextView tv_submitComment;

    /**
     * Taken from the intent in initData; questionId is copied from it and is what the submit
     * request sends.
     */
    private OnlineQuestion onlineQuestion;

    private int questionId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_service;
    }

    /**
     * These stay 0 until the matching star bar is changed, so an untouched bar is submitted as 0.
     */
    private int score1 = 0;
    private int score2 = 0;
    private int score3 = 0;
    private boolean hasComment = false;


    @Override
    public void initView() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        // Needs a Bundle extra named bundle holding an OnlineQuestion under onlineQuestion;
        // without it, the following lines throw a NullPointerException.
        Bundle bundle = intent.getBundleExtra("bundle");
        onlineQuestion = (OnlineQuestion) bundle.getSerializable("onlineQuestion");

        questionId = onlineQuestion.getQuestionId();

        /**
         * 已评价：不能修改，评价中带出已有的星级，并加载选中数字。
         */
        if (onlineQuestion.getScoreSync() != null && onlineQuestion.getScoreSync().equals("1"))
        {
            // Already rated (scoreSync equals "1"; the null check avoids calling equals on null):
            // the tip and submit views are hidden, and each bar shows its stored score as a
            // display-only indicator.
            tv_tip.setVisibility(View.GONE);
            tv_submitComment.setVisibility(View.GONE);

            starBar1.setStarMark(onlineQuestion.getScore1());
            starBar1.isIndicator(true);
            tv_score1.setText("" + onlineQuestion.getScore1());

            starBar2.setStarMark(onlineQuestion.getScore2());
            starBar2.isIndicator(true);
            tv_score2.setText("" + onlineQuestion.getScore2());

            starBar3.setStarMark(onlineQuestion.getScore3());
            starBar3.isIndicator(true);
            tv_score3.setText("" + onlineQuestion.getScore3());
        }
        else {
            // Whole-star marks only. The listener rounds the float with Math.rint, which rounds
            // halves to the even neighbour (2.5 gives 2, 3.5 gives 4), then shows the score in
            // yellow.
            starBar1.setIntegerMark(true);
            starBar1.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                @Override
                public void onStarChange(float mark) {
                    score1 = (int) Math.rint(mark);
                    tv_score1.setText(score1 + "");
                    tv_score1.setTextColor(getResources().getColor(R.color.yellow));
                }
            });

            // Same handling for the second score, stored in score2.
            starBar2.setIntegerMark(true);
            starBar2.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                @Override
                public void onStarChange(float mark) {
                    score2 = (int) Math.rint(mark);
                    tv_score2.setText(score2 + "");
                    tv_score2.setTextColor(getResources().getColor(R.color.yellow));
                }
            });

            // Same handling for the third score, stored in score3.
            starBar3.setIntegerMark(true);
            starBar3.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                @Override
                public void onStarChange(float mark) {
                    score3 = (int) Math.rint(mark);
                    tv_score3.setText(score3 + "");
                    tv_score3.setTextColor(getResources().getColor(R.color.yellow));
                }
            });
        }
    }

    /**
     * Reachable only while tv_submitComment is visible, that is, when the question has not been
     * rated yet.
     */
    @OnClick({R.id.tv_submitComment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submitComment:
                /**
                 *     提交评价
                 */
                onlineQuestionEvaluate();
                break;

            default:
                break;
        }
    }

    /**
     * 	提交评价,单品问药订单
     */
    private void onlineQuestionEvaluate() {

        // The request carries whatever scores the bars last reported, including 0 for any bar left
        // untouched.
        OnlineQuestionEvaluate model = new OnlineQuestionEvaluate();
        model.setQuestionId(questionId);
        model.setScore1(score1);
        model.setScore2(score2);
        model.setScore3(score3);


        ApiRequestClient<OnlineQuestionEvaluate> apiRequestClient = new ApiRequestClient<>(model);
        // Uses the activity as context; the wait dialog opens in onStart and closes in onFinish,
        // which runs after either success or failure.
        ApiHttpClient.postEntity(CommentServiceActivity.this, "Product/OnlineQuestionEvaluate", apiRequestClient.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                Log.d("OnlineQuestionEvaluate",new String(bytes));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<OnlineQuestion>>() {
                }.getType();
                ApiResponse<OnlineQuestion> jsonBean = gson.fromJson(new String(bytes), type);

                // Status 1 means the rating was stored, and the screen then closes; otherwise it
                // stays open with the server's message, so the user can submit again.
                if (jsonBean.getStatus() == 1) {
                    AppContext.showToast("提交评价成功");
                    finish();
                } else {
                    AppContext.showToast("失败：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Any transport or HTTP error gives the same generic message; the scores are kept
                // for another try.
                AppContext.showToast("网络出错");
            }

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
        });
    }
}
