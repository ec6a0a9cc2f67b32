/*
 * Binds the three text views of a fee-log row holder: each id is looked up in the source view,
 * required to exist, cast to the field's declared type and stored on the holder. unbind later
 * nulls the same three fields, so the holder stops referencing those views.
 */
package com.garronix.haohehealth.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class FeeLogListAdapter$ViewHolder$$ViewBinder<T extends FeeLogListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_Score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_Score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_Reson, "field 'tvReson'");
    target.tvReson = finder.castView(view, R.id.tv_Reson, "field 'tvReson'");
    view = finder.findRequiredView(source, R.id.tv_ScoreLogTime, "field 'tvScoreLogTime'");
    target.tvScoreLogTime = finder.castView(view, R.id.tv_ScoreLogTime, "field 'tvScoreLogTime'");
  }

  @Override public void unbind(T target) {
    target.tvScore = null;
    target.tvReson = null;
    target.tvScoreLogTime = null;
  }
}
