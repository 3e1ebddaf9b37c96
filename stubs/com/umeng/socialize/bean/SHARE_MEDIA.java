// Stand-in for the Umeng share SDK's SHARE_MEDIA, written from its callers: the four targets the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
