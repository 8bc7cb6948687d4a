package com.zenvevel.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * System settings that keep push messages arriving while the app is in the background.
 */
object PushUtil {

    /**
     * Asks to leave the app out of battery optimisation.
     */
    @SuppressLint("BatteryLife")
    fun requestWhiteList(activity: Activity) {
        start(activity, Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName)))
    }

    /**
     * Opens the app's settings, where running in the background can be allowed.
     */
    fun requestBackstagePower(activity: Activity) {
        start(activity, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)))
    }

    private fun start(activity: Activity, intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.show(activity, "请在系统设置中手动开启")
        }
    }
}
