/*
 * Binds ServiceActivity's listView and serviceListView fields to the listView and recycler_view
 * ids in the activity's content view, failing on a missing id. unbind clears both fields. The
 * field name serviceListView differs from its id, recycler_view.
 */
package com.valsalia.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valsalia.android.R;

public class ServiceActivity$$ViewBinder<T extends ServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'serviceListView'");
    target.serviceListView = finder.castView(view, R.id.recycler_view, "field 'serviceListView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.serviceListView = null;
  }
}
