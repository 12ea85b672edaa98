/*
 * Binds SettingActivity's debug layout and its two switches to their ids. It also sends debounced
 * clicks on the two setting buttons to onBtnDebugClick and onBtnNotificationClick. unbind clears
 * only the three view fields; the button listeners stay attached to their views.
 */
package com.valsalia.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalia.android.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutDebug, "field 'layoutDebug'");
    target.layoutDebug = finder.castView(view, R.id.layoutDebug, "field 'layoutDebug'");
    view = finder.findRequiredView(source, R.id.setting_switch_notification, "field 'switchNotification'");
    target.switchNotification = finder.castView(view, R.id.setting_switch_notification, "field 'switchNotification'");
    view = finder.findRequiredView(source, R.id.setting_switch_debug, "field 'switchDebug'");
    target.switchDebug = finder.castView(view, R.id.setting_switch_debug, "field 'switchDebug'");
    // The buttons have no field of their own. Only their clicks are bound, and the handlers toggle
    // the matching switches.
    view = finder.findRequiredView(source, R.id.setting_btn_debug, "method 'onBtnDebugClick'");
    // Debouncing drops a second click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnDebugClick();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_btn_notification, "method 'onBtnNotificationClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnNotificationClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.layoutDebug = null;
    target.switchNotification = null;
    target.switchDebug = null;
  }
}
