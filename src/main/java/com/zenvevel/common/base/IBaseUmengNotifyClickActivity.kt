package com.zenvevel.common.base

import android.content.Intent
import com.jess.arms.base.BaseActivity
import com.jess.arms.mvp.IPresenter

/**
 * Base of the screen a push notification opens. The vendor push SDK, whose click activity this
 * would extend, is not part of the build, so it is a plain BaseActivity.
 */
abstract class IBaseUmengNotifyClickActivity<P : IPresenter> : BaseActivity<P>() {

    /**
     * Receives the intent of the notification that was tapped.
     */
    open fun onMessage(intent: Intent?) {}
}
