/*
 * Exercises the monthly plan form, LogMonthActivity, under Robolectric against a backend server
 * that is started and signed into before each test. The form is opened from the plan page of the
 * log home or from a listed plan's edit action. The test picks parts and fills their cut, fill or
 * count fields, then submits. It checks the ProgressRateRateMonthPlan records and the call names
 * the server received. The home's intent is kept so the form's result can be handed back, after
 * which the plan page must list the new plan.
 */
package com.zenvevel.log.mvp.ui.activity

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.log.LogRun
import com.zenvevel.log.R
import com.zenvevel.log.entity.ProgressRateRateMonthPlan
import com.zenvevel.log.mvp.ui.widget.ViewLogMonthData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LogMonthActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = Backend.start()
        LogRun.signIn()
    }

    @After
    fun stop() = server.stop()

    /**
     * Each child of addLl is cast to ViewLogMonthData, so any other child in that container makes
     * the cast throw.
     */
    private fun rows(form: LogMonthActivity) = form.findViewById<LinearLayout>(R.id.addLl).let { ll -> (0 until ll.childCount).map { ll.getChildAt(it) as ViewLogMonthData } }

    /**
     * The server's plan records, read as JSON objects with their nested details arrays.
     */
    private fun stored() = server.table("ProgressRateRateMonthPlan")

    /** The plan list of the log home, and the form its add button opens. */
    private fun newPlanForm(): Triple<LogMainActivity, android.content.Intent, LogMonthActivity> {
        // Page 0 of the home is the plan page. The home and its intent are returned so a test can
        // later hand the form's result back.
        val main = LogRun.openLog()
        LogRun.page(main, 0).view!!.findViewById<View>(R.id.addImg).performClick()
        LogRun.settle { shadowOf(main).peekNextStartedActivity() != null }
        val asked = shadowOf(main).nextStartedActivity
        return Triple(main, asked, LogRun.start(asked).get() as LogMonthActivity)
    }

    @Test
    fun aNewPlanFromTheListIsUploadedAndListedForItsMonth() {
        val (main, asked, form) = newPlanForm()
        LogRun.chooseSection(form, "一工区")
        rows(form)[0].findViewById<View>(R.id.childProjectTv).performClick()
        val picker = shadowOf(form).nextStartedActivity
        assertEquals("com.zenvevel.person.mvp.ui.activity.PartialChooseActivity", picker.component!!.className)
        // The picker receives the current month as "yyyy-MM" in its planTime extra.
        assertEquals(LogRun.today("yyyy-MM"), picker.getStringExtra("planTime"))
        val culvert = LogRun.part(server, "涵身")
        val pile = LogRun.part(server, "0#桥台桩基")
        // Picking the culvert before the pile sets the row order, and the stored details keep that
        // same order.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, LogRun.parts(culvert, pile))
        // The culvert row takes a cut of 800 and a fill of 2500.
        rows(form)[0].findViewById<EditText>(R.id.cutCountNumberEt).setText("800")
        rows(form)[0].findViewById<EditText>(R.id.fillCountNumberEt).setText("2500")
        // The pile row takes a plain count of 6 with the unit "根".
        rows(form)[1].findViewById<EditText>(R.id.countNumberEt).setText("6")
        rows(form)[1].findViewById<EditText>(R.id.countUnitEt).setText("根")
        LogRun.submit(form)
        LogRun.settle { form.isFinishing }
        assertEquals(form.getString(R.string.log_success), ShadowToast.getTextOfLatestToast())

        val plan = stored().last()
        assertEquals(LogRun.today("yyyy-MM"), plan.get("rate_month_plan_month").asString)
        assertEquals(3, plan.get("rate_month_plan_organ_id_union").asInt)
        val details = plan.getAsJsonArray("details").map { it.asJsonObject }
        assertEquals(listOf("涵身", "0#桥台桩基"), details.map { it.get("rate_month_plan_detail_project_item_number").asString })
        // Fill maps to num and cut maps to ext_num: the culvert's fill of 2500 and the pile's
        // count of 6 are stored as num, and its cut of 800 as ext_num. The culvert's unit is
        // stored as "m³" although none was typed.
        assertEquals(listOf(2500.0, 6.0), details.map { it.get("rate_month_plan_detail_num").asDouble })
        assertEquals(800.0, details[0].get("rate_month_plan_detail_ext_num").asDouble, 0.0)
        assertEquals(listOf("m³", "根"), details.map { it.get("rate_month_plan_detail_unit").asString })
        // Each detail also carries the plan's month.
        assertEquals(LogRun.today("yyyy-MM"), details[1].get("rate_month_plan_detail_month").asString)

        // Both details must point at the plan's own id.
        assertEquals(listOf(plan.get("rate_month_plan_id"), plan.get("rate_month_plan_id")), details.map { it.get("rate_month_plan_detail_plan_id_union") })
        // The server gives the two details distinct positive ids.
        assertEquals(2, details.map { it.get("rate_month_plan_detail_id").asInt }.filter { it > 0 }.toSet().size)

        // the month's list shows it with the parts' names the stand-in answers
        shadowOf(main).receiveResult(asked, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // The plan page reloads once it gets the form's result, and then lists exactly this plan.
        val list = LogRun.list(LogRun.page(main, 0))
        LogRun.settle { list.getAdappter<ProgressRateRateMonthPlan>()!!.data.isNotEmpty() }
        assertEquals(plan.get("rate_month_plan_id").asInt, list.getAdappter<ProgressRateRateMonthPlan>()!!.data.single().rate_month_plan_id)
        val parts = list.getRecyclerView().also { LogRun.layout(it) }.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.myRecycler).also { LogRun.layout(it) }
        // The inner list names each part's unit project, in the same order as the picks.
        assertEquals(listOf("K1+200涵洞", "滨海特大桥"), (0..1).map { parts.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.childUnitProjectTv).text.toString() })
    }

    @Test
    fun editingAPlanFromTheListKeepsItsRowsAndUpdatesItInPlace() {
        // Seeds a plan with id 7 for this month, so page 0 lists it with its edit action.
        LogRun.planOn(server, LogRun.today("yyyy-MM"), 7)
        val main = LogRun.openLog()
        val form = LogRun.edit(main, LogRun.page(main, 0)) as LogMonthActivity
        assertEquals("一工区", form.findViewById<TextView>(R.id.projectName).text.toString())
        assertEquals(listOf("左幅-0#桥台桩基", "K1+200-涵身"), rows(form).map { it.findViewById<TextView>(R.id.childProjectTv).text.toString() })
        // Only the second row's fill changes, from its stored value to 3200.
        rows(form)[1].findViewById<EditText>(R.id.fillCountNumberEt).setText("3200")
        // Tapping the section of a plan being edited answers with the log_report_tip3 toast.
        form.findViewById<View>(R.id.projectName).performClick()
        assertEquals(form.getString(R.string.log_report_tip3), ShadowToast.getTextOfLatestToast())
        LogRun.submit(form)
        LogRun.settle { form.isFinishing }

        // An edit must not upload a new plan. Plan 7 keeps both details linked to id 7, and the
        // table stays at 2 records.
        assertFalse(server.calls.contains("UploadProgressRateRateMonthPlan"))
        val plan = stored().first { it.get("rate_month_plan_id").asInt == 7 }
        val details = plan.getAsJsonArray("details").map { it.asJsonObject }
        assertEquals(listOf("0#桥台桩基", "涵身"), details.map { it.get("rate_month_plan_detail_project_item_number").asString })
        assertEquals(listOf(6.0, 3200.0), details.map { it.get("rate_month_plan_detail_num").asDouble })
        assertEquals(listOf(7, 7), details.map { it.get("rate_month_plan_detail_plan_id_union").asInt })
        assertEquals(2, stored().size)
    }
}
