/*
 * Binds the back arrow and the XListView of MyFocusActivity into its fields, and unbind sets both
 * back to null. No click handlers are attached here.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.XListView.XListView;

// Generated code from Butter Knife. Do not modify!
public class MyFocusActivity$$ViewBinder<T extends MyFocusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.lv_focus, "field 'lv_focus'");
    target.lv_focus = finder.castView(view, R.id.lv_focus, "field 'lv_focus'");
  }

  /**
   * After this, both fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.lv_focus = null;
  }
}
