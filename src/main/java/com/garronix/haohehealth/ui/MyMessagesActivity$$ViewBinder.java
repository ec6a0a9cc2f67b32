/*
 * Binds the back arrow and the list_view XListView into MyMessagesActivity's iv_back and xListView
 * fields, and unbind nulls both.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.XListView.XListView;

// Generated code from Butter Knife. Do not modify!
public class MyMessagesActivity$$ViewBinder<T extends MyMessagesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The field name differs from the view id: R.id.list_view is stored in xListView.
    view = finder.findRequiredView(source, R.id.list_view, "field 'xListView'");
    target.xListView = finder.castView(view, R.id.list_view, "field 'xListView'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.xListView = null;
  }
}
