/*
 * Binds the views of an ArticleActivity into its fields and its click handlers, and clears them
 * again. bind looks up each id in source with findRequiredView and casts the result into the
 * matching field. Five buttons get a DebouncingOnClickListener that calls back into the activity,
 * and four of them are also kept in fields. unbind nulls the nine bound fields, so bind must run
 * before any of them or any handler is used.
 */
package com.valsalia.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalia.android.R;

public class ArticleActivity$$ViewBinder<T extends ArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description text when the id is missing, so a layout
    // without any of these ids fails here during binding rather than later.
    view = finder.findRequiredView(source, R.id.article_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.article_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.article_layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.article_layout_root, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.article_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.article_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onBtnCommentClick'");
    target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
    // The listener captures the final target, so a click always reaches the instance passed to
    // this bind call. Debouncing drops a repeat click that arrives while an earlier one is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnCommentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_reply, "field 'btnAddReply' and method 'onBtnReplyClick'");
    target.btnAddReply = finder.castView(view, R.id.btn_add_reply, "field 'btnAddReply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnReplyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.article_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.article_refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.btn_star, "field 'btnStar' and method 'onBtnStarClick'");
    target.btnStar = finder.castView(view, R.id.btn_star, "field 'btnStar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnStarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.article_layout_no_data, "field 'layoutNoData'");
    target.layoutNoData = finder.castView(view, R.id.article_layout_no_data, "field 'layoutNoData'");
    view = finder.findRequiredView(source, R.id.btn_unstar, "field 'btnUnStar' and method 'onBtnUnStarClick'");
    target.btnUnStar = finder.castView(view, R.id.btn_unstar, "field 'btnUnStar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnUnStarClick();
      }
    });
    // The share view gets only a listener and no field, which is why unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onBtnShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnShareClick();
      }
    });
  }

  /**
   * Only the field references are cleared here; the listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.layoutRoot = null;
    target.recyclerView = null;
    target.btnComment = null;
    target.btnAddReply = null;
    target.refreshLayout = null;
    target.btnStar = null;
    target.layoutNoData = null;
    target.btnUnStar = null;
  }
}
