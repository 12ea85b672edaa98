/*
 * Finds the thumbnail ImageView and title TextView of a picture row by id and assigns them to the
 * holder. The thumbnail's clicks are routed to onBtnImgClick. unbind clears both fields.
 */
package com.valsalia.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalia.android.R;

public class PicAdapter$HeaderViewHolder$$ViewBinder<T extends PicAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, the description names both the field and the click method that rely on
    // this view.
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onBtnImgClick'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    // The debouncing listener drops rapid repeat taps, so onAt is not called twice by a double
    // tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBtnImgClick();
        }
      });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
  }

  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.txtTitle = null;
  }
}
