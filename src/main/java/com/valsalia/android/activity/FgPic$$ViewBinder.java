/*
 * Connects an FgPic to its inflated layout. bind looks up the refresh layout, recycler view and
 * pager by id and casts each into the matching field. It also routes debounced pager clicks to
 * onViewPagerClick. unbind clears those three fields again.
 */
package com.valsalia.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalia.android.R;

public class FgPic$$ViewBinder<T extends FgPic> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // One lookup serves both the mViewPager field and the click listener below. A missing
    // vierPager id therefore fails the field and the click binding together.
    view = finder.findRequiredView(source, R.id.vierPager, "field 'mViewPager' and method 'onViewPagerClick'");
    target.mViewPager = finder.castView(view, R.id.vierPager, "field 'mViewPager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewPagerClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.mViewPager = null;
  }
}
