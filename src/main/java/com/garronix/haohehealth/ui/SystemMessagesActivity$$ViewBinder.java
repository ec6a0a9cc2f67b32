/*
 * Binds SystemMessagesActivity's back image and list view by id into the target's fields for
 * ButterKnife, and unbind sets both back to null. No click methods are registered here, so the
 * activity sets the back and item listeners itself.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class SystemMessagesActivity$$ViewBinder<T extends SystemMessagesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.listView = null;
  }
}
