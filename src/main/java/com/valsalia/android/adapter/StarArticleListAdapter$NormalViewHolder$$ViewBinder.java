/*
 * Wires a normal article row holder to its layout. Each of its thirteen fields is looked up by
 * resource id, cast to the field's declared type and stored on the holder. The row's outer layout
 * also gets a click listener that forwards to the holder's item-click method. Unbinding drops the
 * same set of field references.
 */
package com.valsalia.android.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalia.android.R;

public class StarArticleListAdapter$NormalViewHolder$$ViewBinder<T extends StarArticleListAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, and
    // castView checks the view against the field type, so a layout change that drops or retypes a
    // view shows up at bind time.
    view = finder.findRequiredView(source, R.id.main_item_img_thumb2, "field 'imgArticleThumb2'");
    target.imgArticleThumb2 = finder.castView(view, R.id.main_item_img_thumb2, "field 'imgArticleThumb2'");
    view = finder.findRequiredView(source, R.id.main_item_img_thumb0, "field 'imgArticleThumb0'");
    target.imgArticleThumb0 = finder.castView(view, R.id.main_item_img_thumb0, "field 'imgArticleThumb0'");
    view = finder.findRequiredView(source, R.id.main_item_img_thumb1, "field 'imgArticleThumb1'");
    target.imgArticleThumb1 = finder.castView(view, R.id.main_item_img_thumb1, "field 'imgArticleThumb1'");
    view = finder.findRequiredView(source, R.id.title_second1, "field 'layTitleSecond1'");
    target.layTitleSecond1 = finder.castView(view, R.id.title_second1, "field 'layTitleSecond1'");
    view = finder.findRequiredView(source, R.id.title_first, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.title_first, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.main_item_img_thumb, "field 'imgArticleThumb'");
    target.imgArticleThumb = finder.castView(view, R.id.main_item_img_thumb, "field 'imgArticleThumb'");
    view = finder.findRequiredView(source, R.id.txt_service2, "field 'txtService2'");
    target.txtService2 = finder.castView(view, R.id.txt_service2, "field 'txtService2'");
    view = finder.findRequiredView(source, R.id.txt_reply2, "field 'txtReply2'");
    target.txtReply2 = finder.castView(view, R.id.txt_reply2, "field 'txtReply2'");
    view = finder.findRequiredView(source, R.id.main_item_layout_thumbs, "field 'layThumbs'");
    target.layThumbs = finder.castView(view, R.id.main_item_layout_thumbs, "field 'layThumbs'");
    view = finder.findRequiredView(source, R.id.txt_service1, "field 'txtService1'");
    target.txtService1 = finder.castView(view, R.id.txt_service1, "field 'txtService1'");
    view = finder.findRequiredView(source, R.id.txt_reply1, "field 'txtReply1'");
    target.txtReply1 = finder.castView(view, R.id.txt_reply1, "field 'txtReply1'");
    view = finder.findRequiredView(source, R.id.title_second2, "field 'layTitleSecond2'");
    target.layTitleSecond2 = finder.castView(view, R.id.title_second2, "field 'layTitleSecond2'");
    // This one lookup serves both the layMain field and the click handler, which is why its
    // description string names the method too.
    view = finder.findRequiredView(source, R.id.main_item_layout, "field 'layMain' and method 'onBtnItemClick'");
    target.layMain = finder.castView(view, R.id.main_item_layout, "field 'layMain'");
    // The debouncing listener swallows repeat clicks arriving in quick succession, so a double tap
    // runs the item-click method only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBtnItemClick();
        }
      });
  }

  /**
   * Only fields are nulled; the click listener set in bind stays on the layout view, and its
   * anonymous class still holds the target.
   */
  @Override public void unbind(T target) {
    target.imgArticleThumb2 = null;
    target.imgArticleThumb0 = null;
    target.imgArticleThumb1 = null;
    target.layTitleSecond1 = null;
    target.txtTitle = null;
    target.imgArticleThumb = null;
    target.txtService2 = null;
    target.txtReply2 = null;
    target.layThumbs = null;
    target.txtService1 = null;
    target.txtReply1 = null;
    target.layTitleSecond2 = null;
    target.layMain = null;
  }
}
