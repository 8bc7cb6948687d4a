package com.zenvevel.common.config

import android.app.Application
import com.jess.arms.utils.DataHelper
import com.umeng.message.PushAgent
import timber.log.Timber

/**
 * Start-up work in two steps: preInit runs in every process before the user has agreed to the
 * privacy terms, init runs after consent and registers the device for push messages, keeping its
 * token as "device_token".
 */
object InitAppUtils {

    fun preInit(application: Application) {
        // Skipped when a tree exists, so init calling preInit again plants no second DebugTree and
        // each line logs once.
        if (Timber.treeCount() == 0) Timber.plant(Timber.DebugTree())
    }

    fun initPushAgent(application: Application) {
        PushAgent.getInstance(application).register(object : PushAgent.RegisterCallback {
            override fun onSuccess(deviceToken: String) {
                // Written only on success; a failed registration leaves any earlier token in
                // place.
                DataHelper.setStringSF(application, "device_token", deviceToken)
            }

            override fun onFailure(code: String, message: String) {
                Timber.w("push registration failed: %s %s", code, message)
            }
        })
    }

    fun init(application: Application) {
        preInit(application)
        initPushAgent(application)
    }
}
