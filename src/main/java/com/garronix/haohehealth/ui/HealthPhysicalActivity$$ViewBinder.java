/*
 * Connects the activity's two annotated view fields to the inflated layout: bind looks each
 * required view up by id and casts it into the matching field on the target, and unbind sets both
 * fields back to null.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.DropDownMenu.DropDownMenu;

public class HealthPhysicalActivity$$ViewBinder<T extends HealthPhysicalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field description is used in
    // that failure message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.mDropDownMenu = null;
  }
}
