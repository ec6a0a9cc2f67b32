/*
 * Binds the pay-password screen's views to the activity's fields and sends taps on the get-code
 * text and the save button to the activity's onClick. bind finds each view by id as a required
 * view, casts it to the field's type and stores it. unbind clears those fields again.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.PayPwdEditText;

public class InsuranceSetPayPasswordActivity$$ViewBinder<T extends InsuranceSetPayPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.ppe_pwd, "field 'ppe_pwd'");
        target.ppe_pwd = finder.castView(view, R.id.ppe_pwd, "field 'ppe_pwd'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        // tv_getCode is both stored in a field and given a click listener, so the error label
        // names the field and the method.
        view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onClick'");
        target.tv_getCode = finder.castView(view, R.id.tv_getCode, "field 'tv_getCode'");
        // DebouncingOnClickListener drops a repeated tap that comes right after the first one, so
        // the handler runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
        target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
        // btn_save gets only a listener and no field, which is why unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are nulled here; the listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.ppe_pwd = null;
        target.et_phone = null;
        target.tv_getCode = null;
        target.et_code = null;
    }
}
