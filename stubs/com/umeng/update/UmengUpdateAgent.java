// Stand-in for Umeng's update SDK, which no registry serves: there is no update server here, so
// every check reports "no update" to the listener set.
package com.umeng.update;

import android.content.Context;

public final class UmengUpdateAgent {

    /** The status a check reports when the installed version is the newest. */
    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;

    private UmengUpdateAgent() {
    }

    /** null stops the reports. */
    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void update(Context context) {
        report();
    }

    public static void forceUpdate(Context context) {
        report();
    }

    /** No check here ever finds a new version, so there is nothing to show. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }

    private static void report() {
        UmengUpdateListener listener = updateListener;
        if (listener != null) {
            listener.onUpdateReturned(STATUS_NO_UPDATE, null);
        }
    }
}
