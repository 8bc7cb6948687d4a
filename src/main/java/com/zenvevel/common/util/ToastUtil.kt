package com.zenvevel.common.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short toasts from any thread; a null context shows nothing.
 */
object ToastUtil {

    fun show(context: Context?, msg: String) {
        val app = context?.applicationContext ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(app, msg, Toast.LENGTH_SHORT).show() }
        }
    }

    fun show(context: Context?, @StringRes msg: Int) {
        context ?: return
        show(context, context.getString(msg))
    }
}
