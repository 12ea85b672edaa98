// Stand-in for the org.cnodejs helper library's SettingShared, which no registry serves: the
// app's settings switches, kept in their own SharedPreferences file.
package org.cnodejs.android.md.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingShared {

    private static final String NAME = "setting";
    private static final String KEY_ENABLE_NOTIFICATION = "enable_notification";
    private static final String KEY_ENABLE_LOCALHOST = "enable_localhost";

    private SettingShared() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** On until the user turns it off. */
    public static boolean isEnableNotification(Context context) {
        return prefs(context).getBoolean(KEY_ENABLE_NOTIFICATION, true);
    }

    public static void setEnableNotification(Context context, boolean enable) {
        prefs(context).edit().putBoolean(KEY_ENABLE_NOTIFICATION, enable).apply();
    }

    public static void setEnableLocalhost(Context context, boolean enable) {
        prefs(context).edit().putBoolean(KEY_ENABLE_LOCALHOST, enable).apply();
    }
}
