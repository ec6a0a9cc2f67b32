/*
 * Connects GeneralActivity's views: lineClean is stored and forwards debounced clicks to
 * target.onClick, actionBar is only stored, unbind clears both fields, and a missing id makes
 * findRequiredView throw.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class GeneralActivity$$ViewBinder<T extends GeneralActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lineClean, "field 'lineClean' and method 'onClick'");
    target.lineClean = finder.castView(view, R.id.lineClean, "field 'lineClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
  }

  /**
   * Only the fields are cleared; the click listener stays on lineClean.
   */
  @Override public void unbind(T target) {
    target.lineClean = null;
    target.actionBar = null;
  }
}
