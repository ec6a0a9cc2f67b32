/*
 * Connects the layout's back button and scroll view to the HotCorpDetailActivity fields of the
 * same names, using the Finder's required lookup and a cast, and clears both fields again in
 * unbind so the views are not held once the screen is gone.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.XScrollView.XScrollView;

public class HotCorpDetailActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.HotCorpDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.xScrollview, "field 'xScrollview'");
    target.xScrollview = finder.castView(view, R.id.xScrollview, "field 'xScrollview'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.xScrollview = null;
  }
}
