/*
 * Checks the home screen's leave tab against a backend that is started fresh for each test and
 * logged in as account 1. The tests cover the tab's list, its type filter chosen through a dialog,
 * the date range returned by the date chooser, and the screens that a row tap and the add button
 * start. Each step waits with AttendRun.until for the list to reach the expected rows. Where
 * another tap follows, AttendRun.settle then lets the refresh finish so that the tap does not land
 * mid-reload.
 */
package com.zenvevel.attendance.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import com.zenvevel.Backend
import com.zenvevel.attendance.AttendRun
import com.zenvevel.attendance.R
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.ui.activity.LeaveAddActivity
import com.zenvevel.attendance.mvp.ui.activity.LeaveDetailActivity
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeaveFragmentTest {
    /**
     * Started before every test and stopped after it, so rows stored by one test never carry into
     * the next.
     */
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
        // The tabs load data for the logged-in account, so login has to come before AttendRun.home
        // builds the screen.
        AttendRun.login(server, 1)
    }

    @After
    fun stopBackend() = server.stop()

    @Test
    fun theLeavesOfTheAccountAreFilteredByTypeAndDatesAndOpenTheirDetail() {
        val home = AttendRun.home()
        val leave = AttendRun.tab<LeaveFragment>(home, 2)
        val list = AttendRun.list(leave)
        // The seed gives this account two leaves; waiting on the count keeps the asserts from
        // running against a list still empty before the reply.
        AttendRun.until { AttendRun.rows<LeaveE>(list).size == 2 }
        assertEquals("事假", AttendRun.rowText(list, 0, R.id.tvType))
        assertEquals("待审批", AttendRun.rowText(list, 0, R.id.tvStatus))
        AttendRun.settle()

        leave.requireView().findViewById<View>(R.id.rlSection).performClick()
        // Picking one type must narrow the rows to leave 2 alone, which shows that the filter
        // reaches the query.
        AttendRun.pick(home, "病假")
        AttendRun.until { AttendRun.rows<LeaveE>(list).map { it.leave_id } == listOf(2) }
        AttendRun.settle()

        // The also block taps the section before pick runs, so the dialog is open when pick looks
        // for it; the all entry brings both rows back.
        AttendRun.pick(home.also { leave.requireView().findViewById<View>(R.id.rlSection).performClick() }, "全部")
        AttendRun.until { AttendRun.rows<LeaveE>(list).size == 2 }
        AttendRun.settle()
        leave.requireView().findViewById<View>(R.id.llRangeDate).performClick()
        // The range chooser is started for a result, so it is read from that queue and answered
        // directly with receiveResult.
        val choose = shadowOf(home).nextStartedActivityForResult
        assertEquals(DateChooseActivity::class.java.name, choose.intent.component!!.className)
        // The reply is a Pair of start and end strings under the data extra; a one-month range
        // leaves only leave 2.
        shadowOf(home).receiveResult(choose.intent, Activity.RESULT_OK, Intent().putExtra("data", Pair("2026-11-01", "2026-11-30")))
        AttendRun.until { AttendRun.rows<LeaveE>(list).map { it.leave_id } == listOf(2) }

        AttendRun.tapRow(list, 0)
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(LeaveDetailActivity::class.java.name, detail.component!!.className)
        // The tapped row's LeaveE travels serialized under leaveInfo, and its id must match the
        // row tapped.
        assertEquals(2, (detail.getSerializableExtra("leaveInfo") as LeaveE).leave_id)
    }

    @Test
    fun anAccountAllowedToApplyOpensTheLeaveForm() {
        val home = AttendRun.home()
        val leave = AttendRun.tab<LeaveFragment>(home, 2)
        leave.requireView().findViewById<View>(R.id.btnAdd).performClick()
        var form: Intent? = null
        // The start may come later than the tap, so the queue is polled until an intent shows up.
        AttendRun.until { form = shadowOf(home).nextStartedActivity; form != null }
        assertEquals(LeaveAddActivity::class.java.name, form!!.component!!.className)
        assertEquals("add", form!!.getStringExtra("type"))
    }
}
