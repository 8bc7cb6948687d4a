package com.videogo.openapi;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the EZVIZ SDK (com.videogo.openapi.EZOpenSDK): written from the app's calls.
 * A plain stand-in that lets the code run: no native library, no devices, no video; it only keeps the settings.
 */
public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private static boolean showLog;
    private static boolean p2p;
    private static String appKey;
    private String accessToken;

    /** The SDK object that plays devices, once {@link #initLib} has run. */
    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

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

    /** The platform token the players use. */
    public void setAccessToken(String token) {
        accessToken = token;
    }

    /** A player for one channel (camera number) of a device. */
    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo, accessToken);
    }
}
