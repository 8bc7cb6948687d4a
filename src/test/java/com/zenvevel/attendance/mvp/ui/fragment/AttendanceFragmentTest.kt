package com.zenvevel.attendance.mvp.ui.fragment

import android.view.View
import android.widget.TextView
import com.zenvevel.Backend
import com.zenvevel.attendance.AttendRun
import com.zenvevel.attendance.R
import com.zenvevel.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttendanceFragmentTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
        AttendRun.login(server, 1)
    }

    @After
    fun stopBackend() = server.stop()

    private fun text(fragment: AttendanceFragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun theMonthCountsNormalAbnormalAndLeaveDaysAndGoesBackAMonth() {
        // Day 1 punched morning and afternoon, today on an approved leave (the days between are missing punches).
        AttendRun.storePunch(server, 1, AttendRun.day(1), "08:30")
        AttendRun.storePunch(server, 1, AttendRun.day(1), "17:30")
        AttendRun.storeLeave(server, 1, AttendRun.day(AttendRun.today()), AttendRun.day(AttendRun.today()))
        val attendance = AttendRun.tab<AttendanceFragment>(AttendRun.home(), 1)
        AttendRun.until { text(attendance, R.id.tvLeave) == "1" }
        val today = AttendRun.today()
        assertEquals(if (today == 1) "0" else "1", text(attendance, R.id.tvNormal))
        assertEquals((today - 2).coerceAtLeast(0).toString(), text(attendance, R.id.tvAbnormal))

        // The seed holds this account's November 2026 punches and leave: back to it from this month.
        val months = java.util.Calendar.getInstance().let { (it.get(java.util.Calendar.YEAR) - 2026) * 12 + it.get(java.util.Calendar.MONTH) - 10 }
        repeat(months) { attendance.requireView().findViewById<View>(R.id.btnLast).performClick() }
        assertEquals("2026年11月", text(attendance, R.id.tvMonth))
        // 11-01 and 11-05 normal; 11-02 (no afternoon punch), 11-04 (a punch out of range) and 11-06..30 abnormal
        AttendRun.until { text(attendance, R.id.tvNormal) == "2" }
        assertEquals("27", text(attendance, R.id.tvAbnormal))
        assertEquals("1", text(attendance, R.id.tvLeave))
    }
}
