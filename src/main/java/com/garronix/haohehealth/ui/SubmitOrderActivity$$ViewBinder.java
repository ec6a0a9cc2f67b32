/*
 * Connects SubmitOrderActivity to its layout. bind looks up each required view under source by id
 * and casts it into the matching field of target. For seven ids it also installs a debounced click
 * listener that forwards the clicked view to target.onClick, where a switch on the view id decides
 * what happens. unbind sets the same 26 fields back to null but leaves the listeners on the views.
 * The fields stay null until bind has run, so the activity must not touch them before that.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

/**
 * T is bounded by SubmitOrderActivity so the field writes and onClick calls below compile against
 * its package-private members, and the same binder also serves a subclass of it.
 */
public class SubmitOrderActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.SubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source may be an activity or a view; finder hides which one. findRequiredView throws instead
   * of returning null when an id is missing, and the description string names the field or method
   * in the error. A layout that lacks any of these ids therefore fails here rather than later with
   * a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each found view is only needed for the cast
    // and optional listener setup that follow it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_productImage, "field 'iv_productImage'");
    // castView checks the found view against the field's declared type, so a layout that puts a
    // different widget class under this id also fails at bind time.
    target.iv_productImage = finder.castView(view, R.id.iv_productImage, "field 'iv_productImage'");
    view = finder.findRequiredView(source, R.id.tv_productName, "field 'tv_productName'");
    target.tv_productName = finder.castView(view, R.id.tv_productName, "field 'tv_productName'");
    view = finder.findRequiredView(source, R.id.tv_shopPrice, "field 'tv_shopPrice'");
    target.tv_shopPrice = finder.castView(view, R.id.tv_shopPrice, "field 'tv_shopPrice'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_trueName1, "field 'tv_trueName1'");
    target.tv_trueName1 = finder.castView(view, R.id.tv_trueName1, "field 'tv_trueName1'");
    view = finder.findRequiredView(source, R.id.tv_trueName2, "field 'tv_trueName2'");
    target.tv_trueName2 = finder.castView(view, R.id.tv_trueName2, "field 'tv_trueName2'");
    view = finder.findRequiredView(source, R.id.tv_IDCard, "field 'tv_IDCard'");
    target.tv_IDCard = finder.castView(view, R.id.tv_IDCard, "field 'tv_IDCard'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_marry, "field 'tv_marry'");
    target.tv_marry = finder.castView(view, R.id.tv_marry, "field 'tv_marry'");
    view = finder.findRequiredView(source, R.id.et_linkName, "field 'et_linkName'");
    target.et_linkName = finder.castView(view, R.id.et_linkName, "field 'et_linkName'");
    view = finder.findRequiredView(source, R.id.et_linkPhone, "field 'et_linkPhone'");
    target.et_linkPhone = finder.castView(view, R.id.et_linkPhone, "field 'et_linkPhone'");
    view = finder.findRequiredView(source, R.id.tv_shippingfee, "field 'tv_shippingfee'");
    target.tv_shippingfee = finder.castView(view, R.id.tv_shippingfee, "field 'tv_shippingfee'");
    view = finder.findRequiredView(source, R.id.tv_hosipital, "field 'tv_hosipital'");
    target.tv_hosipital = finder.castView(view, R.id.tv_hosipital, "field 'tv_hosipital'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.ll_familyInfo, "field 'll_familyInfo'");
    target.ll_familyInfo = finder.castView(view, R.id.ll_familyInfo, "field 'll_familyInfo'");
    // When one id backs both a field and a click handler, the description names both, so a missing
    // view reports everything that depended on it.
    view = finder.findRequiredView(source, R.id.ll_noReportAddress, "field 'll_noReportAddress' and method 'onClick'");
    target.ll_noReportAddress = finder.castView(view, R.id.ll_noReportAddress, "field 'll_noReportAddress'");
    // A DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
    // clicking after the previous one, so a fast double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view itself is passed on, so target.onClick can branch on its id; all
          // seven listeners share that one handler.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_reportAddress, "field 'll_reportAddress' and method 'onClick'");
    target.ll_reportAddress = finder.castView(view, R.id.ll_reportAddress, "field 'll_reportAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_linkMan, "field 'tv_linkMan'");
    target.tv_linkMan = finder.castView(view, R.id.tv_linkMan, "field 'tv_linkMan'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.iv_shippingfee, "field 'iv_shippingfee' and method 'onClick'");
    target.iv_shippingfee = finder.castView(view, R.id.iv_shippingfee, "field 'iv_shippingfee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_bookingDesc, "field 'et_bookingDesc'");
    target.et_bookingDesc = finder.castView(view, R.id.et_bookingDesc, "field 'et_bookingDesc'");
    view = finder.findRequiredView(source, R.id.ll_shippingFee, "field 'll_shippingFee'");
    target.ll_shippingFee = finder.castView(view, R.id.ll_shippingFee, "field 'll_shippingFee'");
    view = finder.findRequiredView(source, R.id.tv_dateTip, "field 'tv_dateTip'");
    target.tv_dateTip = finder.castView(view, R.id.tv_dateTip, "field 'tv_dateTip'");
    view = finder.findRequiredView(source, R.id.ll_hosipital, "field 'll_hosipital' and method 'onClick'");
    target.ll_hosipital = finder.castView(view, R.id.ll_hosipital, "field 'll_hosipital'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_booking, ll_date and ll_family have a handler but no field, so they are only looked up
    // for the listener and are never cast or cleared in unbind.
    view = finder.findRequiredView(source, R.id.tv_booking, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_date, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_family, "method 'onClick'");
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
   * Only the fields set in bind are cleared, so target stops holding the views. The listeners stay
   * attached to the views and still refer to target.
   */
  @Override public void unbind(T target) {
    target.iv_productImage = null;
    target.tv_productName = null;
    target.tv_shopPrice = null;
    target.iv_back = null;
    target.tv_trueName1 = null;
    target.tv_trueName2 = null;
    target.tv_IDCard = null;
    target.tv_sex = null;
    target.tv_phone = null;
    target.tv_marry = null;
    target.et_linkName = null;
    target.et_linkPhone = null;
    target.tv_shippingfee = null;
    target.tv_hosipital = null;
    target.tv_date = null;
    target.ll_familyInfo = null;
    target.ll_noReportAddress = null;
    target.ll_reportAddress = null;
    target.tv_linkMan = null;
    target.tv_mobile = null;
    target.tv_address = null;
    target.iv_shippingfee = null;
    target.et_bookingDesc = null;
    target.ll_shippingFee = null;
    target.tv_dateTip = null;
    target.ll_hosipital = null;
  }
}
