/*
 * Looks up each of the fragment's twenty bound views by resource id in the given source and stores
 * it in the matching field of the target, then sets all twenty fields back to null in unbind. bind
 * must run on a source whose hierarchy already contains every one of these ids; the fragment calls
 * it right after inflating its layout. unbind reverses it when the view is torn down, after which
 * any code reading these fields sees null.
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

/**
 * The type bound lets the binder assign directly to the package-private fields declared on
 * MenZhenServerFragment, including when T is a subclass.
 */
public class MenZhenServerFragment$$ViewBinder<T extends com.garronix.haohehealth.fragment.MenZhenServerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout missing any of these ids makes binding fail at that
   * lookup rather than leave a null field; the quoted description names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed by the assignment right after
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    // castView converts the found View to the field's declared type, so a layout element of a
    // different class fails here with the same field description.
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_serviceIntroduce, "field 'tv_serviceIntroduce'");
    target.tv_serviceIntroduce = finder.castView(view, R.id.tv_serviceIntroduce, "field 'tv_serviceIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_serviceStatement, "field 'tv_serviceStatement'");
    target.tv_serviceStatement = finder.castView(view, R.id.tv_serviceStatement, "field 'tv_serviceStatement'");
    view = finder.findRequiredView(source, R.id.iv_productImage, "field 'iv_productImage'");
    target.iv_productImage = finder.castView(view, R.id.iv_productImage, "field 'iv_productImage'");
    view = finder.findRequiredView(source, R.id.tv_useSum, "field 'tv_useSum'");
    target.tv_useSum = finder.castView(view, R.id.tv_useSum, "field 'tv_useSum'");
    view = finder.findRequiredView(source, R.id.tv_followSum, "field 'tv_followSum'");
    target.tv_followSum = finder.castView(view, R.id.tv_followSum, "field 'tv_followSum'");
    view = finder.findRequiredView(source, R.id.tv_evaluateSum, "field 'tv_evaluateSum'");
    target.tv_evaluateSum = finder.castView(view, R.id.tv_evaluateSum, "field 'tv_evaluateSum'");
    view = finder.findRequiredView(source, R.id.ll_scale, "field 'll_scale'");
    target.ll_scale = finder.castView(view, R.id.ll_scale, "field 'll_scale'");
    view = finder.findRequiredView(source, R.id.tv_markePrice, "field 'tv_markePrice'");
    target.tv_markePrice = finder.castView(view, R.id.tv_markePrice, "field 'tv_markePrice'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.view_markePrice, "field 'view_markePrice'");
    // view_markePrice is declared as a plain View, so the found view is assigned as is with no
    // cast.
    target.view_markePrice = view;
    view = finder.findRequiredView(source, R.id.ll_price1, "field 'll_price1'");
    target.ll_price1 = finder.castView(view, R.id.ll_price1, "field 'll_price1'");
    view = finder.findRequiredView(source, R.id.ll_price2, "field 'll_price2'");
    target.ll_price2 = finder.castView(view, R.id.ll_price2, "field 'll_price2'");
    view = finder.findRequiredView(source, R.id.iv_brandLogo, "field 'iv_brandLogo'");
    target.iv_brandLogo = finder.castView(view, R.id.iv_brandLogo, "field 'iv_brandLogo'");
    view = finder.findRequiredView(source, R.id.tv_supplyCorpName, "field 'tv_supplyCorpName'");
    target.tv_supplyCorpName = finder.castView(view, R.id.tv_supplyCorpName, "field 'tv_supplyCorpName'");
    view = finder.findRequiredView(source, R.id.tv_avgEvaluate, "field 'tv_avgEvaluate'");
    target.tv_avgEvaluate = finder.castView(view, R.id.tv_avgEvaluate, "field 'tv_avgEvaluate'");
    view = finder.findRequiredView(source, R.id.ll_supplyCorp, "field 'll_supplyCorp'");
    target.ll_supplyCorp = finder.castView(view, R.id.ll_supplyCorp, "field 'll_supplyCorp'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share'");
    target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
  }

  /**
   * Clearing the fields drops the fragment's references to the destroyed hierarchy; callbacks that
   * outlive the view must check these fields for null.
   */
  @Override public void unbind(T target) {
    target.tv_price = null;
    target.tv_name = null;
    target.tv_serviceIntroduce = null;
    target.tv_serviceStatement = null;
    target.iv_productImage = null;
    target.tv_useSum = null;
    target.tv_followSum = null;
    target.tv_evaluateSum = null;
    target.ll_scale = null;
    target.tv_markePrice = null;
    target.webView = null;
    target.pb = null;
    target.view_markePrice = null;
    target.ll_price1 = null;
    target.ll_price2 = null;
    target.iv_brandLogo = null;
    target.tv_supplyCorpName = null;
    target.tv_avgEvaluate = null;
    target.ll_supplyCorp = null;
    target.ll_share = null;
  }
}
