/*
 * Drives the daily progress report form, LogDayActivity, under Robolectric against a backend
 * server that is started and signed into before each test and stopped after it. A test reaches the
 * form from the log home's progress page, or starts it directly with the chosen day in seconds. It
 * fills the section, the weather and the part rows, and then submits. Each test then reads back
 * the records the server keeps in its ProgressRateRateDailyProgress table and the call names it
 * received. The list round trip hands the finished form's result back to the home, so the page
 * shows the new or changed report.
 */
package com.zenvevel.log.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.log.LogRun
import com.zenvevel.log.R
import com.zenvevel.log.entity.ProgressRateRateDailyProgress
import com.zenvevel.log.mvp.ui.widget.ViewLogDayData
import com.zenvevel.log.mvp.ui.widget.ViewWeather
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LogDayActivityTest {
    private lateinit var server: BackendServer
    /**
     * Whole seconds since the epoch, taken when the test instance is built. JUnit 4 builds a new
     * instance for each test method, so every test gets its own value.
     */
    private val todaySeconds = System.currentTimeMillis() / 1000

    @Before
    fun start() {
        server = Backend.start()
        LogRun.signIn()
    }

    @After
    fun stop() = server.stop()

    /** A new report's form as the log list starts it: the chosen day in seconds. */
    private fun form(): LogDayActivity =
        LogRun.start(Intent(LogRun.app, LogDayActivity::class.java).putExtra("time", todaySeconds)).get() as LogDayActivity

    /**
     * Reads every child of addLl in display order. The helper assumes that container holds only
     * ViewLogDayData rows, because any other child makes the cast throw.
     */
    private fun rows(form: LogDayActivity) = form.findViewById<LinearLayout>(R.id.addLl).let { ll -> (0 until ll.childCount).map { ll.getChildAt(it) as ViewLogDayData } }

    /**
     * When count is null, the count field keeps what it already shows. This lets the edit test
     * change only the people fields.
     */
    private fun ViewLogDayData.fill(people: String, supervisors: String, count: String? = null) {
        findViewById<EditText>(R.id.workPeopleTv).setText(people)
        findViewById<EditText>(R.id.supervisorPeopleTv).setText(supervisors)
        if (count != null) findViewById<EditText>(R.id.countNumberEt).setText(count)
    }

    /**
     * The server's records for daily reports, read as JSON objects through get and asInt-style
     * accessors.
     */
    private fun stored() = server.table("ProgressRateRateDailyProgress")

    @Test
    fun aNewReportFromTheListIsUploadedAndListedForItsDay() {
        val main = LogRun.openLog("progress")
        val logs = LogRun.page(main, 1).view!!
        val list = LogRun.list(LogRun.page(main, 1))
        // The add button is only pressed after the page's query has reached the server, so it acts
        // on a loaded page.
        LogRun.settle { server.calls.contains("QueryProgressRateRateDailyProgress") }
        logs.findViewById<View>(R.id.addImg).performClick()
        LogRun.settle { shadowOf(main).peekNextStartedActivity() != null }
        val asked = shadowOf(main).nextStartedActivity
        // The form is started from the exact intent the list built, so it sees the same extras a
        // user would give it.
        val form = LogRun.start(asked).get() as LogDayActivity

        LogRun.chooseSection(form, "一工区")
        // The live text "小雨转晴" is expected to be stored as "晴". The values "26" and "3" gain the
        // suffixes "度" and "级", while "60" is stored bare.
        LogRun.weather(form.findViewById<ViewWeather>(R.id.myViewWeather), "小雨转晴", "26", "3", "60")
        rows(form)[0].findViewById<View>(R.id.childProjectTv).performClick()
        val picker = shadowOf(form).nextStartedActivity
        assertEquals("com.zenvevel.person.mvp.ui.activity.PartialChooseActivity", picker.component!!.className)
        // The picker is asked for type 2 and id 3. The id 3 equals the organ id the stored report
        // is later expected to carry.
        assertEquals(listOf(2, 3), listOf(picker.getIntExtra("type", 0), picker.getIntExtra("id", 0)))
        assertTrue(picker.getBooleanExtra("isLog", false))
        val pier = LogRun.part(server, "1#墩墩柱")
        // receiveResult routes the answer to the request the form made, so the form's own result
        // handling builds the row.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, LogRun.parts(pier))
        // Enters 10 workers, 1 supervisor and a quantity of 12.5. The worker count comes back as
        // the detail's construction text "10".
        rows(form)[0].fill("10", "1", "12.5")
        rows(form)[0].findViewById<EditText>(R.id.countUnitEt).setText("m³")
        LogRun.submit(form)
        // The form finishing marks the end of the upload. After that, the success message must be
        // the latest toast.
        LogRun.settle { form.isFinishing }
        assertEquals(form.getString(R.string.log_success), ShadowToast.getTextOfLatestToast())

        val report = stored().last()
        assertEquals(3, report.get("rate_daily_progress_organ_id_union").asInt)
        assertEquals(1, report.get("account_id_union").asInt)
        assertEquals(LogRun.today(), report.get("rate_daily_progress_day").asString)
        assertEquals(listOf("晴", "26度", "3级", "60"), listOf("prate_daily_progress_weather", "rate_daily_progress_temperature", "rate_daily_progress_wind", "rate_daily_progress_humidity").map { report.get(it).asString })
        val detail = report.getAsJsonArray("details").single().asJsonObject
        assertEquals("1#墩墩柱", detail.get("rate_daily_progress_detail_project_item_number").asString)
        assertEquals(2, detail.get("rate_daily_progress_detail_project_build_id_union").asInt)
        assertEquals(12.5, detail.get("rate_daily_progress_detail_num").asDouble, 0.0)
        assertEquals("m³", detail.get("rate_daily_progress_detail_unit").asString)
        assertEquals("10", detail.get("rate_daily_progress_detail_construction").asString)

        // The detail's daily id union must equal the report's own id, which links the child record
        // to its parent. The two are compared as raw JSON elements.
        assertEquals(report.get("rate_daily_progress_id"), detail.get("rate_daily_progress_detail_daily_id_union"))
        // The server must have given the detail a positive id of its own.
        assertTrue(detail.get("rate_daily_progress_detail_id").asInt > 0)
        assertTrue(report.get("rate_daily_progress_submit_time").asString.startsWith(LogRun.today()))

        // back on the list, which reloads the day: the stand-in answers the section, author and part names
        shadowOf(main).receiveResult(asked, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // The home reloads the day once it gets the form's result. The check passes when the
        // adapter holds data, and that data must then be exactly this one report.
        LogRun.settle { list.getAdappter<ProgressRateRateDailyProgress>()!!.data.isNotEmpty() }
        val rows = list.getRecyclerView().also { LogRun.layout(it) }
        assertEquals(report.get("rate_daily_progress_id").asInt, list.getAdappter<ProgressRateRateDailyProgress>()!!.data.single().rate_daily_progress_id)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        // The weather and the author name shown in the row come from the server's answer to the
        // reload, not from the form.
        assertEquals(listOf("晴", "张建国"), listOf(R.id.weatherTv, R.id.itemUsernameTv).map { row.findViewById<TextView>(it).text.toString() })
        val part = row.findViewById<RecyclerView>(R.id.myRecycler).also { LogRun.layout(it) }.findViewHolderForAdapterPosition(0)!!.itemView
        // The list joins the prefix and the part name with a line break, while the form's row
        // joins them with a hyphen. The work time is expected to match the date the server stored
        // on the detail.
        assertEquals(listOf("滨海特大桥", "墩柱", "左幅\n1#墩墩柱", detail.get("rate_daily_progress_detail_date").asString),
            listOf(R.id.childUnitProjectTv, R.id.branchProjectTv, R.id.subProjectTv, R.id.workTimeTv).map { part.findViewById<TextView>(it).text.toString() })

        // and its edit icon opens it with its section and part
        val edit = LogRun.edit(main, LogRun.page(main, 1)) as LogDayActivity
        // Reopening the listed report restores its section and its single part row.
        assertEquals("一工区", edit.findViewById<TextView>(R.id.projectName).text.toString())
        assertEquals("左幅-1#墩墩柱", rows(edit).single().findViewById<TextView>(R.id.childProjectTv).text.toString())
    }

    @Test
    fun editingAReportKeepsItsRowsAndUpdatesItInPlace() {
        // Seeds a report with id 7 for today before the home opens, so the page lists it.
        LogRun.logOn(server, LogRun.today(), 7)
        val main = LogRun.openLog("progress")
        val form = LogRun.edit(main, LogRun.page(main, 1)) as LogDayActivity
        assertEquals("一工区", form.findViewById<TextView>(R.id.projectName).text.toString())
        // Both stored rows reappear in their stored order, each shown as prefix, hyphen, part
        // name.
        assertEquals(listOf("左幅-0#桥台桩基", "K1+200-涵身"), rows(form).map { it.findViewById<TextView>(R.id.childProjectTv).text.toString() })
        // The stored quantity is shown as the text of a double, "350.0".
        assertEquals("350.0", rows(form)[1].findViewById<TextView>(R.id.fillCountNumberEt).text.toString())
        // Only the people fields of the second row change; its quantities are left untouched.
        rows(form)[1].fill("20", "2")
        LogRun.submit(form)
        LogRun.settle { form.isFinishing }
        // Editing must go through the update call, and the table must then hold exactly 3 records.
        assertTrue(server.calls.contains("UpdateProgressRateRateDailyProgress"))
        assertEquals(3, stored().size)
        val report = stored().single { it.get("rate_daily_progress_id").asInt == 7 }
        val details = report.getAsJsonArray("details").map { it.asJsonObject }
        assertEquals(listOf("0#桥台桩基", "涵身"), details.map { it.get("rate_daily_progress_detail_project_item_number").asString })
        // The untouched quantities survive the round trip: num 2.0 and 350.0, ext_num 0.0 and
        // 120.0.
        assertEquals(listOf(2.0, 350.0), details.map { it.get("rate_daily_progress_detail_num").asDouble })
        assertEquals(listOf(0.0, 120.0), details.map { it.get("rate_daily_progress_detail_ext_num").asDouble })
        assertEquals(listOf("根", "m³"), details.map { it.get("rate_daily_progress_detail_unit").asString })
        assertEquals("20", details[1].get("rate_daily_progress_detail_construction").asString)
        assertEquals("晴", report.get("prate_daily_progress_weather").asString)
    }

    @Test
    fun theFormRefusesAReportWithoutSectionWeatherOrACompleteRow() {
        // Starts the form directly, with no section, no weather and no part picked.
        val form = form()
        // Each submit stops at the first missing item: the section first, then the weather, then a
        // complete row.
        LogRun.submit(form)
        assertEquals(form.getString(R.string.log_please_select_section), ShadowToast.getTextOfLatestToast())
        LogRun.chooseSection(form, "一工区")
        LogRun.submit(form)
        assertEquals(form.getString(R.string.log_weather_tip_err), ShadowToast.getTextOfLatestToast())
        // The helper's default weather is enough to pass the weather check. With no part picked,
        // the row check fails next.
        LogRun.weather(form.findViewById(R.id.myViewWeather))
        LogRun.submit(form)
        assertEquals(form.getString(R.string.log_only_one_err), ShadowToast.getTextOfLatestToast())
        // No refused submit may reach the upload call, and the form stays open.
        assertFalse(server.calls.contains("UploadProgressRateRateDailyProgress"))
        assertFalse(form.isFinishing)
    }

    @Test
    fun theLiveWeatherIsRecordedUnderItsOwnKind() {
        // One weather view is reused, and its live value is set again for each of the four cases.
        val weather = form().findViewById<ViewWeather>(R.id.myViewWeather)
        // Some live values are recorded under a broader kind, for example "小雨" becomes "雨" and
        // "多云" becomes "阴". Others, such as "阵雨" and "暴雨", keep their own name.
        mapOf("小雨" to "雨", "阵雨" to "阵雨", "暴雨" to "暴雨", "多云" to "阴").forEach { (live, recorded) ->
            LogRun.weather(weather, live)
            // The three-argument assertEquals uses the live value as the failure message. Both the
            // shown text and the first entry of getDataReport must equal the recorded kind.
            assertEquals(live, recorded, weather.findViewById<TextView>(R.id.view_weather_tv).text.toString())
            assertEquals(live, recorded, weather.getDataReport()[0])
        }
    }

    @Test
    fun thePickersAnswerKeepsThePickedRowsAndAddsTheNewOnes() {
        val form = form()
        LogRun.chooseSection(form, "一工区")
        val pile = LogRun.part(server, "0#桥台桩基")
        val pier = LogRun.part(server, "1#墩墩柱")
        val culvert = LogRun.part(server, "涵身")
        // Delivers a picker answer directly to onActivityResult with request code 10086 and two
        // parts, which gives two rows: pile, then pier.
        shadowOf(form).callOnActivityResult(10086, Activity.RESULT_OK, LogRun.parts(pile, pier))
        // Row 1 is the pier. Its count of 30 must survive the next answer.
        rows(form)[1].fill("5", "1", "30")
        // The second answer holds the pier and the culvert. The pile row is dropped, the pier
        // keeps its row, and the culvert is appended.
        shadowOf(form).callOnActivityResult(10086, Activity.RESULT_OK, LogRun.parts(pier, culvert))
        assertEquals(listOf("1#墩墩柱", "涵身"), rows(form).map { it.rate_daily_progress_detail_project_item_number })
        // The kept pier row, now at index 0, still shows "30", and its deleteTv reads "+".
        assertEquals("30", rows(form)[0].findViewById<TextView>(R.id.countNumberEt).text.toString())
        assertEquals("+", rows(form)[0].findViewById<TextView>(R.id.deleteTv).text.toString())
        // The culvert row hides countLl and shows culvertLl instead.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.countLl, R.id.culvertLl).map { rows(form)[1].findViewById<View>(it).visibility })
        assertEquals("左幅-1#墩墩柱", rows(form)[0].findViewById<TextView>(R.id.childProjectTv).text.toString())
    }
}
