/*
 * Connects an IndexDrawerView to the views of its inflated layout and routes their clicks back to
 * it. bind looks up each id under source, uses castView to convert the view to the field's type,
 * stores it in the matching public field, and attaches click listeners. unbind clears the same
 * eight fields. bind must run after the layout is inflated, because every lookup is required. The
 * description strings only feed the error raised when an id is missing.
 */
package com.valsalia.android.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalia.android.R;

public class IndexDrawerView$$ViewBinder<T extends com.valsalia.android.view.IndexDrawerView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field and method in the description when the
    // id is absent from source, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.main_nav_layout_info, "field 'layLoginInfo' and method 'onBtnInfoClick'");
    target.layLoginInfo = finder.castView(view, R.id.main_nav_layout_info, "field 'layLoginInfo'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnInfoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.main_nav_tv_badger_notification, "field 'tvBadgerNotification'");
    target.tvBadgerNotification = finder.castView(view, R.id.main_nav_tv_badger_notification, "field 'tvBadgerNotification'");
    view = finder.findRequiredView(source, R.id.main_nav_btn_logout, "field 'btnLogout' and method 'onBtnLogoutClick'");
    // btnLogout is declared as a plain View, so the found view is stored without a castView step.
    target.btnLogout = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLogoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_type_select_panel, "field 'layLoginType' and method 'onBtnLoginClick'");
    target.layLoginType = finder.castView(view, R.id.login_type_select_panel, "field 'layLoginType'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.main_nav_img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.main_nav_img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.main_nav_badger_update, "field 'txtUpdate'");
    target.txtUpdate = finder.castView(view, R.id.main_nav_badger_update, "field 'txtUpdate'");
    view = finder.findRequiredView(source, R.id.main_nav_tv_login_name, "field 'tvLoginName'");
    target.tvLoginName = finder.castView(view, R.id.main_nav_tv_login_name, "field 'tvLoginName'");
    // The about entry both fills textAbout and shares onNavigationItemOtherClick with the other
    // menu entries. The clicked view is passed on so that handler can switch on its id.
    view = finder.findRequiredView(source, R.id.main_nav_btn_about, "field 'textAbout' and method 'onNavigationItemOtherClick'");
    target.textAbout = finder.castView(view, R.id.main_nav_btn_about, "field 'textAbout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationItemOtherClick(p0);
      }
    });
    // From here on the entries have no field in the target. Each only routes its clicks, with the
    // clicked view, to onNavigationItemOtherClick.
    view = finder.findRequiredView(source, R.id.main_nav_btn_notification, "method 'onNavigationItemOtherClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationItemOtherClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_nav_btn_setting, "method 'onNavigationItemOtherClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationItemOtherClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_nav_btn_feedback, "method 'onNavigationItemOtherClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationItemOtherClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_nav_btn_services, "method 'onNavigationItemOtherClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationItemOtherClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_nav_btn_heart, "method 'onNavigationItemOtherClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationItemOtherClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_nav_btn_update, "method 'onNavigationItemOtherClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationItemOtherClick(p0);
      }
    });
    // The license and website ids are bound in the same layout and use the same handler as the
    // drawer menu entries.
    view = finder.findRequiredView(source, R.id.about_btn_open_source_license, "method 'onNavigationItemOtherClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationItemOtherClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.website, "method 'onNavigationItemOtherClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationItemOtherClick(p0);
      }
    });
  }

  /**
   * Clears just the eight fields set in bind, so later reads of them on target see null; the click
   * listeners attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.layLoginInfo = null;
    target.tvBadgerNotification = null;
    target.btnLogout = null;
    target.layLoginType = null;
    target.imgAvatar = null;
    target.txtUpdate = null;
    target.tvLoginName = null;
    target.textAbout = null;
  }
}
