/*
 * Binds the ten views of an order row holder. For each field, the id is looked up in the source
 * view with findRequiredView, which fails with the quoted field description if the id is absent.
 * The view is then cast to the field's declared type (image, text or linear layout) and stored on
 * the holder. unbind sets all ten fields back to null, so the holder no longer keeps those views.
 */
package com.garronix.haohehealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class MyMenZhenOrderListAdapter$ViewHolder$$ViewBinder<T extends MyMenZhenOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivServiceLogo, "field 'ivServiceLogo'");
    target.ivServiceLogo = finder.castView(view, R.id.ivServiceLogo, "field 'ivServiceLogo'");
    view = finder.findRequiredView(source, R.id.tvServiceName, "field 'tvServiceName'");
    target.tvServiceName = finder.castView(view, R.id.tvServiceName, "field 'tvServiceName'");
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_hospitalName, "field 'tv_hospitalName'");
    target.tv_hospitalName = finder.castView(view, R.id.tv_hospitalName, "field 'tv_hospitalName'");
    view = finder.findRequiredView(source, R.id.tv_DoctorLevel, "field 'tv_DoctorLevel'");
    target.tv_DoctorLevel = finder.castView(view, R.id.tv_DoctorLevel, "field 'tv_DoctorLevel'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvShijiPrice, "field 'tvShijiPrice'");
    target.tvShijiPrice = finder.castView(view, R.id.tvShijiPrice, "field 'tvShijiPrice'");
    // The two linear layouts bound here are the containers the adapter clears and refills with
    // service rows and action buttons each time a row is shown.
    view = finder.findRequiredView(source, R.id.line_servers, "field 'line_servers'");
    target.line_servers = finder.castView(view, R.id.line_servers, "field 'line_servers'");
    view = finder.findRequiredView(source, R.id.line_operButtons, "field 'line_operButtons'");
    target.line_operButtons = finder.castView(view, R.id.line_operButtons, "field 'line_operButtons'");
  }

  /**
   * Nulls the same ten fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.ivServiceLogo = null;
    target.tvServiceName = null;
    target.tvOrderStatus = null;
    target.tvProductName = null;
    target.tv_hospitalName = null;
    target.tv_DoctorLevel = null;
    target.tvPrice = null;
    target.tvShijiPrice = null;
    target.line_servers = null;
    target.line_operButtons = null;
  }
}
