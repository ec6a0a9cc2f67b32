/*
 * Finds the back arrow and the drop-down menu of DentistryListActivity by resource id and stores
 * them in its fields; unbind sets both fields back to null. No click listener is attached here.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class DentistryListActivity$$ViewBinder<T extends DentistryListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
        target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    }

    @Override public void unbind(T target) {
        target.iv_back = null;
        target.mDropDownMenu = null;
    }
}
