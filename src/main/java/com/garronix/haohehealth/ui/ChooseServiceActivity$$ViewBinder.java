/*
 * Binds the views of the service-choosing screen to ChooseServiceActivity's fields and sends taps
 * on the next button to its onClick; unbind clears those fields again.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class ChooseServiceActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.ChooseServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up by id in source and cast to its field's type; a missing id
   * makes findRequiredView fail with the quoted description, so the layout must contain all six
   * ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.lv_diagProduct, "field 'lv_diagProduct'");
    target.lv_diagProduct = finder.castView(view, R.id.lv_diagProduct, "field 'lv_diagProduct'");
    view = finder.findRequiredView(source, R.id.tv_cityAndHospital, "field 'tv_cityAndHospital'");
    target.tv_cityAndHospital = finder.castView(view, R.id.tv_cityAndHospital, "field 'tv_cityAndHospital'");
    view = finder.findRequiredView(source, R.id.tv_dotor, "field 'tv_dotor'");
    target.tv_dotor = finder.castView(view, R.id.tv_dotor, "field 'tv_dotor'");
    view = finder.findRequiredView(source, R.id.tv_diagProductCount, "field 'tv_diagProductCount'");
    target.tv_diagProductCount = finder.castView(view, R.id.tv_diagProductCount, "field 'tv_diagProductCount'");
    // btn_next has no field on the activity, so it is looked up only to attach the click listener;
    // the debouncing wrapper drops repeat taps that come in quick succession before forwarding to
    // onClick.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the five view fields so the activity no longer holds its views; the listener on btn_next
   * is left in place.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.lv_diagProduct = null;
    target.tv_cityAndHospital = null;
    target.tv_dotor = null;
    target.tv_diagProductCount = null;
  }
}
