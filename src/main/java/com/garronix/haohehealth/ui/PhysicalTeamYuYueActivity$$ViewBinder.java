/*
 * Binds the booking activity's views and click handlers by resource id. bind looks up each
 * required view in source and casts it into the matching field on target. It then wires the next
 * button and the hospital, date and sex selectors to target.onClick through debouncing listeners.
 * unbind only nulls the eight field references and does not detach the click listeners set in
 * bind.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class PhysicalTeamYuYueActivity$$ViewBinder<T extends PhysicalTeamYuYueActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string, such as "field 'iv_back'", is what the finder puts in its error when a
   * required id is missing from source, so binding fails at once rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // iv_back is bound only as a field, because its click handling is set separately in the
    // activity's initView.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_hospitalName, "field 'et_hospitalName'");
    target.et_hospitalName = finder.castView(view, R.id.et_hospitalName, "field 'et_hospitalName'");
    view = finder.findRequiredView(source, R.id.tv_Sex, "field 'tv_Sex'");
    target.tv_Sex = finder.castView(view, R.id.tv_Sex, "field 'tv_Sex'");
    view = finder.findRequiredView(source, R.id.et_date, "field 'et_date'");
    target.et_date = finder.castView(view, R.id.et_date, "field 'et_date'");
    view = finder.findRequiredView(source, R.id.et_IDCard, "field 'et_IDCard'");
    target.et_IDCard = finder.castView(view, R.id.et_IDCard, "field 'et_IDCard'");
    view = finder.findRequiredView(source, R.id.et_Mobile, "field 'et_Mobile'");
    target.et_Mobile = finder.castView(view, R.id.et_Mobile, "field 'et_Mobile'");
    view = finder.findRequiredView(source, R.id.et_TrueName, "field 'et_TrueName'");
    target.et_TrueName = finder.castView(view, R.id.et_TrueName, "field 'et_TrueName'");
    view = finder.findRequiredView(source, R.id.et_bookingDesc, "field 'et_bookingDesc'");
    target.et_bookingDesc = finder.castView(view, R.id.et_bookingDesc, "field 'et_bookingDesc'");
    // All four click bindings call the same target.onClick, which switches on the clicked view's
    // id, so p0 decides which action runs.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    // The debouncing listener ignores further clicks that arrive in quick succession after one is
    // handled, which keeps a double tap from opening two popups or starting two confirmations.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.iv_hosipital_select, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.iv_date_select, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.iv_sex, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
  }

  /**
   * Clearing these fields drops the activity's references to its views; any code using them after
   * unbind will see null.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.et_hospitalName = null;
    target.tv_Sex = null;
    target.et_date = null;
    target.et_IDCard = null;
    target.et_Mobile = null;
    target.et_TrueName = null;
    target.et_bookingDesc = null;
  }
}
