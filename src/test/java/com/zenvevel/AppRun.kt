package com.zenvevel

import android.app.Activity
import android.os.Looper
import android.view.View
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app as a user would: runs the main thread's queue while the app's background work
 * (network, timers) proceeds, and finds what the screens show.
 */
object AppRun {

    /** Runs the main looper until [done] holds, failing after [timeoutMs]. */
    fun until(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    /** A view on the activity's window, dialogs and layers included. */
    fun <T : View> view(activity: Activity, id: Int): T? = activity.window.decorView.findViewById(id)
}
