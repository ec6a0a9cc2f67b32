/*
 * Binds the web view and action bar of the web-page screen to the target's fields and requires
 * both ids in the layout; unbind clears both.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.ActionBar;

public class HaoHeWebViewActivity$$ViewBinder<T extends HaoHeWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
  }

  /**
   * No listeners are attached in bind, so clearing the two fields undoes everything it set.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.actionBar = null;
  }
}
