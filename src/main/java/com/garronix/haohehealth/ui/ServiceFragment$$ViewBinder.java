/*
 * Fills a ServiceFragment's view fields from a layout and connects its click handling. bind looks
 * up each view by resource id and stores nine of them in the fragment, casting six to their
 * declared types. It also gives three container views a debounced click listener that calls the
 * fragment's onClick. unbind sets those nine fields back to null. bind must run before the
 * fragment reads any of the fields.
 */
package com.garronix.haohehealth.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.GridViewInScrollView.GridViewInScrollView;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field or method that needs the id, and findRequiredView puts
   * it in the error it raises when the id is missing from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'vp_banner'");
    target.vp_banner = finder.castView(view, R.id.vp_banner, "field 'vp_banner'");
    view = finder.findRequiredView(source, R.id.ll_points, "field 'll_points'");
    target.ll_points = finder.castView(view, R.id.ll_points, "field 'll_points'");
    view = finder.findRequiredView(source, R.id.gv_service, "field 'gv_service'");
    target.gv_service = finder.castView(view, R.id.gv_service, "field 'gv_service'");
    view = finder.findRequiredView(source, R.id.tv_index_all, "field 'tv_index_all'");
    target.tv_index_all = finder.castView(view, R.id.tv_index_all, "field 'tv_index_all'");
    view = finder.findRequiredView(source, R.id.tv_index_disease, "field 'tv_index_disease'");
    target.tv_index_disease = finder.castView(view, R.id.tv_index_disease, "field 'tv_index_disease'");
    view = finder.findRequiredView(source, R.id.tv_index_jiankang, "field 'tv_index_jiankang'");
    target.tv_index_jiankang = finder.castView(view, R.id.tv_index_jiankang, "field 'tv_index_jiankang'");
    // v1, v2 and v3 are declared as plain View, so the found view is stored directly without a
    // cast.
    view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v1 = view;
    view = finder.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v2 = view;
    view = finder.findRequiredView(source, R.id.v3, "field 'v3'");
    target.v3 = view;
    // The three containers share one handler, and target.onClick tells them apart by v.getId().
    // The debouncing listener ignores a click that arrives right after another one.
    view = finder.findRequiredView(source, R.id.ll_index_jiankang, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_index_all, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_index_disease, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay on their views and still forward
   * to target.
   */
  @Override public void unbind(T target) {
    target.vp_banner = null;
    target.ll_points = null;
    target.gv_service = null;
    target.tv_index_all = null;
    target.tv_index_disease = null;
    target.tv_index_jiankang = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
  }
}
