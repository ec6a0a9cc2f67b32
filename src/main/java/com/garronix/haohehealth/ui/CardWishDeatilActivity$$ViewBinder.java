/*
 * Wires the back button, title, card image and wish-text views of the wish detail screen onto the
 * activity's fields by resource id, and nulls all four when the activity is unbound.
 */
package com.garronix.haohehealth.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class CardWishDeatilActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.CardWishDeatilActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the layout lacks that id, and castView casts
    // to the declared type of the field being assigned.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_card, "field 'iv_card'");
    target.iv_card = finder.castView(view, R.id.iv_card, "field 'iv_card'");
    view = finder.findRequiredView(source, R.id.tv_wishword, "field 'tv_wishword'");
    target.tv_wishword = finder.castView(view, R.id.tv_wishword, "field 'tv_wishword'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.iv_card = null;
    target.tv_wishword = null;
  }
}
