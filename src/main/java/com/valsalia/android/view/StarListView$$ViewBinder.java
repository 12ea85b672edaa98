/*
 * Connects StarListView's three view fields to views found by id in the given source, and clears
 * them again. bind looks up each id with findRequiredView, so a missing view makes the bind fail,
 * then casts the view to the field's type. unbind sets all three fields back to null.
 */
package com.valsalia.android.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valsalia.android.R;

public class StarListView$$ViewBinder<T extends StarListView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text names the field in the error raised if this id is not found or the cast
        // fails.
        view = finder.findRequiredView(source, R.id.main_layout_no_data2, "field 'layoutNoData'");
        target.layoutNoData = finder.castView(view, R.id.main_layout_no_data2, "field 'layoutNoData'");

        view = finder.findRequiredView(source, R.id.main_recycler_view2, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.main_recycler_view2, "field 'recyclerView'");

        view = finder.findRequiredView(source, R.id.main_refresh_layout2, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.main_refresh_layout2, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.layoutNoData = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
