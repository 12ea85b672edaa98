// Stand-in for Umeng's share SDK's PlatformConfig, which no registry serves: keeps the app keys
// of the sign-in and share platforms.
package com.umeng.socialize;

public final class PlatformConfig {

    private static String qqZoneAppId;
    private static String qqZoneAppKey;
    private static String weixinAppId;
    private static String weixinAppSecret;

    private PlatformConfig() {
    }

    public static void setQQZone(String appId, String appKey) {
        qqZoneAppId = appId;
        qqZoneAppKey = appKey;
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
