/*
 * Connects BaoXianZhiXiaoActivity's back button and drop-down menu fields to the views with ids
 * iv_back and dropDownMenu inside the source. Unbinding clears both references again.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.DropDownMenu.DropDownMenu;

public class BaoXianZhiXiaoActivity$$ViewBinder<T extends BaoXianZhiXiaoActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not found in the
    // source.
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
