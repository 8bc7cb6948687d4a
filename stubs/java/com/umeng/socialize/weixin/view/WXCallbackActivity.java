/* Stand-in for Umeng share (com.umeng.socialize), written from the app's calls. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng share (com.umeng.socialize.weixin.view.WXCallbackActivity): the WeChat callback trampoline.
 * No WeChat SDK is behind it, so it has no UI and closes at once. Written from the app's calls.
 */
public class WXCallbackActivity extends Activity {
    public WXCallbackActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
