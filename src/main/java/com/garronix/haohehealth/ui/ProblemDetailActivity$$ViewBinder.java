/*
 * Finds each view of the question detail screen by id in the source and stores it, cast to the
 * field's declared type, on the target activity. It also attaches click listeners that forward to
 * the activity's single onClick method. bind must run before the activity reads any of these
 * fields, and unbind clears them again. The description strings such as "field 'iv_back'" are only
 * used in the error raised when a lookup fails, so they name the member that could not be bound.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.RoundAngleImageView;
import com.garronix.haohehealth.widget.StarBar.StarBar;

/**
 * Typed on the activity subclass so that every assignment below reaches the package-visible fields
 * declared there without reflection.
 */
public class ProblemDetailActivity$$ViewBinder<T extends ProblemDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws rather than returning null when an id is absent from the layout, so a
   * missing view fails here and not later at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_questionContent, "field 'tv_questionContent'");
    target.tv_questionContent = finder.castView(view, R.id.tv_questionContent, "field 'tv_questionContent'");
    view = finder.findRequiredView(source, R.id.tv_diseaseContent, "field 'tv_diseaseContent'");
    target.tv_diseaseContent = finder.castView(view, R.id.tv_diseaseContent, "field 'tv_diseaseContent'");
    view = finder.findRequiredView(source, R.id.tv_patientInfo, "field 'tv_patientInfo'");
    target.tv_patientInfo = finder.castView(view, R.id.tv_patientInfo, "field 'tv_patientInfo'");
    view = finder.findRequiredView(source, R.id.tv_questionTime, "field 'tv_questionTime'");
    target.tv_questionTime = finder.castView(view, R.id.tv_questionTime, "field 'tv_questionTime'");
    view = finder.findRequiredView(source, R.id.ll_attach, "field 'll_attach'");
    target.ll_attach = finder.castView(view, R.id.ll_attach, "field 'll_attach'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
    target.ll_answer = finder.castView(view, R.id.ll_answer, "field 'll_answer'");
    view = finder.findRequiredView(source, R.id.iv_doctorImage, "field 'iv_doctorImage'");
    target.iv_doctorImage = finder.castView(view, R.id.iv_doctorImage, "field 'iv_doctorImage'");
    view = finder.findRequiredView(source, R.id.tv_doctorName, "field 'tv_doctorName'");
    target.tv_doctorName = finder.castView(view, R.id.tv_doctorName, "field 'tv_doctorName'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
    target.tv_hospital = finder.castView(view, R.id.tv_hospital, "field 'tv_hospital'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.tv_answerContent, "field 'tv_answerContent'");
    target.tv_answerContent = finder.castView(view, R.id.tv_answerContent, "field 'tv_answerContent'");
    view = finder.findRequiredView(source, R.id.tv_answerTime, "field 'tv_answerTime'");
    target.tv_answerTime = finder.castView(view, R.id.tv_answerTime, "field 'tv_answerTime'");
    view = finder.findRequiredView(source, R.id.tv_doctorJob, "field 'tv_doctorJob'");
    target.tv_doctorJob = finder.castView(view, R.id.tv_doctorJob, "field 'tv_doctorJob'");
    view = finder.findRequiredView(source, R.id.tv_totalEvaluateComment, "field 'tv_totalEvaluateComment'");
    target.tv_totalEvaluateComment = finder.castView(view, R.id.tv_totalEvaluateComment, "field 'tv_totalEvaluateComment'");
    view = finder.findRequiredView(source, R.id.tv_totalEvaluateDoctor, "field 'tv_totalEvaluateDoctor'");
    target.tv_totalEvaluateDoctor = finder.castView(view, R.id.tv_totalEvaluateDoctor, "field 'tv_totalEvaluateDoctor'");
    view = finder.findRequiredView(source, R.id.ll_commentDetil, "field 'll_commentDetil'");
    target.ll_commentDetil = finder.castView(view, R.id.ll_commentDetil, "field 'll_commentDetil'");
    // ll_comment is both stored and made clickable, which is why its description mentions the
    // field and the method.
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'onClick'");
    target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    // The debouncing listener drops a second tap that lands before the first has been handled, so
    // a fast double tap opens the comment screen once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.starBar1, "field 'starBar1'");
    target.starBar1 = finder.castView(view, R.id.starBar1, "field 'starBar1'");
    view = finder.findRequiredView(source, R.id.starBar2, "field 'starBar2'");
    target.starBar2 = finder.castView(view, R.id.starBar2, "field 'starBar2'");
    view = finder.findRequiredView(source, R.id.starBar3, "field 'starBar3'");
    target.starBar3 = finder.castView(view, R.id.starBar3, "field 'starBar3'");
    view = finder.findRequiredView(source, R.id.tv_score1, "field 'tv_score1'");
    target.tv_score1 = finder.castView(view, R.id.tv_score1, "field 'tv_score1'");
    view = finder.findRequiredView(source, R.id.tv_score2, "field 'tv_score2'");
    target.tv_score2 = finder.castView(view, R.id.tv_score2, "field 'tv_score2'");
    view = finder.findRequiredView(source, R.id.tv_score3, "field 'tv_score3'");
    target.tv_score3 = finder.castView(view, R.id.tv_score3, "field 'tv_score3'");
    // tv_comment gets the same treatment as ll_comment, and both forward to the same onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onClick'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        target.onClick(p0);
      }
    });
    // ll_doctorDetail is only used for its click, so no field is assigned for it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_doctorDetail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay attached to the views, and they still hold the
   * target through the anonymous classes above.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_questionContent = null;
    target.tv_diseaseContent = null;
    target.tv_patientInfo = null;
    target.tv_questionTime = null;
    target.ll_attach = null;
    target.ll_answer = null;
    target.iv_doctorImage = null;
    target.tv_doctorName = null;
    target.tv_hospital = null;
    target.tv_department = null;
    target.tv_answerContent = null;
    target.tv_answerTime = null;
    target.tv_doctorJob = null;
    target.tv_totalEvaluateComment = null;
    target.tv_totalEvaluateDoctor = null;
    target.ll_commentDetil = null;
    target.ll_comment = null;
    target.starBar1 = null;
    target.starBar2 = null;
    target.starBar3 = null;
    target.tv_score1 = null;
    target.tv_score2 = null;
    target.tv_score3 = null;
    target.tv_comment = null;
  }
}
