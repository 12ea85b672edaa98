/*
 * Fills the fields of an ArticleAdapter.ReplyViewHolder from a reply row and wires three click
 * targets. The vote button, the avatar and the reply button each get a debouncing listener that
 * calls onBtnUpsClick, onBtnAvatarClick and onBtnAtClick on the holder. unbind nulls the eight
 * view fields that bind assigned.
 */
package com.valsalia.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalia.android.R;

public class ArticleAdapter$ReplyViewHolder$$ViewBinder<T extends ArticleAdapter.ReplyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // iconDeepLine and iconShadowGap are declared as plain View, so the found view is stored
    // without castView.
    view = finder.findRequiredView(source, R.id.iconDeepLine, "field 'iconDeepLine'");
    target.iconDeepLine = view;
    view = finder.findRequiredView(source, R.id.txtReplyIndex, "field 'txtReplyIndex'");
    target.txtReplyIndex = finder.castView(view, R.id.txtReplyIndex, "field 'txtReplyIndex'");
    view = finder.findRequiredView(source, R.id.txtCreateTime, "field 'txtCreateTime'");
    target.txtCreateTime = finder.castView(view, R.id.txtCreateTime, "field 'txtCreateTime'");
    view = finder.findRequiredView(source, R.id.txtReplyContent, "field 'txtReplyContent'");
    target.txtReplyContent = finder.castView(view, R.id.txtReplyContent, "field 'txtReplyContent'");
    view = finder.findRequiredView(source, R.id.iconShadowGap, "field 'iconShadowGap'");
    target.iconShadowGap = view;
    // The vote button is both a field and a click target, so the description names both and a
    // listener is set right after the cast.
    view = finder.findRequiredView(source, R.id.btnUp, "field 'btnUp' and method 'onBtnUpsClick'");
    target.btnUp = finder.castView(view, R.id.btnUp, "field 'btnUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnUpsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txtLoginName, "field 'txtLoginName'");
    target.txtLoginName = finder.castView(view, R.id.txtLoginName, "field 'txtLoginName'");
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onBtnAvatarClick'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnAvatarClick();
      }
    });
    // This view is looked up only to attach its listener; no field holds it, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.article_item_reply_btn_at, "method 'onBtnAtClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnAtClick();
      }
    });
  }

  /**
   * Listeners set in bind are left on their views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.iconDeepLine = null;
    target.txtReplyIndex = null;
    target.txtCreateTime = null;
    target.txtReplyContent = null;
    target.iconShadowGap = null;
    target.btnUp = null;
    target.txtLoginName = null;
    target.imgAvatar = null;
  }
}
