package com.zenvevel.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.zenvevel.common.view.layer.DialogUtil

object NotificationUtil {

    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Asks to switch notifications on: yes opens the app's notification settings for a result,
     * no runs onRefuse.
     */
    fun toSetting(activity: Activity, requestCode: Int, onRefuse: () -> Unit) {
        DialogUtil.showDialog(activity, "通知未开启，是否前往设置打开通知？", object : DialogUtil.ConfirmListener {
            override fun onConfirm() {
                activity.startActivityForResult(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName), requestCode
                )
            }
        }, object : DialogUtil.ConfirmListener {
            override fun onConfirm() = onRefuse()
        })
    }
}
