/*
 * Finds the four views of a service row by id and assigns them to the holder. The subscribe and
 * unsubscribe buttons are routed to their click methods. unbind clears all four fields.
 */
package com.valsalia.android.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalia.android.R;

public class ServiceListAdapter$NormalTextViewHolder$$ViewBinder<T extends ServiceListAdapter.NormalTextViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The buttons are both the field and the click target, so the description names both for a
    // missing-view error.
    view = finder.findRequiredView(source, R.id.btn_unsubscribe, "field 'btnUnSubscribe' and method 'onUnSubscribeClick'");
    target.btnUnSubscribe = finder.castView(view, R.id.btn_unsubscribe, "field 'btnUnSubscribe'");
    // The debouncing listener drops rapid repeat taps, so one tap sends at most one unsubscribe
    // request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUnSubscribeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.btn_subscribe, "field 'btnSubscribe' and method 'onSubscribeClick'");
    target.btnSubscribe = finder.castView(view, R.id.btn_subscribe, "field 'btnSubscribe'");
    // The subscribe button gets the same debounced wiring as unsubscribe.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSubscribeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.service_list_title, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.service_list_title, "field 'mTextView'");
  }

  /**
   * The holder itself stays alive after unbind; only the view references are dropped.
   */
  @Override public void unbind(T target) {
    target.btnUnSubscribe = null;
    target.imageView = null;
    target.btnSubscribe = null;
    target.mTextView = null;
  }
}
