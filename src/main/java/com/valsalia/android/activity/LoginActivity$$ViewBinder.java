/*
 * Attaches click listeners to two required views found in the source; each listener forwards to
 * the target activity's login or register handler. The description string passed to the finder
 * names the handler method, and unbind does nothing, so the listeners stay attached.
 */
package com.valsalia.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void unbind(T target) {

    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131493050, "method 'onBtnLoginClick'");
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap triggers the
        // handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnLoginClick();
            }
        });
        view = finder.findRequiredView(source, 2131493049, "method 'onBtnRegisterClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnRegisterClick();
            }
        });
    }

}
