/*
 * Wires the views of InsuranceCardListActivity for ButterKnife. bind looks up each required view
 * in the source by resource id and casts it into the matching field on the target. It also
 * attaches debounced click listeners that forward to target.onClick, and unbind clears the stored
 * fields.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class InsuranceCardListActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.InsuranceCardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so the activity layout must
    // contain every id used here; the quoted text names the field or method that needed it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.lv_insrurance, "field 'lv_insrurance'");
    target.lv_insrurance = finder.castView(view, R.id.lv_insrurance, "field 'lv_insrurance'");
    view = finder.findRequiredView(source, R.id.sl_noCard, "field 'sl_noCard'");
    target.sl_noCard = finder.castView(view, R.id.sl_noCard, "field 'sl_noCard'");
    // This view and iv_nouns are never stored in a field; they only receive a listener, which is
    // why unbind leaves them out.
    view = finder.findRequiredView(source, R.id.btn_addInsuranceCard, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_nouns, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the three field references are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.lv_insrurance = null;
    target.sl_noCard = null;
  }
}
