/*
 * Opens the push-click screen with a raw message under "body" while no other screen runs. The
 * screen must finish at once and start MainActivity, passing the same message text on under
 * "pushMsg".
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.content.Intent
import com.zenvevel.AppRun
import com.zenvevel.g360.mvp.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IUmengNotifyClickActivityTest {

    @Test
    fun aTappedPushMessageOpensTheAppWithTheMessageWhenNothingElseRuns() {
        // No Backend is started here; the base URL property is given a loopback address instead.
        System.setProperty("g360.baseurl", "http://127.0.0.1:9/")
        val message = """{"body":{"custom":{"msg_type":"2","module_eng_union":"SafeManage","msg_ext":"7"}}}"""
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(IUmengNotifyClickActivity::class.java,
            Intent(context, IUmengNotifyClickActivity::class.java).putExtra("body", message)).setup().get()
        assertTrue(activity.isFinishing)
        var home: Intent? = null
        // The main screen is started through the application context, so the application's queue
        // is polled rather than the activity's.
        AppRun.until { home = shadowOf(context).nextStartedActivity; home != null }
        assertEquals(MainActivity::class.java.name, home!!.component!!.className)
        assertEquals(message, home!!.getStringExtra("pushMsg"))
    }
}
