/*
 * Robolectric tests of the metric list opened from a dashboard metric button. They reuse
 * openDashboard, text and pickDates from the dashboard tests. rows reaches the RecyclerView inside
 * the screen's RefreshRecyclerView. stored builds the expected value strings from organisation 1's
 * readings whose day starts with any given day. Each test first waits for the eight rows of the
 * first load, which cover every stored reading of the metric.
 */
package com.zenvevel.environmental.mvp.ui.activity

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.environmental.R
import com.zenvevel.environmental.mvp.ui.activity.EviHomeActivityTest.Companion.pickDates
import com.zenvevel.environmental.mvp.ui.activity.EviHomeActivityTest.Companion.text
import com.zenvevel.person.PersonRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EviListActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
        SectionUtil.clearCache()
    }

    @After
    fun stopBackend() = server.stop()

    private fun rows(list: EviListActivity): RecyclerView = list.findViewById<RefreshRecyclerView>(R.id.listView).getRecyclerView()

    /** The stored readings of a metric of organisation 1 taken on a day of [days]. */
    private fun stored(metric: Int, vararg days: String): List<String> =
        server.table("ProtectionEnvironmental").filter { it.get("organ_id").asInt == 1 }[metric].getAsJsonArray("list").map { it.asJsonObject }
            .filter { reading -> days.any { reading.get("day").asString.startsWith(it) } }
            .map { it.get("data").asBigDecimal.stripTrailingZeros().toPlainString() }

    @Test
    fun theMetricsListShowsOnlyItsValuesWithinTheChosenRange() {
        val home = EviHomeActivityTest.openDashboard()
        home.findViewById<View>(R.id.btnPm10).performClick()
        val list = AppRun.next(home).get() as EviListActivity
        assertEquals("PM10数据列表", list.title)
        // With no range chosen, the first load lists eight rows, which is every stored reading of
        // PM10 for organisation 1.
        PersonRun.until { rows(list).adapter!!.itemCount == 8 }
        // the first load's refresh ends (its animation) before the range is chosen, as for a user
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        list.findViewById<View>(R.id.btnDates).performClick()
        pickDates(list, "2026-12-14", "2026-12-14")
        // The range label is set when the picker result is handled, so it is checked without
        // waiting for the reload.
        assertEquals("2026-12-14 至 2026-12-14", list.text(R.id.tvTime))
        // Both conditions are awaited, so a count of four alone cannot pass while rows from other
        // days are still shown.
        PersonRun.until { PersonRun.texts(rows(list), R.id.tvTime).all { it.startsWith("2026-12-14") } && rows(list).adapter!!.itemCount == 4 }
        // Values are compared as displayed strings. stored strips trailing zeros and prints
        // plainly, so a stored 40.0 is expected as "40", not "4E+1".
        assertEquals(stored(2, "2026-12-14"), PersonRun.texts(rows(list), R.id.tvNum))
        // tvIndex numbers the rows from 1 in list order.
        assertEquals(listOf("1", "2", "3", "4"), PersonRun.texts(rows(list), R.id.tvIndex))
        assertEquals("（ug/m³）", PersonRun.texts(rows(list), R.id.tvUnit).distinct().single())

        // one page holds the range (fewer than 20 rows): loading more asks the server nothing
        val asked = server.calls.size
        list.onLoadMore()
        PersonRun.until { true }
        assertEquals(asked, server.calls.size)
        assertEquals(4, rows(list).adapter!!.itemCount)
    }

    @Test
    fun withoutARangeTheListShowsEveryStoredReadingOfItsMetric() {
        val home = EviHomeActivityTest.openDashboard()
        home.findViewById<View>(R.id.btnWd).performClick()
        val list = AppRun.next(home).get() as EviListActivity
        PersonRun.until { rows(list).adapter!!.itemCount == 8 }
        assertEquals(stored(4, "2026-12-13", "2026-12-14"), PersonRun.texts(rows(list), R.id.tvNum))
        assertEquals("（℃）", PersonRun.texts(rows(list), R.id.tvUnit).first())
    }
}
