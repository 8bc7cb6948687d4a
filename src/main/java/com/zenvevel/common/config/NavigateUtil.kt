package com.zenvevel.common.config

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens screens by their route path, so modules reach each other without class references.
 */
object NavigateUtil {

    /**
     * Only builds the postcard; extras are added before navigation() sends it.
     */
    fun newIntent(path: String): Postcard = ARouter.getInstance().build(path)

    fun navigation(context: Context, path: String) {
        newIntent(path).navigation(context)
    }
}
