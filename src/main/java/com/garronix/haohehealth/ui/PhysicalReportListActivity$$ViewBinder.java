/*
 * Connects PhysicalReportListActivity to its layout: bind finds the report list and back button by
 * resource id, failing if either is missing, casts each to its field type and assigns it. unbind
 * sets both fields back to null.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.XListView.XListView;

public class PhysicalReportListActivity$$ViewBinder<T extends PhysicalReportListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_reports, "field 'lv_reports'");
        target.lv_reports = finder.castView(view, R.id.lv_reports, "field 'lv_reports'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    }

    @Override public void unbind(T target) {
        target.lv_reports = null;
        target.iv_back = null;
    }
}
