/*
 * A tab strip over a pager that holds one article list per service returned by
 * ServiceShared.getMyServices, plus an update-count label that appears briefly. Construction
 * inflates and binds the layout, then initTab builds the pages. A tab selection, a reselection or
 * the first layout pass drives loading of the matching ArticleListView. currentPosition tracks the
 * selected page and is kept in the saved state bundle, and firstLoaded limits the initial load to
 * one. setUpdateCount, showUpdateCount and hideUpdateCount share a Handler and Runnable that fade
 * the label out three seconds after it appears.
 */
package com.valsalia.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsalia.android.R;
import com.valsalia.android.activity.ServiceActivity;
import com.valsalia.android.adapter.ViewPagerAdapter;
import com.valsalia.android.helper.DataHelper;
import com.valsalia.android.helper.IntentHelper;
import com.valsalia.android.helper.LogHelper;
import com.valsalia.android.helper.ServiceShared;
import com.valsalia.android.model.Service;

import java.util.ArrayList;
import java.util.List;

public class IndexMainView extends LinearLayout {


    /**
     * Indexed like the pager pages, so a position from the tab strip indexes it directly.
     */
    public ArrayList<ArticleListView> listViews;
    @Bind(R.id.tabs)
    public
    IndexPagerSlidingTabStrip tabs;
    @Bind(R.id.pager_article_list)
    public
    ViewPager pagerArticleList;
    /**
     * Written on selection, reselection and restore; onLayout reads it to decide whether the
     * initial load runs.
     */
    public int currentPosition;
    public boolean firstLoaded = false;
    @Bind(R.id.txtUpdateCount)
    public
    TextView txtUpdateCount;
    /**
     * Created in showUpdateCount only when auto-hide is requested, and kept so a later show can
     * cancel the pending hide.
     */
    private Handler updateCountAutoHide;
    private Runnable updateCountAutoHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideUpdateCount();
        }
    };

    public IndexMainView(Context context) {
        super(context);
        initView(context);

    }

    public IndexMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Returns early in the layout editor, where nothing is inflated and the fields stay null.
     * Binding must precede initTab, which uses the tab strip and pager fields.
     */
    public void initView(Context context) {
        if (isInEditMode()) {
            return;
        }
        inflate(context, R.layout.view_main_layout, this);
        ButterKnife.bind(this);
        initTab();
    }


    /**
     * Page i and tab i belong to the i-th entry of getMyServices. With an empty list there are no
     * pages, and selectPosition loads nothing.
     */
    public void initTab() {
        listViews = new ArrayList<ArticleListView>();
        List<Service> serviceList = ServiceShared.getMyServices(getContext());
        ArticleListView articleView;
        for (int i = 0; i < serviceList.size(); i++) {
            articleView = new ArticleListView(getContext());
            articleView.init(serviceList.get(i), this);
            listViews.add(articleView);
        }
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(listViews);
        pagerArticleList.setAdapter(pagerAdapter);
        tabs.setViewPager(pagerArticleList);
        // Reselecting the current tab only refreshes that list, without the loadCachedData step
        // that a new selection runs.
        tabs.setOnTabReselectedListener(new IndexPagerSlidingTabStrip.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {
                currentPosition = position;
                listViews.get(position).refreshHandy();
            }
        });


        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogHelper.debug("onPageSelected " + String.valueOf(position));
                // For position 2 this sets currentPosition to 2, loads the cached data of the
                // third list and then refreshes it.
                selectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void selectPosition(int position) {
        currentPosition = position;
        // Guards the case of no services, where get would throw for any position.
        if (listViews.isEmpty()) {
            return;
        }
        // Cached data is loaded first, and the refresh follows on the same list.
        listViews.get(position).loadCachedData();
        listViews.get(position).refreshHandy();

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


        super.onLayout(changed, l, t, r, b);
        // Runs at most once. It is skipped if a nonzero currentPosition was set earlier, for
        // example by onRestoreInstanceState, and in the layout editor, where nothing is bound.
        if (!firstLoaded && currentPosition == 0 && !isInEditMode()) {
            firstLoaded = true;
            // load the first page once after the initial layout
            LogHelper.debug("IndexMainView firstLoad ");
            // Calls the tab strip's delegate page listener with page 0, as if the first page had
            // just been selected.
            tabs.mDelegatePageListener.onPageSelected(0);
        }
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast holds because onSaveInstanceState returns a Bundle; the keys "position" and
        // "indexmainview" must stay the same in both methods.
        Bundle bundle = (Bundle) state;
        currentPosition = bundle.getInt("position");
        LogHelper.debug("IndexMainView onRestoreInstanceState " + String.valueOf(currentPosition));
        // The superclass receives its own state unwrapped from the bundle, in the form it saved
        // it.
        super.onRestoreInstanceState(bundle.getParcelable("indexmainview"));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the superclass state and currentPosition in one Bundle; with page 3 selected, the
        // bundle holds position 3 and the base state under indexmainview.
        Parcelable parcelable = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putInt("position", currentPosition);
        LogHelper.debug("IndexMainView onSaveInstanceState " + String.valueOf(currentPosition));
        bundle.putParcelable("indexmainview", parcelable);
        return bundle;
    }

    @OnClick(R.id.btn_service)
    public void onBtnAddServiceClick() {

        IntentHelper.gotoIntent(getContext(), ServiceActivity.class);
    }

    public void setUpdateCount(int size) {
        // The text comes from DataHelper.articlesUpdateTip for the given count, and the label
        // always auto-hides afterwards.
        txtUpdateCount.setText(DataHelper.articlesUpdateTip(getContext(), size));
        showUpdateCount(true);
    }

    /**
     * Fades the label to transparent, then sets it GONE when the animation ends so it takes no
     * space; before HONEYCOMB_MR1 it is hidden at once.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void hideUpdateCount() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            txtUpdateCount.animate().alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                            super.onAnimationEnd(animation);
                            txtUpdateCount.setVisibility(GONE);
                        }
                    });
        } else {
            txtUpdateCount.setVisibility(GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void showUpdateCount(boolean autoHide) {

        // Cancels any pending hide so a repeated show restarts the three-second timer rather than
        // hiding early. For example, two updates one second apart keep the label until three
        // seconds after the second.
        if (updateCountAutoHide != null) {

            updateCountAutoHide.removeCallbacks(updateCountAutoHideRunnable);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            txtUpdateCount.setVisibility(VISIBLE);
            // Alpha is reset to 0 before fading to 1, so a label left transparent by an earlier
            // fade-out becomes visible again.
            txtUpdateCount.setAlpha(0);
            txtUpdateCount.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
        } else {
            txtUpdateCount.setVisibility(VISIBLE);
        }

        if (autoHide) {
            // A new Handler binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread. The Runnable hides the label 3000 ms later.
            updateCountAutoHide = new Handler();
            updateCountAutoHide.postDelayed(updateCountAutoHideRunnable, 3000);

        }

    }


}
