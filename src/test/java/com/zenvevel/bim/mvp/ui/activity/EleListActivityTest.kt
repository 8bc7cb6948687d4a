/*
 * Tests EleListActivity, the sand table video list that BIM's home screen opens with btnShaPan.
 * sandTables logs in as account 1, opens it and runs the main clock forward with BimRun.settle;
 * the tests then pick a section in the LoopView dialog and check the listed organs, the video
 * started for a row, and that an entry with an empty video_list is dropped.
 */
package com.zenvevel.bim.mvp.ui.activity

import android.view.View
import android.widget.TextView
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.bim.BimRun
import com.zenvevel.bim.R
import com.zenvevel.common.widget.loopview.LoopView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EleListActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    private fun sandTables(): EleListActivity {
        val home = BimRun.home().get()
        home.findViewById<View>(R.id.btnShaPan).performClick()
        val ele = AppRun.next(home).get() as EleListActivity
        BimRun.settle()
        return ele
    }

    @Test
    fun theSandTableVideosFilterBySectionAndPlayTheirFirstVideo() {
        val ele = sandTables()
        AppRun.until { ele.mAdapter.data.size == 2 }
        assertEquals(listOf("一工区", "二工区"), ele.mAdapter.data.map { it.organ })
        BimRun.settle()

        ele.findViewById<View>(R.id.btnSection).performClick()
        // Wheel index 2 stands for 二工区 here, as the tvSection check confirms.
        AppRun.view<LoopView>(ele, com.zenvevel.common.R.id.loopView)!!.currentItem = 2
        AppRun.view<View>(ele, com.zenvevel.common.R.id.btn_determine)!!.performClick()
        assertEquals("二工区", ele.findViewById<TextView>(R.id.tvSection).text.toString())
        BimRun.settle()
        AppRun.until { ele.mAdapter.data.map { it.organ } == listOf("二工区") }

        // listView need not itself be the RecyclerView, so recyclerIn searches under it before row
        // 0 is laid out and tapped.
        BimRun.tapRow(BimRun.recyclerIn(ele.findViewById(R.id.listView))!!, 0)
        val play = shadowOf(ele).nextStartedActivity
        assertEquals("com.zenvevel.common.view.mvp.ui.activity.VideoPreviewActivity", play.component!!.className)
        // The URL is looked for among every extra's value, so the key it travels under does not
        // matter.
        assertTrue(play.extras!!.keySet().any { play.extras!!.get(it) == "https://video.example/sand_table/2.mp4" })
    }

    @Test
    fun entriesWithoutVideosAreLeftOutAndTheSectionsComeFromTheFirstLoad() {
        // JsonObject.add replaces sand table 2's video_list with an empty array, so only 一工区 is
        // expected; the wheel's index 1 still gives 一工区 and the list is queried a second time.
        server.table("ProtectionSandTable").first { it.get("sand_table_id").asInt == 2 }.add("video_list", com.google.gson.JsonArray())
        val ele = sandTables()
        AppRun.until { ele.mAdapter.data.map { it.organ } == listOf("一工区") }
        BimRun.settle()
        ele.findViewById<View>(R.id.btnSection).performClick()
        AppRun.view<LoopView>(ele, com.zenvevel.common.R.id.loopView)!!.currentItem = 1
        AppRun.view<View>(ele, com.zenvevel.common.R.id.btn_determine)!!.performClick()
        assertEquals("一工区", ele.findViewById<TextView>(R.id.tvSection).text.toString())
        BimRun.settle()
        AppRun.until { server.calls.count { it == "QueryProtectionSandTable" } == 2 }
        AppRun.until { ele.mAdapter.data.map { it.organ } == listOf("一工区") }
    }
}
