/*
 * Binds the confirm-order activity's views for ButterKnife. bind looks up each view by resource id
 * in the source, casts it to the field's type and stores it on the target. unbind sets those same
 * fields back to null. Four views also get click listeners, and all of them forward to the
 * target's single onClick(View), which branches on the clicked view's id. bind must run before the
 * activity touches any of these fields, since they stay null until then, and after unbind they are
 * null again.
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
import com.garronix.haohehealth.widget.ActionBar;
import com.garronix.haohehealth.widget.ReboundScrollView;

/**
 * The bound on T lets bind and unbind write the activity's package-private view fields directly,
 * since this class sits in the same package.
 */
public class PhysicalOrderConfirmActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.PhysicalOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides where views come from: source is the object searched by id, and target is the
   * object whose fields are filled. One local view variable is reused for every lookup, and each
   * findRequiredView call overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps. findRequiredView fails with the quoted description when the id
    // is absent from the source, so a layout missing any of these ids stops binding at that point.
    // castView then checks the found view against the field's declared type and names the same
    // field if it does not match.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'action_bar'");
    target.action_bar = (ActionBar) finder.castView(view, R.id.action_bar, "field 'action_bar'");
    view = finder.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
    target.lineBottom = (LinearLayout) finder.castView(view, R.id.lineBottom, "field 'lineBottom'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ReboundScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_Family, "field 'tvFamily'");
    target.tvFamily = (TextView) finder.castView(view, R.id.tv_Family, "field 'tvFamily'");
    view = finder.findRequiredView(source, R.id.tv_Hospital, "field 'tvHospital'");
    target.tvHospital = (TextView) finder.castView(view, R.id.tv_Hospital, "field 'tvHospital'");
    view = finder.findRequiredView(source, R.id.tv_Hospital1, "field 'tv_Hospital1'");
    target.tv_Hospital1 = (TextView) finder.castView(view, R.id.tv_Hospital1, "field 'tv_Hospital1'");
    view = finder.findRequiredView(source, R.id.tv_DoctorLevel, "field 'tvDoctorLevel'");
    target.tvDoctorLevel = (TextView) finder.castView(view, R.id.tv_DoctorLevel, "field 'tvDoctorLevel'");
    view = finder.findRequiredView(source, R.id.iv_SupplyLogo, "field 'ivSupplyLogo'");
    target.ivSupplyLogo = (ImageView) finder.castView(view, R.id.iv_SupplyLogo, "field 'ivSupplyLogo'");
    view = finder.findRequiredView(source, R.id.tv_SupplyCorpName, "field 'tvSupplyCorpName'");
    target.tvSupplyCorpName = (TextView) finder.castView(view, R.id.tv_SupplyCorpName, "field 'tvSupplyCorpName'");
    view = finder.findRequiredView(source, R.id.tv_ProductName, "field 'tvProductName'");
    target.tvProductName = (TextView) finder.castView(view, R.id.tv_ProductName, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_Hospital2, "field 'tvHospital2'");
    target.tvHospital2 = (TextView) finder.castView(view, R.id.tv_Hospital2, "field 'tvHospital2'");
    view = finder.findRequiredView(source, R.id.tv_DoctorLevel2, "field 'tvDoctorLevel2'");
    target.tvDoctorLevel2 = (TextView) finder.castView(view, R.id.tv_DoctorLevel2, "field 'tvDoctorLevel2'");
    view = finder.findRequiredView(source, R.id.tv_ShowPrice, "field 'tvShowPrice'");
    target.tvShowPrice = (TextView) finder.castView(view, R.id.tv_ShowPrice, "field 'tvShowPrice'");
    view = finder.findRequiredView(source, R.id.tv_ShowPrice2, "field 'tvShowPrice2'");
    target.tvShowPrice2 = (TextView) finder.castView(view, R.id.tv_ShowPrice2, "field 'tvShowPrice2'");
    // This row is both stored in a field and made clickable, which is why its description names
    // the field and the onClick method together. The cast happens before the listener is attached,
    // so a view of the wrong type fails before any click is wired.
    view = finder.findRequiredView(source, R.id.line_ChooseServer, "field 'line_ChooseServer' and method 'onClick'");
    target.line_ChooseServer = (LinearLayout) finder.castView(view, R.id.line_ChooseServer, "field 'line_ChooseServer'");
    // DebouncingOnClickListener drops rapid repeat clicks and calls doClick once. Passing p0
    // through lets the activity's onClick switch on the view id, which here selects the
    // choose-service branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_servers, "field 'line_servers'");
    target.line_servers = (LinearLayout) finder.castView(view, R.id.line_servers, "field 'line_servers'");
    view = finder.findRequiredView(source, R.id.line_tips, "field 'line_tips'");
    target.line_tips = (LinearLayout) finder.castView(view, R.id.line_tips, "field 'line_tips'");
    view = finder.findRequiredView(source, R.id.line_HospitalAndDoctor, "field 'line_HospitalAndDoctor'");
    target.line_HospitalAndDoctor = (LinearLayout) finder.castView(view, R.id.line_HospitalAndDoctor, "field 'line_HospitalAndDoctor'");
    view = finder.findRequiredView(source, R.id.line_Hospital, "field 'line_Hospital'");
    target.line_Hospital = (LinearLayout) finder.castView(view, R.id.line_Hospital, "field 'line_Hospital'");
    view = finder.findRequiredView(source, R.id.line_Doctor, "field 'line_Doctor'");
    target.line_Doctor = (LinearLayout) finder.castView(view, R.id.line_Doctor, "field 'line_Doctor'");
    view = finder.findRequiredView(source, R.id.line_DoctorLevel2, "field 'line_DoctorLevel2'");
    target.line_DoctorLevel2 = (LinearLayout) finder.castView(view, R.id.line_DoctorLevel2, "field 'line_DoctorLevel2'");
    view = finder.findRequiredView(source, R.id.edit_Desc, "field 'edit_Desc'");
    target.edit_Desc = (EditText) finder.castView(view, R.id.edit_Desc, "field 'edit_Desc'");
    view = finder.findRequiredView(source, R.id.edit_Doctor, "field 'edit_Doctor'");
    target.edit_Doctor = (EditText) finder.castView(view, R.id.edit_Doctor, "field 'edit_Doctor'");
    view = finder.findRequiredView(source, R.id.iv_upload_records1, "field 'iv_upload_records1'");
    target.iv_upload_records1 = (ImageView) finder.castView(view, R.id.iv_upload_records1, "field 'iv_upload_records1'");
    view = finder.findRequiredView(source, R.id.iv_upload_records2, "field 'iv_upload_records2'");
    target.iv_upload_records2 = (ImageView) finder.castView(view, R.id.iv_upload_records2, "field 'iv_upload_records2'");
    view = finder.findRequiredView(source, R.id.iv_upload_records3, "field 'iv_upload_records3'");
    target.iv_upload_records3 = (ImageView) finder.castView(view, R.id.iv_upload_records3, "field 'iv_upload_records3'");
    view = finder.findRequiredView(source, R.id.line_uploader_remark, "field 'line_uploader_remark'");
    target.line_uploader_remark = (LinearLayout) finder.castView(view, R.id.line_uploader_remark, "field 'line_uploader_remark'");
    view = finder.findRequiredView(source, R.id.tv_DiagDate, "field 'tvDiagDate'");
    target.tvDiagDate = (TextView) finder.castView(view, R.id.tv_DiagDate, "field 'tvDiagDate'");
    // The submit button and the date and family rows are looked up only to attach click listeners.
    // They have no field to store them in, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btnSubmitOrder, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_DiagDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_Family, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, the same 28 in the same order, so the activity keeps no
   * view references once unbound.
   */
  @Override public void unbind(T target) {
    target.action_bar = null;
    target.lineBottom = null;
    target.scrollView = null;
    target.tvFamily = null;
    target.tvHospital = null;
    target.tv_Hospital1 = null;
    target.tvDoctorLevel = null;
    target.ivSupplyLogo = null;
    target.tvSupplyCorpName = null;
    target.tvProductName = null;
    target.tvHospital2 = null;
    target.tvDoctorLevel2 = null;
    target.tvShowPrice = null;
    target.tvShowPrice2 = null;
    target.line_ChooseServer = null;
    target.line_servers = null;
    target.line_tips = null;
    target.line_HospitalAndDoctor = null;
    target.line_Hospital = null;
    target.line_Doctor = null;
    target.line_DoctorLevel2 = null;
    target.edit_Desc = null;
    target.edit_Doctor = null;
    target.iv_upload_records1 = null;
    target.iv_upload_records2 = null;
    target.iv_upload_records3 = null;
    target.line_uploader_remark = null;
    target.tvDiagDate = null;
  }
}
