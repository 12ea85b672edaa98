// Stand-in for the org.cnodejs helper library's RecyclerViewLoadMoreListener, which no registry
// serves: asks for more items when a list is scrolled down to its last item.
package org.cnodejs.android.md.ui.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewLoadMoreListener extends RecyclerView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final LinearLayoutManager layoutManager;
    private final OnLoadMoreListener listener;
    private final int limit;

    /**
     * limit is the fewest items the list must hold before reaching its end asks for more.
     */
    public RecyclerViewLoadMoreListener(LinearLayoutManager layoutManager,
                                        OnLoadMoreListener listener, int limit) {
        this.layoutManager = layoutManager;
        this.listener = listener;
        this.limit = limit;
    }

    /**
     * Only a scroll down loads, and only once the last item is visible.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) {
            return;
        }
        int count = layoutManager.getItemCount();
        if (count >= limit && count > 0
                && layoutManager.findLastVisibleItemPosition() == count - 1) {
            listener.onLoadMore();
        }
    }
}
