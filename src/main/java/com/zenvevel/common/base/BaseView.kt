/*
 * Adds a way to show a message given as a string resource to every IView.
 */
package com.zenvevel.common.base

import androidx.annotation.StringRes
import com.jess.arms.mvp.IView

interface BaseView : IView {
    fun showMessage(@StringRes msg: Int)
}
