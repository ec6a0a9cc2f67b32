/*
 * Looks up the order tab group, the fragment container and the underline image by id in the given
 * source, casts each to its field's type and stores it on the target activity; unbind sets the
 * same three fields back to null.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class MyMenZhenOrdersActivity$$ViewBinder<T extends MyMenZhenOrdersActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, so the layout must hold all three views.
        view = finder.findRequiredView(source, R.id.order_tab_group,
                "field 'order_tab_group'");

        target.order_tab_group = finder.castView(view, R.id.order_tab_group,
                "field 'order_tab_group'");

        view = finder.findRequiredView(source, R.id.container,
                "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");

        view = finder.findRequiredView(source, R.id.ivTab, "field 'ivTab'");
        target.ivTab = finder.castView(view, R.id.ivTab, "field 'ivTab'");

    }

    @Override
    public void unbind(T target) {

        target.order_tab_group = null;
        target.container = null;
        target.ivTab = null;
    }
}
