/*
 * Connects PhysicalYuyueActivity's seven view fields to its layout and releases them again. bind
 * looks up each id through the Finder, which requires the view to exist, then casts it to the
 * field's declared type. The quoted description only appears in the error raised when a view is
 * missing or has the wrong type. unbind clears the same seven fields. bind must run after the
 * layout is set and before any field is read.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class PhysicalYuyueActivity$$ViewBinder<T extends PhysicalYuyueActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line_physicalMan, "field 'line_physicalMan'");
    target.line_physicalMan = finder.castView(view, R.id.line_physicalMan, "field 'line_physicalMan'");
    view = finder.findRequiredView(source, R.id.line_Hospital, "field 'line_Hospital'");
    target.line_Hospital = finder.castView(view, R.id.line_Hospital, "field 'line_Hospital'");
    view = finder.findRequiredView(source, R.id.line_physicalTime, "field 'line_physicalTime'");
    target.line_physicalTime = finder.castView(view, R.id.line_physicalTime, "field 'line_physicalTime'");
    view = finder.findRequiredView(source, R.id.tv_physicalMan, "field 'tv_physicalMan'");
    target.tv_physicalMan = finder.castView(view, R.id.tv_physicalMan, "field 'tv_physicalMan'");
    view = finder.findRequiredView(source, R.id.tv_Hospital, "field 'tv_Hospital'");
    target.tv_Hospital = finder.castView(view, R.id.tv_Hospital, "field 'tv_Hospital'");
    view = finder.findRequiredView(source, R.id.tv_physicalTime, "field 'tv_physicalTime'");
    target.tv_physicalTime = finder.castView(view, R.id.tv_physicalTime, "field 'tv_physicalTime'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  /**
   * Sets every field that bind assigned back to null, so any of these views read after this point
   * is null.
   */
  @Override public void unbind(T target) {
    target.line_physicalMan = null;
    target.line_Hospital = null;
    target.line_physicalTime = null;
    target.tv_physicalMan = null;
    target.tv_Hospital = null;
    target.tv_physicalTime = null;
    target.btnSubmit = null;
  }
}
