/*
 * Looks up each view that the activity binds by resource id and stores it in the matching field of
 * the activity, then clears those same fields again on unbind. The bind method must run after the
 * activity's layout is inflated, since every lookup is required and fails if the id is absent. The
 * unbind method mirrors bind field for field, so a view added to one needs the same entry in the
 * other.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

/**
 * T is bounded by the activity type so the binder can write straight into that activity's
 * package-private view fields, including on subclasses.
 */
public class PhysicalOrderDetailActivity$$ViewBinder<T extends PhysicalOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides where views are searched, and source is the root handed in (the activity or a
   * view). Each pair of lines first locates the view and then casts it to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing. The quoted
    // description names the field in that error, so a missing id in the layout shows up as a crash
    // naming line_waitingPhy.
    view = finder.findRequiredView(source, R.id.line_waitingPhy, "field 'line_waitingPhy'");
    target.line_waitingPhy = finder.castView(view, R.id.line_waitingPhy, "field 'line_waitingPhy'");
    view = finder.findRequiredView(source, R.id.tab_operButtons, "field 'tab_operButtons'");
    target.tab_operButtons = finder.castView(view, R.id.tab_operButtons, "field 'tab_operButtons'");
    view = finder.findRequiredView(source, R.id.line_payTime, "field 'line_payTime'");
    target.line_payTime = finder.castView(view, R.id.line_payTime, "field 'line_payTime'");
    view = finder.findRequiredView(source, R.id.line_customConfirmTime, "field 'line_customConfirmTime'");
    target.line_customConfirmTime = finder.castView(view, R.id.line_customConfirmTime, "field 'line_customConfirmTime'");
    view = finder.findRequiredView(source, R.id.line_payment, "field 'line_payment'");
    target.line_payment = finder.castView(view, R.id.line_payment, "field 'line_payment'");
    view = finder.findRequiredView(source, R.id.tv_Hospital, "field 'tv_Hospital'");
    target.tv_Hospital = finder.castView(view, R.id.tv_Hospital, "field 'tv_Hospital'");
    view = finder.findRequiredView(source, R.id.tv_physicalTime, "field 'tv_physicalTime'");
    target.tv_physicalTime = finder.castView(view, R.id.tv_physicalTime, "field 'tv_physicalTime'");
    view = finder.findRequiredView(source, R.id.tvPhysicalMan, "field 'tvPhysicalMan'");
    target.tvPhysicalMan = finder.castView(view, R.id.tvPhysicalMan, "field 'tvPhysicalMan'");
    view = finder.findRequiredView(source, R.id.iv_SupplyLogo, "field 'iv_SupplyLogo'");
    target.iv_SupplyLogo = finder.castView(view, R.id.iv_SupplyLogo, "field 'iv_SupplyLogo'");
    view = finder.findRequiredView(source, R.id.tv_SupplyName, "field 'tv_SupplyName'");
    target.tv_SupplyName = finder.castView(view, R.id.tv_SupplyName, "field 'tv_SupplyName'");
    view = finder.findRequiredView(source, R.id.iv_ProductLogo, "field 'iv_ProductLogo'");
    target.iv_ProductLogo = finder.castView(view, R.id.iv_ProductLogo, "field 'iv_ProductLogo'");
    view = finder.findRequiredView(source, R.id.tv_ProductName, "field 'tv_ProductName'");
    target.tv_ProductName = finder.castView(view, R.id.tv_ProductName, "field 'tv_ProductName'");
    view = finder.findRequiredView(source, R.id.tv_Attr, "field 'tv_Attr'");
    target.tv_Attr = finder.castView(view, R.id.tv_Attr, "field 'tv_Attr'");
    view = finder.findRequiredView(source, R.id.tv_ProductPrice, "field 'tv_ProductPrice'");
    target.tv_ProductPrice = finder.castView(view, R.id.tv_ProductPrice, "field 'tv_ProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_PayShiji, "field 'tv_PayShiji'");
    target.tv_PayShiji = finder.castView(view, R.id.tv_PayShiji, "field 'tv_PayShiji'");
    view = finder.findRequiredView(source, R.id.tv_PayScore, "field 'tv_PayScore'");
    target.tv_PayScore = finder.castView(view, R.id.tv_PayScore, "field 'tv_PayScore'");
    view = finder.findRequiredView(source, R.id.tv_OrderSN, "field 'tv_OrderSN'");
    target.tv_OrderSN = finder.castView(view, R.id.tv_OrderSN, "field 'tv_OrderSN'");
    view = finder.findRequiredView(source, R.id.tv_OrderTime, "field 'tv_OrderTime'");
    target.tv_OrderTime = finder.castView(view, R.id.tv_OrderTime, "field 'tv_OrderTime'");
    view = finder.findRequiredView(source, R.id.tv_PayTime, "field 'tv_PayTime'");
    target.tv_PayTime = finder.castView(view, R.id.tv_PayTime, "field 'tv_PayTime'");
    view = finder.findRequiredView(source, R.id.tv_CustomConfirmTime, "field 'tv_CustomConfirmTime'");
    target.tv_CustomConfirmTime = finder.castView(view, R.id.tv_CustomConfirmTime, "field 'tv_CustomConfirmTime'");
    // This is the one pair where the resource id (action_bar) and the field name (actionBar)
    // differ. The description string names the field, not the id.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
  }

  /**
   * Sets to null the 21 fields assigned in bind, so the activity no longer holds the views after
   * unbinding. The list must stay in step with bind.
   */
  @Override public void unbind(T target) {
    target.line_waitingPhy = null;
    target.tab_operButtons = null;
    target.line_payTime = null;
    target.line_customConfirmTime = null;
    target.line_payment = null;
    target.tv_Hospital = null;
    target.tv_physicalTime = null;
    target.tvPhysicalMan = null;
    target.iv_SupplyLogo = null;
    target.tv_SupplyName = null;
    target.iv_ProductLogo = null;
    target.tv_ProductName = null;
    target.tv_Attr = null;
    target.tv_ProductPrice = null;
    target.tv_PayShiji = null;
    target.tv_PayScore = null;
    target.tv_OrderSN = null;
    target.tv_OrderTime = null;
    target.tv_PayTime = null;
    target.tv_CustomConfirmTime = null;
    target.actionBar = null;
  }
}
