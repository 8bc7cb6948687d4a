/*
 * Robolectric tests of the 3D model screen. Each test starts a fresh backend and clears the engine
 * message log. It then opens the screen the way a user does, from the home screen's drawer row and
 * the BIM button. Next it plays engine messages in through engine() and checks what the screen
 * sends back, shows or starts. Messages are a numeric command, optionally followed by "#@" and a
 * payload. open() returns only after three messages have gone out, so tests can read
 * sentMessages[0] to [2] at once.
 */
package com.zenvevel.bim.mvp.ui.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jess.arms.utils.DataHelper
import com.unity3d.player.UnityPlayer
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.bim.BimRun
import com.zenvevel.bim.R
import com.zenvevel.bim.mvp.ui.adapter.AdapterLayerProgress
import com.zenvevel.common.view.entity.UnityTzE
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UnityActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
        // sentMessages outlives a single test, so it is emptied here; otherwise index 0 would hold
        // an earlier test's first message.
        UnityPlayer.sentMessages.clear()
    }

    @After
    fun stopBackend() = server.stop()

    /** The 3D view as the map screen opens it for the unit in drawer row [row], once the engine has its scene. */
    private fun open(row: Int = 0): ActivityController<UnityActivity> {
        val home = BimRun.home().get()
        BimRun.tapRow(home.findViewById(R.id.listViewPrj), row)
        home.findViewById<View>(R.id.btnBim).performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity on the next
        // line can still take it and hand it to buildActivity.
        AppRun.until { shadowOf(home).peekNextStartedActivity() != null }
        val unity = Robolectric.buildActivity(UnityActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        // The screen sends at least three messages once the scene is loaded, and the tests read
        // indices 0 and 2 without waiting again.
        AppRun.until { UnityPlayer.sentMessages.size >= 3 }
        return unity
    }

    private fun unity(row: Int = 0) = open(row).get()

    /** What the engine would send when the user works the 3D view. */
    private fun engine(vararg messages: String) = messages.forEach { UnityPlayer.sendToActivity(it) }

    @Test
    fun theModelOpensTheUnitAndItsProgressDialogShowsTheMonthOrAllTime() {
        val unity = unity()
        assertEquals("0#@${server.url()}GD360_WC", UnityPlayer.sentMessages[0])
        // The third message depends on the drawer row: row 0 gives "2000#@1", while row 1 gives
        // "4000#@2" in the beam test below.
        assertEquals("2000#@1", UnityPlayer.sentMessages[2])

        // Command 2003 makes the screen load the progress gauges, one row per component type.
        engine("2003")
        AppRun.until { AppRun.view<RecyclerView>(unity, R.id.listView)?.adapter?.itemCount == 3 }
        val gauges = AppRun.view<RecyclerView>(unity, R.id.listView)!!.adapter as AdapterLayerProgress
        assertEquals(listOf("桩基", "墩柱", "预制梁"), gauges.data.map { it.bridge_component_type_string })
        // this month holds no plan and no site log of the unit's piles
        assertEquals(0.0, gauges.data[0].finished_percent, 0.0)

        // all time: the seeded site log's 2 piles of the unit's 240
        AppRun.view<RadioButton>(unity, R.id.progress_chart_rb2)!!.performClick()
        assertEquals(View.GONE, AppRun.view<View>(unity, R.id.timeLl)!!.visibility)
        // 2 of 240 piles is 0.833 percent, and the expected 0.8 shows that the total is kept to
        // one decimal. The wait also requires exactly three rows.
        AppRun.until { gauges.data.size == 3 && gauges.data[0].total_finished_percent == 0.8 }
    }

    @Test
    fun aPickedDateRangeShowsThePlanAndTheWorkDoneWithinIt() {
        val unity = unity()
        engine("2003")
        AppRun.until { AppRun.view<RecyclerView>(unity, R.id.listView)?.adapter?.itemCount == 3 }
        // The summary requests are counted before the tap, so the later check proves exactly one
        // new request followed the picked range.
        val asked = server.calls.count { it == "QueryProgressRateSummary" }
        AppRun.view<View>(unity, R.id.timeLl)!!.performClick()
        val pick = shadowOf(unity).nextStartedActivityForResult
        assertEquals(2110, pick.requestCode)
        assertEquals(DateChooseActivity::class.java.name, pick.intent.component!!.className)
        // The result is a Pair under "data", the same shape DateChooseActivity returns in its own
        // test.
        shadowOf(unity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("data", Pair("2024-05-01", "2024-05-31")))
        assertEquals("2024-05-01", AppRun.view<TextView>(unity, R.id.progress_chart_begin_time)!!.text.toString())
        assertEquals("2024-05-31", AppRun.view<TextView>(unity, R.id.progress_chart_end_time)!!.text.toString())
        AppRun.until { server.calls.count { it == "QueryProgressRateSummary" } == asked + 1 }
        // the month's plan of 6 piles and the 2 its site log reports, as the seeded site log holds them
        val gauges = AppRun.view<RecyclerView>(unity, R.id.listView)!!
        // 2 reported of 6 planned is 33.33 percent, kept as 33.3.
        AppRun.until { (gauges.adapter as AdapterLayerProgress).data.firstOrNull()?.finished_percent == 33.3 }
        // Measuring and laying out the list creates the view holders, without which
        // findViewHolderForAdapterPosition would return null.
        gauges.measure(0, 0); gauges.layout(0, 0, 1080, 600)
        val piles = gauges.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("6", "2"), listOf(R.id.item_progress_plan_tv, R.id.item_progress_actual_tv).map { piles.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun theReadyCommandGetsTheUserJsonBack() {
        unity()
        // The log is cleared so that index 0 is the reply to command "1".
        UnityPlayer.sentMessages.clear()
        engine("1")
        AppRun.until { UnityPlayer.sentMessages.size >= 2 }
        // The reply goes out as command 3, while the user JSON itself is read from
        // UnityPlayer.userData.
        assertTrue(UnityPlayer.sentMessages[0].startsWith("3#@"))
        val user = JSONObject(UnityPlayer.userData!!)
        assertEquals("u0001", user.getString("userid"))
        assertEquals(4, user.getInt("platform"))
        assertEquals(2, user.getInt("organ_node"))
        // The count pins the JSON to exactly these three keys.
        assertEquals(3, user.length())
    }

    @Test
    fun theOpenBeamCommandOpensTheBeamScreenWithTheUnitItNames() {
        val unity = unity(1)
        assertEquals("4000#@2", UnityPlayer.sentMessages[2])
        // Command 4001 maps the payload's three string counts into UnityTzE in the order bz, lm,
        // cl and starts the beam main screen with it under "tz".
        engine("4001#@{\"daily_progress_info_bz_num\":\"2\",\"daily_progress_info_lm_num\":\"15\",\"daily_progress_info_cl_num\":\"3\"}")
        AppRun.until { shadowOf(unity).peekNextStartedActivity() != null }
        val beam = shadowOf(unity).nextStartedActivity
        assertEquals("com.zenvevel.beam.mvp.ui.activity.BeamMainActivity", beam.component!!.className)
        assertEquals(UnityTzE(2, "", "2", "15", "3"), beam.getParcelableExtra<UnityTzE>("tz"))

        // Command 4002 starts the beam detail screen, passing the info id as "beamInfoId" and the
        // serial as "pieceNum".
        engine("4002#@{\"daily_progress_info_serial\":\"2-15-3\",\"wisdom_beam_daily_progress_info_id\":9}")
        AppRun.until { shadowOf(unity).peekNextStartedActivity() != null }
        val detail = shadowOf(unity).nextStartedActivity
        assertEquals("com.zenvevel.beam.mvp.ui.activity.BeamDetailActivity", detail.component!!.className)
        assertEquals(9, detail.getIntExtra("beamInfoId", 0))
        assertEquals("2-15-3", detail.getStringExtra("pieceNum"))
    }

    @Test
    fun anEngineErrorIsShownAndCodeFiveLogsOut() {
        val unity = unity()
        // A text payload on 10000 is only shown as a toast; no screen is started, as the next
        // check requires.
        engine("10000#@模型加载失败")
        AppRun.until { ShadowToast.getTextOfLatestToast() == "模型加载失败" }
        assertNull(shadowOf(unity).nextStartedActivity)

        // The payload 5 on the same command logs out, so the login screen starts and the stored
        // user and password are removed.
        engine("10000#@5")
        AppRun.until { shadowOf(unity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(unity).nextStartedActivity.component!!.className)
        assertNull(DataHelper.getDeviceData<Any>(unity, "user"))
        assertNull(DataHelper.getStringSF(unity, "password"))
    }

    @Test
    fun leavingTheModelClosesItsOwnProcess() {
        val controller = open()
        val unity = controller.get()
        val info = unity.packageManager.getActivityInfo(ComponentName(unity, UnityActivity::class.java), 0)
        // The manifest runs this screen in a process whose name ends in ":unity"; the process name
        // is the failure message.
        assertTrue(info.processName, info.processName.endsWith(":unity"))
        engine("6001")
        AppRun.until { unity.isFinishing }
        // The kill is checked only after the full pause, stop and destroy, so the test accepts it
        // happening at any point up to destroy.
        controller.pause().stop().destroy()
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }
}
