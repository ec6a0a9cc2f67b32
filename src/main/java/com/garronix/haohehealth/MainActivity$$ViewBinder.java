/*
 * Looks up the required rg_tab and rb_shop views in the source and assigns them to the
 * MainActivity fields, failing when either is missing; unbind nulls both fields so the activity no
 * longer holds the views.
 */
package com.garronix.haohehealth;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'rg_tab'");
    target.rg_tab = finder.castView(view, R.id.rg_tab, "field 'rg_tab'");
    view = finder.findRequiredView(source, R.id.rb_shop, "field 'rb_shop'");
    target.rb_shop = finder.castView(view, R.id.rb_shop, "field 'rb_shop'");
  }

  @Override public void unbind(T target) {
    target.rg_tab = null;
    target.rb_shop = null;
  }
}
