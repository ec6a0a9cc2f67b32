/*
 * Connects an OrderCommentActivity instance to its layout. bind looks up each view by resource id
 * in source, casts it to the field's type and stores it on the target, then routes the submit
 * view's clicks to target.onClick. unbind later clears the same fields. Neither method keeps state
 * of its own; both act only on the target passed in. Binding must run after the layout exists in
 * source, because every lookup requires its view to be present.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.StarBar.StarBar;

public class OrderCommentActivity$$ViewBinder<T extends OrderCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, as chosen by finder. findRequiredView fails
   * with an error naming the field if the id is absent, and castView fails with the same label if
   * the view is not the declared type. So a layout change that drops or retypes one of these views
   * breaks binding at once, instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.rg_bookingSuccess, "field 'rg_bookingSuccess'");
    target.rg_bookingSuccess = finder.castView(view, R.id.rg_bookingSuccess, "field 'rg_bookingSuccess'");
    view = finder.findRequiredView(source, R.id.rb_bookingSuccess, "field 'rb_bookingSuccess'");
    target.rb_bookingSuccess = finder.castView(view, R.id.rb_bookingSuccess, "field 'rb_bookingSuccess'");
    view = finder.findRequiredView(source, R.id.rb_bookingFail, "field 'rb_bookingFail'");
    target.rb_bookingFail = finder.castView(view, R.id.rb_bookingFail, "field 'rb_bookingFail'");
    view = finder.findRequiredView(source, R.id.et_reason, "field 'et_reason'");
    target.et_reason = finder.castView(view, R.id.et_reason, "field 'et_reason'");
    view = finder.findRequiredView(source, R.id.starBar_bookFluencyScore, "field 'starBar_bookFluencyScore'");
    target.starBar_bookFluencyScore = finder.castView(view, R.id.starBar_bookFluencyScore, "field 'starBar_bookFluencyScore'");
    view = finder.findRequiredView(source, R.id.starBar_youfuStaffScore, "field 'starBar_youfuStaffScore'");
    target.starBar_youfuStaffScore = finder.castView(view, R.id.starBar_youfuStaffScore, "field 'starBar_youfuStaffScore'");
    view = finder.findRequiredView(source, R.id.starBar_supplierScore, "field 'starBar_supplierScore'");
    target.starBar_supplierScore = finder.castView(view, R.id.starBar_supplierScore, "field 'starBar_supplierScore'");
    view = finder.findRequiredView(source, R.id.starBar_userSatisfactionScore, "field 'starBar_userSatisfactionScore'");
    target.starBar_userSatisfactionScore = finder.castView(view, R.id.starBar_userSatisfactionScore, "field 'starBar_userSatisfactionScore'");
    view = finder.findRequiredView(source, R.id.tv_bookFluencyScore, "field 'tv_bookFluencyScore'");
    target.tv_bookFluencyScore = finder.castView(view, R.id.tv_bookFluencyScore, "field 'tv_bookFluencyScore'");
    view = finder.findRequiredView(source, R.id.tv_youfuStaffScore, "field 'tv_youfuStaffScore'");
    target.tv_youfuStaffScore = finder.castView(view, R.id.tv_youfuStaffScore, "field 'tv_youfuStaffScore'");
    view = finder.findRequiredView(source, R.id.tv_supplierScore, "field 'tv_supplierScore'");
    target.tv_supplierScore = finder.castView(view, R.id.tv_supplierScore, "field 'tv_supplierScore'");
    view = finder.findRequiredView(source, R.id.tv_userSatisfactionScore, "field 'tv_userSatisfactionScore'");
    target.tv_userSatisfactionScore = finder.castView(view, R.id.tv_userSatisfactionScore, "field 'tv_userSatisfactionScore'");
    view = finder.findRequiredView(source, R.id.et_commentContent, "field 'et_commentContent'");
    target.et_commentContent = finder.castView(view, R.id.et_commentContent, "field 'et_commentContent'");
    // The submit view is looked up only to attach a listener. No field keeps it, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once and does not send two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every bound field back to null so the target no longer holds its views. Any of these
   * fields read after this returns null.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.rg_bookingSuccess = null;
    target.rb_bookingSuccess = null;
    target.rb_bookingFail = null;
    target.et_reason = null;
    target.starBar_bookFluencyScore = null;
    target.starBar_youfuStaffScore = null;
    target.starBar_supplierScore = null;
    target.starBar_userSatisfactionScore = null;
    target.tv_bookFluencyScore = null;
    target.tv_youfuStaffScore = null;
    target.tv_supplierScore = null;
    target.tv_userSatisfactionScore = null;
    target.et_commentContent = null;
  }
}
