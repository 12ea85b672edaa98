/*
 * Pages over a fixed list of ArticleListView instances. Each page is the list entry itself, added
 * to the pager when shown and removed when dropped. Its title is that view's service nickname.
 */
package com.valsalia.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valsalia.android.view.ArticleListView;

import java.util.List;

/**
 * Home pager: one page per service's ArticleListView, titled with that service's name.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final List<ArticleListView> listViews;

    public ViewPagerAdapter(List<ArticleListView> listViews) {
        this.listViews = listViews;
    }

    @Override
    public int getCount() {
        return listViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ArticleListView view = listViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the list still holds it, so re-adding it on return keeps its
        // state.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listViews.get(position).getService().getNickname();
    }
}
