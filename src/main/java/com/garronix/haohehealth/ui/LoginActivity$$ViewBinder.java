/*
 * Wires LoginActivity's views for ButterKnife. bind fills the two EditText fields and gives each
 * of three views a debouncing click listener that calls target.login, which picks its action by
 * view id. unbind nulls only the two fields, so the click listeners stay on the views.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garronix.haohehealth.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etLoginName, "field 'etLoginName'");
        target.etLoginName = finder.castView(view, R.id.etLoginName, "field 'etLoginName'");


        view = finder.findRequiredView(source, R.id.etPsw, "field 'etPsw'");
        target.etPsw = finder.castView(view, R.id.etPsw, "field 'etPsw'");

        view = finder.findRequiredView(source, R.id.tv_login, "method 'login'");
        // DebouncingOnClickListener ignores a further click until the main thread re-enables it,
        // so a quick double tap calls login once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login(p0);
            }
        });

        // All three lookups use the description "method 'login'", which is the text reported if
        // one of these ids is missing.
        view = finder.findRequiredView(source, R.id.tvForgetPsw, "method 'login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_activate, "method 'login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // 对应的解除注册~
        target.etLoginName = null;
        target.etPsw = null;
    }
}
