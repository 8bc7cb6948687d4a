package com.zenvevel

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.common.R
import com.zenvevel.common.widget.ProgressView
import com.zenvevel.g360.mvp.ui.activity.LaunchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The program's start, with Robolectric as its host: starts the backend stand-in, boots the
 * Application from the manifest, opens the launcher activity, agrees to the consent dialog, logs in
 * with the seeded account (or -Daccount= -Dpassword=) and prints what each screen shows. Run by
 * the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    @Test
    fun start() {
        val server = Backend.start()
        try {
            // The launch screen is built without the backend being asked for anything first.
            val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
            show(launch)
            // The click is made only if a consent button is showing; '?.' lets the run go on
            // without it.
            AppRun.view<View>(launch, R.id.btnEnsure)?.performClick()
            // The launcher gets 20 s to move on to the login screen.
            val login = AppRun.next(launch, 20_000).get()
            show(login)
            login.findViewById<EditText>(R.id.tvAccount).setText(System.getProperty("account", "13800000001"))
            login.findViewById<EditText>(R.id.tvPsw).setText(System.getProperty("password", "123456"))
            // A click toggles the box as a user's tap would, so it ends up ticked only if it
            // started unticked.
            login.findViewById<View>(R.id.boxProtocol).performClick()
            login.findViewById<View>(R.id.btnLogin).performClick()
            val main = AppRun.next(login).get()
            // the counts arrive from the backend after the screen opens
            AppRun.until { server.calls.containsAll(listOf("QueryOrganAccount", "QueryEquipmentDevice", "QueryProjectInfoProject")) }
            // The pause lets the responses to the logged calls reach the main queue.
            Thread.sleep(500)
            // A condition that is always true drains the main queue once, so the counts are shown
            // before dumping.
            AppRun.until { true }
            show(main)
        } finally {
            server.stop()
        }
    }

    private fun show(activity: Activity) {
        println("== " + activity.javaClass.simpleName)
        val decor = activity.window.decorView
        // A 1080×1920 measure and layout gives the views the size of a phone screen before their
        // text is read.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        dump(decor)
    }

    private fun dump(view: View) {
        // A hidden view is skipped together with everything it contains.
        if (view.visibility != View.VISIBLE) return
        // The order of branches matters: EditText is a TextView, so it must be matched first to
        // print its hint.
        when (view) {
            is ProgressView -> println("  (" + view.text + ")")
            is EditText -> println("  [" + view.text + "] (" + (view.hint ?: "") + ")")
            is TextView -> if (view.text.isNotBlank()) println("  " + view.text)
            is ViewGroup -> for (i in 0 until view.childCount) dump(view.getChildAt(i))
        }
    }
}
