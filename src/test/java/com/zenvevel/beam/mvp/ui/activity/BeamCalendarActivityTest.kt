/*
 * Replaces the stored daily progress reports with a single one on the 15th of the current month.
 * The test then opens the beam yard's production journal, switches it to the daily view and opens
 * its calendar picker. The picker must mark only that day and return it as milliseconds under the
 * time extra when tapped. Once BeamRun.resultTo hands that result back, the journal must adopt the
 * day as its selected time.
 */
package com.zenvevel.beam.mvp.ui.activity

import android.view.View
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.beam.BeamRun
import com.zenvevel.beam.R
import com.zenvevel.common.widget.calendar.CalendarAdapter
import com.zenvevel.common.widget.calendar.SquareLayout
import com.zenvevel.common.widget.calendarview.CalendarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BeamCalendarActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    @Test
    fun reportedDaysAreMarkedAndThePickedDayIsListed() {
        // The month comes from the clock, so the stored report always falls in the month the
        // picker opens on.
        val thisMonth = SimpleDateFormat("yyyy-MM", Locale.CHINA).format(Calendar.getInstance().time)
        // the only report stored is of the 15th
        server.table("WisdomBeamDailyProgress").clear()
        server.table("WisdomBeamDailyProgress").add(BeamRun.json("""{"wisdom_beam_daily_progress_id": 7, "daily_progress_organ_id_union": 3,
            "daily_progress_beam_field_union": 1, "account_id_union": 1, "daily_progress_daily": "$thisMonth-15", "daily_progress_pic": "", "daily_info": []}"""))
        val beam = BeamRun.openBeam()
        val journal = BeamRun.journal(beam)
        // The second radio button selects the daily view; waiting for viewType 1 confirms the
        // switch before its date bar is used.
        journal.findViewById<View>(R.id.myRadioButton2).performClick()
        BeamRun.until(beam) { beam.productionJournalFragment.viewType == 1 }
        BeamRun.settle()
        // The calendar button belongs to the shared date bar widget, hence the common R id.
        journal.findViewById<View>(R.id.viewDayDate).findViewById<View>(com.zenvevel.common.R.id.calendarBtn).performClick()
        val picker = BeamRun.next(beam) as BeamCalendarActivity
        val days = picker.findViewById<CalendarView>(R.id.calendarView)
        // A lambda, so each read sees the adapter's current data, which fills only after the
        // picker's query returns.
        val cells = { (days.adapter as CalendarAdapter).data }
        BeamRun.until(picker) { cells().any { it.itemType == SquareLayout.TYPE_MARK } }
        assertEquals(listOf("15"), cells().filter { it.itemType == SquareLayout.TYPE_MARK }.map { it.dayStr })

        // Tapping a cell sets the picker's result at once, which lets the test read it before
        // handing it back.
        BeamRun.tapRow(days, cells().indexOfFirst { it.dayStr == "15" })
        val day = Calendar.getInstance().apply { timeInMillis = shadowOf(picker).resultIntent.getLongExtra("time", 0) }
        assertEquals("$thisMonth-15", SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.time))
        BeamRun.resultTo(beam, picker)
        // the day list now ends on the 15th, which the progress journal lists
        assertEquals("$thisMonth-15", SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(java.util.Date(beam.productionJournalFragment.selTime * 1000)))
    }
}
