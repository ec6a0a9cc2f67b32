/*
 * Connects LongTengLoungeBuyActivity's view fields and its click handler to the inflated layout
 * through ButterKnife. bind looks up each view by resource id through the Finder, casts it to the
 * field's declared type and stores it on the target. It then attaches a debouncing click listener
 * to five views, and all five forward to the single target.onClick, which tells them apart by view
 * id. unbind clears the same fifteen fields, so the activity stops holding view references; this
 * list has to stay in step with the @Bind fields declared in the activity.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

@SuppressWarnings("unchecked")
public class LongTengLoungeBuyActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.LongTengLoungeBuyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches; every lookup here is required, so a layout without
   * one of these ids makes findRequiredView throw, with the quoted description such as "field
   * 'iv_back'" in the message, rather than leaving the field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    // castView checks the found view against the field's type, so an id that points at the wrong
    // kind of view fails here with a message naming the field.
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_fd_ImgUrl, "field 'iv_fd_ImgUrl'");
    target.iv_fd_ImgUrl = (ImageView) finder.castView(view, R.id.iv_fd_ImgUrl, "field 'iv_fd_ImgUrl'");
    view = finder.findRequiredView(source, R.id.tv_fd_Name, "field 'tv_fd_Name'");
    target.tv_fd_Name = (TextView) finder.castView(view, R.id.tv_fd_Name, "field 'tv_fd_Name'");
    view = finder.findRequiredView(source, R.id.tv_strExpireDate, "field 'tv_strExpireDate'");
    target.tv_strExpireDate = (TextView) finder.castView(view, R.id.tv_strExpireDate, "field 'tv_strExpireDate'");
    view = finder.findRequiredView(source, R.id.tv_showPrice, "field 'tv_showPrice'");
    target.tv_showPrice = (TextView) finder.castView(view, R.id.tv_showPrice, "field 'tv_showPrice'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
    target.iv_arrow = (ImageView) finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
    view = finder.findRequiredView(source, R.id.tv_strExpireDate2, "field 'tv_strExpireDate2'");
    target.tv_strExpireDate2 = (TextView) finder.castView(view, R.id.tv_strExpireDate2, "field 'tv_strExpireDate2'");
    view = finder.findRequiredView(source, R.id.tv_useTip, "field 'tv_useTip'");
    target.tv_useTip = (TextView) finder.castView(view, R.id.tv_useTip, "field 'tv_useTip'");
    view = finder.findRequiredView(source, R.id.tv_returnPay, "field 'tv_returnPay'");
    target.tv_returnPay = (TextView) finder.castView(view, R.id.tv_returnPay, "field 'tv_returnPay'");
    view = finder.findRequiredView(source, R.id.ll_buyInformDetail, "field 'll_buyInformDetail'");
    target.ll_buyInformDetail = (LinearLayout) finder.castView(view, R.id.ll_buyInformDetail, "field 'll_buyInformDetail'");
    view = finder.findRequiredView(source, R.id.tv_trueName1, "field 'tv_trueName1'");
    target.tv_trueName1 = (TextView) finder.castView(view, R.id.tv_trueName1, "field 'tv_trueName1'");
    view = finder.findRequiredView(source, R.id.tv_trueName2, "field 'tv_trueName2'");
    target.tv_trueName2 = (TextView) finder.castView(view, R.id.tv_trueName2, "field 'tv_trueName2'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.ll_userInfo, "field 'll_userInfo'");
    target.ll_userInfo = (LinearLayout) finder.castView(view, R.id.ll_userInfo, "field 'll_userInfo'");
    view = finder.findRequiredView(source, R.id.tv_buyNum, "field 'tv_buyNum'");
    target.tv_buyNum = (TextView) finder.castView(view, R.id.tv_buyNum, "field 'tv_buyNum'");
    // The description changes to "method 'onClick'" because these five views only receive clicks
    // and are not stored on the target.
    view = finder.findRequiredView(source, R.id.ll_buyInform, "method 'onClick'");
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          // The clicked view itself is forwarded, which is what lets target.onClick switch on its
          // id.
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_user, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_decrease, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views and
   * still point at the target.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.iv_fd_ImgUrl = null;
    target.tv_fd_Name = null;
    target.tv_strExpireDate = null;
    target.tv_showPrice = null;
    target.iv_arrow = null;
    target.tv_strExpireDate2 = null;
    target.tv_useTip = null;
    target.tv_returnPay = null;
    target.ll_buyInformDetail = null;
    target.tv_trueName1 = null;
    target.tv_trueName2 = null;
    target.tv_phone = null;
    target.ll_userInfo = null;
    target.tv_buyNum = null;
  }
}
