/*
 * Binds the fragment's index_main_view into indexMainView from the inflated view passed as source,
 * throwing if the id is absent; unbind nulls the field so the fragment stops referencing that
 * view.
 */
package com.valsalia.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valsalia.android.R;

public class FgIndex$$ViewBinder<T extends FgIndex> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_main_view, "field 'indexMainView'");
    target.indexMainView = finder.castView(view, R.id.index_main_view, "field 'indexMainView'");
  }

  @Override public void unbind(T target) {
    target.indexMainView = null;
  }
}
