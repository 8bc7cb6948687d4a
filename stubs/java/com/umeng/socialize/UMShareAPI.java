/* Stand-in for Umeng share (com.umeng.socialize), written from the app's calls. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Stand-in for Umeng share (com.umeng.socialize.UMShareAPI): the share SDK entry; the activity-result hand-off is a no-op. Written from the app's calls. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No share service behind this stand-in: nothing to finish. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
