// Stand-in for the Umeng share SDK, which no package registry serves. Only the platforms the app
// names; not the real SDK.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ, QZONE
}
