/*
 * Connects DiseaseServerFragment's view fields to the inflated layout and later releases them.
 * bind looks up each of fifteen ids in the source view, casts each view to its field's declared
 * type and stores it on the target. unbind sets the same fifteen fields back to null. The type
 * bound T extends DiseaseServerFragment, and sharing that class's package makes its
 * package-private fields reachable here.
 */
package com.garronix.haohehealth.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class DiseaseServerFragment$$ViewBinder<T extends com.garronix.haohehealth.fragment.DiseaseServerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the quoted field when the id is missing from
    // the layout, so every id listed must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    // castView casts to the field's type, so the view with this id must really be a TextView or
    // the binding throws.
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_productImage, "field 'iv_productImage'");
    target.iv_productImage = finder.castView(view, R.id.iv_productImage, "field 'iv_productImage'");
    view = finder.findRequiredView(source, R.id.tv_serviceIntroduce, "field 'tv_serviceIntroduce'");
    target.tv_serviceIntroduce = finder.castView(view, R.id.tv_serviceIntroduce, "field 'tv_serviceIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_termTime, "field 'tv_termTime'");
    target.tv_termTime = finder.castView(view, R.id.tv_termTime, "field 'tv_termTime'");
    view = finder.findRequiredView(source, R.id.tv_beneficiariesName, "field 'tv_beneficiariesName'");
    target.tv_beneficiariesName = finder.castView(view, R.id.tv_beneficiariesName, "field 'tv_beneficiariesName'");
    view = finder.findRequiredView(source, R.id.tv_beneficiariesPhone, "field 'tv_beneficiariesPhone'");
    target.tv_beneficiariesPhone = finder.castView(view, R.id.tv_beneficiariesPhone, "field 'tv_beneficiariesPhone'");
    view = finder.findRequiredView(source, R.id.iv_supplyCorpLogo, "field 'iv_supplyCorpLogo'");
    target.iv_supplyCorpLogo = finder.castView(view, R.id.iv_supplyCorpLogo, "field 'iv_supplyCorpLogo'");
    view = finder.findRequiredView(source, R.id.tv_supplyCorpName, "field 'tv_supplyCorpName'");
    target.tv_supplyCorpName = finder.castView(view, R.id.tv_supplyCorpName, "field 'tv_supplyCorpName'");
    view = finder.findRequiredView(source, R.id.tv_avgEvaluate, "field 'tv_avgEvaluate'");
    target.tv_avgEvaluate = finder.castView(view, R.id.tv_avgEvaluate, "field 'tv_avgEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_useSum, "field 'tv_useSum'");
    target.tv_useSum = finder.castView(view, R.id.tv_useSum, "field 'tv_useSum'");
    view = finder.findRequiredView(source, R.id.tv_evaluateSum, "field 'tv_evaluateSum'");
    target.tv_evaluateSum = finder.castView(view, R.id.tv_evaluateSum, "field 'tv_evaluateSum'");
    view = finder.findRequiredView(source, R.id.tv_followSum, "field 'tv_followSum'");
    target.tv_followSum = finder.castView(view, R.id.tv_followSum, "field 'tv_followSum'");
    // The WebView and progress bar bound here are the ones the fragment later drives with page
    // loading and progress updates.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share'");
    target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
  }

  /**
   * Clearing every field drops the fragment's references to its old views, so the fragment does
   * not keep a torn-down view hierarchy alive.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.iv_productImage = null;
    target.tv_serviceIntroduce = null;
    target.tv_termTime = null;
    target.tv_beneficiariesName = null;
    target.tv_beneficiariesPhone = null;
    target.iv_supplyCorpLogo = null;
    target.tv_supplyCorpName = null;
    target.tv_avgEvaluate = null;
    target.tv_useSum = null;
    target.tv_evaluateSum = null;
    target.tv_followSum = null;
    target.webView = null;
    target.pb = null;
    target.ll_share = null;
  }
}
