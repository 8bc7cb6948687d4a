/*
 * Opens MonthBeamActivity from the journal's calendarBtn with only a current-month plan stored,
 * checks which months are marked as having a plan, and picks the current month: the picker returns
 * the month's end as a "time" extra, and once that result reaches the main screen the journal's
 * month chooser lists that month first.
 */
package com.zenvevel.beam.mvp.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.beam.BeamRun
import com.zenvevel.beam.R
import com.zenvevel.beam.mvp.ui.adapter.AdapterMonthBeam
import com.zenvevel.beam.mvp.ui.widget.BeamDateChooseMonthView
import com.zenvevel.common.widget.datechooseview.DateBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MonthBeamActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    @Test
    fun monthsWithAPlanAreMarkedAndThePickedMonthIsListed() {
        val now = Calendar.getInstance()
        val year = now[Calendar.YEAR]
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; in March month is 3 and the
        // stored plan month ends in -03.
        val month = now[Calendar.MONTH] + 1
        // the only plan stored is this month's, whatever the number of months so far
        server.table("WisdomBeamMonthlyPlan").clear()
        server.table("WisdomBeamMonthlyPlan").add(BeamRun.json("""{"wisdom_beam_monthly_plan_id": 7, "monthly_plan_organ_id_union": 3, "monthly_plan_beam_field_union": 1,
            "account_id_union": 1, "monthly_plan_month": "$year-${"%02d".format(month)}", "plan_info": []}"""))
        val beam = BeamRun.openBeam()
        val journal = BeamRun.journal(beam)
        BeamRun.settle()
        journal.findViewById<View>(R.id.calendarBtn).performClick()
        val picker = BeamRun.next(beam) as MonthBeamActivity
        val months = picker.findViewById<RecyclerView>(R.id.listView)
        BeamRun.until(picker) { server.calls.contains("QueryWisdomBeamMonthlyPlanSummary") && (months.adapter as AdapterMonthBeam).data.any { it.upload } }
        // One entry per month from January to now, true only for the last: for month 3 the
        // expected list is false, false, true.
        assertEquals((1..month).map { it == month }, (months.adapter as AdapterMonthBeam).data.map { it.upload })

        BeamRun.tapRow(months, month - 1)
        val end = Calendar.getInstance().apply { timeInMillis = shadowOf(picker).resultIntent.getLongExtra("time", 0) }
        // The month is compared as month - 1 since Calendar counts from 0, and the day must be the
        // month's last; a missing extra reads 0 and fails here.
        assertEquals(listOf(year, month - 1, now.getActualMaximum(Calendar.DAY_OF_MONTH)), listOf(end[Calendar.YEAR], end[Calendar.MONTH], end[Calendar.DAY_OF_MONTH]))
        BeamRun.resultTo(beam, picker)
        val chooser = journal.findViewById<BeamDateChooseMonthView>(R.id.viewMonthDate)
        assertEquals(DateBean(year, month), (chooser.adapter as com.zenvevel.common.widget.datechooseview.MonthChooseAdapter).data[0])
    }
}
