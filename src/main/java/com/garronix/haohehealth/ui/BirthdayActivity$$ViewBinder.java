/*
 * Connects BirthdayActivity's back button, two tab labels and their two underline views to ids in
 * the source. Clicks on both labels are routed to the activity's onClick, and unbinding clears all
 * five references.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class BirthdayActivity$$ViewBinder<T extends BirthdayActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The description names both the field and the method, because this view supplies both.
    view = finder.findRequiredView(source, R.id.tv_index1, "field 'tv_index1' and method 'onClick'");
    target.tv_index1 = finder.castView(view, R.id.tv_index1, "field 'tv_index1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_index2, "field 'tv_index2' and method 'onClick'");
    target.tv_index2 = finder.castView(view, R.id.tv_index2, "field 'tv_index2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
    // v1 and v2 are plain View fields, so they are assigned without a cast.
    target.v1 = view;
    view = finder.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v2 = view;
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_index1 = null;
    target.tv_index2 = null;
    target.v1 = null;
    target.v2 = null;
  }
}
