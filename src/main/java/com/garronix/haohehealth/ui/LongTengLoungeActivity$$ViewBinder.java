/*
 * Binds the lounge screen's views into the activity's fields and routes clicks on the search row
 * to the activity's onClick handler, while unbind clears those fields afterward. Each lookup
 * passes the finder an id and a description, which names the field or method if the view is
 * missing or has the wrong type.
 */
package com.garronix.haohehealth.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.GridViewInScrollView.GridViewInScrollView;

public class LongTengLoungeActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.LongTengLoungeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and castView checks the type, so
    // the layout and the field types must agree.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'vp_banner'");
    target.vp_banner = (ViewPager) finder.castView(view, R.id.vp_banner, "field 'vp_banner'");
    view = finder.findRequiredView(source, R.id.ll_points, "field 'll_points'");
    target.ll_points = (LinearLayout) finder.castView(view, R.id.ll_points, "field 'll_points'");
    view = finder.findRequiredView(source, R.id.gv_loungeMenu, "field 'gv_loungeMenu'");
    target.gv_loungeMenu = (GridViewInScrollView) finder.castView(view, R.id.gv_loungeMenu, "field 'gv_loungeMenu'");
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    // The debouncing listener drops a repeat tap that comes right after an accepted one, then
    // forwards the view to the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the four field references are cleared; the search row keeps its click listener.
    target.iv_back = null;
    target.vp_banner = null;
    target.ll_points = null;
    target.gv_loungeMenu = null;
  }
}
