/*
 * Binds the views of the consult-doctor screen to the activity's fields and sends their clicks to
 * its single onClick method. bind looks up each id in the source through the Finder, casts the
 * result into the matching field of the target, and attaches a DebouncingOnClickListener to three
 * of the views. unbind clears the same nine fields that bind set. The quoted description passed
 * with each lookup is the text ButterKnife reports when a required view is absent from the layout.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class ConsultDoctorActivity$$ViewBinder<T extends ConsultDoctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored or wired before the next
    // lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_patientName, "field 'et_patientName'");
    target.et_patientName = finder.castView(view, R.id.et_patientName, "field 'et_patientName'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rg_sex'");
    target.rg_sex = finder.castView(view, R.id.rg_sex, "field 'rg_sex'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
    target.tv_birthday = finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    view = finder.findRequiredView(source, R.id.et_question, "field 'et_question'");
    target.et_question = finder.castView(view, R.id.et_question, "field 'et_question'");
    view = finder.findRequiredView(source, R.id.et_description, "field 'et_description'");
    target.et_description = finder.castView(view, R.id.et_description, "field 'et_description'");
    view = finder.findRequiredView(source, R.id.ll_addPhoto, "field 'll_addPhoto'");
    target.ll_addPhoto = finder.castView(view, R.id.ll_addPhoto, "field 'll_addPhoto'");
    view = finder.findRequiredView(source, R.id.tv_photoTips, "field 'tv_photoTips'");
    target.tv_photoTips = finder.castView(view, R.id.tv_photoTips, "field 'tv_photoTips'");
    // iv_addPhoto is both stored in a field and given a click listener, which is why its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.iv_addPhoto, "field 'iv_addPhoto' and method 'onClick'");
    target.iv_addPhoto = finder.castView(view, R.id.iv_addPhoto, "field 'iv_addPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_finish and ll_birthday are only wired for clicks and get no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_birthday, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.et_patientName = null;
    target.rg_sex = null;
    target.tv_birthday = null;
    target.et_question = null;
    target.et_description = null;
    target.ll_addPhoto = null;
    target.tv_photoTips = null;
    target.iv_addPhoto = null;
  }
}
