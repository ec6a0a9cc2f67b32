/*
 * Shows one online consultation: the question, its patient line and attachment thumbnails, the
 * doctor's answer, and the rating the user gave. The question id comes from the launching intent.
 * The full record is fetched again on every resume through a POST that carries the user id and
 * that id. The success callback stores the parsed record in onlineQuestion and fills every section
 * from it. onClick later hands that same record to the rating or doctor screen, so it can do
 * nothing until one response has arrived.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garronix.haohehealth.bean.CommonMsn;
import com.garronix.haohehealth.bean.OnlineQuestion;
import com.garronix.haohehealth.widget.RoundAngleImageView;
import com.garronix.haohehealth.widget.StarBar.StarBar;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 在线咨询详情
 */
public class ProblemDetailActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_questionContent)
    TextView tv_questionContent;
    @Bind(R.id.tv_diseaseContent)
    TextView tv_diseaseContent;
    @Bind(R.id.tv_patientInfo)
    TextView tv_patientInfo;
    @Bind(R.id.tv_questionTime)
    TextView tv_questionTime;
    @Bind(R.id.ll_attach)
    LinearLayout ll_attach;
    @Bind(R.id.ll_answer)
    LinearLayout ll_answer;
    @Bind(R.id.iv_doctorImage)
    RoundAngleImageView iv_doctorImage;
    @Bind(R.id.tv_doctorName)
    TextView tv_doctorName;
    @Bind(R.id.tv_hospital)
    TextView tv_hospital;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_answerContent)
    TextView tv_answerContent;
    @Bind(R.id.tv_answerTime)
    TextView tv_answerTime;
    @Bind(R.id.tv_doctorJob)
    TextView tv_doctorJob;
    @Bind(R.id.tv_totalEvaluateComment)
    TextView tv_totalEvaluateComment;
    @Bind(R.id.tv_totalEvaluateDoctor)
    TextView tv_totalEvaluateDoctor;
    @Bind(R.id.ll_commentDetil)
    LinearLayout ll_commentDetil;
    @Bind(R.id.ll_comment)
    LinearLayout ll_comment;
    @Bind(R.id.starBar1)
    StarBar starBar1;
    @Bind(R.id.starBar2)
    StarBar starBar2;
    @Bind(R.id.starBar3)
    StarBar starBar3;
    @Bind(R.id.tv_score1)
    TextView tv_score1;
    @Bind(R.id.tv_score2)
    TextView tv_score2;
    @Bind(R.id.tv_score3)
    TextView tv_score3;
    @Bind(R.id.tv_comment)
    TextView tv_comment;
    /**
     * Stays null until the first response with status 1; onClick checks it before opening any
     * screen.
     */
    private OnlineQuestion onlineQuestion;
    private ImageLoader imageloader;
    /**
     * Becomes 0 when the intent carries no "questionId" extra, and the request is then sent for id
     * "0".
     */
    private int questionId=0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_detail;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The response callback uses this loader, so it must be set before any request completes.
        imageloader=ImageLoader.getInstance();

    }

    @Override
    public void initData() {
        questionId=getIntent().getIntExtra("questionId",0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of once in initData means coming back from a screen opened below
        // reloads the record, so a rating just submitted there shows up.
        getOnlineQuestionDetail();
    }

    /**
     * 问题详情
     */
    private void getOnlineQuestionDetail() {
        CommonMsn commonMsn=new CommonMsn();
        commonMsn.setUserId(AppContext.getUserId());
        // The id travels as its decimal string, e.g. 42 becomes "42".
        commonMsn.setMsn(questionId+"");
        ApiHttpClient.postEntity(this,
                "Product/OnlineQuestionDetail",
                new ApiRequestClient<>(commonMsn).getStringEntity(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        // The body is decoded with the platform default charset, both for this log
                        // line and for parsing below.
                        Log.d("OnlineQuestionDetail",new String(bytes));
                        Gson gson=new Gson();
                        Type type = new TypeToken<ApiResponse<OnlineQuestion>>(){}.getType();
                        ApiResponse<OnlineQuestion> jsonBean=gson.fromJson(new String(bytes),type);
                        // Status 1 means success; any other status leaves the screen unchanged and
                        // shows the server's message after "加载失败".
                        if(jsonBean.getStatus()==1) {
                            onlineQuestion = jsonBean.getData();
                            tv_questionContent.setText(onlineQuestion.getQuestionContent());
                            tv_diseaseContent.setText(onlineQuestion.getDiseaseContent());
                            // Sex 1 gives e.g. name·女·30 followed by the age type, and 0 gives
                            // ·男·. Any other value leaves the patient line as it was.
                            if(onlineQuestion.getPatientSex()==1){
                                tv_patientInfo.setText(onlineQuestion.getPatientName()+"·女"+"·"+onlineQuestion.getPatientAge()+onlineQuestion.getPatientAgeType());
                            }
                            if(onlineQuestion.getPatientSex()==0){
                                tv_patientInfo.setText(onlineQuestion.getPatientName()+"·男"+"·"+onlineQuestion.getPatientAge()+onlineQuestion.getPatientAgeType());
                            }
                            tv_questionTime.setText(onlineQuestion.getQuestionTime());
                            // Attach holds comma-separated image addresses. An entry left empty by
                            // a doubled comma, as in "a.jpg,,b.jpg", yields an ImageView that is
                            // loaded but never added.
                            String[]attachs=onlineQuestion.getAttach().split(",");
                            // Clearing first matters because each resume runs this again; without
                            // it the thumbnails would pile up once per visit.
                            ll_attach.removeAllViews();
                            for (int i1 = 0; i1 < attachs.length; i1++) {
                                // Each thumbnail is a fixed 100 by 100 pixels with a 20 pixel gap
                                // on its right, and FIT_XY stretches the image to that square.
                                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams( 100,100);
                                ImageView iv_attach= new ImageView(ProblemDetailActivity.this);
                                ll.setMargins(0,0,20, 0);
                                iv_attach.setScaleType(ImageView.ScaleType.FIT_XY);
                                iv_attach.setLayoutParams(ll);
                                imageloader.displayImage(attachs[i1],iv_attach);
                                if(!TextUtils.isEmpty(attachs[i1])) {
                                    ll_attach.addView(iv_attach);
                                }
                            }
                            // The answer block and the rate button are shown together and only for
                            // an answered question; an unanswered one hides both.
                            if(onlineQuestion.isAnswer()) {
                                ll_answer.setVisibility(View.VISIBLE);
                                tv_comment.setVisibility(View.VISIBLE);
                                imageloader.displayImage(onlineQuestion.getDoctorPic(), iv_doctorImage);
                                tv_doctorName.setText(onlineQuestion.getDoctorName());
                                tv_hospital.setText(onlineQuestion.getHospital());
                                tv_department.setText(onlineQuestion.getDepartment());
                                tv_answerContent.setText(onlineQuestion.getAnswerContent());
                                tv_answerTime.setText(onlineQuestion.getAnswerTime());
                                tv_doctorJob.setText(onlineQuestion.getDoctorJob());
                                tv_totalEvaluateDoctor.setText("综合评价：" + onlineQuestion.getTotalEvaluate());
                            }else {
                                ll_answer.setVisibility(View.GONE);
                                tv_comment.setVisibility(View.GONE);
                            }
                            // A scoreSync of "1" marks a question that has already been rated. The
                            // three scores are then shown as numbers and as read-only star bars,
                            // and the entry to rate again is hidden.
                            if (onlineQuestion.getScoreSync() != null && onlineQuestion.getScoreSync().equals("1")) {//已点评，显示点评详情
                                ll_commentDetil.setVisibility(View.VISIBLE);
                                ll_comment.setVisibility(View.GONE);
                                // Appending an empty string turns each score into text, so setText
                                // gets a string rather than an int that it would treat as a
                                // resource id.
                                tv_score1.setText(onlineQuestion.getScore1()+"");
                                tv_score2.setText(onlineQuestion.getScore2()+"");
                                tv_score3.setText(onlineQuestion.getScore3()+"");
                                starBar1.setStarMark(onlineQuestion.getScore1());
                                starBar2.setStarMark(onlineQuestion.getScore2());
                                starBar3.setStarMark(onlineQuestion.getScore3());
                                starBar1.isIndicator(true);//只读显示
                                starBar2.isIndicator(true);
                                starBar3.isIndicator(true);
                                tv_totalEvaluateComment.setText(onlineQuestion.getTotalEvaluate());
                            } else {
                                ll_commentDetil.setVisibility(View.GONE);
                            }
                        }else {
                            AppContext.showToast("加载失败"+jsonBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        // Reached on transport errors or a non-2xx status, and the screen keeps
                        // whatever it showed before.
                        AppContext.showToast("网络出错");
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart and onFinish bracket the request, so the wait dialog is hidden
                        // on success and on failure alike.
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
     * Receives clicks from all three ids through the view binder's debounced listeners.
     */
    @OnClick({R.id.tv_comment,R.id.ll_doctorDetail,R.id.ll_comment})
    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        // Nothing opens before the question has loaded.
        if (onlineQuestion == null) return;
        switch (view.getId()) {
            // ll_comment and tv_comment lead to the same rating screen. Each passes the loaded
            // record as a Serializable under "onlineQuestion" inside a Bundle stored as the
            // "bundle" extra.
            case R.id.ll_comment:
                intent = new Intent(ProblemDetailActivity.this, CommentServiceActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("onlineQuestion", onlineQuestion);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.tv_comment:
                intent = new Intent(ProblemDetailActivity.this, CommentServiceActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("onlineQuestion", onlineQuestion);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            // Passes the record the same way, keyed and wrapped as above, to the doctor detail
            // screen.
            case R.id.ll_doctorDetail:
                if(onlineQuestion!=null){
                    intent = new Intent(ProblemDetailActivity.this, DoctorDetailActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("onlineQuestion", onlineQuestion);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
