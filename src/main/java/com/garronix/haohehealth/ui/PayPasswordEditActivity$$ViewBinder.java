/*
 * Binds the pay-password screen's action bar and its two password fields by id, and puts a
 * debouncing click listener on the save button that calls the activity's onClick. unbind clears
 * the three fields.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.ActionBar;

public class PayPasswordEditActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.PayPasswordEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.<ActionBar>castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.et_OldPassword, "field 'etOldPassword'");
    target.etOldPassword = finder.<EditText>castView(view, R.id.et_OldPassword, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.et_NewPassword, "field 'etNewPassword'");
    target.etNewPassword = finder.<EditText>castView(view, R.id.et_NewPassword, "field 'etNewPassword'");
    // btnSave is looked up only to attach its listener. It has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.actionBar = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
  }
}
