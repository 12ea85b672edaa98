/*
 * Settings screen with a notification switch and a debug switch. Each is flipped by tapping its
 * own button, and the new state is saved through SettingShared.
 */
package com.valsalia.android.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsalia.android.R;
import com.valsalia.android.api.ApiClient;

import org.cnodejs.android.md.storage.SettingShared;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.layoutDebug)
    LinearLayout layoutDebug;

    @Bind(R.id.setting_switch_notification)
    protected SwitchCompat switchNotification;

    @Bind(R.id.setting_switch_debug)
    protected SwitchCompat switchDebug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this);

        switchNotification.setChecked(SettingShared.isEnableNotification(this));

        // The debug section is hidden at start, and switchDebug is not set from stored state here,
        // so it starts at its layout default.
        layoutDebug.setVisibility(View.GONE);

    }

    @OnClick(R.id.setting_btn_notification)
    protected void onBtnNotificationClick() {

        switchNotification.toggle();

        SettingShared.setEnableNotification(this, switchNotification.isChecked());
    }

    @OnClick(R.id.setting_btn_debug)
    protected void onBtnDebugClick() {

        // Toggling comes first, then isChecked is read, so both the saved value and the service
        // change get the new state.
        switchDebug.toggle();

        SettingShared.setEnableLocalhost(this, switchDebug.isChecked());

        ApiClient.changeDevService(switchDebug.isChecked());
    }
}
