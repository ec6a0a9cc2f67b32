/*
 * Connects the views of an AllServerActivity layout to its fields and sends their clicks to its
 * onClick handler. bind looks up each view by id in the given source and casts it into the
 * matching target field. For the three tab labels and tv_finish it also installs a listener that
 * passes the clicked view to target.onClick, where the view id decides the action. unbind clears
 * the same seven fields, so the activity no longer holds its views, and it assumes bind ran first.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.GridViewInScrollView.GridViewInScrollView;

public class AllServerActivity$$ViewBinder<T extends AllServerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent. A layout missing
    // any of these views therefore fails at bind time instead of leaving a null field to fail
    // later.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_index_all, "field 'tv_index_all' and method 'onClick'");
    target.tv_index_all = finder.castView(view, R.id.tv_index_all, "field 'tv_index_all'");
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_index_jibing, "field 'tv_index_jibing' and method 'onClick'");
    target.tv_index_jibing = finder.castView(view, R.id.tv_index_jibing, "field 'tv_index_jibing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_index_jiankang, "field 'tv_index_jiankang' and method 'onClick'");
    target.tv_index_jiankang = finder.castView(view, R.id.tv_index_jiankang, "field 'tv_index_jiankang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two grids only get fields here. Taps on their cells are wired per item by the adapters
    // in the activity.
    view = finder.findRequiredView(source, R.id.gv_userMenu, "field 'gv_userMenu'");
    target.gv_userMenu = finder.castView(view, R.id.gv_userMenu, "field 'gv_userMenu'");
    view = finder.findRequiredView(source, R.id.gv_allUserMenu, "field 'gv_allUserMenu'");
    target.gv_allUserMenu = finder.castView(view, R.id.gv_allUserMenu, "field 'gv_allUserMenu'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_index_all = null;
    target.tv_index_jibing = null;
    target.tv_index_jiankang = null;
    target.tv_finish = null;
    target.gv_userMenu = null;
    target.gv_allUserMenu = null;
  }
}
