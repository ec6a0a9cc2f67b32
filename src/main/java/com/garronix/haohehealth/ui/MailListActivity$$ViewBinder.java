/*
 * Wires MailListActivity's five view fields to the views with the matching ids in its layout, and
 * clears them again on unbind.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.SortListView.SideBar;

public class MailListActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.MailListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids makes binding fail instead of
   * leaving a field null. castView then assigns the view to the field's declared type, such as
   * SideBar for sidrbar.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_filter, "field 'et_filter'");
    target.et_filter = finder.castView(view, R.id.et_filter, "field 'et_filter'");
    view = finder.findRequiredView(source, R.id.lv_contact, "field 'lv_contact'");
    target.lv_contact = finder.castView(view, R.id.lv_contact, "field 'lv_contact'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tv_dialog'");
    target.tv_dialog = finder.castView(view, R.id.tv_dialog, "field 'tv_dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the views be collected while the activity object lives on.
    target.iv_back = null;
    target.et_filter = null;
    target.lv_contact = null;
    target.tv_dialog = null;
    target.sidrbar = null;
  }
}
