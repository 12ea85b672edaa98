// Stand-in for the org.cnodejs helper library's PicRecyclerViewLoadMoreListener, which no registry
// serves: asks for more pictures when a grid is scrolled down to its last cell, by the same rule
// as RecyclerViewLoadMoreListener.
package org.cnodejs.android.md.ui.listener;

import android.support.v7.widget.LinearLayoutManager;

public class PicRecyclerViewLoadMoreListener extends RecyclerViewLoadMoreListener {

    public interface OnLoadMoreListener extends RecyclerViewLoadMoreListener.OnLoadMoreListener {
    }

    public PicRecyclerViewLoadMoreListener(LinearLayoutManager layoutManager,
                                           OnLoadMoreListener listener, int limit) {
        super(layoutManager, listener, limit);
    }
}
