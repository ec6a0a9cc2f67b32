/*
 * Binds and releases the six views of `MyFamilyMemberListAdapter.ViewHolder` through ButterKnife.
 * `bind` finds each id in the source view as a required view and casts it into the matching holder
 * field. `unbind` clears those same fields so the holder no longer refers to the views.
 */
package com.garronix.haohehealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class MyFamilyMemberListAdapter$ViewHolder$$ViewBinder<T extends MyFamilyMemberListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * `findRequiredView` fails with an error naming the quoted field when an id is missing from the
   * layout, so every one of these six ids must exist in the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_memberName, "field 'tv_memberName'");
    target.tv_memberName = finder.castView(view, R.id.tv_memberName, "field 'tv_memberName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'tv_relation'");
    target.tv_relation = finder.castView(view, R.id.tv_relation, "field 'tv_relation'");
    view = finder.findRequiredView(source, R.id.iv_audit, "field 'iv_audit'");
    target.iv_audit = finder.castView(view, R.id.iv_audit, "field 'iv_audit'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.iv_isChoose, "field 'iv_isChoose'");
    target.iv_isChoose = finder.castView(view, R.id.iv_isChoose, "field 'iv_isChoose'");
  }

  /**
   * Sets the fields to null in the same order they were bound.
   */
  @Override public void unbind(T target) {
    target.tv_memberName = null;
    target.tv_phone = null;
    target.tv_relation = null;
    target.iv_audit = null;
    target.iv_sex = null;
    target.iv_isChoose = null;
  }
}
