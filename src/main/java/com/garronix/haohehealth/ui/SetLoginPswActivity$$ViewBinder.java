/*
 * Connects SetLoginPswActivity's views to its fields: bind looks up the action bar and the
 * new-password box by id, casts them into the target's fields, and sends btnNextStep clicks
 * through a debouncing listener to target.OnClick, while unbind nulls both fields again.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class SetLoginPswActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.SetLoginPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.edit_newpassword, "field 'editNewpassword'");
    target.editNewpassword = finder.castView(view, R.id.edit_newpassword, "field 'editNewpassword'");
    // The button is looked up only to attach the listener and is kept in no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnNextStep, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.actionBar = null;
    target.editNewpassword = null;
  }
}
