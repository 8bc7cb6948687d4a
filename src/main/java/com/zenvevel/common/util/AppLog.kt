/*
 * Writes error and info lines to Logcat under one fixed tag.
 */
package com.zenvevel.common.util

import android.util.Log

object AppLog {
    private const val TAG = "G360"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }
}
