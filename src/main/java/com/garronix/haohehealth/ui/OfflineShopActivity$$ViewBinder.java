/*
 * Looks up each of the four view fields of OfflineShopActivity by ID in the source view and
 * assigns them, and nulls them again on unbind. The binding must run after the layout is inflated.
 */
package com.garronix.haohehealth.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.DropDownMenu.DropDownMenuV2;

public class OfflineShopActivity$$ViewBinder<T extends OfflineShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing ID in the layout fails binding instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'vp_banner'");
    target.vp_banner = finder.castView(view, R.id.vp_banner, "field 'vp_banner'");
    view = finder.findRequiredView(source, R.id.ll_points, "field 'll_points'");
    target.ll_points = finder.castView(view, R.id.ll_points, "field 'll_points'");
  }

  /**
   * Clears every field set in bind, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.mDropDownMenu = null;
    target.vp_banner = null;
    target.ll_points = null;
  }
}
