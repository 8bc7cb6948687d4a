package com.zenvevel.attendance.mvp.ui.fragment

import android.view.View
import com.google.gson.JsonObject
import com.zenvevel.Backend
import com.zenvevel.attendance.AttendRun
import com.zenvevel.attendance.R
import com.zenvevel.attendance.entity.Attend
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.entity.PunchE
import com.zenvevel.attendance.mvp.ui.activity.LeaveDetailActivity
import com.zenvevel.attendance.mvp.ui.activity.PunchAddActivity
import com.zenvevel.attendance.mvp.ui.activity.PunchDetailActivity
import com.zenvevel.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PunchFragmentTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
        AttendRun.login(server, 1)
    }

    @After
    fun stopBackend() = server.stop()

    private fun punch(time: String) = JsonObject().apply {
        addProperty("app_attend_id", 9)
        addProperty("account_id", 1)
        addProperty("app_attend_latitude", "19.6094")
        addProperty("app_attend_longitude", "110.5541")
        addProperty("app_attend_date", AttendRun.day(AttendRun.today()))
        addProperty("app_attend_time", time)
        addProperty("app_attend_location", "海口市美兰区滨海大道88号")
    }

    @Test
    fun theMonthsDaysShowNewestFirstAndADayWithAPunchOpensItsDetail() {
        AttendRun.storeMonth(server, 1, AttendRun.dayRecord(AttendRun.today(), 1, 0, punch("08:21")))
        val home = AttendRun.home()
        val list = AttendRun.list(AttendRun.tab<PunchFragment>(home, 0))
        AttendRun.until { AttendRun.rows<PunchE>(list).isNotEmpty() }

        val days = AttendRun.rows<PunchE>(list)
        assertEquals((AttendRun.today() downTo 1).map { AttendRun.day(it) }, days.map { it.punch_date })
        assertEquals("08:21", AttendRun.rowText(list, 0, R.id.tvPunches))
        assertEquals("正常", AttendRun.rowText(list, 0, R.id.tvMorning))
        assertEquals("缺卡", AttendRun.rowText(list, 0, R.id.tvAfternoon))

        AttendRun.tapRow(list, 0)
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(PunchDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("08:21", detail.getParcelableExtra<Attend>("data")!!.app_attend_time)

        home.findViewById<View>(R.id.btnPunch).performClick()
        assertEquals(PunchAddActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDayOnLeaveOpensTheLeaveThatCoversIt() {
        AttendRun.storeMonth(server, 1, AttendRun.dayRecord(AttendRun.today(), 4, 4))
        server.table("WorkerLeave").clear()
        server.table("WorkerLeave").add(JsonObject().apply {
            addProperty("leave_id", 7)
            addProperty("account_id_union", 1)
            addProperty("leave_type", 3)
            addProperty("leave_start", AttendRun.day(AttendRun.today()))
            addProperty("leave_end", AttendRun.day(AttendRun.today()))
        })
        val home = AttendRun.home()
        val list = AttendRun.list(AttendRun.tab<PunchFragment>(home, 0))
        AttendRun.until { AttendRun.rows<PunchE>(list).isNotEmpty() }
        assertEquals("请假", AttendRun.rowText(list, 0, R.id.tvMorning))

        AttendRun.tapRow(list, 0)
        var opened: android.content.Intent? = null
        AttendRun.until { opened = shadowOf(home).nextStartedActivity; opened != null }
        assertEquals(LeaveDetailActivity::class.java.name, opened!!.component!!.className)
        assertEquals(7, (opened!!.getSerializableExtra("leaveInfo") as LeaveE).leave_id)
    }
}
