// Stand-in for Umeng's share SDK's PlatformConfig, which no registry serves: takes the app keys
// of the sign-in and share platforms.
package com.umeng.socialize;

public final class PlatformConfig {

    private PlatformConfig() {
    }

    /** No platform can be reached here, so the keys have nothing to be used for. */
    public static void setQQZone(String appId, String appKey) {
    }

    public static void setWeixin(String appId, String appSecret) {
    }
}
