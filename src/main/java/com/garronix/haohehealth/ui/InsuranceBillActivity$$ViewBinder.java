/*
 * Looks up the list view and back button for InsuranceBillActivity by id, casts them into its
 * fields, and nulls both in unbind. A layout missing either id makes bind fail instead of leaving
 * a field null.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.XListView.XListView;

public class InsuranceBillActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.InsuranceBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_score, "field 'lv_score'");
    target.lv_score = finder.castView(view, R.id.lv_score, "field 'lv_score'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
  }

  @Override public void unbind(T target) {
    target.lv_score = null;
    target.iv_back = null;
  }
}
