/*
 * Binds ScoreLogListAdapter.ViewHolder through ButterKnife by finding six views in the row by id
 * and assigning them to the same-named holder fields. unbind clears the same six fields.
 */
package com.garronix.haohehealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class ScoreLogListAdapter$ViewHolder$$ViewBinder<T extends com.garronix.haohehealth.adapter.ScoreLogListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id or a view of the wrong type makes bind fail at once, with the field's name in
     * the error.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_Score, "field 'tv_Score'");
        target.tv_Score = finder.castView(view, R.id.tv_Score, "field 'tv_Score'");
        view = finder.findRequiredView(source, R.id.tv_reson, "field 'tv_reson'");
        target.tv_reson = finder.castView(view, R.id.tv_reson, "field 'tv_reson'");
        view = finder.findRequiredView(source, R.id.tv_displayTime, "field 'tv_displayTime'");
        target.tv_displayTime = finder.castView(view, R.id.tv_displayTime, "field 'tv_displayTime'");
        view = finder.findRequiredView(source, R.id.iv_score, "field 'iv_score'");
        target.iv_score = finder.castView(view, R.id.iv_score, "field 'iv_score'");
        view = finder.findRequiredView(source, R.id.tv_week, "field 'tv_week'");
        target.tv_week = finder.castView(view, R.id.tv_week, "field 'tv_week'");
        view = finder.findRequiredView(source, R.id.tv_month_title, "field 'tv_month_title'");
        // The month title view is bound like the others, even though the adapter shows it only on
        // a month's first row.
        target.tv_month_title = finder.castView(view, R.id.tv_month_title, "field 'tv_month_title'");
    }

    /**
     * Sets all six fields to null so that the holder no longer keeps the row's views reachable.
     */
    public void unbind(T target) {
        target.tv_Score = null;
        target.tv_reson = null;
        target.tv_displayTime = null;
        target.iv_score = null;
        target.tv_week = null;
        target.tv_month_title = null;
    }
}
