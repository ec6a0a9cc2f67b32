/*
 * Attaches the views of an InsurancePayRecordDetailActivity to its fields. Each of the twelve ids
 * is looked up in the source with findRequiredView and cast to the field's declared type with
 * castView, and unbind sets the same twelve fields back to null.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class InsurancePayRecordDetailActivity$$ViewBinder<T extends InsurancePayRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description names the target field, so a missing id or a wrong view type is
   * reported against that field. Because the error ends the method, fields after it stay
   * unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // This is cast to the activity's ListviewInScrollView field type, so the layout entry must be
    // that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.lv_insuranceProduct, "field 'lv_insuranceProduct'");
    target.lv_insuranceProduct = finder.castView(view, R.id.lv_insuranceProduct, "field 'lv_insuranceProduct'");
    view = finder.findRequiredView(source, R.id.iv_subLogo, "field 'iv_subLogo'");
    target.iv_subLogo = finder.castView(view, R.id.iv_subLogo, "field 'iv_subLogo'");
    view = finder.findRequiredView(source, R.id.tv_itemsprice, "field 'tv_itemsprice'");
    target.tv_itemsprice = finder.castView(view, R.id.tv_itemsprice, "field 'tv_itemsprice'");
    view = finder.findRequiredView(source, R.id.tv_tradeNo, "field 'tv_tradeNo'");
    target.tv_tradeNo = finder.castView(view, R.id.tv_tradeNo, "field 'tv_tradeNo'");
    view = finder.findRequiredView(source, R.id.tv_paidTime, "field 'tv_paidTime'");
    target.tv_paidTime = finder.castView(view, R.id.tv_paidTime, "field 'tv_paidTime'");
    view = finder.findRequiredView(source, R.id.tv_consume, "field 'tv_consume'");
    target.tv_consume = finder.castView(view, R.id.tv_consume, "field 'tv_consume'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_cash, "field 'tv_cash'");
    target.tv_cash = finder.castView(view, R.id.tv_cash, "field 'tv_cash'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tv_discount'");
    target.tv_discount = finder.castView(view, R.id.tv_discount, "field 'tv_discount'");
    view = finder.findRequiredView(source, R.id.tv_actualPay, "field 'tv_actualPay'");
    target.tv_actualPay = finder.castView(view, R.id.tv_actualPay, "field 'tv_actualPay'");
    view = finder.findRequiredView(source, R.id.tv_subName, "field 'tv_subName'");
    target.tv_subName = finder.castView(view, R.id.tv_subName, "field 'tv_subName'");
  }

  /**
   * Clears every field that bind set, so none of the twelve keeps pointing at the old view
   * hierarchy; a field added to bind needs clearing here too.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.lv_insuranceProduct = null;
    target.iv_subLogo = null;
    target.tv_itemsprice = null;
    target.tv_tradeNo = null;
    target.tv_paidTime = null;
    target.tv_consume = null;
    target.tv_amount = null;
    target.tv_cash = null;
    target.tv_discount = null;
    target.tv_actualPay = null;
    target.tv_subName = null;
  }
}
