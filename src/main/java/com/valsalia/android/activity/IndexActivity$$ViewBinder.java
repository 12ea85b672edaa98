/*
 * Binds IndexActivity's mTabHost field to the platform tabhost id in the activity's content view,
 * and unbind clears it. The id comes from android.R, not the app's R.
 */
package com.valsalia.android.activity;

import android.view.View;

import butterknife.ButterKnife;

public class IndexActivity$$ViewBinder<T extends IndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
  }

  @Override public void unbind(T target) {
    target.mTabHost = null;
  }
}
