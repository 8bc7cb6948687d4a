/*
 * Robolectric tests of the usage ledger, the second tab of the materials home screen. They cover
 * the warning-level filter, the home screen's section selector, adding a usage record whose
 * warning level follows actual use against stock, details with files, and editing from the
 * details. Setup matches the intake tests: a fresh backend, a login, and openLedger, which
 * switches to tab 1 and waits for rows 1 to 3 and the loaded spec filter. Checks read listed row
 * ids and rows of the backend's MaterialManagementUsageStatistics table.
 */
package com.zenvevel.material.mvp.ui.fragment

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.R as CommonR
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.device.DeviceRun
import com.zenvevel.material.R
import com.zenvevel.material.entity.MaterialStatisticE
import com.zenvevel.material.mvp.ui.activity.AddWarnActivity
import com.zenvevel.material.mvp.ui.activity.DetailsWarnActivity
import com.zenvevel.material.mvp.ui.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class MaterialWarnFragmentTest {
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
     * Ids come from usage_statistics_id in list order.
     */
    private fun ids(fragment: MaterialWarnFragment) = DeviceRun.rows<MaterialStatisticE>(DeviceRun.list(fragment)).map { it.usage_statistics_id }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun openLedger(): Pair<HomeActivity, MaterialWarnFragment> {
        val home = DeviceRun.open(HomeActivity::class.java).get()
        DeviceRun.until { DeviceRun.pager(home).adapter != null }
        // The usage tab is selected before its fragment is fetched, as a user would open it.
        home.findViewById<android.view.ViewGroup>(R.id.tabLayout).getChildAt(1).performClick()
        val fragment = DeviceRun.tab<MaterialWarnFragment>(home, 1)
        // the name and spec pickers are loaded once the spec filter shows its "all" entry
        DeviceRun.until { ids(fragment) == listOf(1, 2, 3) && text(fragment.requireView(), R.id.tvModel) == "全部规格" }
        return home to fragment
    }

    private fun confirm(activity: Activity) {
        var ensure: View? = null
        DeviceRun.until { ensure = DeviceRun.find(activity.window.decorView) { it.id == CommonR.id.btnEnsure && it.isShown }; ensure != null }
        ensure!!.performClick()
    }

    @Test
    fun theLevelFilterAndTheHomeSectionNarrowTheLedger() {
        val (home, fragment) = openLedger()
        val row = DeviceRun.row(DeviceRun.list(fragment).getRecyclerView(), 2)
        assertEquals("碎石", text(row, R.id.tvName))
        assertEquals("一级预警", text(row, R.id.tvWarnLevel))
        assertEquals("750立方米", text(row, R.id.tvNum))

        // On this tab the cardSection filter offers warning levels, not sections.
        fragment.requireView().findViewById<View>(R.id.cardSection).performClick()
        DeviceRun.pick(home, "二级预警")
        DeviceRun.until { ids(fragment) == listOf(1) }

        // The home screen's section selector filters this ledger by department; 一工区 keeps records
        // 1 and 2 and resets the level filter to "全部预警".
        home.findViewById<View>(R.id.tvSection).performClick()
        DeviceRun.pick(home, "一工区")
        DeviceRun.until { ids(fragment) == listOf(1, 2) }
        assertEquals("全部预警", text(fragment.requireView(), R.id.tvSection))
    }

    @Test
    fun aUsageOverItsWarningLevelIsStoredWithThatLevelAndShowsUnderItsFilter() {
        val (home, fragment) = openLedger()
        fragment.requireView().findViewById<View>(R.id.ivAdd).performClick()
        val add = DeviceRun.next(home).get() as AddWarnActivity
        add.findViewById<View>(R.id.cardTop).performClick()
        DeviceRun.pick(add, "一工区")
        DeviceRun.pickFrom(add, add.findViewById(R.id.tvMaterialName), "钢筋(HRB400 Φ12 - 吨)")
        // The stock of the chosen material, 120, is shown and later stored as material_quantity.
        assertEquals("120", text(add.window.decorView, R.id.tvMaterialAll))
        // The using unit is picked separately from the department and stored as use organ id 3.
        DeviceRun.pickFrom(add, add.findViewById(R.id.tvUnitUse), "一工区")
        DeviceRun.pickFrom(add, add.findViewById(R.id.tvSupplier), "华东钢铁有限公司")
        add.findViewById<EditText>(R.id.etPrice).setText("4200")
        // without the quantity the form is refused
        add.findViewById<View>(R.id.tvRight).performClick()
        assertEquals("请输入实际用量", ShadowToast.getTextOfLatestToast())
        // 100 of 120 is past the 75% of the second level, short of the 90% of the first
        add.findViewById<EditText>(R.id.etFact).setText("100")
        // The level is recomputed after the text changes, so the test waits for it: 100 / 120 ≈
        // 83%.
        DeviceRun.until { text(add.window.decorView, R.id.tvWarnLevel) == "二级预警" }
        // Total = actual use × price = 100 × 4200 = 420000, shown with two decimals.
        assertEquals("420000.00元", text(add.window.decorView, R.id.tvTotal))
        add.findViewById<View>(R.id.tvRight).performClick()
        confirm(add)

        DeviceRun.until { add.isFinishing }
        val row = server.table("MaterialManagementUsageStatistics").last()
        // The new record takes id 4, after the seeded 1 to 3.
        assertEquals(4, row.get("usage_statistics_id").asInt)
        assertEquals(3, row.get("usage_statistics_organ_id_union").asInt)
        assertEquals(3, row.get("usage_statistics_use_organ_id_union").asInt)
        assertEquals("二级预警", row.get("usage_statistics_waring_level").asString)
        assertEquals(120.0, row.get("material_quantity").asDouble, 0.0)

        // the default ledger (the project's sections) shows it with its names
        DeviceRun.until { ids(fragment) == listOf(1, 2, 3, 4) }
        val item = DeviceRun.row(DeviceRun.list(fragment).getRecyclerView(), 3)
        assertEquals("钢筋", text(item, R.id.tvName))
        assertEquals("一工区", text(item, R.id.tvUnitUse))
        assertEquals("100吨", text(item, R.id.tvNum))
        fragment.requireView().findViewById<View>(R.id.cardSection).performClick()
        DeviceRun.pick(home, "二级预警")
        // Under the 二级预警 filter, the new record 4 now joins seeded record 1.
        DeviceRun.until { ids(fragment) == listOf(1, 4) }
    }

    @Test
    fun theDetailsShowTheRecordItsFilesAndEditItFromThere() {
        val (home, fragment) = openLedger()
        DeviceRun.tap(DeviceRun.list(fragment).getRecyclerView(), 0, R.id.itemContent)
        val details = DeviceRun.next(home).get() as DetailsWarnActivity
        assertEquals("钢筋", text(details.window.decorView, R.id.tvMaterialName))
        assertEquals("二级预警", text(details.window.decorView, R.id.tvWarnLevel))
        // The details screen shows the total without decimals.
        assertEquals("420000元", text(details.window.decorView, R.id.tvTotal))
        DeviceRun.row(details.findViewById<RefreshRecyclerView>(R.id.fileList).getRecyclerView(), 0).performClick()
        val download = shadowOf(details).nextStartedActivity
        assertEquals(DownloadFileActivity::class.java.name, download.component!!.className)
        // The file travels as a Parcelable under "fileInfo", whose org_name is the file's shown
        // name.
        assertEquals("钢筋领用单.pdf", download.getParcelableExtra<com.zenvevel.common.view.entity.FileE>("fileInfo")!!.org_name)

        details.findViewById<View>(R.id.ivSearch).performClick()
        val edit = DeviceRun.next(details).get() as AddWarnActivity
        // The edit form opens filled with the record's actual use, 100.
        assertEquals("100", edit.findViewById<EditText>(R.id.etFact).text.toString())
        edit.findViewById<EditText>(R.id.etRemark).setText("补领")
        // 110 of the record's 120 in stock is past the 90% of the first level
        edit.findViewById<EditText>(R.id.etFact).setText("110")
        // 110 / 120 ≈ 91.7%, past the first level's 90%, so the shown level moves up.
        DeviceRun.until { text(edit.window.decorView, R.id.tvWarnLevel) == "一级预警" }
        edit.findViewById<View>(R.id.tvRight).performClick()
        confirm(edit)
        DeviceRun.until { edit.isFinishing && details.isFinishing }
        // The edit updates record 1 in place, so it is looked up by id.
        val row = server.table("MaterialManagementUsageStatistics").first { it.get("usage_statistics_id").asInt == 1 }
        assertEquals("补领", row.get("usage_statistics_remark").asString)
        assertEquals("一级预警", row.get("usage_statistics_waring_level").asString)
    }
}
