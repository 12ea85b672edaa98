/*
 * Binds the reply popup's views into a ReplyHandler, with source being the inflated popup root
 * rather than an activity. A debounced click on the send button calls onBtnToolSendClick. unbind
 * clears only the text field reference.
 */
package com.valsalia.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalia.android.R;

public class ArticleActivity$ReplyHandler$$ViewBinder<T extends ArticleActivity.ReplyHandler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reply_window_edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.reply_window_edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.reply_window_btn_tool_send, "method 'onBtnToolSendClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnToolSendClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtContent = null;
  }
}
