/*
 * Checks the month plan report, BeamMonthReportActivity, which account 1 reaches from the
 * journal's add button. The main test fills two rows through pickers, submits, reads the stored
 * plan JSON back from server.table, then reopens the plan from the plan list's edit icon and
 * submits a change; the second test submits an incomplete row. row reads one row widget out of the
 * report's addLl container and plans reads what the plan fragment lists, so a plan can be followed
 * from the report back to the main screen.
 */
package com.zenvevel.beam.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.beam.BeamRun
import com.zenvevel.beam.BeamRun.text
import com.zenvevel.beam.R
import com.zenvevel.beam.entity.BeamMonthlyPlan
import com.zenvevel.beam.entity.BridgeProject
import com.zenvevel.beam.mvp.ui.widget.ViewBeamReportMouthData
import com.zenvevel.common.widget.RefreshRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BeamMonthReportActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * getChildAt gives null past the last row and the cast then throws, so index must name an
     * existing row.
     */
    private fun row(report: Activity, index: Int = 0) = report.findViewById<LinearLayout>(R.id.addLl).getChildAt(index) as ViewBeamReportMouthData

    private fun plans(beam: BeamMainActivity) = BeamRun.listed<BeamMonthlyPlan>(beam.productionJournalFragment.planFragment)

    @Test
    fun aMonthPlanIsSavedListedAndEdited() {
        val beam = BeamRun.openBeam()
        BeamRun.journal(beam)
        BeamRun.until(beam) { beam.findViewById<View>(R.id.btnAdd).visibility == View.VISIBLE }
        BeamRun.settle()
        beam.findViewById<View>(R.id.btnAdd).performClick()
        val report = BeamRun.next(beam) as BeamMonthReportActivity
        BeamRun.until(report) { text(report.window.decorView, R.id.projectName) == "滨海1号梁场" }

        row(report).findViewById<View>(R.id.typeTv).performClick()
        BeamRun.pick(report, "T梁-40m-中跨")
        // The chosen option is split across the row: its type into typeTv and its length, 40, into
        // lengthEt.
        assertEquals("T梁", text(row(report), R.id.typeTv))
        assertEquals("40", text(row(report), R.id.lengthEt))
        row(report).findViewById<View>(R.id.bridgeEt).performClick()
        val picker = BeamRun.next(report) as BeamBridgeSelectActivity
        // The bridge picker is handed organ_id_union 3, the organ the saved plan carries below;
        // the test sets the picker's result itself and passes it to the report through
        // BeamRun.resultTo.
        assertEquals(3, picker.intent.getIntExtra("organ_id_union", 0))
        picker.setResult(Activity.RESULT_OK, Intent().putExtra("data", BridgeProject(1, "左幅", 1)))
        picker.finish()
        BeamRun.resultTo(report, picker)
        row(report).findViewById<View>(R.id.beamNoEt).performClick()
        // The pick waits until offeredOrNull returns a list of piece numbers for this row.
        BeamRun.until(report) { BeamRun.offeredOrNull(report) != null }
        BeamRun.pick(report, "ZF1-3")
        // a second row may not plan the same piece again
        row(report).findViewById<View>(R.id.deleteTv).performClick()
        row(report, 1).findViewById<View>(R.id.typeTv).performClick()
        BeamRun.pick(report, "T梁-30m-边跨")
        row(report, 1).findViewById<View>(R.id.bridgeEt).performClick()
        val picker2 = BeamRun.next(report) as BeamBridgeSelectActivity
        picker2.setResult(Activity.RESULT_OK, Intent().putExtra("data", BridgeProject(1, "左幅", 1)))
        picker2.finish()
        BeamRun.resultTo(report, picker2)
        row(report, 1).findViewById<View>(R.id.beamNoEt).performClick()
        BeamRun.until(report) { BeamRun.offeredOrNull(report) != null }
        // ZF1-3, held by row 0, is left out of row 1's offers.
        assertEquals(listOf("ZF1-1", "ZF1-2", "ZF2-1"), BeamRun.offered(report))
        BeamRun.pick(report, "ZF2-1")
        report.findViewById<EditText>(R.id.remarkEt).setText("本月预制左幅T梁2片")

        report.findViewById<View>(R.id.tvRight).performClick()
        BeamRun.until { ShadowToast.getTextOfLatestToast() == report.getString(R.string.submit_success) }
        assertTrue(report.isFinishing)
        val saved = server.table("WisdomBeamMonthlyPlan").last()
        // The month saved is today's in yyyy-MM, the same format the journal tests use for stored
        // plans.
        assertEquals(SimpleDateFormat("yyyy-MM", Locale.CHINA).format(Date()), saved.get("monthly_plan_month").asString)
        assertEquals(1, saved.get("monthly_plan_beam_field_union").asInt)
        assertEquals(3, saved.get("monthly_plan_organ_id_union").asInt)
        assertEquals(1, saved.get("account_id_union").asInt)
        val rows = saved.getAsJsonArray("plan_info").map { it.asJsonObject }
        assertEquals(listOf("ZF1-3", "ZF2-1"), rows.map { it.get("monthly_plan_info_serial").asString })
        // The length comes from the 40m option; the delta 0.0 demands an exact double.
        assertEquals(40.0, rows[0].get("monthly_plan_info_length").asDouble, 0.0)
        assertEquals("403-1-b", rows[1].get("monthly_plan_item_number").asString)
        val ids = rows.map { it.get("wisdom_beam_monthly_plan_info_id").asInt }
        // Each row got its own positive id; ids is kept to compare with the edited plan's rows.
        assertEquals(2, ids.filter { it > 0 }.toSet().size)
        // Both rows point back at their plan through monthly_plan_id_union, compared as JSON
        // elements.
        assertEquals(listOf(saved.get("wisdom_beam_monthly_plan_id"), saved.get("wisdom_beam_monthly_plan_id")), rows.map { it.get("monthly_plan_id_union") })

        // this month's plan list shows it under its section and yard
        BeamRun.until(beam) { plans(beam).map { it.monthly_plan_remark } == listOf("本月预制左幅T梁2片") }
        BeamRun.settle()
        val list = beam.productionJournalFragment.planFragment.requireView().findViewById<RefreshRecyclerView>(R.id.myRecycler).getRecyclerView()
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is laid
        // out first; the title joins section and yard with a space.
        BeamRun.layout(list)
        assertEquals("一工区 滨海1号梁场", text(list.findViewHolderForAdapterPosition(0)!!.itemView, R.id.itemTitle))

        // and its edit icon opens it for a change, which sends its rows back as changed ones
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itemModifyImg).performClick()
        val edit = BeamRun.next(beam) as BeamMonthReportActivity
        BeamRun.layout(edit.window.decorView)
        assertEquals("滨海1号梁场", text(edit.window.decorView, R.id.projectName))
        assertEquals("ZF2-1", text(row(edit, 1), R.id.beamNoEt))
        edit.findViewById<EditText>(R.id.remarkEt).setText("本月预制左幅T梁2片（调整）")
        edit.findViewById<View>(R.id.tvRight).performClick()
        BeamRun.until { server.calls.contains("UpdateWisdomBeamMonthlyPlan") && edit.isFinishing }
        assertEquals(2, server.table("WisdomBeamMonthlyPlan").size)
        val changed = server.table("WisdomBeamMonthlyPlan").last()
        assertEquals("本月预制左幅T梁2片（调整）", changed.get("monthly_plan_remark").asString)
        val changedRows = changed.getAsJsonArray("plan_info").map { it.asJsonObject }
        // The edited rows keep the ids of the first save, in the same order.
        assertEquals(ids, changedRows.map { it.get("wisdom_beam_monthly_plan_info_id").asInt })
        assertEquals(listOf(2, 2), changedRows.map { it.get("action").asInt })
        BeamRun.until(beam) { plans(beam).map { it.monthly_plan_remark } == listOf("本月预制左幅T梁2片（调整）") }
    }

    /**
     * Only a type is chosen before submitting; beam_only_one_err is shown at once and no
     * UploadWisdomBeamMonthlyPlan call reaches the server.
     */
    @Test
    fun aPlanNeedsACompleteRow() {
        val beam = BeamRun.openBeam()
        BeamRun.journal(beam)
        BeamRun.until(beam) { beam.findViewById<View>(R.id.btnAdd).visibility == View.VISIBLE }
        beam.findViewById<View>(R.id.btnAdd).performClick()
        val report = BeamRun.next(beam) as BeamMonthReportActivity
        BeamRun.until(report) { text(report.window.decorView, R.id.projectName) == "滨海1号梁场" }
        row(report).findViewById<View>(R.id.typeTv).performClick()
        BeamRun.pick(report, "T梁-30m-边跨")
        report.findViewById<View>(R.id.tvRight).performClick()
        assertEquals(report.getString(R.string.beam_only_one_err), ShadowToast.getTextOfLatestToast())
        assertEquals(false, server.calls.contains("UploadWisdomBeamMonthlyPlan"))
    }
}
