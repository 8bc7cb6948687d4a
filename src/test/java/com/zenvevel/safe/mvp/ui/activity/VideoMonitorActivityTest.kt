/*
 * Covers the video monitor list, its playback screen and the capture list, each against a fresh
 * backend with a signed-in user. One test pins cameras and reopens the list to show that the order
 * is kept, and another checks which rows start playback. A playback test runs a local HTTP server
 * as the video platform's API, reached through the g360.ysyurl system property. That server
 * records each request path and form, so the pan-tilt start and stop calls can be asserted. The
 * capture tests filter by status and by date, and fine a capture through a dialog.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.safe.R
import com.zenvevel.safe.SafeRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class VideoMonitorActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
        SafeRun.signIn(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopBackend() = server.stop()

    private fun list(activity: android.app.Activity): RecyclerView = activity.findViewById<RefreshRecyclerView>(R.id.listView).getRecyclerView()

    private fun cameras(monitor: VideoMonitorActivity) = SafeRun.rows(list(monitor)).map { SafeRun.text(it, R.id.tvName) }

    /**
     * The monitor list counts as loaded once three camera names show.
     */
    private fun open() = SafeRun.start(VideoMonitorActivity::class.java).also { m -> SafeRun.until { cameras(m).size == 3 } }

    @Test
    fun theCamerasAndTheViolationCountShowAndAPinnedCameraStaysFirstOnTheNextLoad() {
        val monitor = open()
        assertEquals(listOf("拌合站全景", "3号墩作业面", "钢筋加工场"), cameras(monitor))
        // The violation count is waited for on its own, apart from the camera rows.
        SafeRun.until { monitor.findViewById<TextView>(R.id.tvCount).text.toString() == "3" }

        // Pinning row 2 moves it to the top, and a freshly opened list shows the same order, so
        // the pin is stored.
        SafeRun.rows(list(monitor))[2].findViewById<View>(R.id.btnTop).performClick()
        SafeRun.until { cameras(monitor) == listOf("钢筋加工场", "拌合站全景", "3号墩作业面") }
        val again = open()
        assertEquals(listOf("钢筋加工场", "拌合站全景", "3号墩作业面"), cameras(again))
        // the latest pin goes before the earlier one
        SafeRun.rows(list(again))[2].findViewById<View>(R.id.btnTop).performClick()
        SafeRun.until { cameras(again)[0] == "3号墩作业面" }
        assertEquals(listOf("3号墩作业面", "钢筋加工场", "拌合站全景"), cameras(open()))
    }

    @Test
    fun aCameraOpensItsPlaybackAndOneWithoutItsDeviceIsRefused() {
        val monitor = open()
        SafeRun.rows(list(monitor))[2].findViewById<View>(R.id.itemContent).performClick()
        // Row 2 has no device, so a toast appears and no activity starts.
        assertEquals(monitor.getString(R.string.safe_monitor_err), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(monitor).nextStartedActivity)

        SafeRun.rows(list(monitor))[0].findViewById<View>(R.id.itemContent).performClick()
        val play = shadowOf(monitor).nextStartedActivity
        assertEquals(MonitorPlayActivity::class.java.name, play.component!!.className)
        // The channel is passed as a string and control as an int. Control 1 is what makes the
        // direction pad show in the playback test below.
        assertEquals("D00000001", play.getStringExtra("deviceSerial"))
        assertEquals("1", play.getStringExtra("channel"))
        assertEquals(1, play.getIntExtra("control", 0))
    }

    @Test
    fun playbackAsksForTheTokenAndTurnsTheCameraWhileADirectionIsHeld() {
        // the video platform's open API, on this machine
        val commands = Collections.synchronizedList(mutableListOf<Pair<String, Map<String, String>>>())
        val ysy = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        ysy.createContext("/") { ex ->
            val form = String(ex.requestBody.readAllBytes()).split("&").associate {
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            commands.add(ex.requestURI.path to form)
            // Every request gets status 200 and the same body, whatever its path.
            val answer = """{"code":"200","msg":"操作成功"}""".toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        ysy.start()
        // The app reaches this server through the property. It is cleared in finally, so later
        // tests never point at a stopped server.
        System.setProperty("g360.ysyurl", "http://127.0.0.1:${ysy.address.port}/")
        try {
            val play = SafeRun.start(MonitorPlayActivity::class.java, Intent()
                    .putExtra("deviceSerial", "D00000001").putExtra("channel", "1").putExtra("control", 1))
            // The controls are used only after the QueryYsyToken call has reached the backend.
            SafeRun.until { server.calls.contains("QueryYsyToken") }
            val up = play.findViewById<View>(R.id.btnUp)
            assertEquals(View.VISIBLE, play.findViewById<View>(R.id.llControl).visibility)
            // ACTION_DOWN is dispatched again on every poll until the server has recorded a
            // command, so the press is repeated rather than sent once.
            SafeRun.until {
                val now = SystemClock.uptimeMillis()
                up.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
                commands.isNotEmpty()
            }
            val now = SystemClock.uptimeMillis()
            // Releasing the button must lead to a request whose path ends in /ptz/stop.
            up.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
            SafeRun.until { commands.any { it.first.endsWith("/ptz/stop") } }
            // The first recorded request is the start. Holding btnUp sends direction 0 at speed 1,
            // along with the token, serial and channel.
            val (path, start) = commands.first()
            assertEquals("/api/lapp/device/ptz/start", path)
            assertEquals(mapOf("accessToken" to "stand-in-ysy-token", "deviceSerial" to "D00000001", "channelNo" to "1",
                    "direction" to "0", "speed" to "1"), start)
        } finally {
            System.clearProperty("g360.ysyurl")
            // stop(0) closes the server without waiting for open exchanges.
            ysy.stop(0)
        }
    }

    @Test
    fun aCameraThatCannotTurnShowsNoControls() {
        val play = SafeRun.start(MonitorPlayActivity::class.java, Intent()
                .putExtra("deviceSerial", "D00000002").putExtra("channel", "1").putExtra("control", 0))
        // With control 0 the direction pad stays hidden.
        assertEquals(View.GONE, play.findViewById<View>(R.id.llControl).visibility)
    }

    @Test
    fun capturesFilterByStatusAndAFinedCaptureShowsItsNewStatus() {
        val monitor = open()
        monitor.findViewById<View>(R.id.llCapture).performClick()
        val capture = SafeRun.next(monitor) as CaptureActivity
        fun statuses() = SafeRun.rows(list(capture)).map { SafeRun.text(it, R.id.tvContent) to SafeRun.text(it, R.id.tvStatus) }
        SafeRun.until { statuses().size == 3 }
        // Unfiltered, all three captures show, and the first one is "待处理".
        assertEquals("待处理", statuses()[0].second)

        capture.findViewById<View>(R.id.rlSection).performClick()
        SafeRun.pick(capture, "待处理")
        // The "待处理" filter leaves two captures.
        SafeRun.until { statuses().map { it.first } == listOf("未戴安全帽进入作业区", "吸烟") }

        SafeRun.rows(list(capture))[0].findViewById<View>(R.id.tvStatus).performClick()
        var money: EditText? = null
        // The fine dialog is found by view id in the capture activity's window, polling until its
        // money field exists.
        SafeRun.until { money = SafeRun.find(capture.window.decorView) { it.id == R.id.tvMoney } as EditText?; money != null }
        money!!.setText("300")
        SafeRun.find(capture.window.decorView) { it.id == R.id.btnFine2 }!!.performClick()
        // Once fined, the first capture drops out of the pending filter and only "吸烟" is left. The
        // stored row gets status 1 and money "300" as a string.
        SafeRun.until { statuses() == listOf("吸烟" to "待处理") }
        val fined = server.table("SafeSmartCapture").first { it.get("smart_capture_id").asInt == 1 }
        assertEquals(1, fined.get("smart_capture_status").asInt)
        assertEquals("300", fined.get("smart_capture_money").asString)

        capture.findViewById<View>(R.id.rlSection).performClick()
        SafeRun.pick(capture, "已处罚")
        // Under "已处罚", the newly fined capture shows alongside the one that was already fined.
        SafeRun.until { statuses() == listOf("未戴安全帽进入作业区" to "已处罚", "高处作业未系安全带" to "已处罚") }
    }

    @Test
    fun capturesFilterByDate() {
        // Opened directly with organId 2 instead of from the monitor list.
        val capture = SafeRun.start(CaptureActivity::class.java, Intent().putExtra("organId", 2))
        SafeRun.until { SafeRun.rows(list(capture)).size == 3 }
        capture.findViewById<View>(R.id.llRangeDate).performClick()
        // The range comes back with code 3110, as in the rectification list, and December 2025
        // keeps two of the three captures.
        SafeRun.result(capture, 3110, SafeRun.dateRange("2025-12-01", "2025-12-31"))
        SafeRun.until { SafeRun.rows(list(capture)).map { SafeRun.text(it, R.id.tvContent) } == listOf("未戴安全帽进入作业区", "高处作业未系安全带") }
    }
}
