/*
 * Binds the inquiry activity's view fields to the views found by id in the given source, and sends
 * clicks from four of those views to the activity's one onClick method. Every lookup goes through
 * findRequiredView, so a missing id stops binding, and the description string names the field in
 * the error. The description string also names the method. unbind clears only the fields; it does
 * not remove the click listeners set on the views.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class OnlineInquiryActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.OnlineInquiryActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for each lookup; each field gets its own cast copy
        // before the variable is overwritten.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.lv_problems, "field 'lv_problems'");
        target.lv_problems = finder.castView(view, R.id.lv_problems, "field 'lv_problems'");
        view = finder.findRequiredView(source, R.id.ll_invis, "field 'll_invis'");
        target.ll_invis = finder.castView(view, R.id.ll_invis, "field 'll_invis'");
        view = finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
        target.ll_noData = finder.castView(view, R.id.ll_noData, "field 'll_noData'");
        view = finder.findRequiredView(source, R.id.fl_hasData, "field 'fl_hasData'");
        target.fl_hasData = finder.castView(view, R.id.fl_hasData, "field 'fl_hasData'");
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
        target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
        // The debouncing listener filters repeated clicks before they reach the activity. It then
        // passes the clicked view on, so onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_no_reply, "field 'tv_no_reply' and method 'onClick'");
        target.tv_no_reply = finder.castView(view, R.id.tv_no_reply, "field 'tv_no_reply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_has_reply, "field 'tv_has_reply' and method 'onClick'");
        target.tv_has_reply = finder.castView(view, R.id.tv_has_reply, "field 'tv_has_reply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // v1 to v3 are declared as plain View, so they are assigned directly with no cast.
        view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
        target.v1 = view;
        view = finder.findRequiredView(source, R.id.v2, "field 'v2'");
        target.v2 = view;
        view = finder.findRequiredView(source, R.id.v3, "field 'v3'");
        target.v3 = view;
        // tv_consultDoctor is bound only for its click and has no field. For that reason, unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_consultDoctor, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // These fields are nulled in the same order they were bound. Any use of them after unbind
        // will throw a NullPointerException.
        target.iv_back = null;
        target.lv_problems = null;
        target.ll_invis = null;
        target.ll_noData = null;
        target.fl_hasData = null;
        target.tv_all = null;
        target.tv_no_reply = null;
        target.tv_has_reply = null;
        target.v1 = null;
        target.v2 = null;
        target.v3 = null;
    }
}
