/*
 * Robolectric tests of the hidden-danger tab (home tab 1) and its add-and-edit screen. Before each
 * test the EventBus is cleared, the backend starts and account 1 is signed in with permission node
 * 2. openList waits for the two stored rows and then for the tab's refreshes to end. reopen opens
 * the screen with an "id" extra and waits until the number field fills. The tests save a new
 * danger through section, date, organisation and person pickers and check the stored row and the
 * remembered defaults. They also check that a number with a missing part is refused, and that a
 * rectification reply stays on one row when it is saved twice.
 */
package com.zenvevel.quality.mvp.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jess.arms.utils.DataHelper
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.mvp.ui.activity.OrgChooseActivity
import com.zenvevel.quality.QualityRun
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.HiddenDangerE
import com.zenvevel.quality.mvp.ui.activity.HiddenDangerAddActivity
import com.zenvevel.quality.mvp.ui.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class HiddenDangerFragmentTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        EventBus.getDefault().clear()
        server = Backend.start()
        // Screens read the signed-in account, name and permission node from what this stores.
        QualityRun.login(1, "张建国", 2)
    }

    @After
    fun stop() = server.stop()

    private fun numbers(fragment: HiddenDangerFragment) =
        QualityRun.rows<HiddenDangerE>(QualityRun.list(fragment)).map { it.trouble_number }

    private fun openList(): Pair<HomeActivity, HiddenDangerFragment> {
        val home = QualityRun.home()
        val fragment = QualityRun.tab<HiddenDangerFragment>(home, 1)
        // There are exactly two stored dangers. The idle wait that follows stops a late refresh
        // from replacing rows after an assertion.
        QualityRun.until { numbers(fragment).size == 2 }
        QualityRun.idle(fragment)
        return home to fragment
    }

    private fun text(add: HiddenDangerAddActivity, id: Int) = add.findViewById<TextView>(id).text.toString()

    /** A danger opened again, once its number shows. */
    private fun reopen(id: Int) = QualityRun.open(HiddenDangerAddActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), HiddenDangerAddActivity::class.java).putExtra("id", id)).get().also { edit ->
        QualityRun.until { text(edit, R.id.tv4).isNotEmpty() }
    }

    @Test
    fun aNewHiddenDangerIsSavedWithItsPeopleAndShowsInTheList() {
        val (home, fragment) = openList()
        assertEquals(listOf("XMB-ZL-2024-001", "XMB-ZL-2024-002"), numbers(fragment))

        fragment.requireView().findViewById<View>(R.id.btnAdd).performClick()
        val add = QualityRun.next(home).get() as HiddenDangerAddActivity
        add.findViewById<View>(R.id.tvSection).performClick()
        // Picking a section also fills the company name, which the next line checks.
        QualityRun.pick(add, "项目部")
        assertEquals("国道G360公路项目部项目经理部", text(add, R.id.tvCompanyName))
        // Only tv1, tv2 and tv4 are typed. The stored number shows tv3 filled with the current
        // year, so XMB, ZL and 003 become "XMB-ZL-<year>-003".
        add.findViewById<EditText>(R.id.tv1).setText("XMB")
        add.findViewById<EditText>(R.id.tv2).setText("ZL")
        add.findViewById<EditText>(R.id.tv4).setText("003")
        add.findViewById<View>(R.id.tvDate).performClick()
        // Confirms the dialog's first offered date, which is now.
        QualityRun.pickDate()
        add.findViewById<View>(R.id.tvLimitDate).performClick()
        QualityRun.pickDate()
        add.findViewById<View>(R.id.tvCheckCompany).performClick()
        // result waits for the start under request 2104, delivers the OrgEntity list as RESULT_OK
        // and returns the Intent that started the picker.
        val picker = QualityRun.result(add, 2104, Intent().putExtra("data", arrayListOf(OrgEntity(Node(organ = "一工区", organ_id = 3, organ_pid = 2, organ_type = 70, account_counts = 2), null))))
        assertEquals(OrgChooseActivity::class.java.name, picker.component!!.className)
        // The organisation picker is started with organNode 2.
        assertEquals(2, picker.getIntExtra("organNode", 0))
        add.findViewById<View>(R.id.tvSjdwfzr).performClick()
        // The codes 2003, 2002 and 2001 go to the picker started by each field. The stored duty,
        // check and rectify-duty accounts below are 1, 3 and 2, in the same order.
        QualityRun.result(add, 2003, Intent().putExtra("data", QualityRun.person(1, "张建国", 2)))
        add.findViewById<View>(R.id.tvCheckMan).performClick()
        QualityRun.result(add, 2002, Intent().putExtra("data", QualityRun.person(3, "王质检", 4)))
        add.findViewById<View>(R.id.tvZgzrr).performClick()
        QualityRun.result(add, 2001, Intent().putExtra("data", QualityRun.person(2, "李安全", 3)))
        add.findViewById<EditText>(R.id.tvContent).setText("盖梁支架预压记录缺失")
        add.findViewById<EditText>(R.id.tvSuggest).setText("未按方案预压")
        add.findViewById<EditText>(R.id.tvRequire).setText("补做预压并提交记录")
        add.findViewById<View>(R.id.tvRight).performClick()

        // Saving finishes the screen only after the backend has stored the row, so the last row
        // read next is the new one.
        QualityRun.until { add.isFinishing }
        val row = server.table("QualityTrouble").last()
        assertEquals("XMB-ZL-${TimeUtil.getToday("yyyy")}-003", row.get("trouble_number").asString)
        assertEquals(2, row.get("organ_id_union").asInt)
        // The check organisation id and its name come from the OrgEntity returned under request
        // 2104.
        assertEquals(3, row.get("trouble_check_organ_id_union").asInt)
        assertEquals("一工区", row.get("trouble_check_organ").asString)
        assertEquals(1, row.get("trouble_duty_account_id_union").asInt)
        assertEquals(3, row.get("trouble_check_account_id_union").asInt)
        assertEquals(2, row.get("trouble_rectify_duty_account_id_union").asInt)
        assertEquals("盖梁支架预压记录缺失", row.get("trouble_content").asString)
        // the next new record starts from this one's check company and section
        assertEquals(3, DataHelper.getIntergerSF(add, "QualityCheckOrganId"))
        // Opened with no extras, so the section and company shown can only come from the values
        // kept after the save.
        val next = QualityRun.open(HiddenDangerAddActivity::class.java).get()
        assertEquals("项目部", text(next, R.id.tvSection))
        assertEquals("国道G360公路项目部项目经理部", text(next, R.id.tvCompanyName))
        // The list gains the third row without any action on the fragment.
        QualityRun.until { numbers(fragment).size == 3 }

        // the new danger takes its rectification reply and reopens with it
        val edit = reopen(3)
        edit.findViewById<EditText>(R.id.tvCheckItem).setText("补做支架预压")
        edit.findViewById<EditText>(R.id.tvRectificationRemark).setText("预压记录已补交")
        edit.findViewById<View>(R.id.tvRight).performClick()
        QualityRun.until { edit.isFinishing }
        val again = reopen(3)
        // Both reply fields show what the edit saved.
        assertEquals(listOf("补做支架预压", "预压记录已补交"), listOf(text(again, R.id.tvCheckItem), text(again, R.id.tvRectificationRemark)))
    }

    @Test
    fun aNumberWithAMissingPartIsRefused() {
        // Opened alone with its default Intent; no list is needed for this check.
        val add = QualityRun.open(HiddenDangerAddActivity::class.java).get()
        add.findViewById<View>(R.id.tvSection).performClick()
        QualityRun.pick(add, "项目部")
        listOf(R.id.tvCompanyName, R.id.tvContent, R.id.tvSuggest, R.id.tvRequire).forEach { add.findViewById<EditText>(it).setText("有") }
        // Text set on the picker fields directly, so that only the number parts are left empty.
        listOf(R.id.tvDate, R.id.tvLimitDate, R.id.tvCheckCompany, R.id.tvSjdwfzr, R.id.tvCheckMan, R.id.tvZgzrr).forEach { add.findViewById<TextView>(it).text = "有" }
        add.findViewById<View>(R.id.tvRight).performClick()
        // Read right after the click, so the refusal comes before any background work.
        assertEquals("请输入完整编号", ShadowToast.getTextOfLatestToast())
        // Gives any send time to run; the table still has its two stored rows and the screen stays
        // open.
        QualityRun.settle()
        assertEquals(2, server.table("QualityTrouble").size)
        assertFalse(add.isFinishing)
    }

    @Test
    fun anOpenedHiddenDangerTakesItsRectificationReply() {
        val (home, fragment) = openList()
        // Row 0 is the stored danger XMB-ZL-2024-001.
        QualityRun.tapRow(QualityRun.list(fragment).getRecyclerView(), 0)
        val edit = QualityRun.next(home).get() as HiddenDangerAddActivity
        QualityRun.until { text(edit, R.id.tvContent) == "1#墩钢筋保护层垫块缺失" }
        // The stored number is shown split over the four number fields.
        assertEquals(listOf("XMB", "ZL", "2024", "001"), listOf(R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4).map { text(edit, it) })
        assertEquals("王质检", text(edit, R.id.tvCheckMan))
        // The reply part shows for an opened danger, and its date starts at today.
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.replyView).visibility)
        assertEquals(TimeUtil.getToday(), text(edit, R.id.tvReplyDate))

        edit.findViewById<EditText>(R.id.tvCheckItem).setText("补设混凝土垫块")
        edit.findViewById<EditText>(R.id.tvRectificationRemark).setText("已补设并复检合格")
        edit.findViewById<View>(R.id.tvRight).performClick()

        QualityRun.until { edit.isFinishing }
        // server.calls lists the backend operations called, so this proves the save used the
        // update operation.
        assertTrue(server.calls.contains("UpdateQualityTrouble"))
        // the reply finishes the danger, and the danger reopens with it, so a second save changes that reply
        QualityRun.until { QualityRun.rows<HiddenDangerE>(QualityRun.list(fragment)).first { it.trouble_number == "XMB-ZL-2024-001" }.trouble_status == 1 }
        val again = reopen(1)
        assertEquals("补设混凝土垫块", text(again, R.id.tvCheckItem))
        assertEquals("已补设并复检合格", text(again, R.id.tvRectificationRemark))
        again.findViewById<EditText>(R.id.tvRectificationRemark).setText("已补设，复检保护层合格")
        again.findViewById<View>(R.id.tvRight).performClick()
        QualityRun.until { again.isFinishing }
        assertEquals("已补设，复检保护层合格", text(reopen(1), R.id.tvRectificationRemark))
        // One rectify row after two saves shows that the second save changed the reply and did not
        // add another.
        assertEquals(1, server.table("QualityTroubleRectify").count { it.get("trouble_id_union").asInt == 1 })
    }
}
