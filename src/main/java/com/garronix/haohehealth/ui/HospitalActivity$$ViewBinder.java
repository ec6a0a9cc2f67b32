/*
 * Binds the action bar, filter field and hospital list of the hospital picker to the target's
 * fields. Each lookup is required, so a missing id fails at bind time.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.ActionBar;
import com.garronix.haohehealth.widget.SortListView.ClearEditText;

public class HospitalActivity$$ViewBinder<T extends HospitalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'clearEditText'");
    target.clearEditText = finder.castView(view, R.id.filter_edit, "field 'clearEditText'");
    view = finder.findRequiredView(source, R.id.hospital_lvhospital, "field 'sortListView'");
    target.sortListView = finder.castView(view, R.id.hospital_lvhospital, "field 'sortListView'");
  }

  /**
   * bind attaches no listeners, so clearing the three fields is all that unbinding has to undo.
   */
  @Override public void unbind(T target) {
    target.actionBar = null;
    target.clearEditText = null;
    target.sortListView = null;
  }
}
