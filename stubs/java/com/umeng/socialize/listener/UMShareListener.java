/* Stand-in for Umeng share (com.umeng.socialize), written from the app's calls. */
package com.umeng.socialize.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for Umeng share (com.umeng.socialize.listener.UMShareListener): share progress callbacks, written from the app's needs. */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
