/*
 * Copies the score screen's list and back button from its layout into the activity's fields in
 * bind, and clears them in unbind, so the activity can use lv_score and iv_back directly.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.XListView.XListView;

public class MyScoreActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.MyScoreActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView reports a missing id as an error naming the quoted field instead of
		// returning null.
		view = finder.findRequiredView(source, R.id.lv_score, "field 'lv_score'");
		target.lv_score = finder.castView(view, R.id.lv_score, "field 'lv_score'");
		view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
		target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
	}

	@Override public void unbind(T target) {
		target.lv_score = null;
		target.iv_back = null;
	}
}
