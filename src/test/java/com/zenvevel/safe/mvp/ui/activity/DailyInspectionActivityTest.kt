/*
 * Checks the daily safety inspection list, its add screen and its detail screen under Robolectric
 * against a local backend, with SafeRun starting screens, running the main looper and laying out
 * list rows. Before each test the backend starts, the section cache is cleared, the default
 * account is signed in, and AMapLocationClient's privacy show and agree flags are recorded. The
 * list is read as the tvTitle text of each row and compared whole, so both order and count matter.
 * Saves are checked in the backend's SafeDailyInspection table, which starts with two seeded rows.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.amap.api.location.AMapLocationClient
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.safe.R
import com.zenvevel.safe.SafeRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DailyInspectionActivityTest {
    /**
     * This is started in startBackend and stopped in stopBackend. The saved row's stored fields
     * and photo name are read from it.
     */
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
        SectionUtil.clearCache()
        val app = RuntimeEnvironment.getApplication()
        SafeRun.signIn(app)
        // the consent the launch screen records before any location is asked for
        AMapLocationClient.updatePrivacyShow(app, true, true)
        AMapLocationClient.updatePrivacyAgree(app, true)
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * SafeRun.rows measures and lays out the recycler first, so row views exist to be read even
     * though no real screen drew them.
     */
    private fun contents(activity: DailyInspectionActivity) =
            SafeRun.rows(activity.findViewById<RefreshRecyclerView>(R.id.listView).getRecyclerView()).map { SafeRun.text(it, R.id.tvTitle) }

    /**
     * Both seeded inspections load on open, in the order shown. Answering the date-range request
     * 2110 with a range holding only one of them must narrow the list to it and put the range's
     * start in tvStartDate.
     */
    @Test
    fun theListLoadsOnOpenAndFiltersByDate() {
        val list = SafeRun.start(DailyInspectionActivity::class.java)
        SafeRun.until { contents(list) == listOf("架桥机作业区安全巡查", "拌合站用电巡查") }
        list.findViewById<View>(R.id.llRangeDate).performClick()
        SafeRun.result(list, 2110, SafeRun.dateRange("2025-12-02", "2025-12-31"))
        SafeRun.until { contents(list) == listOf("拌合站用电巡查") }
        assertEquals("2025-12-02", list.findViewById<TextView>(R.id.tvStartDate).text.toString())
    }

    /**
     * This adds an inspection from the list. The add screen pre-fills the signed-in person. After
     * section, position, the rbNo choice, content and a camera photo are set, saving appends the
     * new inspection as the third row. The detail must then show the person, a section-position
     * address, the add screen's time, 否 for the risk source and the stored photo URL.
     */
    @Test
    fun aNewInspectionShowsInTheListAndOpensWithItsPersonPlacePhotoAndTime() {
        val list = SafeRun.start(DailyInspectionActivity::class.java)
        SafeRun.until { contents(list).size == 2 }
        list.findViewById<View>(R.id.btnAdd).performClick()
        val add = SafeRun.next(list) as DailyInspectionAddActivity
        assertEquals("张建国", add.findViewById<TextView>(R.id.tvPerson).text.toString())
        add.findViewById<View>(R.id.tvAddress1).performClick()
        SafeRun.pick(add, "项目部")
        add.findViewById<EditText>(R.id.tvAddress2).setText("K2+050 右幅")
        // The assertions below expect this choice to store daily_inspection_danger_area 0 and to
        // show as 否 in the detail.
        add.findViewById<View>(R.id.rbNo).performClick()
        add.findViewById<EditText>(R.id.tvContent).setText("墩身模板加固巡查")
        // a photo from the app's camera, handed back as the camera screen does
        val photo = File(add.cacheDir, "inspection.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // onActivityResult is called directly for request 1013 with RESULT_OK and the file path
        // under "filepath". No camera screen is started.
        shadowOf(add).callOnActivityResult(1013, Activity.RESULT_OK, Intent().putExtra("filepath", photo.path))
        // The time is read before saving because the detail is compared against it later.
        val time = add.findViewById<TextView>(R.id.tvTime).text.toString()
        add.findViewById<View>(R.id.tvRight).performClick()

        SafeRun.until { contents(list) == listOf("架桥机作业区安全巡查", "拌合站用电巡查", "墩身模板加固巡查") }
        val saved = server.table("SafeDailyInspection").last()
        assertEquals(0, saved.get("daily_inspection_danger_area").asInt)
        // Here until gives up after 5 seconds instead of the default 30.
        SafeRun.until(5_000) { add.isFinishing }
        // Index 2 is the third row, the inspection just added.
        SafeRun.rows(list.findViewById<RefreshRecyclerView>(R.id.listView).getRecyclerView())[2].performClick()
        val detail = SafeRun.next(list) as DailyInspectionDetailActivity
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        SafeRun.until { text(R.id.tvContent) == "墩身模板加固巡查" }
        assertEquals("张建国", text(R.id.tvPerson))
        assertEquals("项目部-K2+050 右幅", text(R.id.tvAddress))
        // The detail shows date and time separated by two spaces, so each space in the add
        // screen's text is doubled before comparing.
        assertEquals(time.replace(" ", "  "), text(R.id.tvTime))
        assertEquals("否", text(R.id.tvSourceRisk))
        // The expected URL is server.url() + "files/" + the file name stored in the saved row, as
        // a one-element list.
        assertEquals(listOf(server.url() + "files/" + saved.get("daily_inspection_pic").asString),
                detail.findViewById<PhotoPicker>(R.id.pictureList).getData2())
    }

    /**
     * Saving a blank add screen must give the common please_input_full_info toast and leave the
     * table at its two seeded rows.
     */
    @Test
    fun anIncompleteInspectionIsRefused() {
        val add = SafeRun.start(DailyInspectionAddActivity::class.java)
        add.findViewById<View>(R.id.tvRight).performClick()
        assertEquals(add.getString(com.zenvevel.common.R.string.please_input_full_info), ShadowToast.getTextOfLatestToast())
        assertEquals(2, server.table("SafeDailyInspection").size)
    }

    /**
     * The first seeded inspection's detail must show its person, a section-position address and 是
     * for the risk source, with layoutFj hidden.
     */
    @Test
    fun theDetailShowsTheInspection() {
        val list = SafeRun.start(DailyInspectionActivity::class.java)
        SafeRun.until { contents(list).size == 2 }
        SafeRun.rows(list.findViewById<RefreshRecyclerView>(R.id.listView).getRecyclerView())[0].performClick()
        val detail = SafeRun.next(list) as DailyInspectionDetailActivity
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        SafeRun.until { text(R.id.tvContent) == "架桥机作业区安全巡查" }
        assertEquals("张建国", text(R.id.tvPerson))
        assertEquals("项目部-K1+200 左幅", text(R.id.tvAddress))
        assertEquals("是", text(R.id.tvSourceRisk))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.layoutFj).visibility)
    }
}
