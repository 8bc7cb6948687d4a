package com.zenvevel.common.base

import android.content.Intent
import android.os.Bundle
import com.jess.arms.base.BaseActivity
import com.jess.arms.mvp.IPresenter

/**
 * Base of the screen a push notification opens: the tapped notification's intent is handed to
 * onMessage once the screen is created. (The vendor push SDK's own click activity is not part of
 * the build; its stand-in delivers no messages.)
 */
abstract class IBaseUmengNotifyClickActivity<P : IPresenter> : BaseActivity<P>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the launching intent is passed; an intent delivered later to a live screen does not
        // reach onMessage from here.
        onMessage(intent)
    }

    /**
     * Receives the intent of the notification that was tapped.
     */
    open fun onMessage(intent: Intent?) {}
}
