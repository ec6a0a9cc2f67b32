/*
 * Binds the activity's layout views to its fields by id, sends clicks on the get-code text and the
 * save button to its onClick method, and clears those fields again on unbind. bind has to run
 * after the layout is set, because findRequiredView looks up each id in source. If a view is
 * missing, ButterKnife fails and uses the quoted description strings in its error.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class LoginPasswordEditActivity$$ViewBinder<T extends LoginPasswordEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.et_loginPassWord, "field 'et_loginPassWord'");
    target.et_loginPassWord = finder.castView(view, R.id.et_loginPassWord, "field 'et_loginPassWord'");
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onClick'");
    target.tv_getCode = finder.castView(view, R.id.tv_getCode, "field 'tv_getCode'");
    // DebouncingOnClickListener ignores clicks that come too soon after one it has just handled,
    // so a quick double tap sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    // The same onClick handles both buttons and tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here, and the click listeners stay set on the views.
    target.iv_back = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_loginPassWord = null;
    target.tv_getCode = null;
    target.btn_save = null;
  }
}
