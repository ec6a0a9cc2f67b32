/*
 * Binds the rating screen's back icon, three score labels, tip text, submit text and three star
 * bars to CommentServiceActivity's fields, and sends taps on the submit text to its onClick.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class CommentServiceActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.CommentServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all nine ids or binding fails with the
   * quoted description; each view is cast to the type of its target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_score1, "field 'tv_score1'");
    target.tv_score1 = finder.castView(view, R.id.tv_score1, "field 'tv_score1'");
    view = finder.findRequiredView(source, R.id.tv_score2, "field 'tv_score2'");
    target.tv_score2 = finder.castView(view, R.id.tv_score2, "field 'tv_score2'");
    view = finder.findRequiredView(source, R.id.tv_score3, "field 'tv_score3'");
    target.tv_score3 = finder.castView(view, R.id.tv_score3, "field 'tv_score3'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    // tv_submitComment is both stored in a field and given the click listener; the debouncing
    // wrapper ignores repeat taps that come in quick succession.
    view = finder.findRequiredView(source, R.id.tv_submitComment, "field 'tv_submitComment' and method 'onClick'");
    target.tv_submitComment = finder.castView(view, R.id.tv_submitComment, "field 'tv_submitComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.starBar1, "field 'starBar1'");
    target.starBar1 = finder.castView(view, R.id.starBar1, "field 'starBar1'");
    view = finder.findRequiredView(source, R.id.starBar2, "field 'starBar2'");
    target.starBar2 = finder.castView(view, R.id.starBar2, "field 'starBar2'");
    view = finder.findRequiredView(source, R.id.starBar3, "field 'starBar3'");
    target.starBar3 = finder.castView(view, R.id.starBar3, "field 'starBar3'");
  }

  /**
   * Clears all nine view fields; the click listener stays on the submit view.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_score1 = null;
    target.tv_score2 = null;
    target.tv_score3 = null;
    target.tv_tip = null;
    target.tv_submitComment = null;
    target.starBar1 = null;
    target.starBar2 = null;
    target.starBar3 = null;
  }
}
