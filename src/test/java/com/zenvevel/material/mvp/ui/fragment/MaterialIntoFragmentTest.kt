/*
 * Robolectric tests of the intake ledger tab: filtering by material, section and date range,
 * adding a record through the add form, reading its details, photos and files, and editing it.
 * Each test starts a fresh backend and logs in. openLedger then opens the home screen and waits
 * until the seeded rows 1, 2 and 3 and the spec filter's "all" label are shown. The tests then
 * drive the UI and check both the listed row ids, in order, and the rows stored in the backend's
 * MaterialManagementApproachCount table. Saving shows a confirmation dialog, which confirm waits
 * for and accepts.
 */
package com.zenvevel.material.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.R as CommonR
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.device.DeviceRun
import com.zenvevel.material.R
import com.zenvevel.material.entity.MaterialIntoE
import com.zenvevel.material.mvp.ui.activity.AddIntoActivity
import com.zenvevel.material.mvp.ui.activity.DetailsIntoActivity
import com.zenvevel.material.mvp.ui.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class MaterialIntoFragmentTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        EventBus.getDefault().clear()
        SectionUtil.clearCache()
        server = Backend.start()
        DeviceRun.login()
    }

    @After
    fun stop() = server.stop()

    /**
     * Reads the ledger adapter's rows as MaterialIntoE and keeps their ids in list order, so
     * comparisons also check the order.
     */
    private fun ids(fragment: MaterialIntoFragment) = DeviceRun.rows<MaterialIntoE>(DeviceRun.list(fragment)).map { it.approach_count_id }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun openLedger(): Pair<HomeActivity, MaterialIntoFragment> {
        val home = DeviceRun.open(HomeActivity::class.java).get()
        DeviceRun.until { DeviceRun.pager(home).adapter != null }
        // Tab 0 is the intake ledger.
        val fragment = DeviceRun.tab<MaterialIntoFragment>(home, 0)
        // the name and spec pickers are loaded once the spec filter shows its "all" entry
        DeviceRun.until { ids(fragment) == listOf(1, 2, 3) && text(fragment.requireView(), R.id.tvModel) == "全部规格" }
        return home to fragment
    }

    private fun confirm(activity: Activity) {
        var ensure: View? = null
        // The dialog appears asynchronously, so each poll searches the whole decor view for a
        // shown ensure button; the assignment inside the lambda keeps the match for the click
        // below.
        DeviceRun.until { ensure = DeviceRun.find(activity.window.decorView) { it.id == CommonR.id.btnEnsure && it.isShown }; ensure != null }
        // until returns only after ensure was set, so the non-null assertion holds here.
        ensure!!.performClick()
    }

    @Test
    fun theNameFilterOffersTheStoredMaterialsAndNarrowsTheLedger() {
        val (home, fragment) = openLedger()
        val row = DeviceRun.row(DeviceRun.list(fragment).getRecyclerView(), 0)
        assertEquals("钢筋", text(row, R.id.tvName))
        assertEquals("JC-2024-001", text(row, R.id.tvInCome))
        assertEquals("50吨", text(row, R.id.tvNum))
        // The list shows amounts without decimals, unlike the add form's "86000.00元" below.
        assertEquals("210000元", text(row, R.id.tvTotal))

        val cardMaterial = fragment.requireView().findViewById<View>(R.id.cardMaterial)
        // The picker's first entry is the "all" choice, followed by the stored materials.
        assertEquals(listOf("全部材料", "钢筋", "水泥", "碎石", "中砂"), DeviceRun.offered(home, cardMaterial))
        // Picking 水泥 leaves only record 2.
        DeviceRun.pick(home, "水泥")
        DeviceRun.until { ids(fragment) == listOf(2) }

        // Picking "all" again restores rows 1 to 3 before the section filter is applied, so the
        // section result below is not combined with the material filter.
        DeviceRun.pickFrom(home, cardMaterial, "全部材料")
        DeviceRun.until { ids(fragment) == listOf(1, 2, 3) }
        fragment.requireView().findViewById<View>(R.id.cardSection).performClick()
        DeviceRun.pick(home, "二工区")
        DeviceRun.until { ids(fragment) == listOf(3) }
    }

    @Test
    fun theDateRangeNarrowsTheLedger() {
        val (home, fragment) = openLedger()
        fragment.requireView().findViewById<View>(R.id.cardDate).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        // The date picker's result is delivered straight to the activity through the shadow: a
        // Pair of start and end dates under "data". The range 2024-04-05 to 2024-05-31 keeps
        // records 2 and 3.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("data", "2024-04-05" to "2024-05-31"))
        DeviceRun.until { ids(fragment) == listOf(2, 3) }
    }

    @Test
    fun anAddedIntakeRecordShowsInTheLedgerAndItsDetailsAndCanBeEdited() {
        val (home, fragment) = openLedger()
        fragment.requireView().findViewById<View>(R.id.ivAdd).performClick()
        val add = DeviceRun.next(home).get() as AddIntoActivity
        add.findViewById<View>(R.id.tvMaterialName).performClick()
        // The material picker refuses to open until a department is chosen, and shows this toast.
        assertEquals("请先选择部门", ShadowToast.getTextOfLatestToast())
        add.findViewById<View>(R.id.cardTop).performClick()
        DeviceRun.pick(add, "一工区")
        // Material entries read "name(spec - unit)"; picking one fills the unit field with 吨.
        DeviceRun.pickFrom(add, add.findViewById(R.id.tvMaterialName), "钢筋(HRB400 Φ12 - 吨)")
        assertEquals("吨", text(add.window.decorView, R.id.tvUnit))
        DeviceRun.pickFrom(add, add.findViewById(R.id.tvSupplier), "华东钢铁有限公司")
        add.findViewById<EditText>(R.id.etInCome).setText("JC-2024-010")
        add.findViewById<EditText>(R.id.etNum).setText("20")
        add.findViewById<EditText>(R.id.etPrice).setText("4300")
        // The total is quantity times price, 20 × 4300 = 86000, shown with two decimals.
        assertEquals("86000.00元", text(add.window.decorView, R.id.tvTotal))
        // Marking the record unqualified is stored as approach_count_qualified 0.
        add.findViewById<View>(R.id.rbUnqualified).performClick()
        DeviceRun.takePhoto(add, "delivery.jpg")
        add.findViewById<View>(R.id.tvRight).performClick()
        confirm(add)

        DeviceRun.until { add.isFinishing }
        val row = server.table("MaterialManagementApproachCount").last()
        // The department 一工区 is stored as organ id 3 in the seeded data.
        assertEquals(3, row.get("approach_count_organ_id_union").asInt)
        assertEquals(0, row.get("approach_count_qualified").asInt)
        assertEquals(86000.0, row.get("approach_count_total").asDouble, 0.0)

        // the default ledger (the project's sections) shows it with its names
        DeviceRun.until { ids(fragment) == listOf(1, 2, 3, 4) }
        // Index 3 is the fourth row, the record just added as id 4.
        val item = DeviceRun.row(DeviceRun.list(fragment).getRecyclerView(), 3)
        assertEquals("钢筋", text(item, R.id.tvName))
        assertEquals("HRB400 Φ12", text(item, R.id.tvModel))
        assertEquals("20吨", text(item, R.id.tvNum))
        assertEquals("华东钢铁有限公司", text(item, R.id.tvSupplier))
        DeviceRun.tap(DeviceRun.list(fragment).getRecyclerView(), 3, R.id.itemContent)
        val details = DeviceRun.next(home).get() as DetailsIntoActivity
        assertEquals("一工区", text(details.window.decorView, R.id.tvOrgan))
        assertEquals("钢筋", text(details.window.decorView, R.id.tvMaterialName))
        assertEquals("20吨", text(details.window.decorView, R.id.tvNum))
        assertEquals("不合格", text(details.window.decorView, R.id.tvQualified))
        val photo = details.findViewById<PhotoPicker>(R.id.pictureList).getData2().single()
        // The photo's URL is under the backend's files path and keeps the picked file's name; the
        // URL itself is the failure message.
        assertTrue(photo, photo.startsWith(server.url() + "files/") && photo.endsWith("delivery.jpg"))

        // its edit is accepted: the confirm dialog comes, and the edit is stored
        details.findViewById<View>(R.id.ivSearch).performClick()
        val edit = DeviceRun.next(details).get() as AddIntoActivity
        edit.findViewById<EditText>(R.id.etNum).setText("12")
        edit.findViewById<View>(R.id.tvRight).performClick()
        confirm(edit)
        DeviceRun.until { edit.isFinishing }
        // The edit updates the record in place, so the last row is still the added record, now
        // with quantity 12.
        assertEquals(12.0, server.table("MaterialManagementApproachCount").last().get("approach_count_num").asDouble, 0.0)
    }

    @Test
    fun theDetailsOpenTheFilesAndEditTheRecord() {
        val (home, fragment) = openLedger()
        DeviceRun.tap(DeviceRun.list(fragment).getRecyclerView(), 0, R.id.itemContent)
        val details = DeviceRun.next(home).get() as DetailsIntoActivity
        assertEquals("华东钢铁有限公司", text(details.window.decorView, R.id.tvSupplier))
        assertEquals("合格", text(details.window.decorView, R.id.tvQualified))
        // Tapping the first attached file starts DownloadFileActivity; the shadow reads the intent
        // without running that screen.
        DeviceRun.row(details.findViewById<com.zenvevel.common.widget.RefreshRecyclerView>(R.id.fileList).getRecyclerView(), 0).performClick()
        val download = shadowOf(details).nextStartedActivity
        assertEquals(DownloadFileActivity::class.java.name, download.component!!.className)

        details.findViewById<View>(R.id.ivSearch).performClick()
        val edit = DeviceRun.next(details).get() as AddIntoActivity
        assertEquals("JC-2024-001", edit.findViewById<EditText>(R.id.etInCome).text.toString())
        edit.findViewById<EditText>(R.id.etNum).setText("60")
        edit.findViewById<View>(R.id.tvRight).performClick()
        confirm(edit)
        // Saving the edit closes both the edit form and the details screen.
        DeviceRun.until { edit.isFinishing && details.isFinishing }
        val row = server.table("MaterialManagementApproachCount").first { it.get("approach_count_id").asInt == 1 }
        assertEquals(60.0, row.get("approach_count_num").asDouble, 0.0)
        // The stored total is recomputed as 60 × 4200 = 252000, the seeded record's price being
        // 210000 / 50 = 4200.
        assertEquals(252000.0, row.get("approach_count_total").asDouble, 0.0)
        // The ledger refreshes after the edit, so the first row shows the new quantity.
        DeviceRun.until { DeviceRun.rows<MaterialIntoE>(DeviceRun.list(fragment)).first().approach_count_num == 60.0 }
    }
}
