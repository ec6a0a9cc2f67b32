/*
 * Binds MailListDetailActivity's five view fields by id and routes clicks on ll_huanxin and
 * ll_phone to its onClick, which tells the two apart by view id.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.RoundAngleImageView;

public class MailListDetailActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.MailListDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id fails binding. The two clickable containers are
   * looked up only to attach listeners and are not stored in fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_headImage, "field 'iv_headImage'");
    target.iv_headImage = finder.castView(view, R.id.iv_headImage, "field 'iv_headImage'");
    view = finder.findRequiredView(source, R.id.tv_easeMobName, "field 'tv_easeMobName'");
    target.tv_easeMobName = finder.castView(view, R.id.tv_easeMobName, "field 'tv_easeMobName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.ll_huanxin, "method 'onClick'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, which keeps a quick double tap from starting two chats or two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the five fields are cleared; the click listeners set in bind stay on their views.
    target.iv_back = null;
    target.iv_headImage = null;
    target.tv_easeMobName = null;
    target.tv_phone = null;
    target.tv_name = null;
  }
}
