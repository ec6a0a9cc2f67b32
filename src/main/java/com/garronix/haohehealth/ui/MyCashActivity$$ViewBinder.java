/*
 * Looks up the scrollView and action_bar views in source, casts them to XScrollView and ActionBar
 * and stores them in the MyCashActivity fields, while unbind sets both fields back to null.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.ActionBar;
import com.garronix.haohehealth.widget.XScrollView.XScrollView;

public class MyCashActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.MyCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when an id is missing from the layout, so
    // the activity's layout must hold both ids.
    view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'xScrollView'");
    target.xScrollView = (XScrollView) finder.castView(view, R.id.scrollView, "field 'xScrollView'");
    view = (View) finder.findRequiredView(source, R.id.action_bar, "field 'action_bar'");
    target.action_bar = (ActionBar) finder.castView(view, R.id.action_bar, "field 'action_bar'");
  }

  @Override public void unbind(T target) {
    target.xScrollView = null;
    target.action_bar = null;
  }
}
