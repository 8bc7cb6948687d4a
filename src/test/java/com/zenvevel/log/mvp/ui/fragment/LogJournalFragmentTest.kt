/*
 * Tests the log home's two list pages, both LogJournalFragment, under Robolectric against a
 * backend server started and signed into before each test. Data is seeded on the server, the home
 * is opened, and a helper waits until the list adapter holds an expected number of rows, then lays
 * them out so view holders exist. Tests read the row texts and each row's inner detail list. They
 * drive the month and day pickers: the result of a pick is handed back to the home, and the page
 * must reload. The last test removes the user's upload right for daily reports.
 */
package com.zenvevel.log.mvp.ui.fragment

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.widget.calendar.CalendarAdapter
import com.zenvevel.common.widget.calendar.SquareLayout
import com.zenvevel.log.LogRun
import com.zenvevel.log.R
import com.zenvevel.log.mvp.ui.activity.LogDayCalendarActivity
import com.zenvevel.log.mvp.ui.activity.LogMonthCalendarActivity
import com.zenvevel.log.mvp.ui.adapter.LogMonthCalendarAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class LogJournalFragmentTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = Backend.start()
        LogRun.signIn()
    }

    @After
    fun stop() = server.stop()

    /** The list's rows once the server's answer is shown, bound by a layout pass. */
    private fun rows(fragment: LogJournalFragment, count: Int): RecyclerView {
        // The check compares the adapter's data size to count. A count of 0 is used to let a page
        // settle before acting on an empty list.
        val list = LogRun.list(fragment)
        LogRun.settle { list.getAdappter<Any>()!!.data.size == count }
        return list.getRecyclerView().also { LogRun.layout(it) }
    }

    /**
     * Reads a TextView of the row at a position. The row must already be laid out, or the view
     * holder lookup fails on the null check.
     */
    private fun RecyclerView.text(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    /** The inner detail list of a row. */
    private fun RecyclerView.details(position: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RecyclerView>(R.id.myRecycler)

    @Test
    fun thePlanTabListsThisMonthsPlansWithTheirRows() {
        // Seeds plan 7 for this month, whose two details the plan page must show.
        LogRun.planOn(server, LogRun.today("yyyy-MM"), 7)
        val main = LogRun.openLog()
        val rows = rows(LogRun.page(main, 0), 1)
        val details = rows.details(0).also { LogRun.layout(it) }
        assertEquals(2, details.adapter!!.itemCount)
        assertEquals("滨海特大桥", details.text(0, R.id.childUnitProjectTv))
        // The sub project cell joins the prefix and the part name with a line break.
        assertEquals("左幅\n0#桥台桩基", details.text(0, R.id.subProjectTv))
        // Quantities are shown as the text of a double followed by the unit, so a cut of 1200
        // becomes "1200.0m³".
        assertEquals("1200.0m³", details.text(1, R.id.cutCountTv))
        assertEquals("3000.0m³", details.text(1, R.id.fillCountTv))
    }

    @Test
    fun theProgressExtraOpensTheLogTabWithTodaysLogs() {
        // Two logs are seeded, one for today and one for another day. Only today's log may be
        // listed.
        LogRun.logOn(server, LogRun.today(), 7)
        LogRun.logOn(server, "2024-01-02", 8)
        val main = LogRun.openLog("progress")
        // The "progress" extra makes the pager start on page 1, the log page.
        assertEquals(1, main.findViewById<ViewPager>(R.id.myViewPager).currentItem)
        val rows = rows(LogRun.page(main, 1), 1)
        assertEquals("晴", rows.text(0, R.id.weatherTv))
        assertEquals("张建国", rows.text(0, R.id.itemUsernameTv))
        val details = rows.details(0).also { LogRun.layout(it) }
        // The second detail shows its worker count and its cut quantity with the unit.
        assertEquals("15", details.text(1, R.id.workPeopleTv))
        assertEquals("120.0m³", details.text(1, R.id.cutCountTv))
    }

    @Test
    fun theMonthPickerMarksPlannedMonthsAndItsPickReloadsThePlans() {
        // Uses last year, so that a single step back in the month picker reaches the seeded plan.
        val lastYear = Calendar.getInstance()[Calendar.YEAR] - 1
        // a plan stored for last March is all the stand-in counts the marks from
        LogRun.planOn(server, "$lastYear-03", 7)
        val main = LogRun.openLog()
        val plans = LogRun.page(main, 0)
        // Waits for this month's empty plan list before opening the month picker.
        rows(plans, 0)
        plans.view!!.findViewById<View>(R.id.calendarBtn).performClick()
        val asked = shadowOf(main).nextStartedActivity
        val picker = LogRun.start(asked).get() as LogMonthCalendarActivity
        val months = picker.findViewById<RecyclerView>(R.id.listView)
        val cells = months.adapter as LogMonthCalendarAdapter
        // The picker fills its cells after loading. Going back a year must give 12 cells with the
        // third, March, flagged as uploaded.
        LogRun.settle { cells.itemCount > 0 }
        picker.findViewById<View>(R.id.btnLast).performClick()
        LogRun.settle { cells.itemCount == 12 && cells.data[2].upload }
        LogRun.layout(months)
        // Only March, at index 2, shows the uploaded icon; January and February hide it.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), (0..2).map { months.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.iconMonth).visibility })

        months.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The picked month comes back as a time in milliseconds, pointing at March 31 of last
        // year.
        val time = shadowOf(picker).resultIntent.getLongExtra("time", 0)
        assertEquals("$lastYear-03-31", java.text.SimpleDateFormat("yyyy-MM-dd").format(time))
        // Handing the pick back reloads the plan page for that month, which must then hold the
        // seeded plan.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        val rows = rows(plans, 1)
        assertEquals("$lastYear-03", (LogRun.list(plans).getAdappter<Any>()!!.data[0] as com.zenvevel.log.entity.ProgressRateRateMonthPlan).details[0].rate_month_plan_detail_month)
        assertEquals(1, rows.adapter!!.itemCount)
    }

    @Test
    fun theDayPickerMarksReportedDaysAndItsPickReloadsTheLogs() {
        val month = LogRun.today("yyyy-MM")
        // Picks day 1, or day 2 when today is the 1st. The "0" prefix then makes, for example,
        // "-01" or "-02".
        val day = if (LogRun.today("dd") == "01") 2 else 1
        // a log stored for that day is all the stand-in counts the marks from
        LogRun.logOn(server, "$month-0$day", 7)
        val main = LogRun.openLog("progress")
        val logs = LogRun.page(main, 1)
        // Waits for today's empty log list before opening the picker.
        rows(logs, 0)
        // the day view's own calendar button hands over to the day picker
        logs.view!!.findViewById<View>(R.id.viewDayDate).findViewById<View>(R.id.calendarBtn).performClick()
        // The day view's button must start LogDayCalendarActivity.
        val asked = shadowOf(main).nextStartedActivity
        assertEquals(LogDayCalendarActivity::class.java.name, asked.component!!.className)
        val picker = LogRun.start(asked).get() as LogDayCalendarActivity
        val calendar = picker.findViewById<RecyclerView>(R.id.calendarView)
        val cells = (calendar.adapter as CalendarAdapter)
        // Exactly one cell is marked, and it is the seeded day.
        LogRun.settle { cells.data.any { it.itemType == SquareLayout.TYPE_MARK } }
        assertEquals(listOf(day.toString()), cells.data.filter { it.itemType == SquareLayout.TYPE_MARK }.map { it.dayStr })

        LogRun.layout(calendar)
        // Finds the seeded day's cell by its day text, then clicks it once the calendar is laid
        // out.
        val cell = cells.data.indexOfFirst { it.dayStr == day.toString() }
        calendar.findViewHolderForAdapterPosition(cell)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // Handing the pick back reloads the log page for that day, which lists the one seeded log.
        assertEquals(1, rows(logs, 1).adapter!!.itemCount)
    }

    @Test
    fun addingNeedsTheUploadRightOfTheList() {
        // Replaces account 1's rights on daily reports with a list that holds only "query".
        server.table("PrivateAction").removeIf { it.get("module_parent_eng").asString == "ProgressRateRateDailyProgress" && it.get("account_id").asInt == 1 }
        server.table("PrivateAction").add(LogRun.json("""{"account_id": 1, "module_parent_eng": "ProgressRateRateDailyProgress", "action_list": ["query"]}"""))
        val main = LogRun.openLog("progress")
        val logs = LogRun.page(main, 1)
        rows(logs, 0)
        // Without the upload right, pressing add shows the refusal toast "您没有新增权限" and starts no
        // activity.
        logs.view!!.findViewById<View>(R.id.addImg).performClick()
        LogRun.settle { ShadowToast.getTextOfLatestToast() == "您没有新增权限" }
        assertNull(shadowOf(main).nextStartedActivity)

        // the plan tab keeps its own right
        val plans = LogRun.page(main, 0)
        // The plan page checks its own module's rights, so its add button still opens
        // LogMonthActivity.
        plans.view!!.findViewById<View>(R.id.addImg).performClick()
        LogRun.settle { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("com.zenvevel.log.mvp.ui.activity.LogMonthActivity", intent.component!!.className)
    }
}
