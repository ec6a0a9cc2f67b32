/*
 * Binds PayFeeCompanyActivity's back icon and company list view by id and casts them to their
 * field types. unbind sets both fields to null, and no click listeners are attached here.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class PayFeeCompanyActivity$$ViewBinder<T extends PayFeeCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.lv_payFeeCompany, "field 'lv_payFeeCompany'");
    target.lv_payFeeCompany = finder.castView(view, R.id.lv_payFeeCompany, "field 'lv_payFeeCompany'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.lv_payFeeCompany = null;
  }
}
