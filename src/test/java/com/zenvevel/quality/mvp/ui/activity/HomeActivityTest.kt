/*
 * Robolectric tests of the quality home screen and its tabs. The first test goes through the whole
 * start: it logs in, finds the quality tile on the main screen by its title resource, taps it, and
 * checks the pager's five tab titles and fragment classes in the same order. The second test signs
 * in directly through QualityRun.login, shows tab 4, waits for its rows and opens its add screen.
 * The default EventBus is cleared before each test so that subscribers left by earlier tests do
 * not receive this test's events.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.g360.mvp.ui.activity.MainActivity
import com.zenvevel.g360.mvp.ui.activity.adapter.AdapterMain
import com.zenvevel.quality.QualityRun
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.TechnicalE
import com.zenvevel.quality.mvp.ui.fragment.HiddenDangerFragment
import com.zenvevel.quality.mvp.ui.fragment.InspectionFragment
import com.zenvevel.quality.mvp.ui.fragment.ProcessFragment
import com.zenvevel.quality.mvp.ui.fragment.RectificationFragment
import com.zenvevel.quality.mvp.ui.fragment.TechnicalFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        // Cleared before the backend starts, so no event from the previous test's screens reaches
        // this one.
        EventBus.getDefault().clear()
        server = Backend.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theQualityTileOpensTheHomeWithATabForEachList() {
        val main = AppRun.next(AppRun.login("13800000001", "123456")).get() as MainActivity
        val tiles = main.findViewById<RecyclerView>(com.zenvevel.g360.R.id.listView)
        // Searching by the title resource keeps the test working if the tiles are reordered. A
        // missing tile gives -1, and tapRow then fails on the null view holder.
        val position = (tiles.adapter as AdapterMain).data.indexOfFirst { it.first == com.zenvevel.g360.R.string.quality }
        QualityRun.tapRow(tiles, position)

        val home = QualityRun.next(main).get() as HomeActivity
        // The pager's adapter is set only after the home screen starts, so the test waits for it
        // before reading pages.
        QualityRun.until { QualityRun.pager(home).adapter != null }
        val pages = QualityRun.pager(home).adapter as FragmentPagerAdapter
        assertEquals(listOf("日常巡检", "隐患排查", "工序检查", "质量整改", "技术交底"), (0 until pages.count).map { pages.getPageTitle(it).toString() })
        // Compares classes index by index with the titles above, so a swapped tab order fails the
        // test.
        assertEquals(listOf(InspectionFragment::class, HiddenDangerFragment::class, ProcessFragment::class, RectificationFragment::class, TechnicalFragment::class),
                (0 until pages.count).map { pages.getItem(it)::class })
    }

    @Test
    fun theTechnicalBriefingTabListsItsRowsAndOpensItsAddScreen() {
        QualityRun.login(1, "张建国", 2)
        val home = QualityRun.home()
        val technical = QualityRun.tab<TechnicalFragment>(home, 4)
        // The backend holds 21 briefing rows, and waiting for that exact count shows the first
        // load has finished. getAdappter can be null until the list is set up, hence the safe
        // calls.
        QualityRun.until { QualityRun.list(technical).getAdappter<TechnicalE>()?.data?.size == 21 }

        technical.requireView().findViewById<View>(R.id.btnAdd).performClick()
        // The tab's button starts the add screen through the home activity, so it is taken from
        // there.
        val add = QualityRun.next(home).get() as TechnicalAddActivity
        assertEquals("新增技术交底", add.findViewById<TextView>(com.zenvevel.common.R.id.toolbar_title).text.toString())
    }
}
