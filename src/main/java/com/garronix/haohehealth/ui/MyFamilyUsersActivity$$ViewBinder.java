/*
 * Binds MyFamilyUsersActivity's actionBar, listView and rel_addMembers fields to the action_bar,
 * list_view and rel_addMembers views found in source, casting each to its field type, while unbind
 * nulls all three.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.ActionBar;

public class MyFamilyUsersActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.MyFamilyUsersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must provide all three ids, or binding stops with an
   * error that names the missing field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = (ActionBar) finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.rel_addMembers, "field 'rel_addMembers'");
    target.rel_addMembers = (RelativeLayout) finder.castView(view, R.id.rel_addMembers, "field 'rel_addMembers'");
  }

  @Override public void unbind(T target) {
    target.actionBar = null;
    target.listView = null;
    target.rel_addMembers = null;
  }
}
