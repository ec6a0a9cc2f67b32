/*
 * Connects ProductServerFeesActivity's action bar, list and choose button to their layout views.
 * Clicks on the button go to the activity's onClick through a debouncing listener, which filters
 * out rapid repeat clicks. Each lookup requires the view to exist. unbind clears the three fields
 * but leaves the button's listener in place.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.ActionBar;

public class ProductServerFeesActivity$$ViewBinder<T extends ProductServerFeesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btnChoose, "field 'btnChoose' and method 'onClick'");
    target.btnChoose = finder.castView(view, R.id.btnChoose, "field 'btnChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.actionBar = null;
    target.listView = null;
    target.btnChoose = null;
  }
}
