/*
 * Binds ArticleListView's three view fields to views found by id in the given source, and clears
 * them on unbind. Each lookup uses findRequiredView, so a layout missing one of the ids fails
 * during bind instead of leaving a null field. The string names that field in the failure.
 */
package com.valsalia.android.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valsalia.android.R;

public class ArticleListView$$ViewBinder<T extends com.valsalia.android.view.ArticleListView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_recycler_view2, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.main_recycler_view2, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.main_layout_no_data2, "field 'layoutNoData'");
    target.layoutNoData = finder.castView(view, R.id.main_layout_no_data2, "field 'layoutNoData'");
    view = finder.findRequiredView(source, R.id.main_refresh_layout2, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.main_refresh_layout2, "field 'refreshLayout'");
  }

  /**
   * Nulls the fields so the view no longer holds the inflated children after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.layoutNoData = null;
    target.refreshLayout = null;
  }
}
