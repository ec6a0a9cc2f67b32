/*
 * Binds the list, empty-state layout and back arrow of MyFamilyActivity into its fields, and sends
 * clicks on the add view to the activity's onClick. Unbind clears the three fields but leaves the
 * click listener on the add view.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

// Generated code from Butter Knife. Do not modify!
public class MyFamilyActivity$$ViewBinder<T extends MyFamilyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_myFamily, "field 'lv_myFamily'");
    target.lv_myFamily = finder.castView(view, R.id.lv_myFamily, "field 'lv_myFamily'");
    view = finder.findRequiredView(source, R.id.ll_no_family, "field 'll_no_family'");
    target.ll_no_family = finder.castView(view, R.id.ll_no_family, "field 'll_no_family'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The add view has no field of its own. It is looked up only so a listener can be attached,
    // and the debouncing listener collapses rapid repeated clicks into one call.
    view = finder.findRequiredView(source, R.id.iv_addfamily, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * After this, the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.lv_myFamily = null;
    target.ll_no_family = null;
    target.iv_back = null;
  }
}
