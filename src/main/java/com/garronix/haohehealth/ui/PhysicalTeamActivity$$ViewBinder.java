/*
 * Binds PhysicalTeamActivity's views by resource id. It looks up the back button, the three tab
 * labels, their underline views v1 to v3 and the ViewPager, requiring each to exist, and assigns
 * them to the target's fields. It also routes four clickable views to the target's single OnClick
 * handler. unbind nulls the eight view fields.
 */
package com.garronix.haohehealth.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class PhysicalTeamActivity$$ViewBinder<T extends PhysicalTeamActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.tv_server, "field 'tv_server'");
        target.tv_server = finder.castView(view, R.id.tv_server, "field 'tv_server'");
        view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
        target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
        target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
        // The underline indicators are declared as plain View fields, so they are assigned
        // directly without a cast.
        view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
        target.v1 = view;
        view = finder.findRequiredView(source, R.id.v2, "field 'v2'");
        target.v2 = view;
        view = finder.findRequiredView(source, R.id.v3, "field 'v3'");
        target.v3 = view;
        view = finder.findRequiredView(source, R.id.vp_content, "field 'vp_content'");
        target.vp_content = finder.castView(view, R.id.vp_content, "field 'vp_content'");
        // The booking button and the three tab rows share one handler, which switches on the view
        // id. The debouncing listener filters out rapid repeat taps.
        view = finder.findRequiredView(source, R.id.btn_yuyue, "method 'OnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.OnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_server, "method 'OnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.OnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_detail, "method 'OnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.OnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_comment, "method 'OnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.OnClick(p0);
                    }
                });
    }

    /**
     * Only the fields are cleared here; the click listeners set in bind stay attached to their
     * views.
     */
    @Override public void unbind(T target) {
        target.iv_back = null;
        target.tv_server = null;
        target.tv_detail = null;
        target.tv_comment = null;
        target.v1 = null;
        target.v2 = null;
        target.v3 = null;
        target.vp_content = null;
    }
}
