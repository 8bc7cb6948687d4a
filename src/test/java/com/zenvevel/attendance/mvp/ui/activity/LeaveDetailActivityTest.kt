/*
 * Tests the leave detail screen for two accounts. Account 1 approves a waiting leave, and
 * rejecting one needs a reason first. Account 2, the applicant without the check permission, can
 * edit but not approve. Each test opens the detail with only a leave id and waits for the rest to
 * load from the backend.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.attendance.AttendRun
import com.zenvevel.attendance.R
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LeaveDetailActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * Only leave_id is set in the extra; the content shows "--" or nothing until the screen has
     * fetched the leave, so the test waits for real text.
     */
    private fun open(leaveId: Int): LeaveDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LeaveDetailActivity::class.java).putExtra("leaveInfo", LeaveE(leave_id = leaveId))
        val screen = AttendRun.open(LeaveDetailActivity::class.java, intent).get()
        AttendRun.until { text(screen, R.id.tvContent) != "--" && text(screen, R.id.tvContent).isNotEmpty() }
        AttendRun.settle()
        return screen
    }

    private fun text(screen: LeaveDetailActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /**
     * This reads the live table row, so it shows what the screen's decision stored on the server.
     */
    private fun row(id: Int) = server.table("WorkerLeave").first { it.get("leave_id").asInt == id }

    @Test
    fun theApproverApprovesAWaitingLeaveAndTheDecisionShows() {
        AttendRun.login(server, 1)
        val screen = open(1)
        assertEquals("家中有事", text(screen, R.id.tvContent))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layoutApproval).visibility)
        screen.findViewById<View>(R.id.btnPass).performClick()
        AttendRun.until { text(screen, R.id.tvStatus) == "已通过" }
        assertEquals(1, row(1).get("exam_status").asInt)
        // After the decision, the approval buttons are hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layoutApproval).visibility)
    }

    @Test
    fun aRejectionNeedsAnOpinionWhichTheDetailThenShows() {
        AttendRun.login(server, 1)
        val screen = open(1)
        screen.findViewById<View>(R.id.btnReject).performClick()
        // Confirming with an empty reason shows a toast, and the reason dialog stays open for a
        // second try.
        AppRun.view<View>(screen, com.zenvevel.common.R.id.btnDetermine)!!.performClick()
        assertEquals(screen.getString(com.zenvevel.common.R.string.please_input_reason), ShadowToast.getTextOfLatestToast())
        AppRun.view<EditText>(screen, com.zenvevel.common.R.id.etReason)!!.setText("工期紧，请调整时间")
        AppRun.view<View>(screen, com.zenvevel.common.R.id.btnDetermine)!!.performClick()
        AttendRun.until { text(screen, R.id.tvStatus) == "已驳回" }
        assertEquals("工期紧，请调整时间", text(screen, R.id.tvReason))
        // 2 is the exam_status stored for a rejection.
        assertEquals(2, row(1).get("exam_status").asInt)
    }

    @Test
    fun theApplicantWithoutTheCheckPermissionCanEditButNotApprove() {
        // Account 2 is the applicant without the check permission.
        AttendRun.login(server, 2)
        val screen = open(1)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layoutApproval).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btnEdit).visibility)
    }
}
