package com.zenvevel

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.zenvevel.common.R
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Drives the app as a user would: runs the main thread's queue while the app's background work
 * (network, timers) proceeds, and finds what the screens show.
 */
object AppRun {

    /** Runs the main looper until [done] holds, failing after [timeoutMs]. */
    fun until(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idle only runs what is queued now. Background threads post their results later,
            // hence the repeated poll with a sleep.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The timeout is wall-clock time, not the looper's clock.
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    /** Runs the main looper for [ms], moving its clock, while the background work goes on. */
    fun settle(ms: Long = 500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused looper's clock 100 ms each round, so posted delays such as
            // the 2 s success timers fire. The sleep gives background work real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Fills the login form and taps login, as a user does; [remember] is the remember-password box. */
    fun login(account: String, password: String, remember: Boolean = true): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.tvAccount).setText(account)
        login.findViewById<EditText>(R.id.tvPsw).setText(password)
        login.findViewById<CheckBox>(R.id.box).isChecked = remember
        // Always ticked; only the remember box varies.
        login.findViewById<CheckBox>(R.id.boxProtocol).isChecked = true
        login.findViewById<View>(R.id.btnLogin).performClick()
        return login
    }

    /** Waits for the activity to start another and starts that one. */
    fun next(from: Activity, timeoutMs: Long = 30_000): ActivityController<out Activity> {
        var next: Intent? = null
        // nextStartedActivity takes the intent off the queue, so each started activity is seen
        // once.
        until(timeoutMs) { next = shadowOf(from).nextStartedActivity; next != null }
        // Needs an explicit component; an implicit intent fails here.
        val cls = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, next).setup()
    }

    /** A view on the activity's window, dialogs and layers included. */
    fun <T : View> view(activity: Activity, id: Int): T? = activity.window.decorView.findViewById(id)
}
