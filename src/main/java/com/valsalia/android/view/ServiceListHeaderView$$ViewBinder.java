/*
 * Wires a ServiceListHeaderView to its header layout and fails if any of the three views is
 * absent. The binder reads and calls target members directly, so those members must stay visible
 * to this package.
 */
package com.valsalia.android.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalia.android.R;

/**
 * Binds the name, description and logo views and routes logo taps to onBtnLogoClick.
 */
public class ServiceListHeaderView$$ViewBinder<T extends ServiceListHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.service_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.service_desc, "field 'txtDesc'");
    target.txtDesc = finder.castView(view, R.id.service_desc, "field 'txtDesc'");
    // The description names both the field and the method, since a missing logo view breaks both.
    view = finder.findRequiredView(source, R.id.service_logo, "field 'imgLogo' and method 'onBtnLogoClick'");
    target.imgLogo = finder.castView(view, R.id.service_logo, "field 'imgLogo'");
    // The debouncing listener drops rapid repeat taps, so onBtnLogoClick runs once for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBtnLogoClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the listener set in bind stays on the logo view.
   */
  @Override public void unbind(T target) {
    target.txtName = null;
    target.txtDesc = null;
    target.imgLogo = null;
  }
}
