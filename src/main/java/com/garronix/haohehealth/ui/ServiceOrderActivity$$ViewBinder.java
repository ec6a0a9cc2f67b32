/*
 * Connects a ServiceOrderActivity instance to its layout. bind looks up each view id in source
 * through the Finder and stores the view in the matching activity field. It also gives the five
 * tab labels one shared click path into the activity's onClick. unbind clears the same twelve
 * fields, and bind must run once the layout exists, because every lookup here is required.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.XListView.XListView;

/**
 * Typed on T so that one binder serves any ServiceOrderActivity subclass; it writes the activity's
 * package-private fields directly, so it has to stay in the same package.
 */
public class ServiceOrderActivity$$ViewBinder<T extends ServiceOrderActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One View variable is reused for every lookup. A required lookup fails with the given
        // field description in its message when the id is absent, so a layout missing any of these
        // ids stops binding at that point.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field \'iv_back\'");
        // castView checks the found view against the field's declared type and reports a mismatch
        // using the field description.
        target.iv_back = finder
                .castView(view, R.id.iv_back, "field \'iv_back\'");
        view = finder.findRequiredView(source, R.id.tv_index_all,
                "field \'tv_index_all\' and method \'onClick\'");
        target.tv_index_all = finder.castView(view, R.id.tv_index_all,
                "field \'tv_index_all\'");
        // Each tab gets its own DebouncingOnClickListener, which suppresses rapid repeat clicks
        // before forwarding the view to the activity's single onClick; that method tells the tabs
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.tv_index_pay,
                "field \'tv_index_pay\' and method \'onClick\'");
        target.tv_index_pay = finder.castView(view, R.id.tv_index_pay,
                "field \'tv_index_pay\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.tv_index_yuyue,
                "field \'tv_index_yuyue\' and method \'onClick\'");
        target.tv_index_yuyue = finder.castView(view, R.id.tv_index_yuyue,
                "field \'tv_index_yuyue\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.tv_index_comment,
                "field \'tv_index_comment\' and method \'onClick\'");
        target.tv_index_comment = finder.castView(view, R.id.tv_index_comment,
                "field \'tv_index_comment\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.tv_index_finish,
                "field \'tv_index_finish\' and method \'onClick\'");
        target.tv_index_finish = finder.castView(view, R.id.tv_index_finish,
                "field \'tv_index_finish\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        // v1 to v5 are stored as plain Views with no cast, because the activity only changes their
        // background colour.
        target.v1 = finder.findRequiredView(source, R.id.v1, "field \'v1\'");

        target.v2 = finder.findRequiredView(source, R.id.v2, "field \'v2\'");

        target.v3 = finder.findRequiredView(source, R.id.v3, "field \'v3\'");

        target.v4 = finder.findRequiredView(source, R.id.v4, "field \'v4\'");

        target.v5 = finder.findRequiredView(source, R.id.v5, "field \'v5\'");

        view = finder.findRequiredView(source, R.id.lv_serviceOrder,
                "field \'lv_serviceOrder\'");
        target.lv_serviceOrder = finder.castView(view, R.id.lv_serviceOrder,
                "field \'lv_serviceOrder\'");
    }

    /**
     * Nulls every field assigned in bind, so the activity no longer references its views. The
     * click listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.tv_index_all = null;
        target.tv_index_pay = null;
        target.tv_index_yuyue = null;
        target.tv_index_comment = null;
        target.tv_index_finish = null;
        target.v1 = null;
        target.v2 = null;
        target.v3 = null;
        target.v4 = null;
        target.v5 = null;
        target.lv_serviceOrder = null;
    }
}
