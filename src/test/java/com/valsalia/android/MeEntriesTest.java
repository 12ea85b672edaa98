/*
 * Checks the rows of the 我 tab: the settings screen's notification switch and hidden debug row,
 * the update check, feedback by mail, the about screen with its name and version texts, the
 * licence screen and the project website. Each test switches to that tab, taps a row, then checks
 * the started activity or intent.
 */
package com.valsalia.android;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.valsalia.android.activity.AboutActivity;
import com.valsalia.android.activity.IndexActivity;
import com.valsalia.android.activity.SettingActivity;

import org.cnodejs.android.md.ui.activity.LicenseActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeEntriesTest extends AppTestCase {

    /** Taps a row of the 我 tab. */
    private static void tapMeRow(IndexActivity index, int rowId) {
        // Switching tabs and idling first makes the tab's views exist before findViewById looks
        // them up.
        index.mTabHost.setCurrentTabByTag("我");
        shadowOf(getMainLooper()).idle();
        tap(index.findViewById(rowId));
    }

    @Test
    public void theNotificationSwitchIsStoredAndShownAgainAndTheDebugRowStaysHidden() {
        IndexActivity index = launch();
        tapMeRow(index, R.id.main_nav_btn_setting);
        SettingActivity settings = next(SettingActivity.class);
        SwitchCompat notification = (SwitchCompat) settings.findViewById(R.id.setting_switch_notification);
        assertTrue(notification.isChecked());
        assertEquals(View.GONE, settings.findViewById(R.id.layoutDebug).getVisibility());

        // Tapping the row, rather than the switch itself, flips the switch. A freshly opened
        // SettingActivity still showing it unchecked shows the value was stored rather than kept
        // in the view.
        tap(settings.findViewById(R.id.setting_btn_notification));
        assertFalse(notification.isChecked());
        tapMeRow(index, R.id.main_nav_btn_setting);
        assertFalse(((SwitchCompat) next(SettingActivity.class)
                .findViewById(R.id.setting_switch_notification)).isChecked());
    }

    @Test
    public void theUpdateCheckToastsNoUpdate() {
        tapMeRow(launch(), R.id.main_nav_btn_update);
        assertEquals("没有更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackAboutLicencesAndWebsiteRowsOpenTheirScreens() {
        IndexActivity index = launch();
        tapMeRow(index, R.id.main_nav_btn_feedback);
        Intent mail = shadowOf(app()).getNextStartedActivity();
        // The feedback row starts a SENDTO intent whose data is only the mailto: scheme.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());

        tapMeRow(index, R.id.main_nav_btn_about);
        AboutActivity about = next(AboutActivity.class);
        assertEquals(app().getString(R.string.app_name),
                ((TextView) about.findViewById(R.id.about_app_name)).getText().toString());
        assertEquals("当前版本：1.1.0",
                ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        // The licence and website rows are also looked up through the main screen's view tree.
        tapMeRow(index, R.id.about_btn_open_source_license);
        next(LicenseActivity.class);

        tapMeRow(index, R.id.website);
        Intent browser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The website row opens a VIEW intent on the URL held in the open_source_url_content
        // string.
        assertEquals(app().getString(R.string.open_source_url_content), browser.getDataString());
    }
}
