/*
 * Connects MyMenZhenOrdersFragment's listView field to the list_view view found in the given
 * source on bind, and sets the field back to null on unbind so the fragment no longer holds that
 * view.
 */
package com.garronix.haohehealth.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.XListView.XListView;

public class MyMenZhenOrdersFragment$$ViewBinder<T extends com.garronix.haohehealth.fragment.MyMenZhenOrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (XListView) finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
