/*
 * Binds the airport search screen's views and click handlers onto the activity through
 * ButterKnife's Finder, and clears the view fields again on unbind. bind looks up each required id
 * in source, casts it to the declared type of the target field, and wires the three containers
 * ll_all, ll_china and ll_other to the activity's single onClick. unbind nulls only the view
 * fields, so the listeners on the three containers stay on those views.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class LongTengAirportSearchActivity$$ViewBinder<T extends LongTengAirportSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error, so a layout missing any of these ids fails at bind time rather than
    // later with a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_filter, "field 'et_filter'");
    target.et_filter = finder.castView(view, R.id.et_filter, "field 'et_filter'");
    view = finder.findRequiredView(source, R.id.lv_airport, "field 'lv_airport'");
    target.lv_airport = finder.castView(view, R.id.lv_airport, "field 'lv_airport'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tv_dialog'");
    target.tv_dialog = finder.castView(view, R.id.tv_dialog, "field 'tv_dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.tv_china, "field 'tv_china'");
    target.tv_china = finder.castView(view, R.id.tv_china, "field 'tv_china'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    // v1, v2 and v3 are declared as plain View, so the found view is stored directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v1 = view;
    view = finder.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v2 = view;
    view = finder.findRequiredView(source, R.id.v3, "field 'v3'");
    target.v3 = view;
    view = finder.findRequiredView(source, R.id.ll_all, "method 'onClick'");
    // The debouncing listener drops rapid repeated taps, so one burst of clicks reaches onClick
    // once instead of starting several requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_china, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_other, "method 'onClick'");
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
   * Only fields are cleared here; nothing is detached from the views, and any later use of these
   * fields on the target will see null.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.et_filter = null;
    target.lv_airport = null;
    target.tv_dialog = null;
    target.sidrbar = null;
    target.tv_all = null;
    target.tv_china = null;
    target.tv_other = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
  }
}
