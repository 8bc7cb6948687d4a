/*
 * Tests the hidden danger list, its add-and-edit screen and the right to add, under Robolectric
 * against a local backend. SafeRun drives the screens, and Pickers builds the answers the person
 * and organisation pickers hand back. A test can add rows to the backend's Organ and SafeTrouble
 * tables before a screen starts, then read what a save wrote from the same tables. The list is
 * read as the tvDate text of each row. Date fields are set by confirming the shared
 * DatePickerDialog unchanged, and the assertions expect that to give today.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.safe.Pickers
import com.zenvevel.safe.R
import com.zenvevel.safe.SafeRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HiddenDangerActivityTest {
    /**
     * This is started in startBackend and stopped in stopBackend. Tests both seed rows into its
     * tables and read saved rows from them.
     */
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
        SafeRun.signIn(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * This returns each row's tvDate in adapter order. Tests compare it whole, so both order and
     * count are checked.
     */
    private fun dates(activity: HiddenDangerActivity) =
            SafeRun.rows(activity.findViewById<RefreshRecyclerView>(R.id.listView).getRecyclerView()).map { SafeRun.text(it, R.id.tvDate) }

    /**
     * It waits until the list shows as many rows as SafeTrouble holds. If any stored row is not
     * listed, until fails after its 30 s default.
     */
    private fun openList(): HiddenDangerActivity = SafeRun.start(HiddenDangerActivity::class.java).also { list ->
        SafeRun.until { dates(list).size == server.table("SafeTrouble").size }
    }

    /**
     * This finds the stored danger by trouble_id. first throws when none matches, which fails the
     * test.
     */
    private fun row(id: Int) = server.table("SafeTrouble").first { it.get("trouble_id").asInt == id }

    private fun click(activity: android.app.Activity, id: Int) = activity.findViewById<View>(id).performClick()

    private fun type(activity: android.app.Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /**
     * It opens the field's date dialog and confirms it without change. The cast fails if the
     * latest dialog is not a DatePickerDialog.
     */
    private fun pickToday(activity: android.app.Activity, id: Int) {
        click(activity, id)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).findViewById<View>(com.zenvevel.common.R.id.btnDetermine).performClick()
    }

    /**
     * Before the list opens, a second section (organ 5) is added, along with a copy of danger 2
     * moved into it with a new date. With all sections the list shows three dates in the order
     * asserted. Picking the new section leaves only the copy. Going back to 全部 and answering the
     * date-range request 2110 with a December range leaves only the December danger.
     */
    @Test
    fun listShowsTheNodesDangersAndFiltersBySectionAndDate() {
        server.table("Organ").add(JsonParser.parseString("""{"organ_id": 5, "organ_pid": 1, "organ_type": 40, "organ": "二标项目部"}""").asJsonObject)
        // deepCopy keeps row 2's other fields, and only id, section and date are replaced. Adding
        // to the table directly means the backend serves the row without the app having saved it.
        server.table("SafeTrouble").add(row(2).deepCopy().apply {
            addProperty("trouble_id", 4); addProperty("organ_id_union", 5); addProperty("trouble_date", "2025-10-01")
        })
        val list = SafeRun.start(HiddenDangerActivity::class.java)
        SafeRun.until { dates(list) == listOf("2025-11-20", "2025-12-05", "2024-06-10") }

        click(list, R.id.rlSingleChoice)
        // The picker offers 全部 first, then each section, including the one added above.
        assertEquals(listOf("全部", "项目部", "二标项目部"), SafeRun.offered(list))
        SafeRun.pick(list, "二标项目部")
        SafeRun.until { dates(list) == listOf("2025-10-01") }

        click(list, R.id.rlSingleChoice)
        SafeRun.pick(list, "全部")
        click(list, R.id.llRangeDate)
        // The date row must start DateChooseActivity for a result. Its answer is then handed back
        // directly by SafeRun.result.
        assertEquals(DateChooseActivity::class.java.name, shadowOf(list).nextStartedActivityForResult.intent.component!!.className)
        SafeRun.result(list, 2110, SafeRun.dateRange("2025-12-01", "2025-12-31"))
        SafeRun.until { dates(list) == listOf("2025-12-05") }
    }

    /**
     * A new danger is filled field by field and saved as row 4. Its number joins the typed parts
     * with the current year, and its section, people and organ are stored by id. A new add screen
     * then starts in the same section and company. The reloaded list shows it within a range
     * ending today, and its rectification reply can be entered and read back.
     */
    @Test
    fun aNewDangerIsSavedWithItsPeopleAndTheListReloads() {
        val list = openList()
        click(list, R.id.btnAdd)
        val add = SafeRun.next(list) as HiddenDangerAddActivity
        assertEquals("张建国", add.findViewById<TextView>(R.id.tvCheckMan).text.toString())
        // a new section clears the people picked for the old one
        click(add, R.id.tvSection)
        SafeRun.pick(add, "项目部")
        // tv1, tv2 and tv4 are parts of the number. The stored trouble_number is tv1-tv2-<current
        // year>-tv4, for example TJ3-AQ-<year>-009.
        type(add, R.id.tv1, "TJ3")
        type(add, R.id.tv2, "AQ")
        type(add, R.id.tv4, "009")
        pickToday(add, R.id.tvDate)
        click(add, R.id.tvCheckCompany)
        // Request 2104 takes a list of OrgEntity. Organ 1 here is expected back as
        // trouble_check_organ_id_union 1.
        SafeRun.result(add, 2104, Intent().putExtra("data", Pickers.organs(1, "路桥集团安全部")))
        type(add, R.id.tvContent, "支架搭设检查")
        type(add, R.id.tvSuggest, "剪刀撑缺失")
        type(add, R.id.tvRequire, "补设剪刀撑")
        pickToday(add, R.id.tvLimitDate)
        // Each person picker answers its own request code, and the stored id follows it: 2003
        // gives trouble_duty_account_id_union 2, 2002 gives trouble_check_account_id_union 1, and
        // 2001 gives trouble_rectify_duty_account_id_union 3.
        click(add, R.id.tvSjdwfzr)
        SafeRun.result(add, 2003, Intent().putExtra("data", Pickers.person(2, "李安全")))
        click(add, R.id.tvCheckMan)
        SafeRun.result(add, 2002, Intent().putExtra("data", Pickers.person(1, "张建国")))
        click(add, R.id.tvZgzrr)
        SafeRun.result(add, 2001, Intent().putExtra("data", Pickers.person(3, "王质检")))
        click(add, R.id.tvRight)

        // It waits for both the fourth stored row and the screen finishing before the saved row is
        // read.
        SafeRun.until { server.table("SafeTrouble").size == 4 && add.isFinishing }
        val saved = row(4)
        assertEquals("TJ3-AQ-${TimeUtil.getToday("yyyy")}-009", saved.get("trouble_number").asString)
        assertEquals(2, saved.get("organ_id_union").asInt)
        assertEquals(1, saved.get("trouble_check_account_id_union").asInt)
        assertEquals(1, saved.get("trouble_check_organ_id_union").asInt)
        assertEquals(2, saved.get("trouble_duty_account_id_union").asInt)
        assertEquals(3, saved.get("trouble_rectify_duty_account_id_union").asInt)
        // trouble_organ is the same company name the next add screen is expected to show in
        // tvCompanyName.
        assertEquals("国道G360公路项目部项目经理部", saved.get("trouble_organ").asString)
        // the next new danger starts in the same section
        val next = SafeRun.start(HiddenDangerAddActivity::class.java)
        assertEquals("项目部", next.findViewById<TextView>(R.id.tvSection).text.toString())
        assertEquals("国道G360公路项目部项目经理部", next.findViewById<TextView>(R.id.tvCompanyName).text.toString())
        // It waits for the reload to list four rows with the refresh layout back at
        // RefreshState.None before the date filter is used.
        SafeRun.until { dates(list).size == 4 && list.findViewById<RefreshRecyclerView>(R.id.listView).state == RefreshState.None }
        // dated today with its time, it is within a range that ends today
        click(list, R.id.llRangeDate)
        // The range runs from yesterday, as LocalDate's ISO text, to today.
        SafeRun.result(list, 2110, SafeRun.dateRange(LocalDate.now().minusDays(1).toString(), TimeUtil.getToday()))
        SafeRun.until { dates(list) == listOf(saved.get("trouble_date").asString) }
        // single() fails unless the filter left exactly one row.
        val row = SafeRun.rows(list.findViewById<RefreshRecyclerView>(R.id.listView).getRecyclerView()).single()
        assertEquals(listOf("张建国", "王质检"), listOf(SafeRun.text(row, R.id.tvCheckMan), SafeRun.text(row, R.id.tvRectificationMan)))

        // the new danger takes its rectification reply and reopens with it
        shadowOf(list).clearNextStartedActivities()
        row.performClick()
        // With the earlier start cleared, next returns the screen this row tap started.
        val edit = SafeRun.next(list) as HiddenDangerAddActivity
        SafeRun.until { edit.findViewById<TextView>(R.id.tvContent).text.toString() == "支架搭设检查" }
        type(edit, R.id.tvCheckItem, "补设剪刀撑")
        type(edit, R.id.tvRectificationRemark, "已按方案补设")
        click(edit, R.id.tvRight)
        SafeRun.until { edit.isFinishing }
        // A new screen opened with id 4 must load the danger together with its reply, showing the
        // item and remark just entered.
        val again = SafeRun.start(HiddenDangerAddActivity::class.java, Intent().putExtra("id", 4))
        SafeRun.until { again.findViewById<TextView>(R.id.tvRectificationRemark).text.toString() == "已按方案补设" }
        assertEquals("补设剪刀撑", again.findViewById<TextView>(R.id.tvCheckItem).text.toString())
    }

    /**
     * Editing seeded danger 2 shows the reply view. Saving must store the new demand on the
     * danger, write exactly one SafeTroubleRectify row for it dated today, and make the list show
     * it as 已完成. single() fails on zero rows or on more than one.
     */
    @Test
    fun editingADangerSavesItAndItsRectificationReply() {
        val list = openList()
        SafeRun.rows(list.findViewById<RefreshRecyclerView>(R.id.listView).getRecyclerView())[1].performClick()
        val edit = SafeRun.next(list) as HiddenDangerAddActivity
        SafeRun.until { edit.findViewById<TextView>(R.id.tvContent).text.toString() == "钢筋加工棚用电检查" }
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.replyView).visibility)
        type(edit, R.id.tvRequire, "当日整改接地并复测")
        type(edit, R.id.tvCheckItem, "配电箱接地")
        type(edit, R.id.tvRectificationRemark, "已接地，电阻3.2Ω")
        click(edit, R.id.tvRight)

        SafeRun.until { edit.isFinishing }
        assertEquals("当日整改接地并复测", row(2).get("trouble_demand").asString)
        val reply = server.table("SafeTroubleRectify").single { it.get("trouble_id_union").asInt == 2 }
        assertEquals("配电箱接地", reply.get("trouble_rectify_item").asString)
        assertEquals(TimeUtil.getToday(), reply.get("trouble_rectify_date").asString)
        // the reply finishes the danger
        SafeRun.until { SafeRun.text(SafeRun.rows(list.findViewById<RefreshRecyclerView>(R.id.listView).getRecyclerView())[1], R.id.tvState) == "已完成" }
    }

    /**
     * A danger's number parts survive a save. Danger 1 opens as four parts, changing the fourth
     * stores TJ3-AQ-2025-011, and reopening shows the same four parts. Danger 3's three-part
     * number fills the first three fields and leaves the fourth empty.
     */
    @Test
    fun aDangerSavedThenEditedKeepsItsNumberParts() {
        // This starts the edit screen for a danger id directly and waits for its content, so the
        // parts are read only after the fields are filled.
        fun open(id: Int) = SafeRun.start(HiddenDangerAddActivity::class.java, Intent().putExtra("id", id)).also { edit ->
            SafeRun.until { edit.findViewById<TextView>(R.id.tvContent).text.isNotEmpty() }
        }
        fun parts(edit: HiddenDangerAddActivity) = listOf(R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4).map { edit.findViewById<EditText>(it).text.toString() }

        val edit = open(1)
        assertEquals(listOf("TJ3", "AQ", "2025", "001"), parts(edit))
        type(edit, R.id.tv4, "011")
        click(edit, R.id.tvRight)
        SafeRun.until { edit.isFinishing }
        assertEquals("TJ3-AQ-2025-011", row(1).get("trouble_number").asString)
        assertEquals(listOf("TJ3", "AQ", "2025", "011"), parts(open(1)))

        // an older number with three parts opens with its parts in place, the fourth left to fill
        assertEquals(listOf("AQ", "2024", "007", ""), parts(open(3)))
    }

    /**
     * Signing in as account 2, with 3 as the node argument, replaces the default sign-in. Tapping
     * add must give the 您没有新增权限 toast and start no screen.
     */
    @Test
    fun anAccountWithoutTheRightCannotAdd() {
        SafeRun.signIn(RuntimeEnvironment.getApplication(), accountId = 2, node = 3, name = "李安全")
        val list = SafeRun.start(HiddenDangerActivity::class.java)
        click(list, R.id.btnAdd)
        SafeRun.until { ShadowToast.getTextOfLatestToast() == "您没有新增权限" }
        // The list itself was built directly rather than started by another activity, so any
        // started activity here would come from the add tap.
        assertNull(shadowOf(list).nextStartedActivity)
    }
}
