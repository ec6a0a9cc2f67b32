/*
 * Connects the ten views of an InsurancePolicyActivity to its fields. bind finds each id in the
 * source, casts it to the field's type and assigns it, while unbind nulls the same ten fields.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class InsurancePolicyActivity$$ViewBinder<T extends InsurancePolicyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order; an id absent from the layout makes findRequiredView fail with the
   * quoted field description, leaving the later fields unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // Each cast targets the field's declared type, so the view behind this id must be a TextView
    // or a subclass of it.
    view = finder.findRequiredView(source, R.id.tv_policyNo, "field 'tv_policyNo'");
    target.tv_policyNo = finder.castView(view, R.id.tv_policyNo, "field 'tv_policyNo'");
    view = finder.findRequiredView(source, R.id.tv_instanceCorpName, "field 'tv_instanceCorpName'");
    target.tv_instanceCorpName = finder.castView(view, R.id.tv_instanceCorpName, "field 'tv_instanceCorpName'");
    view = finder.findRequiredView(source, R.id.tv_period, "field 'tv_period'");
    target.tv_period = finder.castView(view, R.id.tv_period, "field 'tv_period'");
    view = finder.findRequiredView(source, R.id.tv_corpName, "field 'tv_corpName'");
    target.tv_corpName = finder.castView(view, R.id.tv_corpName, "field 'tv_corpName'");
    view = finder.findRequiredView(source, R.id.tv_trueName, "field 'tv_trueName'");
    target.tv_trueName = finder.castView(view, R.id.tv_trueName, "field 'tv_trueName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'");
    target.tv_email = finder.castView(view, R.id.tv_email, "field 'tv_email'");
    view = finder.findRequiredView(source, R.id.tv_balanceAmount, "field 'tv_balanceAmount'");
    target.tv_balanceAmount = finder.castView(view, R.id.tv_balanceAmount, "field 'tv_balanceAmount'");
    view = finder.findRequiredView(source, R.id.tv_frozenAmount, "field 'tv_frozenAmount'");
    target.tv_frozenAmount = finder.castView(view, R.id.tv_frozenAmount, "field 'tv_frozenAmount'");
  }

  /**
   * Must clear exactly the set that bind assigned; a field added to one method needs adding to the
   * other.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_policyNo = null;
    target.tv_instanceCorpName = null;
    target.tv_period = null;
    target.tv_corpName = null;
    target.tv_trueName = null;
    target.tv_mobile = null;
    target.tv_email = null;
    target.tv_balanceAmount = null;
    target.tv_frozenAmount = null;
  }
}
