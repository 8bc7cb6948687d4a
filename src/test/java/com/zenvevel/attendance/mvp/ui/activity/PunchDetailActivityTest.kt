/*
 * Tests the punch detail screen with an Attend record passed in the intent. A punch with a reason
 * shows that reason, the first title bar and a distance warning. A punch without one hides the
 * reason and shows its photo on the second tab. Map screens are destroyed after each test, then
 * the backend stops.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zenvevel.Backend
import com.zenvevel.attendance.AttendRun
import com.zenvevel.attendance.R
import com.zenvevel.attendance.entity.Attend
import com.zenvevel.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PunchDetailActivityTest {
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
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * The record travels as the "data" extra; the fields the assertions read come from it.
     */
    private fun open(attend: Attend): PunchDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PunchDetailActivity::class.java).putExtra("data", attend)
        return AttendRun.open(PunchDetailActivity::class.java, intent).also { opened += it }.get()
    }

    @Test
    fun aPunchOutOfRangeShowsItsReasonAndTheDistanceWarning() {
        // A set app_attend_bak is shown as the reason, and these coordinates are the out-of-range
        // ones.
        val screen = open(Attend(app_attend_latitude = "19.6300", app_attend_longitude = "110.5800", app_attend_bak = "验收钢筋",
            app_attend_date = "2026-11-02", app_attend_time = "08:26", app_attend_location = "海口市美兰区海甸岛"))
        assertEquals("2026-11-02 08:26  周一", screen.findViewById<TextView>(R.id.tvTime).text.toString())
        assertEquals("海口市美兰区海甸岛", screen.findViewById<TextView>(R.id.tvAdr).text.toString())
        assertEquals("验收钢筋", screen.findViewById<TextView>(R.id.tvReason).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.titleBar1).visibility)
        val distance = screen.findViewById<TextView>(R.id.tvDistance)
        // The distance is filled in after the screen opens, so it is polled until it appears.
        AttendRun.until { distance.text.isNotEmpty() }
        assertTrue(distance.text.toString(), distance.text.endsWith("m，距离异常！"))
    }

    @Test
    fun aPunchInRangeHasNoReasonRowsAndShowsItsPhotosOnTheSecondTab() {
        val photo = com.zenvevel.common.view.entity.FileE("p.jpg", "http://127.0.0.1/files/p.jpg")
        // Without app_attend_bak the reason row is hidden; these coordinates give a distance with
        // no warning.
        val screen = open(Attend(app_attend_latitude = "19.6094", app_attend_longitude = "110.5541", app_attend_date = "2026-11-02",
            app_attend_time = "08:26", file_list = listOf(photo)))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tvReason).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.titleBar2).visibility)
        val distance = screen.findViewById<TextView>(R.id.tvDistance)
        AttendRun.until { distance.text.isNotEmpty() }
        assertTrue(distance.text.toString(), !distance.text.contains("异常"))

        // Checking the second radio button shows the photo picker, which holds the URL of each
        // file in file_list.
        screen.findViewById<android.widget.RadioButton>(R.id.rb2).isChecked = true
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.photoPicker).visibility)
        assertEquals(listOf(photo.url), screen.findViewById<com.zenvevel.common.widget.multiview.PhotoPicker>(R.id.photoPicker).getData2())
    }
}
