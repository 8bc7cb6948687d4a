/*
 * Checks which tabs the attendance home builds for the signed-in account. One test reaches the
 * home screen through the real login, main screen and settings screen. The other test signs
 * account 3 in directly and expects no leave tab. Each test starts its own backend and stops it
 * afterwards.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.view.View
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.attendance.AttendRun
import com.zenvevel.attendance.mvp.ui.fragment.AttendanceFragment
import com.zenvevel.attendance.mvp.ui.fragment.LeaveFragment
import com.zenvevel.attendance.mvp.ui.fragment.PunchFragment
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * The adapter is polled for first, then each page's class is listed in pager order.
     */
    private fun pages(home: HomeActivity): List<Class<*>> {
        AttendRun.until { AttendRun.pager(home).adapter != null }
        val adapter = AttendRun.pager(home).adapter!!
        return (0 until adapter.count).map { (adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(it).javaClass }
    }

    @Test
    fun theSettingsSignInRowOpensPunchAttendanceAndLeaveTabs() {
        // This goes through the login screen itself, so the account's rights come from the
        // backend's login reply.
        val main = AppRun.next(AppRun.login("13800000001", "123456")).get()
        main.findViewById<View>(com.zenvevel.g360.R.id.imageHead).performClick()
        val settings = AppRun.next(main).get()
        settings.findViewById<View>(R.id.btnSign).performClick()
        val home = AppRun.next(settings).get() as HomeActivity
        assertEquals(listOf(PunchFragment::class.java, AttendanceFragment::class.java, LeaveFragment::class.java), pages(home))
    }

    @Test
    fun withoutTheLeavePermissionThereIsNoLeaveTab() {
        // Account 3 is the seeded account without the leave permission, so the home screen is
        // opened with only two pages expected.
        AttendRun.login(server, 3)
        assertEquals(listOf(PunchFragment::class.java, AttendanceFragment::class.java), pages(AttendRun.open(HomeActivity::class.java).get()))
    }
}
