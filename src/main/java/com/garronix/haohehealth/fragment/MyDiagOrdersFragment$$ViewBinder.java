/*
 * ButterKnife binder for MyDiagOrdersFragment. bind looks up R.id.list_view in the source view and
 * casts it into the fragment's listView field. unbind nulls that field so the fragment no longer
 * references the view.
 */
package com.garronix.haohehealth.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.XListView.XListView;

public class MyDiagOrdersFragment$$ViewBinder<T extends com.garronix.haohehealth.fragment.MyDiagOrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the layout has no list_view, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
