/*
 * Connects an IndexMainView to its inflated layout. bind finds the tab strip, pager and
 * update-count text by id, casts them into the target's fields, and routes debounced clicks on
 * btn_service to onBtnAddServiceClick. Every id is required, so bind must follow inflation, and
 * unbind nulls the three fields.
 */
package com.valsalia.android.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalia.android.R;

public class IndexMainView$$ViewBinder<T extends com.valsalia.android.view.IndexMainView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager_article_list, "field 'pagerArticleList'");
    target.pagerArticleList = finder.castView(view, R.id.pager_article_list, "field 'pagerArticleList'");
    view = finder.findRequiredView(source, R.id.txtUpdateCount, "field 'txtUpdateCount'");
    target.txtUpdateCount = finder.castView(view, R.id.txtUpdateCount, "field 'txtUpdateCount'");
    // The service button has no field in the target; only its click is bound.
    view = finder.findRequiredView(source, R.id.btn_service, "method 'onBtnAddServiceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddServiceClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tabs = null;
    target.pagerArticleList = null;
    target.txtUpdateCount = null;
  }
}
