/*
 * Binds the back icon, banner pager, indicator-dot container and hot-category list of the Japan
 * physical screen to the activity's fields. Each view is looked up by id as required and cast to
 * its field's type. No click handlers are attached here, and unbind nulls the same four fields.
 */
package com.garronix.haohehealth.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.ListviewInScrollView.ListviewInScrollView;

public class JapanPhysicalActivity$$ViewBinder<T extends JapanPhysicalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.vp_banner, "field 'vp_banner'");
        target.vp_banner = finder.castView(view, R.id.vp_banner, "field 'vp_banner'");
        view = finder.findRequiredView(source, R.id.ll_points, "field 'll_points'");
        target.ll_points = finder.castView(view, R.id.ll_points, "field 'll_points'");
        // The list is cast to the ListviewInScrollView widget type that the field declares.
        view = finder.findRequiredView(source, R.id.lv_hotCategory, "field 'lv_hotCategory'");
        target.lv_hotCategory = finder.castView(view, R.id.lv_hotCategory, "field 'lv_hotCategory'");
    }

    /**
     * Only these four fields are cleared; nothing else was attached in bind.
     */
    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.vp_banner = null;
        target.ll_points = null;
        target.lv_hotCategory = null;
    }
}
