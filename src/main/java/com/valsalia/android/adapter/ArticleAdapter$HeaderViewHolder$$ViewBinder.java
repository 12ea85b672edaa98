/*
 * Fills the header row's view fields of an ArticleAdapter.HeaderViewHolder from its item view and
 * clears them again. bind looks up each view by id with findRequiredView, casts it to its field's
 * type and stores it on the target, and gives the avatar a click listener that calls
 * onServiceLogoClick. unbind sets the same fields back to null.
 */
package com.valsalia.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalia.android.R;
import com.valsalia.android.view.HxttWebView;

public class ArticleAdapter$HeaderViewHolder$$ViewBinder<T extends ArticleAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtLoginName, "field 'txtLoginName'");
    target.txtLoginName = finder.castView(view, R.id.txtLoginName, "field 'txtLoginName'");
    // This one lookup serves both the imgAvatar field and its click handler, so the description
    // string names both.
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onServiceLogoClick'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    // The debouncing base class drops rapid repeat clicks, so a double tap does not open the
    // service screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onServiceLogoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txtCreateTime, "field 'txtCreateTime'");
    target.txtCreateTime = finder.castView(view, R.id.txtCreateTime, "field 'txtCreateTime'");
    view = finder.findRequiredView(source, R.id.webContent, "field 'webContent'");
    target.webContent = finder.castView(view, R.id.webContent, "field 'webContent'");
    view = finder.findRequiredView(source, R.id.lyTop, "field 'lyTop'");
    target.lyTop = finder.castView(view, R.id.lyTop, "field 'lyTop'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.lyNoReply, "field 'lyNoReply'");
    target.lyNoReply = finder.castView(view, R.id.lyNoReply, "field 'lyNoReply'");
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the avatar view.
   */
  @Override public void unbind(T target) {
    target.txtLoginName = null;
    target.imgAvatar = null;
    target.txtCreateTime = null;
    target.webContent = null;
    target.lyTop = null;
    target.txtTitle = null;
    target.lyNoReply = null;
  }
}
