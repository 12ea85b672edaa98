// Stand-in for the org.cnodejs helper library's RefreshLayoutUtils, which no registry serves:
// sets up a SwipeRefreshLayout and starts its first refresh.
package org.cnodejs.android.md.ui.widget;

import android.support.v4.widget.SwipeRefreshLayout;

public final class RefreshLayoutUtils {

    private RefreshLayoutUtils() {
    }

    public static void initOnCreate(SwipeRefreshLayout refreshLayout,
                                    SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(listener);
    }

    /**
     * Once the layout runs its queue, shows the spinner and calls the listener as a pull would.
     */
    public static void refreshOnCreate(final SwipeRefreshLayout refreshLayout,
                                       final SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                listener.onRefresh();
            }
        });
    }
}
