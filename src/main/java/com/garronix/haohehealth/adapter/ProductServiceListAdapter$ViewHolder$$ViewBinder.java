/*
 * Binds ProductServiceListAdapter.ViewHolder through ButterKnife. bind looks up each of the seven
 * views annotated with @Bind by its id in the source view and casts it into the matching holder
 * field. unbind clears those same seven fields. findRequiredView fails when an id is absent, so a
 * row layout missing any of these views fails when the holder is constructed rather than later
 * when the view is used.
 */
package com.garronix.haohehealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class ProductServiceListAdapter$ViewHolder$$ViewBinder<T extends com.garronix.haohehealth.adapter.ProductServiceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row view that the holder's constructor passes to ButterKnife.bind. The local
     * view variable is reused for every lookup.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description is used only in the error message, so that a failed lookup
        // names the holder field involved.
        view = finder.findRequiredView(source, R.id.ivServiceLogo, "field 'ivServiceLogo'");
        // castView converts to the field's declared type, so a view of another type under this id
        // fails here.
        target.ivServiceLogo = finder.castView(view, R.id.ivServiceLogo, "field 'ivServiceLogo'");
        view = finder.findRequiredView(source, R.id.tvServiceName, "field 'tvServiceName'");
        target.tvServiceName = finder.castView(view, R.id.tvServiceName, "field 'tvServiceName'");
        view = finder.findRequiredView(source, R.id.tvServiceDsc, "field 'tvServiceDsc'");
        target.tvServiceDsc = finder.castView(view, R.id.tvServiceDsc, "field 'tvServiceDsc'");
        view = finder.findRequiredView(source, R.id.tvServicePrice, "field 'tvServicePrice'");
        target.tvServicePrice = finder.castView(view, R.id.tvServicePrice, "field 'tvServicePrice'");
        view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
        target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
        view = finder.findRequiredView(source, R.id.iv_isCheck, "field 'iv_isCheck'");
        target.iv_isCheck = finder.castView(view, R.id.iv_isCheck, "field 'iv_isCheck'");
        view = finder.findRequiredView(source, R.id.tv_jifenqi, "field 'tv_jifenqi'");
        target.tv_jifenqi = finder.castView(view, R.id.tv_jifenqi, "field 'tv_jifenqi'");
    }

    /**
     * Sets the fields back to null so that the holder stops referencing the row's views. It does
     * not touch the listeners already set on them.
     */
    public void unbind(T target) {
        target.ivServiceLogo = null;
        target.tvServiceName = null;
        target.tvServiceDsc = null;
        target.tvServicePrice = null;
        target.ll_item = null;
        target.iv_isCheck = null;
        target.tv_jifenqi = null;
    }
}
