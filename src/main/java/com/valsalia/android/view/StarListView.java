/*
 * Shows a paged, pull-to-refresh list of starred articles fetched with ApiClient.service.getStars.
 * Construction inflates the layout, binds its views and wires up the adapter, the scroll listener
 * that calls onLoadMore and the swipe listener that calls onRefresh. A refresh loads page 1 and
 * replaces articleList; a load-more requests currentPage + 1 and appends to it. currentPage
 * records the last page merged in, and each change to articleList is followed by an adapter notify
 * call.
 */
package com.valsalia.android.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valsalia.android.R;
import com.valsalia.android.adapter.StarArticleListAdapter;
import com.valsalia.android.api.ApiClient;
import com.valsalia.android.model.Article;
import com.valsalia.android.model.Result;

import java.util.ArrayList;
import java.util.List;

import org.cnodejs.android.md.ui.listener.RecyclerViewLoadMoreListener;
import org.cnodejs.android.md.ui.widget.RefreshLayoutUtils;
import org.cnodejs.android.md.ui.widget.ToastUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StarListView extends FrameLayout implements RecyclerViewLoadMoreListener.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public StarListView(Context context) {
        super(context);
        initView(context);
    }

    public StarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StarListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * mContext and indexActivity hold the same object, so the cast in initView requires the view
     * to be created with an Activity context.
     */
    Context mContext;
    Activity indexActivity;
    @Bind(R.id.main_recycler_view2)
    public RecyclerView recyclerView;
    @Bind(R.id.main_refresh_layout2)
    public SwipeRefreshLayout refreshLayout;
    @Bind(R.id.main_layout_no_data2)
    public ViewGroup layoutNoData;

    /**
     * Called by all three constructors. In the layout editor nothing is set up, so the bound
     * fields and adapter stay null there.
     */
    public void initView(Context context) {
        if (!isInEditMode()) {
            mContext = context;
            indexActivity = (Activity) mContext;
            FrameLayout.inflate(context, R.layout.view_main_list, this);
            // Binding must follow inflate, and initService reads the bound views, so the order is
            // fixed.
            ButterKnife.bind(this);
            initService();
        }
    }

    public StarArticleListAdapter adapter;

    /**
     * 相关服务初始化
     */
    public void initService() {
        //设定布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The callbacks below change articleList in place with clear and addAll, then notify this
        // adapter.
        adapter = new StarArticleListAdapter(indexActivity, articleList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerViewLoadMoreListener(linearLayoutManager, this, 20));
        RefreshLayoutUtils.initOnCreate(refreshLayout, this);                  //初始化下拉刷新样式
        RefreshLayoutUtils.refreshOnCreate(refreshLayout, this);               //第一次打开的界面自动刷新
    }

    public List<Article> articleList = new ArrayList<>();

    /**
     * Number of the last page merged into articleList: 0 before any load, set to 1 by a refresh
     * and raised by one for each non-empty load-more page.
     */
    public int currentPage = 0;

    /**
     * 上拉控件加载监听
     */
    @Override
    public void onLoadMore() {
        loadMore();
    }

    /**
     * 下拉控件加载监听
     */
    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * 本地无数据时显示（整个页面）
     */
    public void refreshNoDataView(List<Article> articleList) {
        layoutNoData.setVisibility(articleList.size() == 0 ? VISIBLE : GONE);       //没有数据，无内容显示
    }

    public void notifyDataSetChanged() {
        // A list shorter than 20 articles (for example 12 after a refresh) has the adapter's
        // loading flag cleared before the full redraw. The no-data view then follows articleList's
        // size.
        if (articleList.size() < 20) {
            adapter.setLoading(false);
        }
        adapter.notifyDataSetChanged();
        refreshNoDataView(articleList);
    }

    /**
     * 请求服务器数据
     */
    public void loadMore() {
        Log.d("StarListView", "LoadMore");
        if (adapter.canLoadMore()) {
            adapter.setLoading(true);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
            // page is a snapshot of currentPage. Each callback acts only if currentPage still
            // holds that value, so a response that arrives after the page count has changed is
            // dropped.
            final int page = currentPage;
            ApiClient.service.getStars(page + 1, new Callback<Result<List<Article>>>() {
                @Override
                public void success(Result<List<Article>> result, Response response) {
                    if (currentPage == page) {
                        // An empty or missing page means there is no more data; the page count is
                        // not advanced.
                        if (result.getData() != null && result.getData().size() > 0) {
                            articleList.addAll(result.getData());
                            adapter.setLoading(false);
                            // Example: with 20 articles and a returned page of 10, the list grows
                            // to 30 and positions 20 to 29 are reported as inserted; currentPage
                            // then goes from 1 to 2.
                            adapter.notifyItemRangeInserted(
                                    articleList.size() - result.getData().size(), result.getData().size());
                            currentPage++;
                        } else {
                            ToastUtils.with(indexActivity).show(R.string.have_no_more_data);
                            adapter.setLoading(false);
                            adapter.notifyItemChanged(adapter.getItemCount() - 1);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failed page leaves articleList and currentPage unchanged, so the next
                    // load-more asks for the same page again.
                    if (currentPage == page) {
                        ToastUtils.with(indexActivity).show(R.string.data_load_failed);
                        adapter.setLoading(false);
                        adapter.notifyItemChanged(adapter.getItemCount() - 1);
                    }
                }
            });
        }
    }


    /**
     * 刷新列表数据
     */
    public void refreshList() {
        // Always asks for page 1, whatever currentPage is. Unlike loadMore, these callbacks do not
        // compare against a captured page.
        ApiClient.service.getStars(1, new Callback<Result<List<Article>>>() {
            @Override
            public void success(Result<List<Article>> result, Response response) {
                // A null data field keeps the current list, and only the spinner is stopped. An
                // empty page clears the list, so notifyDataSetChanged then shows the no-data view.
                if (result.getData() != null) {
                    articleList.clear();
                    articleList.addAll(result.getData());
                    // Ends a pending load-more's loading state, since its answer is ignored once
                    // the page resets.
                    adapter.setLoading(false);
                    notifyDataSetChanged();
                    currentPage = 1;
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                ToastUtils.with(indexActivity).show(R.string.data_load_failed);
                refreshLayout.setRefreshing(false);
            }
        });
    }
}
