/*
 * Assigns ChangeCityActivity's three view fields from the views with ids iv_back, tv_selectCity
 * and gv_city, looked up through ButterKnife's Finder in the given source and cast to each field's
 * type.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class ChangeCityActivity$$ViewBinder<T extends ChangeCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_selectCity, "field 'tv_selectCity'");
    target.tv_selectCity = finder.castView(view, R.id.tv_selectCity, "field 'tv_selectCity'");
    view = finder.findRequiredView(source, R.id.gv_city, "field 'gv_city'");
    target.gv_city = finder.castView(view, R.id.gv_city, "field 'gv_city'");
  }

  /**
   * Clears the same three fields that bind set, so the target stops holding those views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_selectCity = null;
    target.gv_city = null;
  }
}
