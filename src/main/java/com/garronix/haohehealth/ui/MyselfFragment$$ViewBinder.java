/*
 * Wires the views of MyselfFragment's layout into the fragment and routes taps to it. bind looks
 * up ten display views by id and stores each, cast to its field's type, in the fragment. It then
 * puts a click listener on sixteen tappable views, each forwarding the tapped view to the
 * fragment's single onClick, where the id picks the action. unbind clears the ten fields again.
 * Binding needs the fragment's inflated layout as source, so it can run only after inflation.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

/**
 * Type parameter T lets one binder serve MyselfFragment or any subclass. The fields it writes must
 * not be private, since they are assigned directly from this class.
 */
public class MyselfFragment$$ViewBinder<T extends com.garronix.haohehealth.ui.MyselfFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in the order written. If an id is missing from source, findRequiredView
   * throws with the quoted description in its message. Fields looked up before it stay set, and
   * the rest, along with every listener, are not.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_headImage, "field 'iv_headImage'");
    // castView casts to the declared field type, here a RoundAngleImageView. A view of another
    // class under this id makes it throw, again naming the field.
    target.iv_headImage = finder.castView(view, R.id.iv_headImage, "field 'iv_headImage'");
    view = finder.findRequiredView(source, R.id.tv_trueName, "field 'tv_trueName'");
    target.tv_trueName = finder.castView(view, R.id.tv_trueName, "field 'tv_trueName'");
    view = finder.findRequiredView(source, R.id.tv_CorpName, "field 'tv_CorpName'");
    target.tv_CorpName = finder.castView(view, R.id.tv_CorpName, "field 'tv_CorpName'");
    view = finder.findRequiredView(source, R.id.tv_userScore, "field 'tv_userScore'");
    target.tv_userScore = finder.castView(view, R.id.tv_userScore, "field 'tv_userScore'");
    view = finder.findRequiredView(source, R.id.tv_couponCount, "field 'tv_couponCount'");
    target.tv_couponCount = finder.castView(view, R.id.tv_couponCount, "field 'tv_couponCount'");
    view = finder.findRequiredView(source, R.id.tv_followCount, "field 'tv_followCount'");
    target.tv_followCount = finder.castView(view, R.id.tv_followCount, "field 'tv_followCount'");
    // The welfare list gets no listener here; the fragment sets its layout manager and adapter
    // itself after each successful load.
    view = finder.findRequiredView(source, R.id.recyclerview_corpWelfare, "field 'recyclerview_corpWelfare'");
    target.recyclerview_corpWelfare = finder.castView(view, R.id.recyclerview_corpWelfare, "field 'recyclerview_corpWelfare'");
    view = finder.findRequiredView(source, R.id.tv_serviceOrder_pay, "field 'tv_serviceOrder_pay'");
    target.tv_serviceOrder_pay = finder.castView(view, R.id.tv_serviceOrder_pay, "field 'tv_serviceOrder_pay'");
    view = finder.findRequiredView(source, R.id.tv_serviceOrder_booking, "field 'tv_serviceOrder_booking'");
    target.tv_serviceOrder_booking = finder.castView(view, R.id.tv_serviceOrder_booking, "field 'tv_serviceOrder_booking'");
    view = finder.findRequiredView(source, R.id.tv_serviceOrder_comment, "field 'tv_serviceOrder_comment'");
    target.tv_serviceOrder_comment = finder.castView(view, R.id.tv_serviceOrder_comment, "field 'tv_serviceOrder_comment'");
    // From here each required view gets only a listener, so the description names the onClick
    // method rather than a field.
    view = finder.findRequiredView(source, R.id.ll_contact, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by every instance and
    // re-enables it by posting to the main thread. Of two taps landing before that post runs, even
    // on different views here, only the first reaches doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          // Passes the tapped view rather than an id, so the fragment's switch on getId decides
          // the action for all sixteen views.
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_insurance, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_serviceOrder_pay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_serviceOrder_yuyue, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_serviceOrder_comment, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_serviceOrder_finish, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    // tv_serviceOrder_all is a text view, unlike the row layouts around it, yet it is routed the
    // same way; the fragment maps it to order status index 0.
    view = finder.findRequiredView(source, R.id.tv_serviceOrder_all, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_accountInfo, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_score, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_birthday, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_myFocus, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_family, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_reports, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bookingManager, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
  }

  /**
   * Nulls only the ten stored fields. The listeners set in bind stay on the views and keep a
   * reference to the target through the captured variable.
   */
  @Override public void unbind(T target) {
    target.iv_headImage = null;
    target.tv_trueName = null;
    target.tv_CorpName = null;
    target.tv_userScore = null;
    target.tv_couponCount = null;
    target.tv_followCount = null;
    target.recyclerview_corpWelfare = null;
    target.tv_serviceOrder_pay = null;
    target.tv_serviceOrder_booking = null;
    target.tv_serviceOrder_comment = null;
  }
}
