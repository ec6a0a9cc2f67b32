/*
 * Connects the family-member screen's layout to the activity. bind looks up each view by its
 * resource id in source, casts it to the type of the matching activity field and stores it there.
 * For the clickable rows it also attaches a listener that forwards to the activity's single
 * onClick. Nineteen views are kept in fields and eight get a click listener; three of those eight
 * (ll_isMarraid, tv_delete, ll_phone) are wired for clicks only and kept in no field. unbind
 * clears only the stored fields, so they must not be read after it runs.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class MyFamilyInfoActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.MyFamilyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, so a layout missing any of these ids makes binding fail rather
   * than leave a field null. The quoted description is the text that failure uses to name the
   * field or method that needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup. Each cast checks the found view against the
    // field's declared type, so iv_back, for example, must be an ImageView.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_relation, "field 'iv_relation'");
    target.iv_relation = finder.castView(view, R.id.iv_relation, "field 'iv_relation'");
    view = finder.findRequiredView(source, R.id.tv_trueName, "field 'tv_trueName'");
    target.tv_trueName = finder.castView(view, R.id.tv_trueName, "field 'tv_trueName'");
    view = finder.findRequiredView(source, R.id.tv_relation1, "field 'tv_relation1'");
    target.tv_relation1 = finder.castView(view, R.id.tv_relation1, "field 'tv_relation1'");
    view = finder.findRequiredView(source, R.id.tv_relation2, "field 'tv_relation2'");
    target.tv_relation2 = finder.castView(view, R.id.tv_relation2, "field 'tv_relation2'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_isMarraid, "field 'tv_isMarraid'");
    target.tv_isMarraid = finder.castView(view, R.id.tv_isMarraid, "field 'tv_isMarraid'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_IDCard, "field 'tv_IDCard'");
    target.tv_IDCard = finder.castView(view, R.id.tv_IDCard, "field 'tv_IDCard'");
    view = finder.findRequiredView(source, R.id.tv_auditStatus, "field 'tv_auditStatus'");
    target.tv_auditStatus = finder.castView(view, R.id.tv_auditStatus, "field 'tv_auditStatus'");
    // The five row layouts are both stored and given a listener, and their descriptions name the
    // field and the method so that a failure reports both.
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'll_sex' and method 'onClick'");
    target.ll_sex = finder.castView(view, R.id.ll_sex, "field 'll_sex'");
    // The debouncing listener drops a click that arrives before the main thread has finished with
    // the previous one, so a quick double tap cannot open two popups or send two requests. Every
    // listener passes the clicked view to onClick, which tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_IDCard, "field 'll_IDCard' and method 'onClick'");
    target.ll_IDCard = finder.castView(view, R.id.ll_IDCard, "field 'll_IDCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_trueName, "field 'll_trueName' and method 'onClick'");
    target.ll_trueName = finder.castView(view, R.id.ll_trueName, "field 'll_trueName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_auditStatus, "field 'll_auditStatus' and method 'onClick'");
    target.ll_auditStatus = finder.castView(view, R.id.ll_auditStatus, "field 'll_auditStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_relation2, "field 'll_relation2' and method 'onClick'");
    target.ll_relation2 = finder.castView(view, R.id.ll_relation2, "field 'll_relation2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four arrow icons are only stored, not made clickable, so initData can hide them when a
    // row is locked.
    view = finder.findRequiredView(source, R.id.iv_trueName, "field 'iv_trueName'");
    target.iv_trueName = finder.castView(view, R.id.iv_trueName, "field 'iv_trueName'");
    view = finder.findRequiredView(source, R.id.iv_relation2, "field 'iv_relation2'");
    target.iv_relation2 = finder.castView(view, R.id.iv_relation2, "field 'iv_relation2'");
    view = finder.findRequiredView(source, R.id.iv_IDcard, "field 'iv_IDcard'");
    target.iv_IDcard = finder.castView(view, R.id.iv_IDcard, "field 'iv_IDcard'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    // ll_isMarraid, tv_delete and ll_phone are looked up only to attach the listener; the activity
    // keeps no reference to them.
    view = finder.findRequiredView(source, R.id.ll_isMarraid, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the nineteen stored references. The click listeners set in bind stay on the views and
   * still hold target through their anonymous classes.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.iv_relation = null;
    target.tv_trueName = null;
    target.tv_relation1 = null;
    target.tv_relation2 = null;
    target.tv_sex = null;
    target.tv_isMarraid = null;
    target.tv_phone = null;
    target.tv_IDCard = null;
    target.tv_auditStatus = null;
    target.ll_sex = null;
    target.ll_IDCard = null;
    target.ll_trueName = null;
    target.ll_auditStatus = null;
    target.ll_relation2 = null;
    target.iv_trueName = null;
    target.iv_relation2 = null;
    target.iv_IDcard = null;
    target.iv_sex = null;
  }
}
