/*
 * Connects a PicImageView to its inflated page layout: bind looks up the title and picture views
 * by id, failing if either is missing, and casts them into the target's fields.
 */
package com.valsalia.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsalia.android.R;

public class MyJazzViewPager$PicImageView$$ViewBinder<T extends MyJazzViewPager.PicImageView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
  }

  /**
   * Clearing both fields lets the target drop its references to the bound views.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.pic = null;
  }
}
