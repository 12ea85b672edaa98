// Stand-in for Umeng's online-config SDK, which no registry serves: with no server to fetch from
// there are no online parameters, so every one reads as empty.
package com.umeng.onlineconfig;

import android.content.Context;

public final class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    private OnlineConfigAgent() {
    }

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    /** Nothing to log: no parameters are ever fetched. */
    public void setDebugMode(boolean debugMode) {
    }

    /** Nothing to fetch: there is no config server here. */
    public void updateOnlineConfig(Context context) {
    }

    /** The value of an online parameter; "" since none is set. */
    public String getConfigParams(Context context, String key) {
        return "";
    }
}
