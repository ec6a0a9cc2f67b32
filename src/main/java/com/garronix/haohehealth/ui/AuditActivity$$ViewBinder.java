/*
 * Connects AuditActivity's views to its fields and click handler. bind looks up four views by id
 * in the source and casts each into the matching field. For the two ID card images and the submit
 * button it also installs a debouncing listener that forwards to the activity's onClick. unbind
 * clears all four fields.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class AuditActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.AuditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every one of these views. iv_back gets a field here but no listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_idCard_front, "field 'iv_idCard_front' and method 'onClick'");
    target.iv_idCard_front = finder.castView(view, R.id.iv_idCard_front, "field 'iv_idCard_front'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_idCard_back, "field 'iv_idCard_back' and method 'onClick'");
    target.iv_idCard_back = finder.castView(view, R.id.iv_idCard_back, "field 'iv_idCard_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.iv_idCard_front = null;
    target.iv_idCard_back = null;
    target.btn_submit = null;
  }
}
