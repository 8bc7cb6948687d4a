/*
 * Robolectric tests of the camera form opened from the hardware camera list. They reuse
 * openCameras, names, cameras and pickOrgan from the list tests. fill types every text field, taps
 * the second control choice, picks organisation row 0 and returns a photo through request 1013, so
 * the same form can be sent with a valid or a blank serial. The first test follows a saved camera
 * into the list and its detail screen. The other two check that an incomplete form shows a toast,
 * sends no UploadYsyVideo call and stays open.
 */
package com.zenvevel.hardware.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.hardware.R
import com.zenvevel.hardware.mvp.ui.activity.HomeActivityTest.Companion.cameras
import com.zenvevel.hardware.mvp.ui.activity.HomeActivityTest.Companion.names
import com.zenvevel.hardware.mvp.ui.activity.HomeActivityTest.Companion.openCameras
import com.zenvevel.hardware.mvp.ui.activity.HomeActivityTest.Companion.pickOrgan
import com.zenvevel.person.PersonRun
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class CameraAddActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * The serial is the only value a test varies, so a blank serial leaves every other field
     * filled and isolates that check.
     */
    private fun fill(add: CameraAddActivity, serial: String) {
        mapOf(R.id.etName to "一工区钢筋棚", R.id.etChannelNo to "3", R.id.etSerial to serial, R.id.etEzopen to "ezopen://open.ys7.com/F1/3.hd.live",
            R.id.etRtmp to "rtmp://open.ys7.com/openlive/f13", R.id.etRtsp to "rtsp://192.168.1.70:554/ch3").forEach { (id, text) ->
            add.findViewById<EditText>(id).setText(text)
        }
        add.findViewById<View>(R.id.rb2).performClick()
        add.findViewById<View>(R.id.tvLocate).performClick()
        // Row 0 of the organisation tree is the work area that the first test expects on tvLocate.
        pickOrgan(add, 0)
        // a photo from the app's camera, handed back as the camera screen does (request 1013)
        val photo = File(add.cacheDir, "camera.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The result is delivered straight to onActivityResult with the file path under
        // "filepath", without starting a camera screen.
        shadowOf(add).callOnActivityResult(1013, Activity.RESULT_OK, Intent().putExtra("filepath", photo.path))
    }

    @Test
    fun anAddedCameraShowsInTheListAndItsDetailWithItsOrganisationTimeAndPhoto() {
        val home = openCameras()
        PersonRun.until { names(home).isNotEmpty() }
        home.findViewById<View>(R.id.btnAdd).performClick()
        val add = PersonRun.next<CameraAddActivity>(home)
        fill(add, "F00000003")
        assertEquals("一工区", add.findViewById<TextView>(R.id.tvLocate).text.toString())
        add.findViewById<View>(R.id.tvRight).performClick()
        PersonRun.until { add.isFinishing }
        // The form finishing does not mean the list has reloaded, so the test waits for the new
        // name to appear.
        PersonRun.until { names(home).contains("一工区钢筋棚") }

        // The new row is found by name, and its index is used for the location, time and tap
        // below.
        val row = names(home).indexOf("一工区钢筋棚")
        // The list's time is expected to be the device's current date in ISO yyyy-MM-dd form.
        val today = LocalDate.now().toString()
        assertEquals("一工区", PersonRun.texts(cameras(home), R.id.tvLocate)[row])
        assertEquals(today, PersonRun.texts(cameras(home), R.id.tvTime)[row])
        PersonRun.tap(cameras(home), row)
        val detail = PersonRun.next<CameraDetailActivity>(home)
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("一工区钢筋棚", "3", "F00000003", "ezopen://open.ys7.com/F1/3.hd.live", "rtmp://open.ys7.com/openlive/f13", "rtsp://192.168.1.70:554/ch3", "一工区"),
            listOf(R.id.tvName, R.id.tvChannelNo, R.id.tvSerial, R.id.tvEzopen, R.id.tvRtmp, R.id.tvRtsp, R.id.tvLocate).map { text(it) })
        assertTrue(text(R.id.tvTime).startsWith(today))
        // the second control choice is sent as 1: controllable
        assertEquals(detail.getString(R.string.`is`), text(R.id.tvIsControl))
        // the photo taken is fetched from the address the backend answers
        val photo = detail.findViewById<PhotoPicker>(R.id.picList).getData2().single()
        // URL.readBytes fetches from the address the detail got from the backend, so equal bytes
        // show the upload kept the photo.
        assertArrayEquals(byteArrayOf(1, 2, 3), URL(photo).readBytes())
    }

    @Test
    fun theFormRefusesAMissingSerial() {
        val home = openCameras()
        home.findViewById<View>(R.id.btnAdd).performClick()
        val add = PersonRun.next<CameraAddActivity>(home)
        fill(add, "  ")
        // The table size is counted before the tap, so the comparison below shows no camera row
        // was added.
        val before = server.table("YsyVideo").size
        add.findViewById<View>(R.id.tvRight).performClick()
        assertEquals(add.getString(com.zenvevel.common.R.string.please_input_full_info), ShadowToast.getTextOfLatestToast())
        PersonRun.until { true }
        assertEquals(before, server.table("YsyVideo").size)
        assertFalse(server.calls.contains("UploadYsyVideo"))
        assertFalse(add.isFinishing)
    }

    @Test
    fun theFormAsksForTheOrganisationFirst() {
        val home = openCameras()
        home.findViewById<View>(R.id.btnAdd).performClick()
        val add = PersonRun.next<CameraAddActivity>(home)
        add.findViewById<EditText>(R.id.etName).setText("无单位摄像头")
        add.findViewById<View>(R.id.tvRight).performClick()
        // Only the name is filled, so the missing organisation is what stops the submit. Its toast
        // is checked right after the tap, and no upload call may have been made.
        assertEquals(add.getString(R.string.hardware_please_choose_locate), ShadowToast.getTextOfLatestToast())
        assertFalse(server.calls.contains("UploadYsyVideo"))
    }
}
