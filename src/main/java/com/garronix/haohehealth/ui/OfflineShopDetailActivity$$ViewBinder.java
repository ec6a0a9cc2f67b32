/*
 * Binds the shop detail activity's views once its layout is ready. Each required view is looked up
 * by id in the source, cast to the field's declared type and stored on the target. The address row
 * is looked up only to attach a click listener that forwards to target.onClick. unbind clears the
 * same view fields that bind set.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class OfflineShopDetailActivity$$ViewBinder<T extends OfflineShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field in the given
    // description, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    // castView converts the found view to the field's type, ImageView here; a view of a different
    // type fails with the same description.
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view = finder.findRequiredView(source, R.id.tv_shopName, "field 'tv_shopName'");
      target.tv_shopName = finder.castView(view, R.id.tv_shopName, "field 'tv_shopName'");
      view = finder.findRequiredView(source, R.id.tv_productScore, "field 'tv_productScore'");
      target.tv_productScore = finder.castView(view, R.id.tv_productScore, "field 'tv_productScore'");
      view = finder.findRequiredView(source, R.id.tv_EnvScore, "field 'tv_EnvScore'");
      target.tv_EnvScore = finder.castView(view, R.id.tv_EnvScore, "field 'tv_EnvScore'");
      view = finder.findRequiredView(source, R.id.tv_SvrScore, "field 'tv_SvrScore'");
      target.tv_SvrScore = finder.castView(view, R.id.tv_SvrScore, "field 'tv_SvrScore'");
      view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
      target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
      view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
      target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
      view = finder.findRequiredView(source, R.id.tv_main, "field 'tv_main'");
      target.tv_main = finder.castView(view, R.id.tv_main, "field 'tv_main'");
      view = finder.findRequiredView(source,R.id.tv_remark, "field 'tv_remark'");
      target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    // The description names a method rather than a field because this view is not stored on the
    // target; it is only used to attach the click listener below.
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a quick double tap opens the address screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields assigned in bind are nulled; the listener set on the address row stays
   * attached to that view.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
      target.tv_shopName = null;
      target.tv_productScore = null;
      target.tv_EnvScore = null;
      target.tv_SvrScore = null;
      target.tv_address = null;
      target.tv_phone = null;
      target.tv_main = null;
      target.tv_remark = null;
  }
}
