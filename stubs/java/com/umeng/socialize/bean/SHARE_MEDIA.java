/* Stand-in for Umeng share (com.umeng.socialize), written from the app's calls. */
package com.umeng.socialize.bean;

/** Stand-in for Umeng share (com.umeng.socialize.bean.SHARE_MEDIA): the share targets, written from the app's needs. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, SINA, DINGTALK, SMS, EMAIL, MORE
}
