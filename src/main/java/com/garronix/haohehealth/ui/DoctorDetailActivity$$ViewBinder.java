/*
 * Finds each view of the doctor detail screen in source by id, casts it to the type of the
 * matching field and stores it on target. unbind sets the same nine fields back to null. No click
 * listeners are set here; the activity gives the back button its own listener.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.RoundAngleImageView;
import com.garronix.haohehealth.widget.StarBar.StarBar;

public class DoctorDetailActivity$$ViewBinder<T extends com.garronix.haohehealth.ui.DoctorDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes bind throw, with the quoted field description
    // in the message, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_doctorImage, "field 'iv_doctorImage'");
    // castView casts to RoundAngleImageView. If the layout declares a different view class under
    // this id, bind fails here and the error names the field.
    target.iv_doctorImage = (RoundAngleImageView) finder.castView(view, R.id.iv_doctorImage, "field 'iv_doctorImage'");
    view = finder.findRequiredView(source, R.id.tv_totalEvaluate, "field 'tv_totalEvaluate'");
    target.tv_totalEvaluate = (TextView) finder.castView(view, R.id.tv_totalEvaluate, "field 'tv_totalEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_doctorName, "field 'tv_doctorName'");
    target.tv_doctorName = (TextView) finder.castView(view, R.id.tv_doctorName, "field 'tv_doctorName'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
    target.tv_hospital = (TextView) finder.castView(view, R.id.tv_hospital, "field 'tv_hospital'");
    view = finder.findRequiredView(source, R.id.tv_doctorJob, "field 'tv_doctorJob'");
    target.tv_doctorJob = (TextView) finder.castView(view, R.id.tv_doctorJob, "field 'tv_doctorJob'");
    view = finder.findRequiredView(source, R.id.tv_doctorDesc, "field 'tv_doctorDesc'");
    target.tv_doctorDesc = (TextView) finder.castView(view, R.id.tv_doctorDesc, "field 'tv_doctorDesc'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = (TextView) finder.castView(view, R.id.tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.starBar, "field 'starBar'");
    // The StarBar stored here is what the activity later gives the parsed rating and sets as an
    // indicator.
    target.starBar = (StarBar) finder.castView(view, R.id.starBar, "field 'starBar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops target's references to the views once they are no longer in use.
    target.iv_back = null;

    target.iv_doctorImage = null;

    target.tv_totalEvaluate = null;

    target.tv_doctorName = null;

    target.tv_hospital = null;

    target.tv_doctorJob = null;

    target.tv_doctorDesc = null;

    target.tv_department = null;

    target.starBar = null;
  }
}
