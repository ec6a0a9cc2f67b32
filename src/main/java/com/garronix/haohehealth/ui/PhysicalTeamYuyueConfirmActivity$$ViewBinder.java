/*
 * Connects the booking-confirmation screen's views to its activity. bind finds each required view
 * by id and casts it into the matching field on the target. It hangs a debounced click listener on
 * the next button that forwards to target.onClick. unbind clears those fields again. The quoted
 * description passed with each id names the field or method in the error reported when that view
 * is missing from the layout.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class PhysicalTeamYuyueConfirmActivity$$ViewBinder<T extends PhysicalTeamYuyueConfirmActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.tv_hospitalName, "field 'tv_hospitalName'");
        target.tv_hospitalName = finder.castView(view, R.id.tv_hospitalName, "field 'tv_hospitalName'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_IDcard, "field 'tv_IDcard'");
        target.tv_IDcard = finder.castView(view, R.id.tv_IDcard, "field 'tv_IDcard'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
        target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
        target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
        view = finder.findRequiredView(source, R.id.tv_bookingDesc, "field 'tv_bookingDesc'");
        target.tv_bookingDesc = finder.castView(view, R.id.tv_bookingDesc, "field 'tv_bookingDesc'");
        // btn_next is looked up only to attach the listener. It has no field on the activity, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // handled, so a quick double tap opens the popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each field that bind set. The click listener remains attached to the button view
     * itself.
     */
    @Override public void unbind(T target) {
        target.iv_back = null;
        target.tv_hospitalName = null;
        target.tv_date = null;
        target.tv_name = null;
        target.tv_IDcard = null;
        target.tv_sex = null;
        target.tv_mobile = null;
        target.tv_bookingDesc = null;
    }
}
