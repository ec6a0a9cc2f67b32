/*
 * Connects each field of DiagOrderDetailActivity.ViewHolder to its view in the activity's layout,
 * and releases those fields later. ButterKnife.bind, called from the holder's constructor with the
 * activity as source, reaches bind here. For each field, bind looks the id up through the Finder
 * and stores the view cast to the field's type. unbind sets the same fields back to null. The two
 * methods keep no state of their own, and all results live in the holder passed as target.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.ActionBar;
import com.garronix.haohehealth.widget.ReboundScrollView;

/**
 * The type bound T is the holder class, so each target assignment below writes straight into that
 * holder's package-visible fields. A field made private there could no longer be reached from this
 * class.
 */
public class DiagOrderDetailActivity$ViewHolder$$ViewBinder<T extends DiagOrderDetailActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object handed to ButterKnife.bind, here the activity, and the finder
   * searches it for views. Lookups run one after another in a fixed order. The method stops at the
   * first id the layout lacks, so every field after it stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view from findRequiredView
    // to castView before the next pair overwrites it.
    View view;
    // findRequiredView throws an exception instead of returning null when the id is absent, and
    // the quoted description names the field in that message. castView then hands the view back
    // typed as the field, here the app's ReboundScrollView.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The action bar id resolves to the app's own ActionBar widget type, not the platform one, so
    // the layout must declare that widget for the assignment to fit.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.tv_Hospital, "field 'tv_Hospital'");
    target.tv_Hospital = finder.castView(view, R.id.tv_Hospital, "field 'tv_Hospital'");
    view = finder.findRequiredView(source, R.id.tv_Hospital1, "field 'tv_Hospital1'");
    target.tv_Hospital1 = finder.castView(view, R.id.tv_Hospital1, "field 'tv_Hospital1'");
    view = finder.findRequiredView(source, R.id.tv_Doctor, "field 'tv_Doctor'");
    target.tv_Doctor = finder.castView(view, R.id.tv_Doctor, "field 'tv_Doctor'");
    view = finder.findRequiredView(source, R.id.tv_DoctorLevel, "field 'tv_DoctorLevel'");
    target.tv_DoctorLevel = finder.castView(view, R.id.tv_DoctorLevel, "field 'tv_DoctorLevel'");
    view = finder.findRequiredView(source, R.id.tv_Family, "field 'tv_Family'");
    target.tv_Family = finder.castView(view, R.id.tv_Family, "field 'tv_Family'");
    view = finder.findRequiredView(source, R.id.tv_DiagDate, "field 'tv_DiagDate'");
    target.tv_DiagDate = finder.castView(view, R.id.tv_DiagDate, "field 'tv_DiagDate'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    // The supplier logo is the only ImageView bound here. The activity loads a remote picture into
    // it after binding.
    view = finder.findRequiredView(source, R.id.iv_SupplyLogo, "field 'iv_SupplyLogo'");
    target.iv_SupplyLogo = finder.castView(view, R.id.iv_SupplyLogo, "field 'iv_SupplyLogo'");
    view = finder.findRequiredView(source, R.id.tv_SupplyCorpName, "field 'tv_SupplyCorpName'");
    target.tv_SupplyCorpName = finder.castView(view, R.id.tv_SupplyCorpName, "field 'tv_SupplyCorpName'");
    view = finder.findRequiredView(source, R.id.tv_orderStatusName, "field 'tv_orderStatusName'");
    target.tv_orderStatusName = finder.castView(view, R.id.tv_orderStatusName, "field 'tv_orderStatusName'");
    view = finder.findRequiredView(source, R.id.tv_ProductName, "field 'tv_ProductName'");
    target.tv_ProductName = finder.castView(view, R.id.tv_ProductName, "field 'tv_ProductName'");
    view = finder.findRequiredView(source, R.id.tv_Hospital2, "field 'tv_Hospital2'");
    target.tv_Hospital2 = finder.castView(view, R.id.tv_Hospital2, "field 'tv_Hospital2'");
    view = finder.findRequiredView(source, R.id.tv_DoctorLevel2, "field 'tv_DoctorLevel2'");
    target.tv_DoctorLevel2 = finder.castView(view, R.id.tv_DoctorLevel2, "field 'tv_DoctorLevel2'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    // line_servers is a container that the activity fills with one inflated row per service, so
    // only the container itself is bound here.
    view = finder.findRequiredView(source, R.id.line_servers, "field 'line_servers'");
    target.line_servers = finder.castView(view, R.id.line_servers, "field 'line_servers'");
    view = finder.findRequiredView(source, R.id.line_PayScore, "field 'line_PayScore'");
    target.line_PayScore = finder.castView(view, R.id.line_PayScore, "field 'line_PayScore'");
    view = finder.findRequiredView(source, R.id.tv_PayScore, "field 'tv_PayScore'");
    target.tv_PayScore = finder.castView(view, R.id.tv_PayScore, "field 'tv_PayScore'");
    view = finder.findRequiredView(source, R.id.line_PayCash, "field 'line_PayCash'");
    target.line_PayCash = finder.castView(view, R.id.line_PayCash, "field 'line_PayCash'");
    // The resource id is spelled tv_payCash while the field and its description use tv_PayCash.
    // The lookup goes by the id, and the description only labels the field in failure messages.
    view = finder.findRequiredView(source, R.id.tv_payCash, "field 'tv_PayCash'");
    target.tv_PayCash = finder.castView(view, R.id.tv_payCash, "field 'tv_PayCash'");
    view = finder.findRequiredView(source, R.id.tv_OrderSN, "field 'tv_OrderSN'");
    target.tv_OrderSN = finder.castView(view, R.id.tv_OrderSN, "field 'tv_OrderSN'");
    view = finder.findRequiredView(source, R.id.tv_OrderTime, "field 'tv_OrderTime'");
    target.tv_OrderTime = finder.castView(view, R.id.tv_OrderTime, "field 'tv_OrderTime'");
    view = finder.findRequiredView(source, R.id.tv_PayTime, "field 'tv_PayTime'");
    target.tv_PayTime = finder.castView(view, R.id.tv_PayTime, "field 'tv_PayTime'");
    view = finder.findRequiredView(source, R.id.tv_CustomConfirmTime, "field 'tv_CustomConfirmTime'");
    target.tv_CustomConfirmTime = finder.castView(view, R.id.tv_CustomConfirmTime, "field 'tv_CustomConfirmTime'");
    view = finder.findRequiredView(source, R.id.line_payTime, "field 'line_payTime'");
    target.line_payTime = finder.castView(view, R.id.line_payTime, "field 'line_payTime'");
    view = finder.findRequiredView(source, R.id.line_customConfirmTime, "field 'line_customConfirmTime'");
    target.line_customConfirmTime = finder.castView(view, R.id.line_customConfirmTime, "field 'line_customConfirmTime'");
    // tab_operButtons is bound as a TableLayout. The activity measures it to size the scroll view
    // above it.
    view = finder.findRequiredView(source, R.id.tab_operButtons, "field 'tab_operButtons'");
    target.tab_operButtons = finder.castView(view, R.id.tab_operButtons, "field 'tab_operButtons'");
    view = finder.findRequiredView(source, R.id.line_Doctor, "field 'line_Doctor'");
    target.line_Doctor = finder.castView(view, R.id.line_Doctor, "field 'line_Doctor'");
    view = finder.findRequiredView(source, R.id.line_Hospital, "field 'line_Hospital'");
    target.line_Hospital = finder.castView(view, R.id.line_Hospital, "field 'line_Hospital'");
    view = finder.findRequiredView(source, R.id.line_HospitalAndDoctor, "field 'line_HospitalAndDoctor'");
    target.line_HospitalAndDoctor = finder.castView(view, R.id.line_HospitalAndDoctor, "field 'line_HospitalAndDoctor'");
    view = finder.findRequiredView(source, R.id.line_medicalRecords, "field 'line_medicalRecords'");
    target.line_medicalRecords = finder.castView(view, R.id.line_medicalRecords, "field 'line_medicalRecords'");
    // The four action buttons are bound last. Which of them the screen shows, and what each does,
    // depends on the order status the activity applies later.
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btnPayNow, "field 'btnPayNow'");
    target.btnPayNow = finder.castView(view, R.id.btnPayNow, "field 'btnPayNow'");
    view = finder.findRequiredView(source, R.id.btnDelOrder, "field 'btnDelOrder'");
    target.btnDelOrder = finder.castView(view, R.id.btnDelOrder, "field 'btnDelOrder'");
    view = finder.findRequiredView(source, R.id.btnContactCustom, "field 'btnContactCustom'");
    target.btnContactCustom = finder.castView(view, R.id.btnContactCustom, "field 'btnContactCustom'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the holder no longer refers to
   * the views of a finished layout. The views themselves are left untouched. After this call the
   * holder's fields must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.actionBar = null;
    target.tv_Hospital = null;
    target.tv_Hospital1 = null;
    target.tv_Doctor = null;
    target.tv_DoctorLevel = null;
    target.tv_Family = null;
    target.tv_DiagDate = null;
    target.tv_desc = null;
    target.iv_SupplyLogo = null;
    target.tv_SupplyCorpName = null;
    target.tv_orderStatusName = null;
    target.tv_ProductName = null;
    target.tv_Hospital2 = null;
    target.tv_DoctorLevel2 = null;
    target.tvPrice = null;
    target.line_servers = null;
    target.line_PayScore = null;
    target.tv_PayScore = null;
    target.line_PayCash = null;
    target.tv_PayCash = null;
    target.tv_OrderSN = null;
    target.tv_OrderTime = null;
    target.tv_PayTime = null;
    target.tv_CustomConfirmTime = null;
    target.line_payTime = null;
    target.line_customConfirmTime = null;
    target.tab_operButtons = null;
    target.line_Doctor = null;
    target.line_Hospital = null;
    target.line_HospitalAndDoctor = null;
    target.line_medicalRecords = null;
    target.btnCancel = null;
    target.btnPayNow = null;
    target.btnDelOrder = null;
    target.btnContactCustom = null;
  }
}
