/*
 * Binds an AccountInfoActivity's views to its fields and click handler for ButterKnife. bind looks
 * up each view by id in source through the Finder and casts it into the matching field of target.
 * For six row layouts it installs a DebouncingOnClickListener that forwards the click to
 * target.onClick, where the activity's switch on the view id picks the action. unbind clears only
 * the seven view fields; the click listeners stay on the views. bind has to run before the
 * activity reads those fields.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.RoundAngleImageView;

public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required; the quoted description names the field or method in the error
    // ButterKnife raises when the id is missing from source.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_headImage, "field 'iv_headImage'");
    target.iv_headImage = (RoundAngleImageView) finder.castView(view, R.id.iv_headImage, "field 'iv_headImage'");
    view = finder.findRequiredView(source, R.id.tv_trueName, "field 'tv_trueName'");
    target.tv_trueName = (TextView) finder.castView(view, R.id.tv_trueName, "field 'tv_trueName'");
    view = finder.findRequiredView(source, R.id.tv_cropName, "field 'tv_cropName'");
    target.tv_cropName = (TextView) finder.castView(view, R.id.tv_cropName, "field 'tv_cropName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_Mobile, "field 'tv_Mobile'");
    target.tv_Mobile = (TextView) finder.castView(view, R.id.tv_Mobile, "field 'tv_Mobile'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
    target.tv_birthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    // The six row ids below all share one handler, so target.onClick tells them apart only by p0's
    // id; a new row needs both a listener here and a case in that switch.
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_changHeadImage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_LoginPassword, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setPayPassword, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_birthday, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_modifyLoginPhone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields releases the view references; no listener is removed, so a click after
   * unbind still reaches target.onClick.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.iv_headImage = null;
    target.tv_trueName = null;
    target.tv_cropName = null;
    target.tv_sex = null;
    target.tv_Mobile = null;
    target.tv_birthday = null;
  }
}
