/*
 * Wires the ten view fields of the order-list row holder to the views of an inflated row, and
 * clears them again. bind looks up each id in the source view through the ButterKnife finder and
 * casts it to the field's type. unbind sets the same fields back to null, so the holder no longer
 * refers to that row's views.
 */
package com.garronix.haohehealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

/**
 * The type bound lets this binder accept the row holder class or any subclass of it.
 */
public class MyPhysicalHealthOrderListAdapter$ViewHolder$$ViewBinder<T extends MyPhysicalHealthOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required: findRequiredView fails with an error naming the field if the row
   * layout lacks the id, and castView fails if the view found has another type. A layout change
   * that drops or retypes one of these views therefore breaks at binding time, not later in
   * getView. The string argument only feeds those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ivServiceLogo, "field 'ivServiceLogo'");
    target.ivServiceLogo = (ImageView) finder.castView(view, R.id.ivServiceLogo, "field 'ivServiceLogo'");
    view = (View) finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = (TextView) finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = (View) finder.findRequiredView(source, R.id.tvServiceName, "field 'tvServiceName'");
    target.tvServiceName = (TextView) finder.castView(view, R.id.tvServiceName, "field 'tvServiceName'");
    view = (View) finder.findRequiredView(source, R.id.ivProductLogo, "field 'ivProductLogo'");
    target.ivProductLogo = (ImageView) finder.castView(view, R.id.ivProductLogo, "field 'ivProductLogo'");
    view = (View) finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvProductName = (TextView) finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
    view = (View) finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup'");
    target.tvGroup = (TextView) finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
    view = (View) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = (View) finder.findRequiredView(source, R.id.tvProductCount, "field 'tvProductCount'");
    target.tvProductCount = (TextView) finder.castView(view, R.id.tvProductCount, "field 'tvProductCount'");
    view = (View) finder.findRequiredView(source, R.id.tvShijiPrice, "field 'tvShijiPrice'");
    target.tvShijiPrice = (TextView) finder.castView(view, R.id.tvShijiPrice, "field 'tvShijiPrice'");
    view = (View) finder.findRequiredView(source, R.id.line_operButtons, "field 'line_operButtons'");
    target.line_operButtons = (LinearLayout) finder.castView(view, R.id.line_operButtons, "field 'line_operButtons'");
  }

  /**
   * Clears exactly the fields that bind assigns, so a field added to or removed from the holder
   * must change in both methods together.
   */
  @Override public void unbind(T target) {
    target.ivServiceLogo = null;
    target.tvOrderStatus = null;
    target.tvServiceName = null;
    target.ivProductLogo = null;
    target.tvProductName = null;
    target.tvGroup = null;
    target.tvPrice = null;
    target.tvProductCount = null;
    target.tvShijiPrice = null;
    target.line_operButtons = null;
  }
}
