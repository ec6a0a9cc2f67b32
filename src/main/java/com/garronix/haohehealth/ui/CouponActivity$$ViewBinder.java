/*
 * Looks up each view that CouponActivity needs in the given source by resource id, stores it in
 * the matching activity field, and sends clicks on the three tab labels to the activity's onClick.
 * unbind clears the same fields again. Every lookup goes through findRequiredView before castView,
 * so a layout that lacks one of these ids stops bind at that view instead of leaving a null field
 * behind.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each tab label gets its own DebouncingOnClickListener, but all three call the same
     * target.onClick, which tells the tabs apart by the clicked view's id.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.tv_expired, "field 'tv_expired' and method 'onClick'");
        target.tv_expired = finder.castView(view, R.id.tv_expired, "field 'tv_expired'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_unuse, "field 'tv_unuse' and method 'onClick'");
        target.tv_unuse = finder.castView(view, R.id.tv_unuse, "field 'tv_unuse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_used, "field 'tv_used' and method 'onClick'");
        target.tv_used = finder.castView(view, R.id.tv_used, "field 'tv_used'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // v1, v2 and v3 are stored as plain View, so they need no castView step.
        view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
        target.v1 = view;
        view = finder.findRequiredView(source, R.id.v2, "field 'v2'");
        target.v2 = view;
        view = finder.findRequiredView(source, R.id.v3, "field 'v3'");
        target.v3 = view;
        view = finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
        target.ll_noData = finder.castView(view, R.id.ll_noData, "field 'll_noData'");
        view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lv_coupon'");
        target.lv_coupon = finder.castView(view, R.id.lv_coupon, "field 'lv_coupon'");
    }

    /**
     * Sets every field that bind assigned back to null, so the activity stops referring to the old
     * views; the click listeners are left on the views themselves.
     */
    @Override public void unbind(T target) {
        target.iv_back = null;
        target.tv_expired = null;
        target.tv_unuse = null;
        target.tv_used = null;
        target.v1 = null;
        target.v2 = null;
        target.v3 = null;
        target.ll_noData = null;
        target.lv_coupon = null;
    }
}
