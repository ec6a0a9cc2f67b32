/*
 * Connects FriendBirthdayFragment's list field to the inflated layout: bind looks up the required
 * view by id and casts it into the field, and unbind clears the field to null again.
 */
package com.garronix.haohehealth.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;

public class FriendBirthdayFragment$$ViewBinder<T extends FriendBirthdayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_friendbirthday, "field 'lv_friendbirthday'");
        target.lv_friendbirthday = finder.castView(view, R.id.lv_friendbirthday, "field 'lv_friendbirthday'");
    }

    @Override
    public void unbind(T target) {
        target.lv_friendbirthday = null;
    }
}
