/* Stand-in for Umeng share (com.umeng.socialize), written from the app's calls. */
package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for Umeng share (com.umeng.socialize.media.UMImage): an image given by resource id, written from the app's calls. */
public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
