/*
 * Wires MyBirthdayFragment to its layout. bind finds the required list view by id and stores it in
 * the fragment's lv_mybirthday field, and unbind sets that field back to null.
 */
package com.garronix.haohehealth.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.XListView.XListView;

public class MyBirthdayFragment$$ViewBinder<T extends MyBirthdayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_mybirthday, "field 'lv_mybirthday'");
    target.lv_mybirthday = finder.castView(view, R.id.lv_mybirthday, "field 'lv_mybirthday'");
  }

  @Override public void unbind(T target) {
    target.lv_mybirthday = null;
  }
}
