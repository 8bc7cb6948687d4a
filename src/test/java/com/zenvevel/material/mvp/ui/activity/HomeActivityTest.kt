/*
 * Robolectric tests of the materials home screen, run against a local backend started fresh for
 * each test. Opening the screen from the main screen's tile builds one tab per ledger the account
 * holds rights to. The section selector in the header shows only on the usage tab. Emptying rights
 * in the backend's PrivateAction table drops the intake tab, or closes the screen when both
 * ledgers are gone. Each test clears the event bus and the section cache before starting the
 * backend, and stops it afterwards.
 */
package com.zenvevel.material.mvp.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.device.DeviceRun
import com.zenvevel.g360.mvp.ui.activity.adapter.AdapterMain
import com.zenvevel.material.R
import com.zenvevel.material.mvp.ui.fragment.MaterialIntoFragment
import com.zenvevel.material.mvp.ui.fragment.MaterialWarnFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        // Cleared before the backend starts, so event subscribers and cached sections from an
        // earlier test cannot reach this one.
        EventBus.getDefault().clear()
        SectionUtil.clearCache()
        server = Backend.start()
    }

    @After
    fun stop() = server.stop()

    private fun tabs(home: HomeActivity): List<String> {
        val tabs = home.findViewById<ViewGroup>(R.id.tabLayout)
        // For each tab child, the first TextView found under it gives the label; the cast throws
        // if a tab holds no TextView.
        return (0 until tabs.childCount).map { (DeviceRun.find(tabs.getChildAt(it)) { v -> v is TextView } as TextView).text.toString() }
    }

    @Test
    fun theMainScreensMaterialTileOpensOneTabPerGrantedLedger() {
        val main = AppRun.next(AppRun.login("13800000001", "123456")).get()
        val tiles = main.findViewById<RecyclerView>(com.zenvevel.g360.R.id.listView)
        // The tile is found by its route in the third field, so the test does not depend on the
        // tile order; indexOfFirst gives -1 if no tile has that route.
        val position = (tiles.adapter as AdapterMain).data.indexOfFirst { it.third == "/material/HomeActivity" }
        DeviceRun.row(tiles, position).performClick()
        val home = DeviceRun.next(main).get() as HomeActivity
        // Tabs are read only once the pager has an adapter.
        DeviceRun.until { DeviceRun.pager(home).adapter != null }
        assertEquals(listOf("进场台账", "用量台账"), tabs(home))
        assertTrue(DeviceRun.tab<MaterialIntoFragment>(home, 0) is MaterialIntoFragment)
        // On the intake tab the section selector is hidden; switching to the usage tab shows it.
        assertEquals(View.GONE, home.findViewById<View>(R.id.tvSection).visibility)
        home.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(1).performClick()
        assertTrue(DeviceRun.tab<MaterialWarnFragment>(home, 1) is MaterialWarnFragment)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tvSection).visibility)
        assertEquals("物资管理", home.findViewById<TextView>(com.zenvevel.common.R.id.toolbar_title).text.toString())
    }

    /** Takes every right on [module] from the seeded account (a module the list leaves out is viewable). */
    private fun revoke(module: String) = server.table("PrivateAction")
        .filter { it.get("module_parent_eng").asString == module }.forEach { it.add("action_list", JsonArray()) }

    @Test
    fun withoutTheIntakeRightOnlyTheUsageTabIsBuiltAndWithoutEitherTheScreenCloses() {
        DeviceRun.login()
        // Only the intake module loses its rights, so only the usage ledger remains.
        revoke("MaterialManagementApproachCount")
        val home = DeviceRun.open(HomeActivity::class.java).get()
        DeviceRun.until { DeviceRun.pager(home).adapter != null }
        assertEquals(listOf("用量台账"), tabs(home))

        // Revokes are cumulative on the same server table, so both modules now lack rights and the
        // screen is expected to finish itself.
        revoke("MaterialManagementDosageWarning")
        val closed = DeviceRun.open(HomeActivity::class.java).get()
        DeviceRun.until { closed.isFinishing }
    }
}
