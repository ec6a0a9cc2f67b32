/*
 * Connects a BaoXianFragment to its inflated views: bind looks up five views by id in the given
 * source, casts each to its field's type and stores it on the target, and attaches a debounced
 * click listener on tv_changelist that calls changeRnd. unbind clears the same five fields, so
 * bind must run before the fields are used and unbind after the views are discarded.
 */
package com.garronix.haohehealth.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.GridViewInScrollView.GridViewInScrollView;
import com.garronix.haohehealth.widget.ListviewInScrollView.ListviewInScrollView;

public class BaoXianFragment$$ViewBinder<T extends com.garronix.haohehealth.ui.BaoXianFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the
        // description string names the field so that failure points at it.
        view = (View) finder.findRequiredView(source, R.id.vp_banner, "field 'vp_banner'");
        target.vp_banner = (ViewPager) finder.castView(view, R.id.vp_banner, "field 'vp_banner'");
        view = (View) finder.findRequiredView(source, R.id.ll_points, "field 'll_points'");
        target.ll_points = (LinearLayout) finder.castView(view, R.id.ll_points, "field 'll_points'");
        view = (View) finder.findRequiredView(source, R.id.gv_menu, "field 'gv_menu'");
        target.gv_menu = (GridViewInScrollView) finder.castView(view, R.id.gv_menu, "field 'gv_menu'");
        view = (View) finder.findRequiredView(source, R.id.lv_hotProduct, "field 'lv_hotProduct'");
        target.lv_hotProduct = (ListviewInScrollView) finder.castView(view, R.id.lv_hotProduct, "field 'lv_hotProduct'");
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = (View) finder.findRequiredView(source, R.id.tv_changelist, "field 'tv_changelist' and method 'changeRnd'");
        target.tv_changelist = (TextView) finder.castView(view, R.id.tv_changelist, "field 'tv_changelist'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeRnd(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.vp_banner = null;
        target.ll_points = null;
        target.gv_menu = null;
        target.lv_hotProduct = null;
        target.tv_changelist = null;
    }

}
