/*
 * Looks up the five views of a ScoreWishDetailActivity under their resource ids and stores them in
 * the activity's package-visible fields; unbind clears the same fields. findRequiredView fails
 * when an id is absent, so the layout must contain all five.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class ScoreWishDetailActivity$$ViewBinder<T extends ScoreWishDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view under an id and then casts it to the field's declared type.
   * The quoted string names the field in the error text if the lookup or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.btn_receive, "field 'btn_receive'");
    target.btn_receive = finder.castView(view, R.id.btn_receive, "field 'btn_receive'");
    view = finder.findRequiredView(source, R.id.tv_wishword, "field 'tv_wishword'");
    target.tv_wishword = finder.castView(view, R.id.tv_wishword, "field 'tv_wishword'");
  }

  /**
   * Nulls every field written in bind, so the activity stops holding the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.tv_score = null;
    target.btn_receive = null;
    target.tv_wishword = null;
  }
}
