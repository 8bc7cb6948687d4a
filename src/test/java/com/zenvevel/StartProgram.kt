package com.zenvevel

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.common.R
import com.zenvevel.g360.mvp.ui.activity.LaunchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The program's start, with Robolectric as its host: boots the Application from the manifest,
 * opens the launcher activity, agrees to the consent dialog and follows the app to the screen it
 * opens, printing what each screen shows. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    @Test
    fun start() {
        System.getProperty("g360.baseurl") ?: System.setProperty("g360.baseurl", "http://127.0.0.1:9/")
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        show(launch)
        AppRun.view<View>(launch, R.id.btnEnsure)?.performClick()
        var next: android.content.Intent? = null
        AppRun.until(20_000) { next = shadowOf(launch).nextStartedActivity; next != null }
        val cls = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
        show(Robolectric.buildActivity(cls, next).setup().get())
    }

    private fun show(activity: Activity) {
        println("== " + activity.javaClass.simpleName)
        dump(activity.window.decorView)
    }

    private fun dump(view: View) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is EditText -> println("  [" + view.text + "] (" + (view.hint ?: "") + ")")
            is TextView -> if (view.text.isNotBlank()) println("  " + view.text)
            is ViewGroup -> for (i in 0 until view.childCount) dump(view.getChildAt(i))
        }
    }
}
