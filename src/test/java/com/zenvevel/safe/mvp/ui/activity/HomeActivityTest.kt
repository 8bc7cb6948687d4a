/*
 * Drives the safety home screen under Robolectric, with a backend server started before each test
 * and stopped after it. One test logs in through the app, opens the tile routed to
 * "/safe/HomeActivity", and checks the five entries and the activity each one starts. The other
 * adds an empty action_list to the SafeTrouble module row, then opens the home screen directly and
 * checks that the entry is dropped.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.g360.mvp.ui.activity.MainActivity
import com.zenvevel.g360.mvp.ui.activity.adapter.AdapterMain
import com.zenvevel.safe.R
import com.zenvevel.safe.SafeRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    @Test
    fun theSafetyTileOpensTheHomeWhoseEntriesOpenTheSafetyScreens() {
        val main = AppRun.next(AppRun.login("13800000001", "123456")).get() as MainActivity
        val tiles = main.findViewById<RecyclerView>(com.zenvevel.g360.R.id.listView)
        // The safety tile is found by its route in the adapter's data, not by a fixed position.
        // That index is then used on the rendered rows, so data order and row order must match.
        val safety = (tiles.adapter as AdapterMain).data.indexOfFirst { it.third == "/safe/HomeActivity" }
        SafeRun.rows(tiles)[safety].performClick()
        val home = SafeRun.next(main) as HomeActivity

        val entries = home.findViewById<RecyclerView>(R.id.listView)
        // Entries load after the screen starts, so the rows are read only once the adapter holds
        // at least one.
        SafeRun.until { entries.adapter!!.itemCount > 0 }
        val rows = SafeRun.rows(entries)
        assertEquals(listOf("隐患排查", "日常巡查", "安全整改", "安全教育", "视频监控"), rows.map { SafeRun.text(it, R.id.tvModuleName) })
        // Clicks run in row order and each reads the next started activity, so the class names
        // line up index by index with the labels above.
        val opened = rows.map { row ->
            row.performClick()
            shadowOf(home).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(HiddenDangerActivity::class.java.name, DailyInspectionActivity::class.java.name,
                RectificationActivity::class.java.name, SafeEducationActivity::class.java.name, VideoMonitorActivity::class.java.name), opened)
    }

    @Test
    fun anEntryWhoseModulesAreListedWithoutActionsIsLeftOut() {
        SafeRun.signIn(org.robolectric.RuntimeEnvironment.getApplication())
        // The empty action_list is set on the SafeTrouble row before the home screen starts, so
        // that entry is already missing when the entries load.
        server.table("PrivateAction").first { it.get("module_parent_eng").asString == "SafeTrouble" }
                .add("action_list", com.google.gson.JsonArray())
        val home = SafeRun.start(HomeActivity::class.java)
        val entries = home.findViewById<RecyclerView>(R.id.listView)
        SafeRun.until { entries.adapter!!.itemCount > 0 }
        assertEquals(listOf("日常巡查", "安全整改", "安全教育", "视频监控"), SafeRun.rows(entries).map { SafeRun.text(it, R.id.tvModuleName) })
    }
}
