/*
 * Wires the views of the password-recovery screen into the target's fields when binding and clears
 * them when unbinding. Each view is looked up as required, so a layout that lacks any of the five
 * ids fails during binding rather than later. Both buttons get a listener that passes the clicked
 * view to the target's single OnClick handler, which then branches on the view id.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.ActionBar;

public class ForgetLoginPswActivity$$ViewBinder<T extends ForgetLoginPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_Mobile, "field 'editMobile'");
    target.editMobile = finder.castView(view, R.id.edit_Mobile, "field 'editMobile'");
    view = finder.findRequiredView(source, R.id.btnGetVCode, "field 'btnGetVCode' and method 'OnClick'");
    target.btnGetVCode = finder.castView(view, R.id.btnGetVCode, "field 'btnGetVCode'");
    // The debouncing base class ignores taps that arrive in quick succession, so a double tap on
    // the code button reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_Code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_Code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.btnNextStep, "field 'btnNextStep' and method 'OnClick'");
    target.btnNextStep = finder.castView(view, R.id.btnNextStep, "field 'btnNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.editMobile = null;
    target.btnGetVCode = null;
    target.editCode = null;
    target.btnNextStep = null;
    target.actionBar = null;
  }
}
