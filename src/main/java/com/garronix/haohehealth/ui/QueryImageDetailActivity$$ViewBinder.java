/*
 * Binds the preview screen's action bar and its large image view on the target by id, and nulls
 * both again in unbind.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.ActionBar;

public class QueryImageDetailActivity$$ViewBinder<T extends QueryImageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'action_bar'");
    target.action_bar = finder.castView(view, R.id.action_bar, "field 'action_bar'");
    view = finder.findRequiredView(source, R.id.iv_Big, "field 'iv_Big'");
    target.iv_Big = finder.castView(view, R.id.iv_Big, "field 'iv_Big'");
  }

  @Override public void unbind(T target) {
    target.action_bar = null;
    target.iv_Big = null;
  }
}
