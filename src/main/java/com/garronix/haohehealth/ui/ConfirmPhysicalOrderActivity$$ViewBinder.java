/*
 * Binds fourteen views from the physical-order confirmation layout into the activity's fields and
 * routes taps on the submit view to the activity's onClick. The three LinearLayout fields are
 * whole rows that the activity hides, while the TextViews and ImageViews receive product, address
 * and price data. bind must run before the activity touches any of these fields, and unbind sets
 * all fourteen fields back to null.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class ConfirmPhysicalOrderActivity$$ViewBinder<T extends ConfirmPhysicalOrderActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup fails with the quoted description if the id is missing from the layout. castView
   * then converts the view to the field's type, so a row declared as LinearLayout must really be
   * one in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_linkMan, "field 'tv_linkMan'");
    target.tv_linkMan = finder.castView(view, R.id.tv_linkMan, "field 'tv_linkMan'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.iv_productImage, "field 'iv_productImage'");
    target.iv_productImage = finder.castView(view, R.id.iv_productImage, "field 'iv_productImage'");
    view = finder.findRequiredView(source, R.id.tv_productName, "field 'tv_productName'");
    target.tv_productName = finder.castView(view, R.id.tv_productName, "field 'tv_productName'");
    view = finder.findRequiredView(source, R.id.tv_shopPrice, "field 'tv_shopPrice'");
    target.tv_shopPrice = finder.castView(view, R.id.tv_shopPrice, "field 'tv_shopPrice'");
    view = finder.findRequiredView(source, R.id.tv_producePrice, "field 'tv_producePrice'");
    target.tv_producePrice = finder.castView(view, R.id.tv_producePrice, "field 'tv_producePrice'");
    view = finder.findRequiredView(source, R.id.tv_shippingFee, "field 'tv_shippingFee'");
    target.tv_shippingFee = finder.castView(view, R.id.tv_shippingFee, "field 'tv_shippingFee'");
    // The rebate score, report address and shipping fee rows are bound as containers so the
    // activity can hide a whole row with one visibility call.
    view = finder.findRequiredView(source, R.id.ll_rebateScore, "field 'll_rebateScore'");
    target.ll_rebateScore = finder.castView(view, R.id.ll_rebateScore, "field 'll_rebateScore'");
    view = finder.findRequiredView(source, R.id.tv_totalPrice1, "field 'tv_totalPrice1'");
    target.tv_totalPrice1 = finder.castView(view, R.id.tv_totalPrice1, "field 'tv_totalPrice1'");
    view = finder.findRequiredView(source, R.id.tv_totalPrice2, "field 'tv_totalPrice2'");
    target.tv_totalPrice2 = finder.castView(view, R.id.tv_totalPrice2, "field 'tv_totalPrice2'");
    view = finder.findRequiredView(source, R.id.ll_reportAddress, "field 'll_reportAddress'");
    target.ll_reportAddress = finder.castView(view, R.id.ll_reportAddress, "field 'll_reportAddress'");
    view = finder.findRequiredView(source, R.id.ll_shippingFee, "field 'll_shippingFee'");
    target.ll_shippingFee = finder.castView(view, R.id.ll_shippingFee, "field 'll_shippingFee'");
    // The submit view is only looked up to attach a click listener and is not stored in a field.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    // The debouncing listener ignores a tap that arrives before the previous one is handled, so
    // one quick double tap triggers a single submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fourteen bound fields are cleared; the click listener stays attached to the submit
   * view.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_linkMan = null;
    target.tv_mobile = null;
    target.tv_address = null;
    target.iv_productImage = null;
    target.tv_productName = null;
    target.tv_shopPrice = null;
    target.tv_producePrice = null;
    target.tv_shippingFee = null;
    target.ll_rebateScore = null;
    target.tv_totalPrice1 = null;
    target.tv_totalPrice2 = null;
    target.ll_reportAddress = null;
    target.ll_shippingFee = null;
  }
}
