/*
 * Wires the back button and the booking list from the inflated layout onto the activity's fields
 * by resource id, and clears both fields again when the activity is unbound.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class BookingManagerActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.BookingManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.lv_yuyue, "field 'lv_yuyue'");
    target.lv_yuyue = finder.castView(view, R.id.lv_yuyue, "field 'lv_yuyue'");
  }

  /**
   * Nulling the fields drops the view references, so the activity no longer holds them after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.lv_yuyue = null;
  }
}
