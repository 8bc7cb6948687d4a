package com.zenvevel.device.mvp.ui.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.device.DeviceRun
import com.zenvevel.device.R
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.entity.SummaryE
import com.zenvevel.device.mvp.ui.activity.CommonDeviceAddActivity
import com.zenvevel.device.mvp.ui.activity.CommonDeviceDetailActivity
import com.zenvevel.device.mvp.ui.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class CommonDeviceFragmentTest {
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

    private fun ids(fragment: CommonDeviceFragment) = DeviceRun.rows<DeviceE>(DeviceRun.list(fragment)).map { it.device_id }

    private fun openList(): Pair<HomeActivity, CommonDeviceFragment> {
        val home = DeviceRun.home()
        val fragment = DeviceRun.tab<CommonDeviceFragment>(home, 1)
        DeviceRun.until { ids(fragment) == listOf(1, 5, 6) }
        return home to fragment
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun aRowOpensTheDeviceDetailWithItsOperatorsAndLatestNursing() {
        val (home, fragment) = openList()
        val row = DeviceRun.row(DeviceRun.list(fragment).getRecyclerView(), 1)
        assertEquals("操作人员：张建国", text(row, R.id.tvOperator))
        assertEquals("正常", text(row, R.id.tvStatus))
        DeviceRun.tap(DeviceRun.list(fragment).getRecyclerView(), 1, R.id.rlContent)
        val detail = DeviceRun.next(home).get() as CommonDeviceDetailActivity
        val view = detail.window.decorView
        DeviceRun.until { text(view, R.id.tvNursingContent).isNotEmpty() }
        assertEquals("旋挖钻机", text(view, R.id.tvDeviceName))
        assertEquals("SB-2024-005", text(view, R.id.tvDeviceId))
        assertEquals("一工区", text(view, R.id.tvOrgan))
        assertEquals("更换液压油，检查钻杆", text(view, R.id.tvNursingContent))
        assertEquals("2024-07-01", text(view, R.id.tvNextTime))
        assertEquals(View.GONE, view.findViewById<View>(R.id.rlTime).visibility)
        assertEquals(2, view.findViewById<RecyclerView>(R.id.listOperator).adapter!!.itemCount)
    }

    @Test
    fun theNursingStateFilterNarrowsTheList() {
        val (home, fragment) = openList()
        fragment.requireView().findViewById<View>(R.id.rlType).performClick()
        DeviceRun.pick(home, "保养预警")
        DeviceRun.until { ids(fragment) == listOf(6) }
    }

    @Test
    fun anAddedDeviceShowsInItsListAndInTheSummaryCount() {
        val (home, fragment) = openList()
        val summary = DeviceRun.tab<DeviceSummaryFragment>(home, 0)
        summary.requireView().findViewById<View>(R.id.rlOrgan).performClick()
        DeviceRun.pick(home, "一工区")
        DeviceRun.until { DeviceRun.rows<SummaryE>(DeviceRun.list(summary)).size == 5 }
        DeviceRun.tab<CommonDeviceFragment>(home, 1)
        fragment.requireView().findViewById<View>(R.id.rlOrgan).performClick()
        DeviceRun.pick(home, "一工区")
        DeviceRun.until { ids(fragment) == listOf(1, 5) }

        fragment.requireView().findViewById<View>(R.id.btnAdd).performClick()
        val add = DeviceRun.next(home).get() as CommonDeviceAddActivity
        add.findViewById<View>(R.id.rlOrgan).performClick()
        DeviceRun.pick(add, "一工区")
        add.findViewById<EditText>(R.id.etDeviceID).setText("SB-2024-010")
        add.findViewById<EditText>(R.id.etName).setText("挖掘机")
        add.findViewById<EditText>(R.id.etFactory).setText("柳工")
        add.findViewById<EditText>(R.id.etModel).setText("CLG922")
        add.findViewById<View>(R.id.tvInDate).performClick()
        DeviceRun.pickDate()
        // without a nameplate photo the form is refused
        add.findViewById<View>(R.id.tvRight).performClick()
        assertEquals("请上传铭牌照片", ShadowToast.getTextOfLatestToast())
        DeviceRun.takePhoto(add, "nameplate.jpg")
        // the first operator row has no one yet: no second row
        DeviceRun.tap(add.findViewById(R.id.listOperator), 0, R.id.rlOperate)
        assertEquals("请先选择当前操作人员", ShadowToast.getTextOfLatestToast())
        DeviceRun.tap(add.findViewById(R.id.listOperator), 0, R.id.tvOperator)
        DeviceRun.result(add, 2006, DeviceRun.persons(DeviceRun.person(1, "张建国", 3), DeviceRun.person(2, "李安全", 3)))
        add.findViewById<View>(R.id.tvNursingTime).performClick()
        DeviceRun.pickDate()
        add.findViewById<EditText>(R.id.etCaretaker).setText("刘师傅")
        add.findViewById<View>(R.id.tvNextNursingTime).performClick()
        DeviceRun.pickDate()
        add.findViewById<EditText>(R.id.etNursingContent).setText("首次保养")
        add.findViewById<View>(R.id.tvRight).performClick()

        DeviceRun.until { add.isFinishing }
        val row = server.table("EquipmentDevice").last()
        assertEquals(10, row.get("device_id").asInt)
        assertEquals(1, row.get("device_type").asInt)
        assertEquals(3, row.get("device_organ_id_union").asInt)
        assertEquals("SB-2024-010", row.get("device_serial").asString)
        assertEquals("柳工", row.get("device_manufacturer").asString)
        assertEquals("1,2", row.get("operator").asString)
        assertEquals("刘师傅", row.get("maintain_checker").asString)
        assertEquals("首次保养", row.get("maintain_check_content").asString)
        assertTrue(row.get("device_pic").asString.endsWith("nameplate.jpg"))
        DeviceRun.until { ids(fragment) == listOf(1, 5, 10) }
        DeviceRun.until { DeviceRun.rows<SummaryE>(DeviceRun.list(summary)).size == 6 }
    }

    @Test
    fun editingFromTheDetailStoresTheChangesAndASecondNursingRecordThenClosesTheDetail() {
        val (home, fragment) = openList()
        DeviceRun.tap(DeviceRun.list(fragment).getRecyclerView(), 1, R.id.rlContent)
        val detail = DeviceRun.next(home).get() as CommonDeviceDetailActivity
        DeviceRun.until { text(detail.window.decorView, R.id.tvNursingContent).isNotEmpty() }
        detail.findViewById<View>(R.id.ivEdit).performClick()
        val edit = DeviceRun.next(detail).get() as CommonDeviceAddActivity
        // the latest record is shown read-only; a new one goes in the second form
        DeviceRun.until { edit.findViewById<EditText>(R.id.etCaretaker).text.toString() == "刘师傅" }
        assertFalse(edit.findViewById<EditText>(R.id.etCaretaker).isEnabled)
        assertEquals(2, edit.findViewById<RecyclerView>(R.id.listOperator).adapter!!.itemCount)
        edit.findViewById<EditText>(R.id.etName).setText("旋挖钻机(大)")
        edit.findViewById<View>(R.id.tvOutDate).performClick()
        DeviceRun.pickDate()
        edit.findViewById<View>(R.id.btnNursingAdd).performClick()
        edit.findViewById<View>(R.id.tvNursingTime1).performClick()
        DeviceRun.pickDate()
        edit.findViewById<EditText>(R.id.etCaretaker1).setText("王师傅")
        edit.findViewById<View>(R.id.tvNextNursingTime1).performClick()
        DeviceRun.pickDate()
        edit.findViewById<EditText>(R.id.etNursingContent1).setText("检查钢丝绳")
        edit.findViewById<View>(R.id.tvRight).performClick()

        DeviceRun.until { edit.isFinishing && detail.isFinishing }
        val row = server.table("EquipmentDevice").first { it.get("device_id").asInt == 5 }
        assertEquals("旋挖钻机(大)", row.get("device_name").asString)
        assertEquals("王师傅", row.get("maintain_checker").asString)
        assertEquals("检查钢丝绳", row.get("maintain_check_content").asString)
        assertEquals(1, row.get("maintain_id").asInt)
        assertEquals("device_005.jpg", row.get("device_pic").asString)
        assertFalse(row.get("device_out_date").asString.isEmpty())
        DeviceRun.until { DeviceRun.rows<DeviceE>(DeviceRun.list(fragment)).any { it.device_name == "旋挖钻机(大)" } }
    }
}
