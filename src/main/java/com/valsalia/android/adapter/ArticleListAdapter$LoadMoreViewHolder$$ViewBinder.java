/*
 * Looks up the two icon views of the load-more footer row by id and stores them on the holder.
 * unbind clears both references so the holder no longer keeps the row's views.
 */
package com.valsalia.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valsalia.android.R;

public class ArticleListAdapter$LoadMoreViewHolder$$ViewBinder<T extends ArticleListAdapter.LoadMoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the row has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.item_load_more_icon_finish, "field 'iconFinish'");
    target.iconFinish = view;
    view = finder.findRequiredView(source, R.id.item_load_more_icon_loading, "field 'iconLoading'");
    target.iconLoading = view;
  }

  @Override public void unbind(T target) {
    target.iconFinish = null;
    target.iconLoading = null;
  }
}
