/*
 * Connects the sixteen view fields of HealthPhysicalServerFragment to their layout ids. bind looks
 * up each one as a required view and casts it to the field's type, in the same order the fragment
 * declares them. unbind sets every one of them back to null, so the fragment no longer holds
 * references into the view tree.
 */
package com.garronix.haohehealth.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class HealthPhysicalServerFragment$$ViewBinder<T extends HealthPhysicalServerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The single local view is reused for every lookup. Each pair of lines finds a required
        // view by id, with the quoted field name used in the error when it is missing, and then
        // casts the view to the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.tv_productName, "field 'tv_productName'");
        target.tv_productName = finder.castView(view, R.id.tv_productName, "field 'tv_productName'");
        view = finder.findRequiredView(source, R.id.tv_briefDescription, "field 'tv_briefDescription'");
        target.tv_briefDescription = finder.castView(view, R.id.tv_briefDescription, "field 'tv_briefDescription'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_supplyCorpName, "field 'tv_supplyCorpName'");
        target.tv_supplyCorpName = finder.castView(view, R.id.tv_supplyCorpName, "field 'tv_supplyCorpName'");
        view = finder.findRequiredView(source, R.id.iv_productBigImage, "field 'iv_productBigImage'");
        target.iv_productBigImage = finder.castView(view, R.id.iv_productBigImage, "field 'iv_productBigImage'");
        view = finder.findRequiredView(source, R.id.iv_brandLogo, "field 'iv_brandLogo'");
        target.iv_brandLogo = finder.castView(view, R.id.iv_brandLogo, "field 'iv_brandLogo'");
        view = finder.findRequiredView(source, R.id.tv_avgEvaluate, "field 'tv_avgEvaluate'");
        target.tv_avgEvaluate = finder.castView(view, R.id.tv_avgEvaluate, "field 'tv_avgEvaluate'");
        view = finder.findRequiredView(source, R.id.tv_followSum, "field 'tv_followSum'");
        target.tv_followSum = finder.castView(view, R.id.tv_followSum, "field 'tv_followSum'");
        view = finder.findRequiredView(source, R.id.tv_useSum, "field 'tv_useSum'");
        target.tv_useSum = finder.castView(view, R.id.tv_useSum, "field 'tv_useSum'");
        view = finder.findRequiredView(source, R.id.tv_allProduct, "field 'tv_allProduct'");
        target.tv_allProduct = finder.castView(view, R.id.tv_allProduct, "field 'tv_allProduct'");
        view = finder.findRequiredView(source, R.id.ll_scale, "field 'll_scale'");
        target.ll_scale = finder.castView(view, R.id.ll_scale, "field 'll_scale'");
        view = finder.findRequiredView(source, R.id.tv_markePrice, "field 'tv_markePrice'");
        target.tv_markePrice = finder.castView(view, R.id.tv_markePrice, "field 'tv_markePrice'");
        view = finder.findRequiredView(source, R.id.view_markePrice, "field 'view_markePrice'");
        // view_markePrice is declared as a plain View, so the found view is assigned directly and
        // needs no cast.
        target.view_markePrice = view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        // The WebView and ProgressBar bound here are the ones the fragment uses to show the detail
        // page and its load progress.
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
        target.pb = finder.castView(view, R.id.pb, "field 'pb'");
        view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share'");
        target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
    }

    @Override
    public void unbind(T target) {
        target.tv_productName = null;
        target.tv_briefDescription = null;
        target.tv_price = null;
        target.tv_supplyCorpName = null;
        target.iv_productBigImage = null;
        target.iv_brandLogo = null;
        target.tv_avgEvaluate = null;
        target.tv_followSum = null;
        target.tv_useSum = null;
        target.tv_allProduct = null;
        target.ll_scale = null;
        target.tv_markePrice = null;
        target.view_markePrice = null;
        target.webView = null;
        target.pb = null;
        target.ll_share = null;
    }
}
