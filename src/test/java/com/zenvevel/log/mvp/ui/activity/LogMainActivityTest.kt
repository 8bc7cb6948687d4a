/*
 * Checks under Robolectric that the settings screen's work log row opens the log home with its
 * plan and schedule tabs. A backend server is started and stopped around the test.
 */
package com.zenvevel.log.mvp.ui.activity

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.log.LogRun
import com.zenvevel.log.R
import com.zenvevel.log.mvp.ui.fragment.LogJournalFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LogMainActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = Backend.start()
    }

    @After
    fun stop() = server.stop()

    /**
     * Pairs each page title with the type of its LogJournalFragment. It waits for the pager's
     * adapter, then assumes a FragmentPagerAdapter whose items are LogJournalFragment, or the
     * casts throw.
     */
    private fun tabs(main: LogMainActivity): List<Pair<String, Int>> {
        val pager = main.findViewById<ViewPager>(R.id.myViewPager)
        LogRun.settle { pager.adapter != null }
        val adapter = pager.adapter!!
        return (0 until adapter.count).map {
            adapter.getPageTitle(it).toString() to ((adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(it) as LogJournalFragment).type
        }
    }

    @Test
    fun theSettingsLogRowOpensThePlanAndLogTabs() {
        // Sign-in happens inside the test here, because this class's setup only starts the server.
        LogRun.signIn()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.findViewById<View>(com.zenvevel.common.R.id.btnWorkLog).performClick()
        val main = LogRun.start(shadowOf(setting).nextStartedActivity).get() as LogMainActivity
        // The plan tab comes first with type 2, and the schedule tab second with type 1.
        assertEquals(listOf(main.getString(R.string.log_plan) to 2, main.getString(R.string.log_schedule) to 1), tabs(main))
    }
}
