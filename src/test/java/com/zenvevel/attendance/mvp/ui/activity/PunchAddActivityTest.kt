/*
 * Tests the punch screen once the attendance point has loaded. A position near the point needs no
 * reason, and the punch is sent only after a photo is added. A distant position needs a reason in
 * the confirm dialog. With no attendance point configured, no punch is accepted. Every opened
 * screen is destroyed after the test so its map threads end, and then the backend stops.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.attendance.AttendRun
import com.zenvevel.attendance.R
import com.zenvevel.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PunchAddActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
        AttendRun.login(server, 1)
    }

    /** The map screens opened, closed after each test so that their map threads end. */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @After
    fun stopBackend() {
        // Screens already destroyed are skipped; each of the others is taken through pause, stop
        // and destroy.
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
    }

    /** The punch screen once the attendance point has arrived. */
    private fun screen(): PunchAddActivity {
        // The point's address fills tvAdrSet only after the backend replies, so the screen is
        // returned once that text is non-empty.
        val screen = AttendRun.open(PunchAddActivity::class.java).also { opened += it }.get()
        AttendRun.until { screen.findViewById<TextView>(R.id.tvAdrSet).text.isNotEmpty() }
        return screen
    }

    /**
     * Only punches of account 1, the signed-in account, are counted.
     */
    private fun punches() = server.table("WorkerAppAttend").filter { it.get("account_id").asInt == 1 }

    @Test
    fun aPunchInsideTheRangeNeedsNoReasonAndIsStoredWithItsPhoto() {
        val before = punches().size
        val screen = screen()
        assertEquals("海口市美兰区滨海大道项目部", screen.findViewById<TextView>(R.id.tvAdrSet).text.toString())
        // These coordinates lie close to the seeded point, and the warning text shows the in-range
        // message.
        AttendRun.locate(screen, 19.6100, 110.5545, "海口市美兰区滨海大道88号")
        assertEquals(screen.getString(R.string.attend_adr_set_to_mine_distance), screen.findViewById<TextView>(R.id.tvWarning).text.toString())

        // no photo: nothing is sent
        screen.findViewById<View>(R.id.tvRight).performClick()
        // Settling gives any request time to arrive, so the unchanged count shows nothing was
        // sent.
        AttendRun.settle()
        assertEquals(before, punches().size)

        AttendRun.takePhoto(screen)
        screen.findViewById<View>(R.id.tvRight).performClick()
        AttendRun.until { screen.isFinishing }
        val stored = punches().last()
        assertEquals("", stored.get("app_attend_bak").asString)
        assertEquals("海口市美兰区滨海大道88号", stored.get("app_attend_location").asString)
        // The latitude was given as 19.6100 and is stored as "19.61", because the trailing zeros
        // are not kept.
        assertEquals("19.61", stored.get("app_attend_latitude").asString)
        assertTrue(stored.get("app_attend_proof").asString.endsWith("punch.jpg"))
    }

    @Test
    fun aPunchOutsideTheRangeIsSentOnlyWithAReason() {
        val before = punches().size
        val screen = screen()
        // These coordinates lie far enough from the point to show the distance warning.
        AttendRun.locate(screen, 19.6300, 110.5800, "海口市美兰区海甸岛")
        assertEquals(screen.getString(R.string.attend_adr_set_to_mine_distance_warn), screen.findViewById<TextView>(R.id.tvWarning).text.toString())
        AttendRun.takePhoto(screen)

        screen.findViewById<View>(R.id.tvRight).performClick()
        // Confirming with an empty reason only shows a toast; nothing is sent.
        AppRun.view<View>(screen, R.id.btnEnsure)!!.performClick()
        assertEquals(screen.getString(R.string.attend_punch_warn_reason_necessary), ShadowToast.getTextOfLatestToast())
        AttendRun.settle()
        assertEquals(before, punches().size)

        // The send button opens the confirm dialog again for the reason.
        screen.findViewById<View>(R.id.tvRight).performClick()
        AppRun.view<EditText>(screen, R.id.tvReason)!!.setText("在海甸岛材料场验收钢筋")
        AppRun.view<View>(screen, R.id.btnEnsure)!!.performClick()
        AttendRun.until { punches().size == before + 1 }
        assertEquals("在海甸岛材料场验收钢筋", punches().last().get("app_attend_bak").asString)
    }

    @Test
    fun withoutTheAttendancePointNoPositionIsAccepted() {
        val before = punches().size
        // Clearing the config removes the attendance point, so the screen is opened without
        // waiting for tvAdrSet, which would stay empty.
        server.table("WorkerAppAttendConfig").clear()
        val screen = AttendRun.open(PunchAddActivity::class.java).also { opened += it }.get()
        AttendRun.settle()
        AttendRun.locate(screen, 19.6300, 110.5800, "海口市美兰区海甸岛")
        AttendRun.takePhoto(screen)
        screen.findViewById<View>(R.id.tvRight).performClick()
        assertEquals(screen.getString(R.string.attend_punch_set_failure), ShadowToast.getTextOfLatestToast())
        AttendRun.settle()
        assertEquals(before, punches().size)
        // The screen stays open after the refusal.
        assertFalse(screen.isFinishing)
    }
}
