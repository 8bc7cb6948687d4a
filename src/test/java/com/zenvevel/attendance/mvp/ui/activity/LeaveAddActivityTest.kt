/*
 * Tests the leave form in three cases. The first applies for a leave from the leave tab, sees it
 * in the list and approves it from its detail. The second refuses an end day earlier than the
 * start. The third edits a rejected leave so it waits for approval again. Before each test a
 * backend starts and account 1 is signed in. fill works through the type picker, the two date
 * pickers and the reason text in that order.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.Backend
import com.zenvevel.attendance.AttendRun
import com.zenvevel.attendance.R
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.ui.fragment.LeaveFragment
import com.zenvevel.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LeaveAddActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
        AttendRun.login(server, 1)
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * The intent is either the one the app built when starting the form or one the test builds
     * with a "type" extra.
     */
    private fun form(intent: Intent) = AttendRun.open(LeaveAddActivity::class.java, intent).get()

    /**
     * Both date pickers are confirmed at the day they open on; endYears shifts only the end date's
     * year. With -1, the end falls a year before the start.
     */
    private fun fill(form: LeaveAddActivity, type: String, endYears: Int, content: String) {
        form.findViewById<View>(R.id.rlType).performClick()
        AttendRun.pick(form, type)
        form.findViewById<View>(R.id.tvStart).performClick()
        AttendRun.pickDate()
        form.findViewById<View>(R.id.tvEnd).performClick()
        AttendRun.pickDate(endYears)
        form.findViewById<EditText>(R.id.etContent).setText(content)
    }

    @Test
    fun anAppliedLeaveShowsInTheListAndItsApprovalInItsDetail() {
        val home = AttendRun.home()
        val leave = AttendRun.tab<LeaveFragment>(home, 2)
        val list = AttendRun.list(leave)
        // The two seeded leaves must be listed first, so that a count of 3 later means the new
        // leave has arrived.
        AttendRun.until { AttendRun.rows<LeaveE>(list).size == 2 }
        AttendRun.settle()
        leave.requireView().findViewById<View>(R.id.btnAdd).performClick()
        var opened: Intent? = null
        // Robolectric records the started intent instead of launching the activity, so the form is
        // opened by hand from that intent.
        AttendRun.until { opened = shadowOf(home).nextStartedActivity; opened != null }

        val form = form(opened!!)
        fill(form, "年假", 0, "回老家探亲")
        form.findViewById<View>(R.id.tvRight).performClick()
        AttendRun.until { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val today = AttendRun.day(AttendRun.today())
        // After the form closes, the list reloads and the new leave appears as the third row.
        AttendRun.until { AttendRun.rows<LeaveE>(list).size == 3 }
        val applied = AttendRun.rows<LeaveE>(list).last()
        // Both pickers were left at today, which gives one day. The leave has status 0, waiting
        // for approval.
        assertEquals(listOf(3, today, today, 1, "回老家探亲", 0), listOf(applied.leave_type, applied.leave_start, applied.leave_end, applied.leave_days, applied.leave_content, applied.exam_status))

        // Row 2 is the newest leave; tapRow adds any header rows to this position.
        AttendRun.tapRow(list, 2)
        val detail = AttendRun.open(LeaveDetailActivity::class.java, shadowOf(home).nextStartedActivity).get()
        AttendRun.until { detail.findViewById<View>(R.id.layoutApproval).visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.btnPass).performClick()
        AttendRun.until { detail.findViewById<TextView>(R.id.tvStatus).text.toString() == "已通过" }
    }

    @Test
    fun theFormRefusesALastDayBeforeTheFirst() {
        val form = form(Intent(RuntimeEnvironment.getApplication(), LeaveAddActivity::class.java).putExtra("type", "add"))
        fill(form, "事假", -1, "家中有事")
        form.findViewById<View>(R.id.tvRight).performClick()
        // The toast comes from the form's own resource. The table still holds only its two seeded
        // leaves, so nothing was sent.
        assertEquals(form.getString(R.string.attend_leave_end_before_start), ShadowToast.getTextOfLatestToast())
        AttendRun.settle()
        assertFalse(form.isFinishing)
        assertEquals(2, server.table("WorkerLeave").size)
    }

    @Test
    fun anEditedLeaveIsStoredAndWaitsForApprovalAgain() {
        // The seeded leave 2 is marked rejected in the live table row. The same JsonObject is read
        // again after saving, which shows that the edit changed it in place.
        val rejected = server.table("WorkerLeave").first { it.get("leave_id").asInt == 2 }
        rejected.addProperty("exam_status", 2)
        // The entity is passed with type "edit", and the form is expected to fill in its type and
        // start date from it.
        val leave = com.google.gson.Gson().fromJson(rejected, LeaveE::class.java)
        val form = form(Intent(RuntimeEnvironment.getApplication(), LeaveAddActivity::class.java)
            .putExtra("type", "edit").putExtra("leaveInfo", leave))
        assertEquals("病假", form.findViewById<TextView>(R.id.tvType).text.toString())
        assertEquals("2026-11-03", form.findViewById<TextView>(R.id.tvStart).text.toString())
        form.findViewById<EditText>(R.id.etContent).setText("感冒发烧，需输液")
        form.findViewById<View>(R.id.tvRight).performClick()
        AttendRun.until { form.isFinishing }
        // The table still has two rows, so an edit updates the existing leave instead of adding
        // one.
        assertEquals(2, server.table("WorkerLeave").size)
        assertEquals("感冒发烧，需输液", rejected.get("leave_content").asString)
        assertEquals(0, rejected.get("exam_status").asInt)
    }
}
