package com.zenvevel.common.config

import android.app.Application
import timber.log.Timber

/**
 * Start-up work in two steps: preInit runs in every process before the user has agreed to the
 * privacy terms, init runs after consent. Push registration (the vendor push service, not part
 * of this build) has its hook in initPushAgent and leaves "device_token" unset.
 */
object InitAppUtils {

    fun preInit(application: Application) {
        if (Timber.treeCount() == 0) Timber.plant(Timber.DebugTree())
    }

    fun initPushAgent(application: Application) {
    }

    fun init(application: Application) {
        preInit(application)
        initPushAgent(application)
    }
}
