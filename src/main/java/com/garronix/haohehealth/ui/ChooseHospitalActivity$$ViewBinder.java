/*
 * Binds the hospital selection screen's views and click handlers. bind looks up each view by id in
 * the source, casts it into the matching field of the target, and gives the clickable views a
 * listener that forwards to the target's single onClick. unbind clears the same eight fields. bind
 * has to run before the activity touches any of these fields.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class ChooseHospitalActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.ChooseHospitalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its quoted description if the id is absent. A layout
   * missing any of these ids therefore stops binding at that view instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tv_province'");
    target.tv_province = finder.castView(view, R.id.tv_province, "field 'tv_province'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_hosipital, "field 'tv_hosipital'");
    target.tv_hosipital = finder.castView(view, R.id.tv_hosipital, "field 'tv_hosipital'");
    view = finder.findRequiredView(source, R.id.tv_dotor, "field 'tv_dotor'");
    target.tv_dotor = finder.castView(view, R.id.tv_dotor, "field 'tv_dotor'");
    view = finder.findRequiredView(source, R.id.et_hospitalDepartment, "field 'et_hospitalDepartment'");
    target.et_hospitalDepartment = finder.castView(view, R.id.et_hospitalDepartment, "field 'et_hospitalDepartment'");
    // The ll_dotor row is both stored in a field and wired to onClick, so its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.ll_dotor, "field 'll_dotor' and method 'onClick'");
    target.ll_dotor = finder.castView(view, R.id.ll_dotor, "field 'll_dotor'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled. A double tap therefore cannot open two popups or start the next screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_personNeed, "field 'et_personNeed'");
    target.et_personNeed = finder.castView(view, R.id.et_personNeed, "field 'et_personNeed'");
    // The province, city, hospital and next views get listeners only and are not stored, because
    // the activity has no field for them.
    view = finder.findRequiredView(source, R.id.ll_province, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_city, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_hosipital, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are set to null. The listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_province = null;
    target.tv_city = null;
    target.tv_hosipital = null;
    target.tv_dotor = null;
    target.et_hospitalDepartment = null;
    target.ll_dotor = null;
    target.et_personNeed = null;
  }
}
