/*
 * Looks up the back ImageView and the XListView of an InsurancePayRecordActivity in the given
 * source and assigns them to its fields, and unbind clears both fields again.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class InsurancePayRecordActivity$$ViewBinder<T extends InsurancePayRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.lv_insurance_pay_record, "field 'lv_insurance_pay_record'");
    target.lv_insurance_pay_record = finder.castView(view, R.id.lv_insurance_pay_record, "field 'lv_insurance_pay_record'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.lv_insurance_pay_record = null;
  }
}
