/*
 * Wires the 19 views of the booking detail screen onto the activity's fields by resource id when
 * ButterKnife binds the activity, and sets every one of them back to null on unbind. Two are image
 * views, the back button and the product picture. The rest are text views that the activity fills
 * from the booking order.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class BookingManagerDetailActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.BookingManagerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing from the layout, so all 19
    // ids have to exist in the detail layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    // castView casts to the type of the field being assigned, so iv_back and iv_productImage must
    // be ImageViews in the layout and the others TextViews.
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The booking date text and the weekday sit next to each other on the screen's header.
    view = finder.findRequiredView(source, R.id.tv_bookingTimeFormats, "field 'tv_bookingTimeFormats'");
    target.tv_bookingTimeFormats = finder.castView(view, R.id.tv_bookingTimeFormats, "field 'tv_bookingTimeFormats'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tv_week'");
    target.tv_week = finder.castView(view, R.id.tv_week, "field 'tv_week'");
    view = finder.findRequiredView(source, R.id.iv_productImage, "field 'iv_productImage'");
    target.iv_productImage = finder.castView(view, R.id.iv_productImage, "field 'iv_productImage'");
    view = finder.findRequiredView(source, R.id.tv_productName, "field 'tv_productName'");
    target.tv_productName = finder.castView(view, R.id.tv_productName, "field 'tv_productName'");
    view = finder.findRequiredView(source, R.id.tv_showPrice, "field 'tv_showPrice'");
    target.tv_showPrice = finder.castView(view, R.id.tv_showPrice, "field 'tv_showPrice'");
    // Address and supplier phone come from the order itself in the activity, unlike most other
    // fields.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_supplyPhone, "field 'tv_supplyPhone'");
    target.tv_supplyPhone = finder.castView(view, R.id.tv_supplyPhone, "field 'tv_supplyPhone'");
    // Contact name and phone, then the booked person's name, phone, ID card, sex and marital
    // status.
    view = finder.findRequiredView(source, R.id.tv_linkName, "field 'tv_linkName'");
    target.tv_linkName = finder.castView(view, R.id.tv_linkName, "field 'tv_linkName'");
    view = finder.findRequiredView(source, R.id.tv_linkPhone, "field 'tv_linkPhone'");
    target.tv_linkPhone = finder.castView(view, R.id.tv_linkPhone, "field 'tv_linkPhone'");
    view = finder.findRequiredView(source, R.id.tv_trueName, "field 'tv_trueName'");
    target.tv_trueName = finder.castView(view, R.id.tv_trueName, "field 'tv_trueName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_idCard, "field 'tv_idCard'");
    target.tv_idCard = finder.castView(view, R.id.tv_idCard, "field 'tv_idCard'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_isMarried, "field 'tv_isMarried'");
    target.tv_isMarried = finder.castView(view, R.id.tv_isMarried, "field 'tv_isMarried'");
    view = finder.findRequiredView(source, R.id.tv_hospitalName, "field 'tv_hospitalName'");
    target.tv_hospitalName = finder.castView(view, R.id.tv_hospitalName, "field 'tv_hospitalName'");
    view = finder.findRequiredView(source, R.id.tv_bookingDesc, "field 'tv_bookingDesc'");
    target.tv_bookingDesc = finder.castView(view, R.id.tv_bookingDesc, "field 'tv_bookingDesc'");
    // These last two ids are bound after the rest although the activity declares them earlier.
    // Each lookup is independent, so the order here has no effect.
    view = finder.findRequiredView(source, R.id.tv_bookingTimeTip, "field 'tv_bookingTimeTip'");
    target.tv_bookingTimeTip = finder.castView(view, R.id.tv_bookingTimeTip, "field 'tv_bookingTimeTip'");
    view = finder.findRequiredView(source, R.id.tv_supplyCorpName, "field 'tv_supplyCorpName'");
    target.tv_supplyCorpName = finder.castView(view, R.id.tv_supplyCorpName, "field 'tv_supplyCorpName'");
  }

  /**
   * Clearing all 19 fields releases the view references once the activity is unbound. Any field
   * added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_bookingTimeFormats = null;
    target.tv_week = null;
    target.iv_productImage = null;
    target.tv_productName = null;
    target.tv_showPrice = null;
    target.tv_address = null;
    target.tv_supplyPhone = null;
    target.tv_linkName = null;
    target.tv_linkPhone = null;
    target.tv_trueName = null;
    target.tv_phone = null;
    target.tv_idCard = null;
    target.tv_sex = null;
    target.tv_isMarried = null;
    target.tv_hospitalName = null;
    target.tv_bookingDesc = null;
    target.tv_bookingTimeTip = null;
    target.tv_supplyCorpName = null;
  }
}
