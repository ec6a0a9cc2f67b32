/*
 * Generated ButterKnife binder: bind looks up the required list view by id, casts it and stores it
 * in the fragment's listView field, and unbind sets that field back to null.
 */
package com.garronix.haohehealth.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class PhysicalMyOrdersFragment$$ViewBinder<T extends com.garronix.haohehealth.fragment.PhysicalMyOrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
