/*
 * Wires PhysicalTeamServerFragment to its layout. bind finds each of twelve required views by id
 * and casts it into the matching field: ten text views and two image views. It then puts a click
 * listener on the ll_servicePhone view that passes the clicked view to the fragment's OnClick.
 * DebouncingOnClickListener ignores a second click that comes before its pending reset has run, so
 * a quick double tap on the phone row calls OnClick once. unbind sets the same twelve fields to
 * null. It does not remove the click listener from the phone row view.
 */
package com.garronix.haohehealth.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class PhysicalTeamServerFragment$$ViewBinder<T extends PhysicalTeamServerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is missing from the source view. The quoted
    // description names the field in that error, and castView uses it when the view has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_productImage, "field 'iv_productImage'");
    target.iv_productImage = finder.castView(view, R.id.iv_productImage, "field 'iv_productImage'");
    view = finder.findRequiredView(source, R.id.tv_serviceIntroduce, "field 'tv_serviceIntroduce'");
    target.tv_serviceIntroduce = finder.castView(view, R.id.tv_serviceIntroduce, "field 'tv_serviceIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_termTime, "field 'tv_termTime'");
    target.tv_termTime = finder.castView(view, R.id.tv_termTime, "field 'tv_termTime'");
    view = finder.findRequiredView(source, R.id.tv_beneficiariesName, "field 'tv_beneficiariesName'");
    target.tv_beneficiariesName = finder.castView(view, R.id.tv_beneficiariesName, "field 'tv_beneficiariesName'");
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
    view = finder.findRequiredView(source, R.id.tv_serviceTip, "field 'tv_serviceTip'");
    target.tv_serviceTip = finder.castView(view, R.id.tv_serviceTip, "field 'tv_serviceTip'");
    view = finder.findRequiredView(source, R.id.tv_corpName, "field 'tv_corpName'");
    target.tv_corpName = finder.castView(view, R.id.tv_corpName, "field 'tv_corpName'");
    // The phone row has no field on the fragment, so only its listener is attached and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_servicePhone, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.iv_productImage = null;
    target.tv_serviceIntroduce = null;
    target.tv_termTime = null;
    target.tv_beneficiariesName = null;
    target.iv_supplyCorpLogo = null;
    target.tv_supplyCorpName = null;
    target.tv_avgEvaluate = null;
    target.tv_useSum = null;
    target.tv_evaluateSum = null;
    target.tv_serviceTip = null;
    target.tv_corpName = null;
  }
}
