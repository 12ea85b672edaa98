/*
 * Registers app ids and keys for the QQ Zone and Weixin platforms with PlatformConfig.
 */
package com.valsalia.android.helper;

import com.umeng.socialize.PlatformConfig;

public class UMengUtil {

    public static void setApiKey(){
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }
}
