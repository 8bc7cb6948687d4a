package com.videogo.openapi;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the EZVIZ SDK (com.videogo.openapi.EZOpenSDK): written from the app's calls.
 * A plain stand-in that lets the code run: no native library, no devices, no video; it only keeps the settings.
 */
public class EZOpenSDK {
    private static boolean showLog;
    private static boolean p2p;
    private static String appKey;

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    public static void enableP2P(boolean enable) {
        p2p = enable;
    }

    /** Stores the app key; succeeds when a key is given. */
    public static boolean initLib(Application application, String key) {
        appKey = key;
        if (showLog) Log.d("EZOpenSDK", "stand-in initLib, p2p=" + p2p);
        return key != null && !key.isEmpty();
    }
}
