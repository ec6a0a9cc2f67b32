/*
 * Binds the confirmation screen's views into the fields of a ConfirmDiagOrderActivity and wires
 * its submit button. bind looks up each view by id in the source, casts it to the field's type and
 * stores it in the target. The submit view is not stored; it only gets a click listener that
 * forwards to the target's onClick. unbind later sets every stored view field back to null.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.ListviewInScrollView.ListviewInScrollView;

/**
 * T is bounded to ConfirmDiagOrderActivity so that bind and unbind can write the activity's
 * package-visible view fields directly.
 */
public class ConfirmDiagOrderActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.ConfirmDiagOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is resolved with findRequiredView, so a layout that lacks one of these ids makes
   * binding fail with an error naming the field in the quoted description. castView does the same
   * when the view's class does not match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is only needed until it is cast and
    // assigned.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_productImage, "field 'iv_productImage'");
    target.iv_productImage = finder.castView(view, R.id.iv_productImage, "field 'iv_productImage'");
    view = finder.findRequiredView(source, R.id.tv_productName, "field 'tv_productName'");
    target.tv_productName = finder.castView(view, R.id.tv_productName, "field 'tv_productName'");
    view = finder.findRequiredView(source, R.id.tv_shopPrice, "field 'tv_shopPrice'");
    target.tv_shopPrice = finder.castView(view, R.id.tv_shopPrice, "field 'tv_shopPrice'");
    view = finder.findRequiredView(source, R.id.tv_diagTitle1, "field 'tv_diagTitle1'");
    target.tv_diagTitle1 = finder.castView(view, R.id.tv_diagTitle1, "field 'tv_diagTitle1'");
    view = finder.findRequiredView(source, R.id.tv_diagTitle2, "field 'tv_diagTitle2'");
    target.tv_diagTitle2 = finder.castView(view, R.id.tv_diagTitle2, "field 'tv_diagTitle2'");
    view = finder.findRequiredView(source, R.id.tv_productServiceFee, "field 'tv_productServiceFee'");
    target.tv_productServiceFee = finder.castView(view, R.id.tv_productServiceFee, "field 'tv_productServiceFee'");
    view = finder.findRequiredView(source, R.id.lv_productServiceFee, "field 'lv_productServiceFee'");
    target.lv_productServiceFee = finder.castView(view, R.id.lv_productServiceFee, "field 'lv_productServiceFee'");
    view = finder.findRequiredView(source, R.id.tv_linkName, "field 'tv_linkName'");
    target.tv_linkName = finder.castView(view, R.id.tv_linkName, "field 'tv_linkName'");
    view = finder.findRequiredView(source, R.id.tv_linkPhone, "field 'tv_linkPhone'");
    target.tv_linkPhone = finder.castView(view, R.id.tv_linkPhone, "field 'tv_linkPhone'");
    view = finder.findRequiredView(source, R.id.tv_producePrice, "field 'tv_producePrice'");
    target.tv_producePrice = finder.castView(view, R.id.tv_producePrice, "field 'tv_producePrice'");
    view = finder.findRequiredView(source, R.id.ll_productServiceFee, "field 'll_productServiceFee'");
    target.ll_productServiceFee = finder.castView(view, R.id.ll_productServiceFee, "field 'll_productServiceFee'");
    view = finder.findRequiredView(source, R.id.ll_rebateScore, "field 'll_rebateScore'");
    target.ll_rebateScore = finder.castView(view, R.id.ll_rebateScore, "field 'll_rebateScore'");
    view = finder.findRequiredView(source, R.id.tv_totalPrice1, "field 'tv_totalPrice1'");
    target.tv_totalPrice1 = finder.castView(view, R.id.tv_totalPrice1, "field 'tv_totalPrice1'");
    view = finder.findRequiredView(source, R.id.tv_totalPrice2, "field 'tv_totalPrice2'");
    target.tv_totalPrice2 = finder.castView(view, R.id.tv_totalPrice2, "field 'tv_totalPrice2'");
    view = finder.findRequiredView(source, R.id.tv_serviceFee, "field 'tv_serviceFee'");
    target.tv_serviceFee = finder.castView(view, R.id.tv_serviceFee, "field 'tv_serviceFee'");
    // tv_submit has no matching field, so the view is looked up only to attach the click handler,
    // and its description names the method rather than a field.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    // The debouncing listener ignores further clicks until the pending one has been handled, so a
    // quick double tap does not start diagOrderCreate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed on unchanged so that the target's switch on getId can choose
        // the action.
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each bound field back to null so the activity stops holding its views. The listener set
   * on tv_submit stays attached to that view.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.iv_productImage = null;
    target.tv_productName = null;
    target.tv_shopPrice = null;
    target.tv_diagTitle1 = null;
    target.tv_diagTitle2 = null;
    target.tv_productServiceFee = null;
    target.lv_productServiceFee = null;
    target.tv_linkName = null;
    target.tv_linkPhone = null;
    target.tv_producePrice = null;
    target.ll_productServiceFee = null;
    target.ll_rebateScore = null;
    target.tv_totalPrice1 = null;
    target.tv_totalPrice2 = null;
    target.tv_serviceFee = null;
  }
}
