/*
 * Connects the views of the family member form to the fields and click handler of
 * FamilyAddActivity. bind looks up each view by id in source and casts it into the matching field.
 * For the two ID card images, the three row layouts and the save button, it also attaches a
 * listener that passes the clicked view to target.onClick, which then switches on the view id.
 * unbind clears the nine view fields but leaves the listeners on the views. The back image is only
 * stored here; its click listener is set in FamilyAddActivity.initView.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class FamilyAddActivity$$ViewBinder<T extends FamilyAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted description when the id is absent
    // from the layout, so every id looked up here must exist in activity_family_add.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_TrueName, "field 'etTrueName'");
    target.etTrueName = finder.castView(view, R.id.et_TrueName, "field 'etTrueName'");
    view = finder.findRequiredView(source, R.id.et_Mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_Mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_IDCard, "field 'etIDCard'");
    target.etIDCard = finder.castView(view, R.id.et_IDCard, "field 'etIDCard'");
    view = finder.findRequiredView(source, R.id.iv_idCard_front, "field 'iv_idCard_front' and method 'onClick'");
    target.iv_idCard_front = finder.castView(view, R.id.iv_idCard_front, "field 'iv_idCard_front'");
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a quick double tap on a photo does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_idCard_back, "field 'iv_idCard_back' and method 'onClick'");
    target.iv_idCard_back = finder.castView(view, R.id.iv_idCard_back, "field 'iv_idCard_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_isMarraid, "field 'tv_isMarraid'");
    target.tv_isMarraid = finder.castView(view, R.id.tv_isMarraid, "field 'tv_isMarraid'");
    view = finder.findRequiredView(source, R.id.tv_Sex, "field 'tv_Sex'");
    target.tv_Sex = finder.castView(view, R.id.tv_Sex, "field 'tv_Sex'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'tv_relation'");
    target.tv_relation = finder.castView(view, R.id.tv_relation, "field 'tv_relation'");
    // The three row layouts are only click targets and no field keeps them, so the activity learns
    // which row was tapped from p0's id alone.
    view = finder.findRequiredView(source, R.id.rl_relation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_isMarraid, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners and row layouts are left as they are; after this call, any activity code that reads
   * one of these view fields gets null.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.etTrueName = null;
    target.etMobile = null;
    target.etIDCard = null;
    target.iv_idCard_front = null;
    target.iv_idCard_back = null;
    target.tv_isMarraid = null;
    target.tv_Sex = null;
    target.tv_relation = null;
  }
}
