/*
 * Wires the views of InsuranceLossCardActivity for ButterKnife. bind looks up each required view
 * by id and casts five of them into fields on the target, among them the name and card labels, the
 * code button and the phone input. Debounced listeners on tv_getCode, ll_selectCard and
 * btn_confirm forward clicks to target.onClick, and unbind nulls the five fields.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class InsuranceLossCardActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.InsuranceLossCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_true, "field 'tv_true'");
    target.tv_true = finder.castView(view, R.id.tv_true, "field 'tv_true'");
    view = finder.findRequiredView(source, R.id.tv_cardNo, "field 'tv_cardNo'");
    target.tv_cardNo = finder.castView(view, R.id.tv_cardNo, "field 'tv_cardNo'");
    // tv_getCode is both stored in a field and wired for clicks, so its lookup message names both
    // uses.
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onClick'");
    target.tv_getCode = finder.castView(view, R.id.tv_getCode, "field 'tv_getCode'");
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    // ll_selectCard and btn_confirm only receive listeners and have no field, so unbind does not
    // touch them.
    view = finder.findRequiredView(source, R.id.ll_selectCard, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the stored view references are nulled; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_true = null;
    target.tv_cardNo = null;
    target.tv_getCode = null;
    target.et_phone = null;
  }
}
