/*
 * Binds the card gallery list, the back icon and the wish text field of a SendCardActivity, and
 * routes clicks on the send button to the activity's onClick. The send button is not kept in a
 * field, so unbind clears only the three view fields and leaves the button's listener attached.
 */
package com.garronix.haohehealth.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class SendCardActivity$$ViewBinder<T extends SendCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_galley, "field 'recyclerview_galley'");
    target.recyclerview_galley = finder.castView(view, R.id.recyclerview_galley, "field 'recyclerview_galley'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_wishWord, "field 'et_wishWord'");
    target.et_wishWord = finder.castView(view, R.id.et_wishWord, "field 'et_wishWord'");
    view = finder.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerview_galley = null;
    target.iv_back = null;
    target.et_wishWord = null;
  }
}
