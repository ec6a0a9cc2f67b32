/*
 * Binds the three views of JapanPhysicalProductActivity for ButterKnife. bind finds each id in
 * source and casts it into the matching target field. unbind sets the same fields back to null.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.XScrollView.XScrollView;

public class JapanPhysicalProductActivity$$ViewBinder<T extends JapanPhysicalProductActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so the
        // layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");


        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");

        view = finder.findRequiredView(source, R.id.xScrollview, "field 'xScrollview'");
        target.xScrollview = finder.castView(view, R.id.xScrollview, "field 'xScrollview'");

    }

    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.tv_title = null;
        target.xScrollview = null;
    }
}
