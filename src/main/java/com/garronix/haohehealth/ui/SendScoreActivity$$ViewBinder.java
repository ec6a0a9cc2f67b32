/*
 * Binds five views of SendScoreActivity's layout into the activity's fields and routes clicks on
 * btn_send to the activity's onClick. Each view is looked up by id and cast to its field's type,
 * and unbind clears the same fields.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class SendScoreActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.SendScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_ScoreBalance, "field 'tv_ScoreBalance'");
    target.tv_ScoreBalance = finder.castView(view, R.id.tv_ScoreBalance, "field 'tv_ScoreBalance'");
    // The description string names both the field and the click method, and ButterKnife uses it in
    // the error raised when this required view is missing.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    // ButterKnife's debouncing listener ignores rapid repeat taps, so a double tap opens the pay
    // popup once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_score, "field 'et_score'");
    target.et_score = finder.castView(view, R.id.et_score, "field 'et_score'");
    view = finder.findRequiredView(source, R.id.et_wishWord, "field 'et_wishWord'");
    target.et_wishWord = finder.castView(view, R.id.et_wishWord, "field 'et_wishWord'");
  }

  /**
   * Nulls each bound field so the activity stops holding references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_ScoreBalance = null;
    target.btn_send = null;
    target.et_score = null;
    target.et_wishWord = null;
  }
}
