/*
 * Connects the detail screen's view fields to the widgets of its inflated layout and later
 * releases them. bind walks a fixed list of 26 resource ids; for each one it finds the view
 * through the ButterKnife Finder, casts it to the field's declared type and stores it on the
 * target. unbind clears the same 26 fields to null. bind must run before the screen touches any of
 * these fields, and after unbind each of them reads as null.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

/**
 * Writes the activity's package-private fields directly, which works because this class is in the
 * same package. T is bounded by the activity, so every field assigned here exists on any target.
 */
public class ServiceOrderDetailActivity$$ViewBinder<T extends ServiceOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, such as the activity or its root view. Each id goes
   * through findRequiredView, so a layout lacking any of these ids makes binding fail, naming the
   * quoted field, instead of leaving that field null. The single view variable is reused for every
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every pair has the same shape: look up the id, then castView converts the view to the
    // field's type (ImageView, TextView or LinearLayout here) and reports the field name if the
    // widget has another type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_orderStatesName, "field 'tv_orderStatesName'");
    target.tv_orderStatesName = finder.castView(view, R.id.tv_orderStatesName, "field 'tv_orderStatesName'");
    view = finder.findRequiredView(source, R.id.tv_orderNum, "field 'tv_orderNum'");
    target.tv_orderNum = finder.castView(view, R.id.tv_orderNum, "field 'tv_orderNum'");
    view = finder.findRequiredView(source, R.id.tv_productName, "field 'tv_productName'");
    target.tv_productName = finder.castView(view, R.id.tv_productName, "field 'tv_productName'");
    view = finder.findRequiredView(source, R.id.iv_productImage, "field 'iv_productImage'");
    target.iv_productImage = finder.castView(view, R.id.iv_productImage, "field 'iv_productImage'");
    view = finder.findRequiredView(source, R.id.tv_supplyCorpName, "field 'tv_supplyCorpName'");
    target.tv_supplyCorpName = finder.castView(view, R.id.tv_supplyCorpName, "field 'tv_supplyCorpName'");
    view = finder.findRequiredView(source, R.id.tv_showPrice, "field 'tv_showPrice'");
    target.tv_showPrice = finder.castView(view, R.id.tv_showPrice, "field 'tv_showPrice'");
    view = finder.findRequiredView(source, R.id.tv_addTime, "field 'tv_addTime'");
    target.tv_addTime = finder.castView(view, R.id.tv_addTime, "field 'tv_addTime'");
    view = finder.findRequiredView(source, R.id.tv_payTime, "field 'tv_payTime'");
    target.tv_payTime = finder.castView(view, R.id.tv_payTime, "field 'tv_payTime'");
    view = finder.findRequiredView(source, R.id.tv_ProductsPrice, "field 'tv_ProductsPrice'");
    target.tv_ProductsPrice = finder.castView(view, R.id.tv_ProductsPrice, "field 'tv_ProductsPrice'");
    view = finder.findRequiredView(source, R.id.tv_produceTotalPrice, "field 'tv_produceTotalPrice'");
    target.tv_produceTotalPrice = finder.castView(view, R.id.tv_produceTotalPrice, "field 'tv_produceTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_diagDsc, "field 'tv_diagDsc'");
    target.tv_diagDsc = finder.castView(view, R.id.tv_diagDsc, "field 'tv_diagDsc'");
    view = finder.findRequiredView(source, R.id.tv_proDsc, "field 'tv_proDsc'");
    target.tv_proDsc = finder.castView(view, R.id.tv_proDsc, "field 'tv_proDsc'");
    // These LinearLayout containers, like the rebate and shipping rows below, are shown, hidden or
    // filled with child views at run time rather than only given text.
    view = finder.findRequiredView(source, R.id.ll_orderServiceFee, "field 'll_orderServiceFee'");
    target.ll_orderServiceFee = finder.castView(view, R.id.ll_orderServiceFee, "field 'll_orderServiceFee'");
    view = finder.findRequiredView(source, R.id.ll_orderServiceFee_item, "field 'll_orderServiceFee_item'");
    target.ll_orderServiceFee_item = finder.castView(view, R.id.ll_orderServiceFee_item, "field 'll_orderServiceFee_item'");
    view = finder.findRequiredView(source, R.id.tv_orderServiceFeePrice, "field 'tv_orderServiceFeePrice'");
    target.tv_orderServiceFeePrice = finder.castView(view, R.id.tv_orderServiceFeePrice, "field 'tv_orderServiceFeePrice'");
    view = finder.findRequiredView(source, R.id.ll_rebateScore, "field 'll_rebateScore'");
    target.ll_rebateScore = finder.castView(view, R.id.ll_rebateScore, "field 'll_rebateScore'");
    view = finder.findRequiredView(source, R.id.tv_rebeatScore, "field 'tv_rebeatScore'");
    target.tv_rebeatScore = finder.castView(view, R.id.tv_rebeatScore, "field 'tv_rebeatScore'");
    view = finder.findRequiredView(source, R.id.tv_payFee, "field 'tv_payFee'");
    target.tv_payFee = finder.castView(view, R.id.tv_payFee, "field 'tv_payFee'");
    view = finder.findRequiredView(source, R.id.ll_shippingFee, "field 'll_shippingFee'");
    target.ll_shippingFee = finder.castView(view, R.id.ll_shippingFee, "field 'll_shippingFee'");
    view = finder.findRequiredView(source, R.id.tv_shippingFee, "field 'tv_shippingFee'");
    target.tv_shippingFee = finder.castView(view, R.id.tv_shippingFee, "field 'tv_shippingFee'");
    view = finder.findRequiredView(source, R.id.tv_bookingDate, "field 'tv_bookingDate'");
    target.tv_bookingDate = finder.castView(view, R.id.tv_bookingDate, "field 'tv_bookingDate'");
    view = finder.findRequiredView(source, R.id.tv_orderStatesTip, "field 'tv_orderStatesTip'");
    target.tv_orderStatesTip = finder.castView(view, R.id.tv_orderStatesTip, "field 'tv_orderStatesTip'");
    view = finder.findRequiredView(source, R.id.tv_productNumber, "field 'tv_productNumber'");
    target.tv_productNumber = finder.castView(view, R.id.tv_productNumber, "field 'tv_productNumber'");
    view = finder.findRequiredView(source, R.id.iv_orderState, "field 'iv_orderState'");
    target.iv_orderState = finder.castView(view, R.id.iv_orderState, "field 'iv_orderState'");
    // This is the last binding. A new view field on the activity needs both a lookup pair here and
    // a matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.tv_changeBookingDate, "field 'tv_changeBookingDate'");
    target.tv_changeBookingDate = finder.castView(view, R.id.tv_changeBookingDate, "field 'tv_changeBookingDate'");
  }

  /**
   * Drops each reference set in bind, in the same order, so the activity no longer holds widgets
   * of a discarded layout. Any code that reads these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_orderStatesName = null;
    target.tv_orderNum = null;
    target.tv_productName = null;
    target.iv_productImage = null;
    target.tv_supplyCorpName = null;
    target.tv_showPrice = null;
    target.tv_addTime = null;
    target.tv_payTime = null;
    target.tv_ProductsPrice = null;
    target.tv_produceTotalPrice = null;
    target.tv_diagDsc = null;
    target.tv_proDsc = null;
    target.ll_orderServiceFee = null;
    target.ll_orderServiceFee_item = null;
    target.tv_orderServiceFeePrice = null;
    target.ll_rebateScore = null;
    target.tv_rebeatScore = null;
    target.tv_payFee = null;
    target.ll_shippingFee = null;
    target.tv_shippingFee = null;
    target.tv_bookingDate = null;
    target.tv_orderStatesTip = null;
    target.tv_productNumber = null;
    target.iv_orderState = null;
    target.tv_changeBookingDate = null;
  }
}
