/*
 * Binds FgUser's indexDrawerView field to the view with id index_drawer_view in the inflated
 * layout, failing if that id is absent. unbind sets the field back to null.
 */
package com.valsalia.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valsalia.android.R;

public class FgUser$$ViewBinder<T extends FgUser> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_drawer_view, "field 'indexDrawerView'");
    target.indexDrawerView = finder.castView(view, R.id.index_drawer_view, "field 'indexDrawerView'");
  }

  @Override public void unbind(T target) {
    target.indexDrawerView = null;
  }
}
