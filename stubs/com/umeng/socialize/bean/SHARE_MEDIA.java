// Stand-in for Umeng's share SDK's SHARE_MEDIA, which no registry serves: the platforms the app
// names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
