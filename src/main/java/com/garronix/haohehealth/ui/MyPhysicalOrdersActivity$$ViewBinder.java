/*
 * Looks up the tab group, fragment container, underline image and title bar by id in the given
 * source, casts each to its field's type and stores it on the target activity; unbind sets the
 * same four fields back to null.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.ActionBar;

public class MyPhysicalOrdersActivity$$ViewBinder<T extends MyPhysicalOrdersActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.order_tab_group,
                "field 'order_tab_group'");
        target.order_tab_group = finder.castView(view, R.id.order_tab_group,
                "field 'order_tab_group'");

        view = finder.findRequiredView(source, R.id.container,
                "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");

        view = finder.findRequiredView(source, R.id.ivTab, "field 'ivTab'");
        target.ivTab = finder.castView(view, R.id.ivTab, "field 'ivTab'");

        // The title bar is bound as well, because the activity reads it as a field in initView
        // instead of looking it up itself.
        view = finder.findRequiredView(source, R.id.action_bar,
                "field 'action_bar'");
        target.action_bar = finder.castView(view, R.id.action_bar,
                "field 'action_bar'");

    }

    @Override
    public void unbind(T target) {

        // After unbind all four fields are null, so the activity must not touch them again until
        // bind runs.
        target.order_tab_group = null;
        target.container = null;
        target.ivTab = null;
        target.action_bar = null;

    }
}
