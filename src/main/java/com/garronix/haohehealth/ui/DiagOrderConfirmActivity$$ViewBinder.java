/*
 * Connects the activity's annotated view fields and its onClick handler to the inflated layout,
 * and later detaches the fields. bind looks up each id in source through the Finder, casts the
 * view to the field's declared type and stores it on target. Four views (the add-photo icon, the
 * booking button, the family row and the date row) also get a click listener that forwards to
 * target.onClick. unbind only clears the fields, so bind must run after the layout exists and
 * before any of these fields is read.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.ListviewInScrollView.ListviewInScrollView;

/**
 * Typed on T so a subclass of the activity can reuse the same binding; every field is written
 * directly through target, so none of those fields can be private.
 */
public class DiagOrderConfirmActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.DiagOrderConfirmActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes binding fail at
   * that point with ButterKnife's error, whose text is built from the description string such as
   * field 'iv_back'.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's declared type, here ImageView; a view of
    // another class under that id makes the cast fail, and the description string is used in the
    // message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_productName, "field 'tv_productName'");
    target.tv_productName = finder.castView(view, R.id.tv_productName, "field 'tv_productName'");
    // iv_addPhoto is both stored and clickable, so its description names the field and the method,
    // and the same View instance receives the listener just below.
    view = finder.findRequiredView(source, R.id.iv_addPhoto, "field 'iv_addPhoto' and method 'onClick'");
    target.iv_addPhoto = finder.castView(view, R.id.iv_addPhoto, "field 'iv_addPhoto'");
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled on the main thread, so a quick double tap does not start the photo picker twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_productImage, "field 'iv_productImage'");
    target.iv_productImage = finder.castView(view, R.id.iv_productImage, "field 'iv_productImage'");
    // The cast target here is the project's ListviewInScrollView class, so the layout must use
    // that class under this id, not a plain ListView.
    view = finder.findRequiredView(source, R.id.lv_productServiceFee, "field 'lv_productServiceFee'");
    target.lv_productServiceFee = finder.castView(view, R.id.lv_productServiceFee, "field 'lv_productServiceFee'");
    view = finder.findRequiredView(source, R.id.tv_productServiceFee, "field 'tv_productServiceFee'");
    target.tv_productServiceFee = finder.castView(view, R.id.tv_productServiceFee, "field 'tv_productServiceFee'");
    view = finder.findRequiredView(source, R.id.tv_IDCard, "field 'tv_IDCard'");
    target.tv_IDCard = finder.castView(view, R.id.tv_IDCard, "field 'tv_IDCard'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_marry, "field 'tv_marry'");
    target.tv_marry = finder.castView(view, R.id.tv_marry, "field 'tv_marry'");
    view = finder.findRequiredView(source, R.id.tv_photoTips, "field 'tv_photoTips'");
    target.tv_photoTips = finder.castView(view, R.id.tv_photoTips, "field 'tv_photoTips'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.et_linkName, "field 'et_linkName'");
    target.et_linkName = finder.castView(view, R.id.et_linkName, "field 'et_linkName'");
    view = finder.findRequiredView(source, R.id.et_linkPhone, "field 'et_linkPhone'");
    target.et_linkPhone = finder.castView(view, R.id.et_linkPhone, "field 'et_linkPhone'");
    view = finder.findRequiredView(source, R.id.tv_diagDes1, "field 'tv_diagDes1'");
    target.tv_diagDes1 = finder.castView(view, R.id.tv_diagDes1, "field 'tv_diagDes1'");
    view = finder.findRequiredView(source, R.id.tv_diagDes2, "field 'tv_diagDes2'");
    target.tv_diagDes2 = finder.castView(view, R.id.tv_diagDes2, "field 'tv_diagDes2'");
    view = finder.findRequiredView(source, R.id.tv_diagTitle, "field 'tv_diagTitle'");
    target.tv_diagTitle = finder.castView(view, R.id.tv_diagTitle, "field 'tv_diagTitle'");
    view = finder.findRequiredView(source, R.id.tv_shopPrice, "field 'tv_shopPrice'");
    target.tv_shopPrice = finder.castView(view, R.id.tv_shopPrice, "field 'tv_shopPrice'");
    view = finder.findRequiredView(source, R.id.tv_trueName1, "field 'tv_trueName1'");
    target.tv_trueName1 = finder.castView(view, R.id.tv_trueName1, "field 'tv_trueName1'");
    view = finder.findRequiredView(source, R.id.tv_trueName2, "field 'tv_trueName2'");
    target.tv_trueName2 = finder.castView(view, R.id.tv_trueName2, "field 'tv_trueName2'");
    view = finder.findRequiredView(source, R.id.ll_familyInfo, "field 'll_familyInfo'");
    target.ll_familyInfo = finder.castView(view, R.id.ll_familyInfo, "field 'll_familyInfo'");
    view = finder.findRequiredView(source, R.id.ll_addPhoto, "field 'll_addPhoto'");
    target.ll_addPhoto = finder.castView(view, R.id.ll_addPhoto, "field 'll_addPhoto'");
    view = finder.findRequiredView(source, R.id.et_diagRemark, "field 'et_diagRemark'");
    target.et_diagRemark = finder.castView(view, R.id.et_diagRemark, "field 'et_diagRemark'");
    view = finder.findRequiredView(source, R.id.et_diagCardNo, "field 'et_diagCardNo'");
    target.et_diagCardNo = finder.castView(view, R.id.et_diagCardNo, "field 'et_diagCardNo'");
    // tv_booking, ll_family and ll_date have no field; only a listener is attached, and all of
    // them call the same target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_booking, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_family, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_date, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the 24 fields set in bind so the activity no longer holds the views; the click
   * listeners stay attached to their views and still reference target.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_productName = null;
    target.iv_addPhoto = null;
    target.iv_productImage = null;
    target.lv_productServiceFee = null;
    target.tv_productServiceFee = null;
    target.tv_IDCard = null;
    target.tv_sex = null;
    target.tv_phone = null;
    target.tv_marry = null;
    target.tv_photoTips = null;
    target.tv_date = null;
    target.et_linkName = null;
    target.et_linkPhone = null;
    target.tv_diagDes1 = null;
    target.tv_diagDes2 = null;
    target.tv_diagTitle = null;
    target.tv_shopPrice = null;
    target.tv_trueName1 = null;
    target.tv_trueName2 = null;
    target.ll_familyInfo = null;
    target.ll_addPhoto = null;
    target.et_diagRemark = null;
    target.et_diagCardNo = null;
  }
}
