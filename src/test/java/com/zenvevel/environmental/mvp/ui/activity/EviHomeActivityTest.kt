/*
 * Robolectric tests of the environment dashboard opened from the main screen's environment tile.
 * Each test gets a fresh backend and an emptied section cache. openDashboard logs in and taps the
 * tile. It then waits until the latest readings have replaced the "0" text and the noise chart has
 * either data or its empty view showing. pickDates answers the date picker the screen started with
 * RESULT_OK and a start-end Pair under "data". chartValues and storedValues read the same readings
 * from the chart and from the server's ProtectionEnvironmental table, so every expectation follows
 * the seeded data.
 */
package com.zenvevel.environmental.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.environmental.R
import com.zenvevel.g360.mvp.ui.activity.MainActivity
import com.zenvevel.g360.mvp.ui.activity.adapter.AdapterMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EviHomeActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
        SectionUtil.clearCache()
    }

    @After
    fun stopBackend() = server.stop()

    companion object {
        /** Logs in, taps the main screen's environment tile and waits for the first organisation's latest readings. */
        fun openDashboard(): EviHomeActivity {
            val main = AppRun.next(AppRun.login("13800000001", "123456")).get() as MainActivity
            val tiles = main.findViewById<RecyclerView>(com.zenvevel.g360.R.id.listView)
            // Without an exact measure and layout the tile list binds no holders, and the tile
            // lookup below would get null.
            tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            tiles.layout(0, 0, 1080, 1920)
            val position = (tiles.adapter as AdapterMain).data.indexOfFirst { it.first == com.zenvevel.g360.R.string.environmental_manage }
            tiles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            val home = AppRun.next(main).get() as EviHomeActivity
            // the latest readings and the charts of today (none, unless today is a seeded day) have arrived
            AppRun.until {
                // tvZs must have moved off "0", and the noise chart must either hold data or, on a
                // day without readings, show emptyZs. Either chart state ends the wait.
                home.text(R.id.tvZs) != "0" && (home.findViewById<LineChart>(R.id.chartZs).data != null || home.findViewById<View>(R.id.emptyZs).visibility == View.VISIBLE)
            }
            return home
        }

        // Reads a TextView's current text as a String. The list tests use it too, through a
        // companion import.
        fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

        /** Answers the date picker the dashboard (2110) or the list (2111) opened, as DateChooseActivity does. */
        fun pickDates(screen: Activity, start: String, end: String) {
            // Takes the next intent the screen started for a result and feeds a result back
            // through the shadow, so onActivityResult sees the chosen Pair, which is Serializable.
            val picker = shadowOf(screen).nextStartedActivityForResult
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("data", start to end))
        }
    }

    /**
     * A chart's position in this list is the metric index that storedValues takes. Position 0
     * pairs chartZs with the organisation's first stored row, and position 5 pairs chartSd with
     * its sixth.
     */
    private val charts = listOf(R.id.chartZs, R.id.chartPm25, R.id.chartPm10, R.id.chartTsp, R.id.chartWd, R.id.chartSd)

    /**
     * Returns the y values of the first data set in entry order. A chart with no data gives an
     * empty list, which is also what storedValues returns for a day without readings.
     */
    private fun chartValues(home: EviHomeActivity, id: Int): List<Float> =
        home.findViewById<LineChart>(id).data?.getDataSetByIndex(0)?.let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } } ?: emptyList()

    /**
     * Takes the metric-th table row stored for the organisation and keeps the data of readings
     * whose day starts with the given day. A day in yyyy-MM-dd form therefore matches readings at
     * any time that day.
     */
    private fun storedValues(organ: Int, day: String, metric: Int): List<Float> =
        server.table("ProtectionEnvironmental").filter { it.get("organ_id").asInt == organ }[metric]
            .getAsJsonArray("list").map { it.asJsonObject }.filter { it.get("day").asString.startsWith(day) }.map { it.get("data").asFloat }

    @Test
    fun theTileOpensTheDashboardWithTheFirstOrganisationsLatestReadings() {
        val home = openDashboard()
        assertEquals("路桥集团", home.text(R.id.tvSection))
        // The expected readings are read from organisation 1's row in the latest-readings table,
        // in the same order as the six text views below.
        val last = server.table("ProtectionEnvironmentalLast").first { it.get("organ_id").asInt == 1 }
        assertEquals(
            listOf("environmental_noise", "environmental_pm25", "environmental_pm10", "environmental_tsp", "environmental_temperature", "environmental_humidity").map { last.get(it).asString },
            listOf(R.id.tvZs, R.id.tvPm25, R.id.tvPm10, R.id.tvTsp, R.id.tvWd, R.id.tvSd).map { home.text(it) })
    }

    @Test
    fun eachChartHoldsTheChosenDaysReadingsOfItsMetric() {
        val home = openDashboard()
        home.findViewById<View>(R.id.btnDate).performClick()
        pickDates(home, "2026-12-13", "2026-12-13")
        // The wait checks only the first chart, and the loop below then compares all six.
        AppRun.until { chartValues(home, R.id.chartZs) == storedValues(1, "2026-12-13", 0) }
        charts.forEachIndexed { metric, chart ->
            assertEquals(storedValues(1, "2026-12-13", metric), chartValues(home, chart))
            assertEquals(View.VISIBLE, home.findViewById<View>(chart).visibility)
        }
        assertEquals("2026-12-13", home.text(R.id.tvDate))

        // another day: the same charts now hold that day's readings
        home.findViewById<View>(R.id.btnDate).performClick()
        pickDates(home, "2026-12-14", "2026-12-14")
        AppRun.until { chartValues(home, R.id.chartZs) == storedValues(1, "2026-12-14", 0) }
        assertEquals(storedValues(1, "2026-12-14", 5), chartValues(home, R.id.chartSd))
    }

    @Test
    fun aDayWithoutReadingsShowsTheEmptyViews() {
        val home = openDashboard()
        home.findViewById<View>(R.id.btnDate).performClick()
        pickDates(home, "2026-12-13", "2026-12-13")
        // A day with readings is shown first, so the empty views seen next come from switching to
        // the empty day and not from the first load.
        AppRun.until { chartValues(home, R.id.chartZs) == storedValues(1, "2026-12-13", 0) }
        home.findViewById<View>(R.id.btnDate).performClick()
        pickDates(home, "2026-11-01", "2026-11-01")
        AppRun.until { home.findViewById<View>(R.id.emptyZs).visibility == View.VISIBLE }
        listOf(R.id.emptyZs, R.id.emptyPm25, R.id.emptyPm10, R.id.emptyTsp, R.id.emptyWd, R.id.emptySd).forEach {
            assertEquals(View.VISIBLE, home.findViewById<View>(it).visibility)
        }
        // On a day without readings the chart is hidden while its empty view shows. chartTsp is
        // the chart checked for GONE.
        assertEquals(View.GONE, home.findViewById<View>(R.id.chartTsp).visibility)
    }

    @Test
    fun anotherOrganisationChosenShowsItsReadings() {
        val home = openDashboard()
        home.findViewById<View>(R.id.btnSection).performClick()
        // The organisation picker's list is polled for through AppRun.view until it exists.
        AppRun.until { AppRun.view<RecyclerView>(home, com.zenvevel.common.R.id.listView) != null }
        val list = AppRun.view<RecyclerView>(home, com.zenvevel.common.R.id.listView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        // "全部", then the work areas only (the company and project levels are not offered)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // From the organisation picked at position 1, the next lines expect organisation 3's
        // latest row and the matching section name.
        AppRun.view<View>(home, com.zenvevel.common.R.id.btnDetermine)!!.performClick()
        val last = server.table("ProtectionEnvironmentalLast").first { it.get("organ_id").asInt == 3 }
        // tvZs switching to organisation 3's noise value shows that the new readings have arrived.
        AppRun.until { home.text(R.id.tvZs) == last.get("environmental_noise").asString }
        assertEquals("一工区", home.text(R.id.tvSection))
        assertEquals(last.get("environmental_humidity").asString, home.text(R.id.tvSd))
    }
}
