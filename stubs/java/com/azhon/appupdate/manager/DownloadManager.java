package com.azhon.appupdate.manager;

import android.content.Context;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;

/**
 * Stand-in for appupdate 3.x (com.azhon.appupdate): written from the app's calls.
 * A plain stand-in: download() fetches and installs nothing (the real one downloads and installs an APK);
 * it only records the APK name and URL and logs them.
 */
public class DownloadManager {
    private static DownloadManager instance;

    private final Context context;
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private UpdateConfiguration configuration;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public String getApkName() { return apkName; }

    public String getApkUrl() { return apkUrl; }

    /** Records the request only; no network access, no install. */
    public void download() {
        Log.i("DownloadManager", "stand-in: not downloading " + apkName + " from " + apkUrl);
    }
}
