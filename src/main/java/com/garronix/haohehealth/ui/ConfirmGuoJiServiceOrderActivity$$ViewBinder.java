/*
 * Binds seven views from the order confirmation layout into the activity's fields and routes taps
 * on the submit button to the activity's onClick. bind fills the fields and attaches the listener,
 * and unbind clears the fields again.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class ConfirmGuoJiServiceOrderActivity$$ViewBinder<T extends ConfirmGuoJiServiceOrderActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call fails with the quoted description if the layout lacks that id, and
   * castView converts the view to the field's declared type, so layout and field types must agree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_linkName, "field 'et_linkName'");
    target.et_linkName = finder.castView(view, R.id.et_linkName, "field 'et_linkName'");
    view = finder.findRequiredView(source, R.id.et_linkPhone, "field 'et_linkPhone'");
    target.et_linkPhone = finder.castView(view, R.id.et_linkPhone, "field 'et_linkPhone'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.tv_diagTitle, "field 'tv_diagTitle'");
    target.tv_diagTitle = finder.castView(view, R.id.tv_diagTitle, "field 'tv_diagTitle'");
    view = finder.findRequiredView(source, R.id.tv_supplyCorpName, "field 'tv_supplyCorpName'");
    target.tv_supplyCorpName = finder.castView(view, R.id.tv_supplyCorpName, "field 'tv_supplyCorpName'");
    view = finder.findRequiredView(source, R.id.iv_supplyCorpLogo, "field 'iv_supplyCorpLogo'");
    target.iv_supplyCorpLogo = finder.castView(view, R.id.iv_supplyCorpLogo, "field 'iv_supplyCorpLogo'");
    // The submit button is only looked up to attach its listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first one has been
    // handled, which keeps double taps from sending the booking twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven bound fields are cleared; the listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.et_linkName = null;
    target.et_linkPhone = null;
    target.et_remark = null;
    target.tv_diagTitle = null;
    target.tv_supplyCorpName = null;
    target.iv_supplyCorpLogo = null;
  }
}
