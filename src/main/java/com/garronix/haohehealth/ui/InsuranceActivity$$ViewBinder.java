/*
 * Wires InsuranceActivity to its layout. Eight views are looked up by id and cast into the
 * activity's fields. Four clickable rows get listeners that all forward to the activity's single
 * onClick, which tells them apart by view id. unbind clears only the eight fields; the row
 * listeners stay on their views. bind must run before the activity reads any of these fields.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class InsuranceActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.InsuranceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here at bind time
    // instead of leaving a null field. The quoted text names the field or method for that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_instanceCorpLogo, "field 'iv_instanceCorpLogo'");
    target.iv_instanceCorpLogo = finder.castView(view, R.id.iv_instanceCorpLogo, "field 'iv_instanceCorpLogo'");
    view = finder.findRequiredView(source, R.id.tv_instanceCorpName, "field 'tv_instanceCorpName'");
    target.tv_instanceCorpName = finder.castView(view, R.id.tv_instanceCorpName, "field 'tv_instanceCorpName'");
    view = finder.findRequiredView(source, R.id.tv_cardNo, "field 'tv_cardNo'");
    target.tv_cardNo = finder.castView(view, R.id.tv_cardNo, "field 'tv_cardNo'");
    view = finder.findRequiredView(source, R.id.tv_period, "field 'tv_period'");
    target.tv_period = finder.castView(view, R.id.tv_period, "field 'tv_period'");
    view = finder.findRequiredView(source, R.id.tv_statusName, "field 'tv_statusName'");
    target.tv_statusName = finder.castView(view, R.id.tv_statusName, "field 'tv_statusName'");
    view = finder.findRequiredView(source, R.id.tv_balanceAmount, "field 'tv_balanceAmount'");
    target.tv_balanceAmount = finder.castView(view, R.id.tv_balanceAmount, "field 'tv_balanceAmount'");
    view = finder.findRequiredView(source, R.id.tv_frozenAmount, "field 'tv_frozenAmount'");
    target.tv_frozenAmount = finder.castView(view, R.id.tv_frozenAmount, "field 'tv_frozenAmount'");
    view = finder.findRequiredView(source, R.id.ll_dianfujilu, "method 'onClick'");
    // DebouncingOnClickListener lets a click through only when no other debounced click was just
    // handled, so a quick double tap does not open two screens. The view given to doClick is the
    // row that was tapped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Forwards the same way as above; the activity's switch on the view id decides what this row
    // opens.
    view = finder.findRequiredView(source, R.id.ll_insurancePolicy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_cardSetting, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_balanceAmount, "method 'onClick'");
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
   * Only the field references are dropped here; the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.iv_instanceCorpLogo = null;
    target.tv_instanceCorpName = null;
    target.tv_cardNo = null;
    target.tv_period = null;
    target.tv_statusName = null;
    target.tv_balanceAmount = null;
    target.tv_frozenAmount = null;
  }
}
