/*
 * Shows one service's articles in a RecyclerView with pull-to-refresh and scroll-triggered paging.
 * After construction inflates and binds the layout, init must run before anything else, because
 * initService creates the adapter and attaches the listeners. loadCachedData fills the list and
 * both cursors from ServiceShared. Refresh calls getSpecificTopicList with sinceId and prepends
 * the result, caching it. Load-more calls it with maxId and appends the result. currentPage lets a
 * late load-more response be dropped.
 */
package com.valsalia.android.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valsalia.android.R;
import com.valsalia.android.adapter.ArticleListAdapter;
import com.valsalia.android.api.ApiClient;
import com.valsalia.android.helper.ContextHelper;
import com.valsalia.android.helper.ServiceShared;
import com.valsalia.android.helper.StatiUtil;
import com.valsalia.android.model.Article;
import com.valsalia.android.model.Result;
import com.valsalia.android.model.Service;

import java.util.ArrayList;
import java.util.List;

import org.cnodejs.android.md.ui.listener.RecyclerViewLoadMoreListener;
import org.cnodejs.android.md.ui.widget.RefreshLayoutUtils;
import org.cnodejs.android.md.ui.widget.ToastUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ArticleListView extends FrameLayout implements RecyclerViewLoadMoreListener.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.main_refresh_layout2)
    public SwipeRefreshLayout refreshLayout;
    @Bind(R.id.main_recycler_view2)
    public RecyclerView recyclerView;
    @Bind(R.id.main_layout_no_data2)
    public ViewGroup layoutNoData;



    public ArticleListAdapter adapter;
    /**
     * Paging cursors: maxId goes with load-more requests and sinceId with refreshes;
     * loadCachedData sets both.
     */
    public String maxId;
    public String sinceId;
    private IndexMainView mIndexMainView;

    public Service mService = new Service();
    /**
     * The one list this view mutates and hands to the adapter; each change below is followed by a
     * notify call.
     */
    public List<Article> articleList = new ArrayList<>();

    public void setService(Service service) {
        this.mService = service;
    }

    public Service getService() {
        return this.mService;
    }


    /**
     * Bumped by each successful load-more and reset to 1 by setRefreshData. In-flight load-more
     * callbacks compare against it.
     */
    public int currentPage = 0;

    public ArticleListView(Context context) {
        super(context);
        initView(context);
    }

    public ArticleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ArticleListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    Context mContext;
    Activity indexActivity;

    public void init(Service service) {
        this.mService = service;
        initService(mService);
    }

    public void init(Service service, IndexMainView mainView) {
        this.mService = service;
        mIndexMainView = mainView;

        initService(mService);
    }

    public void initView(Context context) {
        mContext = context;
        // Layout-editor previews return here, before the Activity cast and inflation. At runtime
        // the context must be an Activity, or the cast throws ClassCastException.
        if (this.isInEditMode()) return;

        indexActivity = (Activity) mContext;
        inflate(context, R.layout.view_main_list, this);

        ButterKnife.bind(this);

    }

    public void initService(Service service) {
        //      数据初始化

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext );
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ArticleListAdapter(indexActivity, articleList , mService);
        recyclerView.setAdapter(adapter);

        // Scrolling reaches loadMore through onLoadMore on this view.
        recyclerView.addOnScrollListener(new RecyclerViewLoadMoreListener(linearLayoutManager,this, 1));
        RefreshLayoutUtils.initOnCreate(refreshLayout, this);
    }

    public void loadCachedData(){
        // Cursors come from stored values or, failing that, from the cached articles themselves.
        maxId = ServiceShared.getServiceArticlesMaxid(getContext(),mService);
        sinceId = ServiceShared.getServiceArticlesSinceid(getContext(), mService);
        // Clearing first makes the prepend in setRefreshData yield exactly the cache. Passing
        // false skips re-saving it and reporting an update count.
        articleList.clear();
        setRefreshData(ServiceShared.getServiceArticles(getContext(), mService),false);
    }

    @Override
    public void onLoadMore() {
            loadMore();
    }

    @Override
    public void onRefresh() {
            refreshList();
    }

    /**
     * 无数据时显示空视图
     *
     * @param list
     */
    public void refreshNoDataView(List<Article> list) {
        layoutNoData.setVisibility(list.size() == 0 ? VISIBLE : GONE);
    }

    /**
     * 提请数据变化
     */
    public void notifyDataSetChanged() {
        // Fewer than 20 articles clears the adapter's loading state before the redraw.
        if (articleList.size() < 20) {
            adapter.setLoading(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshNoDataView(articleList);
    }


    /**
     * 加载更多
     */
    public void loadMore() {
        StatiUtil.eventLoadMore(mContext ,mService);
        // A request starts only when the adapter allows it. setLoading(true) and redrawing the
        // last row mark the request as running.
        if (adapter.canLoadMore()) {
            adapter.setLoading(true);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
            // Captures the page so callbacks can tell whether a refresh or another load-more
            // changed it meanwhile. Example: a load-more starts at page 3 and a refresh sets
            // currentPage to 1; when the response arrives it sees 1 != 3 and returns.
            final int page = currentPage;

            ApiClient.service.getSpecificTopicList(mService.getId(), null, maxId, new Callback<Result<List<Article>>>() {
                @Override
                public void success(Result<List<Article>> result, Response response) {
                    if (currentPage != page) return;
                    if (result.getData() != null && result.getData().size() > 0) {
                        //绑定Maxid
                        ContextHelper.bindMaxIdSinceId_More(response, ArticleListView.this);

                        articleList.addAll(result.getData());
                        adapter.setLoading(false);
                        // The start index is the old size: with 20 rows and 10 new ones, size
                        // becomes 30 and rows 20 to 29 are announced.
                        adapter.notifyItemRangeInserted(articleList.size() - result.getData().size(), result.getData().size());
                        currentPage++;
                    } else { // 已经没有更多数据
                        // A null or empty page stops loading and redraws the last row without
                        // advancing currentPage.
                        ToastUtils.with(indexActivity).show(R.string.have_no_more_data);
                        adapter.setLoading(false);
                        adapter.notifyItemChanged(adapter.getItemCount() - 1);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (currentPage != page) return;
                    ToastUtils.with(indexActivity).show(R.string.data_load_failed);
                    adapter.setLoading(false);
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                }
            });
        }
    }

    /**
     * 手动刷新
     */
    public void refreshHandy() {
        // Shows the spinner here because setRefreshing(true) does not invoke onRefresh.
        refreshLayout.setRefreshing(true);
        refreshList();
    }

    /**
     * 下拉刷新
     */
    public void refreshList() {
        StatiUtil.eventRefresh(mContext , mService);
        // Passes sinceId with no max id. A null data field only stops the spinner, while an empty
        // list still goes through setRefreshData.
        ApiClient.service.getSpecificTopicList(mService.getId(), sinceId, null, new Callback<Result<List<Article>>>() {
            @Override
            public void success(Result<List<Article>> result, Response response) {
                //绑定sinceid
                if (result.getData() != null) {
                    ContextHelper.bindMaxIdSinceId_Refresh(response, ArticleListView.this, getService());
                    // Ends a pending load-more's loading state, since its answer is ignored once
                    // the page resets.
                    adapter.setLoading(false);
                    setRefreshData(result.getData(), true);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
            @Override
            public void failure(RetrofitError error) {
                ToastUtils.with(indexActivity).show(R.string.data_load_failed);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 设置获取的新数据
     *
     * @param moreData
     */
    public void setRefreshData(List<Article> moreData, boolean cache) {

        // New articles go to the front. With cache true the whole list is saved, and ServiceShared
        // keeps its first 30.
        articleList.addAll(0, moreData);
        if (cache) ServiceShared.setServiceArticles(getContext(), getService(), articleList);
        notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        /**
         * 当前页置为第一页
         */
        currentPage = 1;
        // Only network refreshes report their count, so loading from the cache never updates
        // mIndexMainView.
        if (mIndexMainView != null && cache) {
            mIndexMainView.setUpdateCount(moreData.size());
        }

    }
}
