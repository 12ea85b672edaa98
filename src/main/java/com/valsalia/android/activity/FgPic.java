/*
 * Shows a three-column grid of pictures with pull-to-refresh and load-more paging, plus a
 * full-screen pager for viewing pictures large. onActivityCreated builds the grid, adapter and
 * scroll listener, then starts a first refresh. Refresh and load-more both pass this fragment to
 * ApiUtil.getPics, with a REFRESH or LOADMORE mode. Tapping a picture (onAt) fills the pager from
 * adapter.articleList, shows it and hides the activity's tab bar. A pager click, or the activity's
 * back press, calls backProcess to hide the pager again. The fragment stores itself on
 * IndexActivity so the activity can reach it.
 */
package com.valsalia.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsalia.android.R;
import com.valsalia.android.adapter.PicAdapter;
import com.valsalia.android.api.ApiUtil;
import com.valsalia.android.helper.DataHelper;
import com.valsalia.android.helper.LogHelper;
import com.valsalia.android.view.MyJazzViewPager;

import org.cnodejs.android.md.ui.listener.PicRecyclerViewLoadMoreListener;
import org.cnodejs.android.md.ui.widget.RefreshLayoutUtils;

/**
 * 精选
 */
public class FgPic extends Fragment
        implements
        PicAdapter.OnAtClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        PicRecyclerViewLoadMoreListener.OnLoadMoreListener,
        ViewSwitcher.ViewFactory
        {

    public String sinceId;
    public String maxId;

    @Bind(R.id.refreshLayout)
    public SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @Bind(R.id.vierPager)
    MyJazzViewPager mViewPager;
    public PicAdapter adapter;               // 图片 Adapter
    public int        currentPage = 0;       // 图片列表当前获取到第几页

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not resolved
        // against container.
        final View view = inflater.inflate(R.layout.fg_pic, null);
        ButterKnife.bind(this, view);
        ((IndexActivity)getActivity()).fgPic = this;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // 初始化列表
        sinceId = null;
        maxId = null;
        // Three columns per row. GridLayoutManager extends LinearLayoutManager, which is the type
        // the load-more listener is given.
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PicAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PicRecyclerViewLoadMoreListener(layoutManager, this, 1));

        // 初始化刷新
        RefreshLayoutUtils.initOnCreate(refreshLayout, this);
        // 进入页面刷新
        RefreshLayoutUtils.refreshOnCreate(refreshLayout, this);

        // 初始化大图浏览
        mViewPager.setBackgroundResource(android.R.color.black);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d(getClass().toString(), "onActivityResult" + String.valueOf(requestCode) + "," + String.valueOf(resultCode));

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == DataHelper.REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
        }
    }

    /**
     * 打开大图浏览
     */
    @Override
    public void onAt(int position, Drawable drawable) {

        // Shown first, then filled with the adapter's current list, then moved to position. So
        // position indexes articleList as it stands at the moment of the tap.
        mViewPager.setVisibility(View.VISIBLE);

        mViewPager.updateAdapter(adapter.articleList);

        mViewPager.setCurrentItem(position);

        ((IndexActivity)getActivity()).mTabHost.setVisibility(View.GONE);
    }


    /**
     * 返回上一层
     */
    @OnClick(R.id.vierPager)
    public void onViewPagerClick() {

        backProcess();

    }

    /**
     * 刷新图片列表
     */
    @Override
    public void onRefresh() {
        LogHelper.pic("onRefresh");
        // Refresh and load-more share this one ApiUtil.getPics call and differ only in the mode
        // constant passed.
        ApiUtil.getPics(this,ApiUtil.REFRESH);
    }

    /**
     * 图片列表加载更多
     */
    @Override
    public void onLoadMore() {
        LogHelper.pic("onLoadMore");
        ApiUtil.getPics(this,ApiUtil.LOADMORE);
    }

    // 黑底铺满的大图视图
    @Override public View makeView() {
        // Opaque black, matching the pager background. FILL_PARENT behaves like
        // MATCH_PARENT.
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        return imageView;
    }

    /**
     * Called from IndexActivity.onBackPressed and from the pager click. It always makes the tab
     * bar visible again. It returns true only if it just hid a visible pager, which tells the
     * caller the back press was used up. For example, with the pager already hidden, the tab bar
     * is shown, false is returned and the activity goes on to its own back handling.
     */
    public boolean backProcess() {
        ((IndexActivity)getActivity()).mTabHost.setVisibility(View.VISIBLE);

        if (mViewPager.getVisibility() == View.VISIBLE) {

            mViewPager.setVisibility(View.GONE);
            return true;
        }
        return false;
    }
}
