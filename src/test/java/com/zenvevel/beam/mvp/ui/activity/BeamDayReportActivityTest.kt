/*
 * Exercises the beam yard's daily progress report form against a fresh backend: a report is
 * created with weather, a gallery photo, a history row and a chosen bridge and beam; the form
 * refuses to send without weather or a complete row; an existing log is edited in place; and the
 * bridge picker returns its choice. What the screens cannot reach here is answered in code.
 * Weather goes straight into the weather widget's listener, the gallery and the pickers are
 * answered with receiveResult or setResult, and BeamRun.resultTo passes a finished child's result
 * to the screen that opened it. After a save, the test reads back the backend table, the journal
 * list and the monitor count.
 */
package com.zenvevel.beam.mvp.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.weather.LocalWeatherLive
import com.amap.api.services.weather.LocalWeatherLiveResult
import com.amap.api.services.weather.WeatherSearchQuery
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.beam.BeamRun
import com.zenvevel.beam.BeamRun.text
import com.zenvevel.beam.R
import com.zenvevel.beam.entity.BeamDailyProgress
import com.zenvevel.beam.entity.BridgeProject
import com.zenvevel.beam.mvp.ui.adapter.AdapterBeamFieldSelect
import com.zenvevel.beam.mvp.ui.widget.ViewBeamReportDayData
import com.zenvevel.beam.widget.ViewWeather
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.multiview.PhotoPicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BeamDayReportActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    /** The live weather as the map vendor's search answers it (its servers are out of reach here). */
    private fun weather(report: BeamDayReportActivity, text: String) {
        // Only the fields the widget shows are filled; the temperature, wind and humidity are
        // fixed sample values.
        val live = LocalWeatherLive().apply { weather = text; temperature = "16"; windPower = "≤3"; humidity = "72" }
        val query = WeatherSearchQuery("海口市", WeatherSearchQuery.WEATHER_TYPE_LIVE)
        // Calls the widget's live weather listener directly, so the report gets weather without
        // any network search.
        report.findViewById<ViewWeather>(R.id.myViewWeather).onWeatherLiveSearched(LocalWeatherLiveResult.createPagedResult(query, live), 1000)
    }

    /**
     * Rows are added to addLl; these tests use only the first.
     */
    private fun row(report: BeamDayReportActivity) = report.findViewById<LinearLayout>(R.id.addLl).getChildAt(0) as ViewBeamReportDayData

    /** Opens the daily report from the daily progress journal, as its add button does. */
    private fun openReport(beam: BeamMainActivity): BeamDayReportActivity {
        BeamRun.journal(beam).findViewById<View>(R.id.myRadioButton2).performClick()
        // The add button is tapped only after the daily view is active and the button is visible.
        BeamRun.until(beam) { beam.productionJournalFragment.viewType == 1 && beam.findViewById<View>(R.id.btnAdd).visibility == View.VISIBLE }
        BeamRun.settle()
        beam.findViewById<View>(R.id.btnAdd).performClick()
        val report = BeamRun.next(beam) as BeamDayReportActivity
        // The person-in-charge field being filled signals that the form has loaded its account
        // data.
        BeamRun.until(report) { text(report.window.decorView, R.id.leadingCadreEt) == "周立新" }
        return report
    }

    @Test
    fun aDailyReportIsSavedListedCountedAndOpenedWithItsPhoto() {
        val beam = BeamRun.openBeam()
        // The monitor's section count is 3 with the seed; after the save it must become 4.
        BeamRun.until(beam) { beam.beamFragment.view != null && text(beam.beamFragment.requireView(), R.id.section) == "3" }
        val report = openReport(beam)
        assertEquals("滨海1号梁场", text(report.window.decorView, R.id.projectName))
        weather(report, "小雨")
        // The widget reduces the search's weather text to a shorter label, and that label is what
        // is saved later.
        assertEquals("雨", text(report.window.decorView, R.id.view_weather_tv))

        // a site photo, picked through the photo picker's add cell
        shadowOf(report.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
        val photos = report.findViewById<PhotoPicker>(R.id.imagePicker)
        // the report is the screen in front, as on a device (Robolectric moves no other screen back)
        com.jess.arms.integration.AppManager.getAppManager().currentActivity = report
        BeamRun.layout(report.window.decorView)
        // The last child of the picker is its add cell; a down and an up event at its centre make
        // the tap.
        val add = photos.getChildAt(photos.childCount - 1)
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            photos.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, add.left + add.width / 2f, add.top + add.height / 2f, 0))
        }
        // the picker's gallery, past the screen's own permission requests
        val gallery = generateSequence { shadowOf(report).nextStartedActivityForResult }.first { it.requestCode == 2013 }
        // taken off the list of started screens too, so the next screen looked for is not the gallery
        generateSequence { shadowOf(report).nextStartedActivity }.first { it.filterEquals(gallery.intent) }
        // A small temp file is the picked image; its path comes back in the picker and its name in
        // the saved record.
        val photo = java.io.File.createTempFile("beam", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The result is built with the gallery library's own helper, so the report parses it as it
        // parses any gallery reply.
        shadowOf(report).receiveResult(gallery.intent, android.app.Activity.RESULT_OK,
            com.luck.picture.lib.PictureSelector.putIntentResult(arrayListOf(com.luck.picture.lib.entity.LocalMedia().apply { path = photo.path })))
        assertEquals(listOf(photo.path), photos.getData2())

        // an earlier piece of this yard fills the row
        row(report).findViewById<View>(R.id.beamTypeHistoryImg).performClick()
        BeamRun.until(report) { AppRun.view<RecyclerView>(report, R.id.selectRecycler) != null }
        val history = AppRun.view<RecyclerView>(report, R.id.selectRecycler)!!
        BeamRun.tapRow(history, (history.adapter as AdapterBeamFieldSelect).data.indexOfFirst { it.daily_progress_info_serial == "ZF1-2" })
        assertEquals("2026-11-10", text(row(report), R.id.bzTv))
        assertEquals("C50", row(report).findViewById<EditText>(R.id.concreteStrengthEt).text.toString())

        // then another bridge and its beam number
        row(report).findViewById<View>(R.id.bridgeEt).performClick()
        val picker = BeamRun.next(report) as BeamBridgeSelectActivity
        // The report passes its yard's organ, 3, so the picker can list that organ's bridges.
        assertEquals(3, picker.intent.getIntExtra("organ_id_union", 0))
        // The picker is answered directly and finished rather than tapped; the last test covers
        // its own screen.
        picker.setResult(android.app.Activity.RESULT_OK, Intent().putExtra("data", BridgeProject(2, "右幅", 1)))
        picker.finish()
        BeamRun.resultTo(report, picker)
        assertEquals("右幅", text(row(report), R.id.bridgeEt))
        // Choosing another bridge clears the beam number, which must then be picked from that
        // bridge's numbers.
        assertEquals("", text(row(report), R.id.beamNoEt))
        row(report).findViewById<View>(R.id.beamNoEt).performClick()
        // The number dialog counts as open once its confirm button exists.
        BeamRun.until(report) { AppRun.view<View>(report, com.zenvevel.common.R.id.btnDetermine) != null }
        assertEquals(listOf("YF1-1", "YF1-2"), BeamRun.offered(report))
        BeamRun.pick(report, "YF1-2")

        report.findViewById<View>(R.id.tvRight).performClick()
        // The save goes through the backend, so the test waits for the success toast before
        // checking that the screen finishes.
        BeamRun.until { ShadowToast.getTextOfLatestToast() == "提交成功" }
        assertTrue(report.isFinishing)

        // The new report is the table's last row and carries today's date, since the form was
        // opened on the current day.
        val saved = server.table("WisdomBeamDailyProgress").last()
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date()), saved.get("daily_progress_daily").asString)
        assertEquals("雨", saved.get("daily_progress_weather").asString)
        assertTrue(saved.get("daily_progress_pic").asString.endsWith(photo.name))
        assertEquals(1, saved.get("daily_progress_beam_field_union").asInt)
        // The row keeps the picked bridge's id and name, the picked beam number, and the item
        // number the backend holds for it.
        val info = saved.getAsJsonArray("daily_info")[0].asJsonObject
        assertEquals("右幅", info.get("daily_progress_info_name").asString)
        assertEquals("YF1-2", info.get("daily_progress_info_serial").asString)
        assertEquals(2, info.get("daily_progress_project_id_union").asInt)
        assertEquals("403-2-a", info.get("daily_progress_item_number").asString)

        // today's log list shows it with its section, yard, author and photo
        val logs = beam.productionJournalFragment.progressFragment
        // The journal list reloads after the save; waiting until it lists exactly the saved id
        // rules out any other report.
        BeamRun.until(beam) { BeamRun.listed<BeamDailyProgress>(logs).map { it.wisdom_beam_daily_progress_id } == listOf(saved.get("wisdom_beam_daily_progress_id").asInt) }
        val list = logs.requireView().findViewById<RefreshRecyclerView>(R.id.myRecycler).getRecyclerView()
        BeamRun.settle()
        // Laid out again on each call so the first card is bound before its views are read.
        val card = { BeamRun.layout(list); list.findViewHolderForAdapterPosition(0)!!.itemView }
        assertEquals(listOf("一工区 滨海1号梁场", "张建国"), listOf(text(card(), R.id.itemTitle), text(card(), R.id.itemUsernameTv)))
        assertEquals(View.VISIBLE, card().findViewById<View>(R.id.itemImgLl).visibility)
        val photoUrl = BeamRun.listed<BeamDailyProgress>(logs).single().pic_list.single().url
        // The list turns the stored picture path into a URL under the backend's files/ root.
        assertEquals(server.url() + "files/" + saved.get("daily_progress_pic").asString, photoUrl)
        // and the monitor counts the new piece into its yard
        BeamRun.until(beam) { text(beam.beamFragment.requireView(), R.id.section) == "4" }

        // its edit icon opens it with its yard, person in charge and photo
        card().findViewById<View>(R.id.itemModifyImg).performClick()
        val edit = BeamRun.next(beam) as BeamDayReportActivity
        // The edit screen opened from the card must bring back the yard, the person in charge and
        // the same photo URL.
        assertEquals(listOf("滨海1号梁场", "周立新"), listOf(text(edit.window.decorView, R.id.projectName), text(edit.window.decorView, R.id.leadingCadreEt)))
        assertEquals(listOf(photoUrl), edit.findViewById<PhotoPicker>(R.id.imagePicker).getData2())
    }

    @Test
    fun withoutWeatherOrACompleteRowNothingIsSent() {
        val report = openReport(BeamRun.openBeam())
        report.findViewById<View>(R.id.tvRight).performClick()
        // Submitting with no weather is refused with the weather toast before anything else is
        // checked.
        assertEquals("天气数据暂未获取成功", ShadowToast.getTextOfLatestToast())

        weather(report, "晴")
        Thread.sleep(2000) // a second tap within two seconds is ignored
        report.findViewById<View>(R.id.tvRight).performClick()
        // With weather set, the empty row is refused: no upload call reaches the backend and the
        // screen stays open.
        assertEquals(report.getString(R.string.beam_only_one_err), ShadowToast.getTextOfLatestToast())
        assertFalse(server.calls.contains("UploadWisdomBeamDailyProgress"))
        assertFalse(report.isFinishing)
    }

    @Test
    fun aLogIsEditedInPlace() {
        val beam = BeamRun.openBeam()
        val journal = BeamRun.journal(beam)
        journal.findViewById<View>(R.id.myRadioButton2).performClick()
        BeamRun.until(beam) { beam.productionJournalFragment.viewType == 1 }
        BeamRun.settle()
        // the seeded log of 2026-11-20, picked in the day picker's calendar
        val day = java.util.Calendar.getInstance().apply { set(2026, 10, 20) }.timeInMillis
        journal.findViewById<View>(R.id.viewDayDate).findViewById<View>(com.zenvevel.common.R.id.calendarBtn).performClick()
        // The calendar screen is answered directly; BeamCalendarActivityTest covers its cells.
        val calendar = BeamRun.next(beam)
        calendar.setResult(android.app.Activity.RESULT_OK, Intent().putExtra("time", day))
        calendar.finish()
        BeamRun.resultTo(beam, calendar)
        val list = beam.productionJournalFragment.progressFragment.requireView().findViewById<RefreshRecyclerView>(R.id.myRecycler)
        // Exactly one log is stored for that day.
        BeamRun.until(beam) { BeamRun.listed<BeamDailyProgress>(beam.productionJournalFragment.progressFragment).size == 1 }
        BeamRun.settle()

        val recycler = list.getRecyclerView()
        BeamRun.layout(recycler)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itemModifyImg).performClick()
        val edit = BeamRun.next(beam) as BeamDayReportActivity
        BeamRun.layout(edit.window.decorView)
        // The edit form is prefilled from the stored log, including its beam number and weather.
        assertEquals("ZF1-1", text(row(edit), R.id.beamNoEt))
        assertEquals("晴", text(edit.window.decorView, R.id.view_weather_tv))
        edit.findViewById<EditText>(R.id.productionTv).setText("ZF1-1存梁，YF1-1绑扎完成")
        edit.findViewById<View>(R.id.tvRight).performClick()
        BeamRun.until { ShadowToast.getTextOfLatestToast() == "提交成功" }

        // The table still holds one row, so saving an edit replaces the log rather than adding
        // one, and the log keeps its day.
        assertEquals(1, server.table("WisdomBeamDailyProgress").size)
        assertEquals("ZF1-1存梁，YF1-1绑扎完成", server.table("WisdomBeamDailyProgress")[0].get("daily_progress_production_records").asString)
        assertEquals("2026-11-20", server.table("WisdomBeamDailyProgress")[0].get("daily_progress_daily").asString)
    }

    @Test
    fun theBridgePickerReturnsTheChosenBridgeOfTheYardsOrgan() {
        // Built on its own, with the organ extra that a report passes in.
        val intent = Intent(RuntimeEnvironment.getApplication(), BeamBridgeSelectActivity::class.java).putExtra("organ_id_union", 3)
        val picker = Robolectric.buildActivity(BeamBridgeSelectActivity::class.java, intent).setup().get()
        val units = picker.findViewById<RecyclerView>(R.id.myRecycler)
        // One unit is expected for organ 3.
        BeamRun.until(picker) { units.adapter!!.itemCount == 1 }
        BeamRun.layout(units)
        val unit = units.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("滨海特大桥", text(unit, R.id.titleTv))
        // Row 1 of the unit's inner list is picked; confirming returns that bridge, and the
        // expected value has its fourth constructor value set to true.
        BeamRun.tapRow(unit.findViewById(R.id.innerRecycler), 1)

        picker.findViewById<View>(R.id.confirmTv).performClick()
        assertTrue(picker.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(BridgeProject(2, "右幅", 1, true), shadowOf(picker).resultIntent.getParcelableExtra<BridgeProject>("data"))
    }
}
