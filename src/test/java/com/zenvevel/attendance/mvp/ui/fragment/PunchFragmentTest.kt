/*
 * Drives the home screen's punch tab against a fresh backend logged in as account 1. A punch made
 * through the punch screen must reach the backend table and then reappear in today's row and its
 * detail screen. A past month must list every one of its days and send its leave day to the leave
 * detail. Screens built with AttendRun.open are kept in opened so that the @After step can take
 * them down before the server stops.
 */
package com.zenvevel.attendance.mvp.ui.fragment

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.zenvevel.Backend
import com.zenvevel.attendance.AttendRun
import com.zenvevel.attendance.R
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.entity.PunchE
import com.zenvevel.attendance.mvp.ui.activity.LeaveDetailActivity
import com.zenvevel.attendance.mvp.ui.activity.PunchAddActivity
import com.zenvevel.attendance.mvp.ui.activity.PunchDetailActivity
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.widget.multiview.PhotoPicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PunchFragmentTest {
    private lateinit var server: BackendServer

    /** The map screens opened, closed after each test so that their map threads end. */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun startBackend() {
        server = Backend.start()
        AttendRun.login(server, 1)
    }

    @After
    fun stopBackend() {
        // Only screens not already destroyed are taken through pause, stop and destroy, so a
        // screen that ended during the test is not driven through its lifecycle again.
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun aPunchMadeOnTheScreenShowsOnTodayAndOpensWithItsPhoto() {
        val home = AttendRun.home()
        val list = AttendRun.list(AttendRun.tab<PunchFragment>(home, 0))
        // The list fills asynchronously; comparing dates only after a first row exists avoids
        // racing the first load.
        AttendRun.until { AttendRun.rows<PunchE>(list).isNotEmpty() }
        // The current month lists one row per day from today back to the 1st; on the 5th that is
        // day(5), day(4), day(3), day(2), day(1).
        assertEquals((AttendRun.today() downTo 1).map { AttendRun.day(it) }, AttendRun.rows<PunchE>(list).map { it.punch_date })

        home.findViewById<View>(R.id.btnPunch).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(PunchAddActivity::class.java.name, started.component!!.className)
        // The started intent becomes a live screen and is recorded at once, so teardown closes it
        // even if a later step fails.
        val punch = AttendRun.open(PunchAddActivity::class.java, started).also { opened += it }.get()
        // Waits for the address label to be filled before a location is fed in, so the fixed
        // position is not set before the screen is ready.
        AttendRun.until { punch.findViewById<TextView>(R.id.tvAdrSet).text.isNotEmpty() }
        AttendRun.locate(punch, 19.6100, 110.5545, "海口市美兰区滨海大道88号")
        AttendRun.takePhoto(punch)
        // tvRight submits; the screen finishing is what the loop waits for before the list is
        // read.
        punch.findViewById<View>(R.id.tvRight).performClick()
        AttendRun.until { punch.isFinishing }

        // today's row shows the stamped time, the half it was made in as normal, the other missing
        val time = server.table("WorkerAppAttend").last().get("app_attend_time").asString
        AttendRun.until { AttendRun.rows<PunchE>(list).first().attend_list.orEmpty().isNotEmpty() }
        assertEquals(time, AttendRun.rowText(list, 0, R.id.tvPunches))
        // The time is an HH:mm string, so comparing strings with noon splits the halves: 09:15
        // gives normal then missing, 14:05 gives missing then normal.
        val morning = time < "12:00"
        assertEquals(if (morning) "正常" else "缺卡", AttendRun.rowText(list, 0, R.id.tvMorning))
        assertEquals(if (morning) "缺卡" else "正常", AttendRun.rowText(list, 0, R.id.tvAfternoon))

        AttendRun.tapRow(list, 0)
        val detail = AttendRun.open(PunchDetailActivity::class.java, shadowOf(home).nextStartedActivity).also { opened += it }.get()
        // The detail shows the date and then the time first; startsWith leaves room for anything
        // after them.
        assertTrue(detail.findViewById<TextView>(R.id.tvTime).text.startsWith("${AttendRun.day(AttendRun.today())} $time"))
        detail.findViewById<RadioButton>(R.id.rb2).isChecked = true
        val photo = detail.findViewById<PhotoPicker>(R.id.photoPicker).getData2().single()
        // The photo must come back as a URL under the test backend's files/ path that still ends
        // in punch.jpg; the message shows the actual value on failure.
        assertTrue(photo, photo.startsWith(server.url() + "files/") && photo.endsWith("punch.jpg"))
    }

    @Test
    fun aPastMonthListsEachOfItsDaysAndItsLeaveDayOpensTheAccountsOwnLeave() {
        val home = AttendRun.home()
        val fragment = AttendRun.tab<PunchFragment>(home, 0)
        val list = AttendRun.list(fragment)
        // back to November 2026, where the seed holds this account's leave of 11-03 (and the
        // December leave it approves)
        val months = java.util.Calendar.getInstance().let { (it.get(java.util.Calendar.YEAR) - 2026) * 12 + it.get(java.util.Calendar.MONTH) - 10 }
        repeat(months) { fragment.requireView().findViewById<View>(R.id.btnLast).performClick() }
        // Waits for that month's leave day to be listed, which happens only once the month of the
        // last tap has loaded.
        AttendRun.until { AttendRun.rows<PunchE>(list).any { it.punch_date == "2026-11-03" } }
        // a past month lists each of its days once, from its last
        assertEquals((30 downTo 1).map { "2026-11-%02d".format(it) }, AttendRun.rows<PunchE>(list).map { it.punch_date })
        val day = AttendRun.rows<PunchE>(list).indexOfFirst { it.punch_date == "2026-11-03" }
        // On the leave day, the morning column shows the leave label in place of a punch status.
        assertEquals("请假", AttendRun.rowText(list, day, R.id.tvMorning))

        AttendRun.tapRow(list, day)
        var leave: android.content.Intent? = null
        // The leave detail may start later than the tap, so the queue is polled instead of being
        // read once.
        AttendRun.until { leave = shadowOf(home).nextStartedActivity; leave != null }
        assertEquals(LeaveDetailActivity::class.java.name, leave!!.component!!.className)
        // The day opens the account's own leave 2, the same leave that LeaveFragmentTest finds by
        // its date range.
        assertEquals(2, (leave!!.getSerializableExtra("leaveInfo") as LeaveE).leave_id)
    }
}
