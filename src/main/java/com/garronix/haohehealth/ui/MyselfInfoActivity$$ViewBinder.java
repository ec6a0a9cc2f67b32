/*
 * Binds the profile screen's views to the fields of MyselfInfoActivity and clears them again. bind
 * looks up each required view by id, casts it to the field's type and assigns it. The head-image
 * row also gets a click listener that forwards to the activity's onClick. unbind nulls the same
 * six fields, so the activity keeps no view references after it runs.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.RoundAngleImageView;

public class MyselfInfoActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.MyselfInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the given description, when the id is not found under source,
    // so every listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.<TextView>castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvUserSex, "field 'tvUserSex'");
    target.tvUserSex = finder.<TextView>castView(view, R.id.tvUserSex, "field 'tvUserSex'");
    view = finder.findRequiredView(source, R.id.tvUserCompany, "field 'tvUserCompany'");
    target.tvUserCompany = finder.<TextView>castView(view, R.id.tvUserCompany, "field 'tvUserCompany'");
    view = finder.findRequiredView(source, R.id.tvUserWorkInTime, "field 'tvUserWorkInTime'");
    target.tvUserWorkInTime = finder.<TextView>castView(view, R.id.tvUserWorkInTime, "field 'tvUserWorkInTime'");
    view = finder.findRequiredView(source, R.id.ivHeadPic, "field 'ivHeadPic'");
    target.ivHeadPic = finder.<RoundAngleImageView>castView(view, R.id.ivHeadPic, "field 'ivHeadPic'");
    view = finder.findRequiredView(source, R.id.lineModifyHeadImage, "field 'lineModifyHeadImage' and method 'onClick'");
    target.lineModifyHeadImage = finder.<LinearLayout>castView(view, R.id.lineModifyHeadImage, "field 'lineModifyHeadImage'");
    // The listener is set on the view already found for lineModifyHeadImage.
    // DebouncingOnClickListener drops rapid repeat taps before doClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvUserCompany = null;
    target.tvUserWorkInTime = null;
    target.ivHeadPic = null;
    target.lineModifyHeadImage = null;
  }
}
