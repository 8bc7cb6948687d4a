/*
 * Robolectric tests of the daily-inspection tab (home tab 0), its add screen and its detail
 * screen. Before each test the EventBus is cleared, the backend starts and account 1 is signed in.
 * openList waits for the three stored inspections and for the tab's refreshes to end, so that a
 * filter set afterwards is not overwritten. The tests narrow the list by section and by a date
 * range handed back as a result. They also add an inspection and see it after the refresh, check
 * that one without a section is not sent, and open a row's detail.
 */
package com.zenvevel.quality.mvp.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.quality.QualityRun
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.DailyInspectionE
import com.zenvevel.quality.mvp.ui.activity.DailyInspectionAddActivity
import com.zenvevel.quality.mvp.ui.activity.DailyInspectionDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class InspectionFragmentTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        EventBus.getDefault().clear()
        server = Backend.start()
        QualityRun.login(1, "张建国", 2)
    }

    @After
    fun stop() = server.stop()

    private fun contents(fragment: InspectionFragment) =
        QualityRun.rows<DailyInspectionE>(QualityRun.list(fragment)).map { it.daily_inspection_content }

    private fun openList(): Pair<com.zenvevel.quality.mvp.ui.activity.HomeActivity, InspectionFragment> {
        val home = QualityRun.home()
        val fragment = QualityRun.tab<InspectionFragment>(home, 0)
        // The backend holds three inspections; the idle wait keeps a late refresh from undoing the
        // filters the tests set.
        QualityRun.until { contents(fragment).size == 3 }
        QualityRun.idle(fragment)
        return home to fragment
    }

    @Test
    fun listShowsTheStoredInspectionsAndTheSectionFilterNarrowsThem() {
        val (home, fragment) = openList()
        assertEquals(listOf("0#桥台钢筋绑扎间距抽检", "1#墩模板安装垂直度检查", "3#主墩承台混凝土浇筑旁站"), contents(fragment))

        fragment.requireView().findViewById<View>(R.id.rlSingleChoice).performClick()
        QualityRun.pick(home, "二工区")
        // The dialog is shown by the home activity, so the pick is made there; the chosen section
        // then shows on the filter button.
        QualityRun.until { contents(fragment) == listOf("3#主墩承台混凝土浇筑旁站") }
        assertEquals("二工区", fragment.requireView().findViewById<TextView>(R.id.tvSingleChoice).text.toString())

        fragment.requireView().findViewById<View>(R.id.rlSingleChoice).performClick()
        QualityRun.pick(home, "一工区")
        // A second pick replaces the first filter, leaving only this section's two rows.
        QualityRun.until { contents(fragment) == listOf("0#桥台钢筋绑扎间距抽检", "1#墩模板安装垂直度检查") }
    }

    @Test
    fun dateRangeFromTheDatePickerNarrowsTheList() {
        val (home, fragment) = openList()
        fragment.requireView().findViewById<View>(R.id.llRangeDate).performClick()
        // fragmentResult does not wait for the start, so it must follow the click directly. The
        // range is a Pair of start and end strings.
        QualityRun.fragmentResult(home, Intent().putExtra("data", "2024-05-07" to "2024-05-08"))
        // Of the three rows, only one falls between 2024-05-07 and 2024-05-08; row 0, dated
        // 2024-05-06, drops out.
        QualityRun.until { contents(fragment) == listOf("1#墩模板安装垂直度检查") }
        assertEquals("2024-05-07", fragment.requireView().findViewById<TextView>(R.id.tvStartDate).text.toString())
    }

    @Test
    fun anInspectionAddedFromTheListShowsInItAfterTheRefresh() {
        val (home, fragment) = openList()
        // the inspector's own section, where the new record goes
        fragment.requireView().findViewById<View>(R.id.rlSingleChoice).performClick()
        QualityRun.pick(home, "二工区")
        QualityRun.until { contents(fragment).size == 1 }

        fragment.requireView().findViewById<View>(R.id.btnAdd).performClick()
        val add = QualityRun.next(home).get() as DailyInspectionAddActivity
        // The inspector starts as the signed-in name that login stored.
        assertEquals("张建国", add.findViewById<TextView>(R.id.tvPerson).text.toString())
        add.findViewById<View>(R.id.tvPerson).performClick()
        // Picker request 2002 replaces the inspector with account 3.
        QualityRun.result(add, 2002, Intent().putExtra("data", QualityRun.person(3, "王质检", 4)))
        assertEquals("王质检", add.findViewById<TextView>(R.id.tvPerson).text.toString())
        add.findViewById<View>(R.id.tvAddress1).performClick()
        // The section dialog on the add screen is shown by that screen, so the pick goes there and
        // not to the home screen.
        QualityRun.pick(add, "二工区")
        add.findViewById<EditText>(R.id.tvAddress2).setText("南渡江大桥3#墩")
        add.findViewById<EditText>(R.id.tvContent).setText("3#墩系梁钢筋验收")
        add.findViewById<View>(R.id.tvRight).performClick()

        QualityRun.until { add.isFinishing }
        val row = server.table("QualityDailyInspection").last()
        assertEquals("3#墩系梁钢筋验收", row.get("daily_inspection_content").asString)
        assertEquals(3, row.get("daily_inspection_account_id_union").asInt)
        // The stored position organisation is 4.
        assertEquals(4, row.get("position_organ_id_union").asInt)
        assertEquals("南渡江大桥3#墩", row.get("daily_inspection_position").asString)
        // the list refreshed on the add screen's event and shows the new record
        QualityRun.until { contents(fragment) == listOf("3#主墩承台混凝土浇筑旁站", "3#墩系梁钢筋验收") }
    }

    @Test
    fun anIncompleteInspectionIsNotSent() {
        val (home, fragment) = openList()
        fragment.requireView().findViewById<View>(R.id.btnAdd).performClick()
        val add = QualityRun.next(home).get() as DailyInspectionAddActivity
        // Only the content is filled, with no section picked.
        add.findViewById<EditText>(R.id.tvContent).setText("没有选标段")
        add.findViewById<View>(R.id.tvRight).performClick()
        // Gives any send time to run; the table keeps its three rows and the screen stays open.
        QualityRun.settle()
        assertEquals(3, server.table("QualityDailyInspection").size)
        assertTrue(!add.isFinishing)
    }

    @Test
    fun tappingAnInspectionOpensItsDetail() {
        val (home, fragment) = openList()
        // Row 0 is the first stored inspection.
        QualityRun.tapRow(QualityRun.list(fragment).getRecyclerView(), 0)
        val detail = QualityRun.next(home).get() as DailyInspectionDetailActivity
        // Detail fields fill after loading, so the test waits for the content first.
        QualityRun.until { detail.findViewById<TextView>(R.id.tvContent).text.isNotEmpty() }
        assertEquals("张建国", detail.findViewById<TextView>(R.id.tvPerson).text.toString())
        // The address joins the section and the position with a hyphen.
        assertEquals("一工区-滨海特大桥0#桥台", detail.findViewById<TextView>(R.id.tvAddress).text.toString())
        // The date and time are joined with two spaces.
        assertEquals("2024-05-06  09:20:00", detail.findViewById<TextView>(R.id.tvTime).text.toString())
        assertEquals("0#桥台钢筋绑扎间距抽检", detail.findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.layoutFj).visibility)
    }
}
