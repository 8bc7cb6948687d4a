/*
 * Robolectric tests of the launch screen's consent flow, with the base URL set to a local port
 * where nothing listens. Agreeing stores -2 under isFirstInstall and leads to the login form.
 * Disagreeing twice stores -1 and finishes the activity. A stored -2 skips the dialog entirely.
 * awaitLogin polls for the started intent, checks that it names LoginActivity and builds that
 * activity from it.
 */
package com.zenvevel.g360.mvp.ui.activity

import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.jess.arms.utils.DataHelper
import com.zenvevel.AppRun
import com.zenvevel.common.R
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    @Before
    fun noServer() {
        // Nothing listens here: the permission prefetch fails at once and the start goes on.
        System.setProperty("g360.baseurl", "http://127.0.0.1:9/")
    }

    /**
     * setup runs the activity through create, start and resume, so the first-run dialog is already
     * showing when the test looks for it.
     */
    private fun launch() = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

    private fun awaitLogin(activity: LaunchActivity): LoginActivity {
        var next: android.content.Intent? = null
        // The login intent is not recorded at launch, so the test polls for it.
        AppRun.until { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
    }

    @Test
    fun firstRunShowsConsentAndAgreeingOpensTheLoginForm() {
        val activity = launch()
        val title = AppRun.view<TextView>(activity, R.id.tvTitle)
        assertNotNull("consent dialog", title)
        assertTrue(AppRun.view<TextView>(activity, R.id.tvContent)!!.text.contains("《隐私政策》"))

        AppRun.view<View>(activity, R.id.btnEnsure)!!.performClick()
        assertNull("dialog closed", AppRun.view<View>(activity, R.id.tvTitle))
        // -2 is the value agreeing leaves. The third test seeds it to skip the dialog.
        assertEquals(-2, DataHelper.getIntergerSF(activity, "isFirstInstall"))

        val login = awaitLogin(activity)
        assertTrue(activity.isFinishing)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.login_layout_2).visibility)
        assertEquals(View.GONE, login.findViewById<View>(R.id.login_layout_1).visibility)
        assertNotNull(login.findViewById(R.id.tvAccount))
    }

    @Test
    fun disagreeingTwiceClosesTheApp() {
        val activity = launch()
        val cancel = AppRun.view<TextView>(activity, R.id.btnCancel)!!
        cancel.performClick()
        // The first cancel only replaces the dialog text with the disagree tip. Only the second
        // cancel finishes the activity.
        assertEquals(activity.getString(R.string.agreement_disagree_tip), AppRun.view<TextView>(activity, R.id.tvContent)!!.text.toString())
        assertFalse(activity.isFinishing)
        cancel.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(-1, DataHelper.getIntergerSF(activity, "isFirstInstall"))
    }

    @Test
    fun secondStartSkipsTheConsent() {
        // This is set before launch so the screen reads it on creation and never shows the dialog.
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "isFirstInstall", -2)
        val activity = launch()
        assertNull(AppRun.view<View>(activity, R.id.tvTitle))
        awaitLogin(activity)
    }
}
