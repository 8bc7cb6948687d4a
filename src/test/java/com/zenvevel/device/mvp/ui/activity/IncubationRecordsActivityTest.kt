/*
 * Covers the nursing-record screen reached from a common device's detail. The tests list a
 * device's records, check that a record without its next date is refused, store a complete one,
 * and check that a newly added record shows as the detail's latest. Activities are started with an
 * id extra and polled with DeviceRun.until, because lists and headers fill in only after backend
 * calls return. The backend's call log and tables are read back to check what was sent and what
 * was stored.
 */
package com.zenvevel.device.mvp.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.device.DeviceRun
import com.zenvevel.device.R
import com.zenvevel.device.entity.DeviceMaintainE
import com.zenvevel.device.mvp.ui.adapter.AdapterMaintain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class IncubationRecordsActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        EventBus.getDefault().clear()
        server = Backend.start()
        DeviceRun.login()
    }

    @After
    fun stop() = server.stop()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The device detail as a list row opens it. */
    private fun detail(id: Int, loaded: (View) -> Boolean): CommonDeviceDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        val detail = DeviceRun.open(CommonDeviceDetailActivity::class.java, Intent(app, CommonDeviceDetailActivity::class.java).putExtra("id", id)).get()
        // Returns only once the caller's predicate holds on the detail's views. For example,
        // device 5 waits for its nursing content and device 1 waits for its name.
        DeviceRun.until { loaded(detail.window.decorView) }
        return detail
    }

    /**
     * Reads each record's check content in adapter order, so index 0 is the record the list shows
     * first. It throws if the adapter is not an AdapterMaintain.
     */
    private fun records(activity: IncubationRecordsActivity) =
        (activity.findViewById<RecyclerView>(R.id.listMaintain).adapter as AdapterMaintain).data.map(DeviceMaintainE::maintain_check_content)

    /**
     * Fills a complete record: both dates through the date picker, then the caretaker and the
     * content, and finally saves with tvRight.
     */
    private fun addRecord(records: IncubationRecordsActivity, caretaker: String, content: String) {
        records.findViewById<View>(R.id.tvNursingTime).performClick()
        DeviceRun.pickDate()
        records.findViewById<EditText>(R.id.etCaretaker).setText(caretaker)
        records.findViewById<View>(R.id.tvNextNursingTime).performClick()
        DeviceRun.pickDate()
        records.findViewById<EditText>(R.id.etNursingContent).setText(content)
        records.findViewById<View>(R.id.tvRight).performClick()
    }

    @Test
    fun theDetailsNursingHistoryListsTheRecordsAndAddsOne() {
        val detail = detail(5) { text(it, R.id.tvNursingContent).isNotEmpty() }
        detail.findViewById<View>(R.id.tvNursingHistory).performClick()
        val records = DeviceRun.next(detail).get() as IncubationRecordsActivity
        // Device 5 starts with two records. The list and the header name may fill at different
        // moments, so both are awaited.
        DeviceRun.until { records(records).size == 2 && text(records.window.decorView, R.id.tvDeviceName) == "旋挖钻机" }
        assertEquals(2, records.findViewById<RecyclerView>(R.id.listOperator).adapter!!.itemCount)

        // the next nursing date is still missing
        records.findViewById<View>(R.id.tvNursingTime).performClick()
        DeviceRun.pickDate()
        records.findViewById<EditText>(R.id.etCaretaker).setText("赵师傅")
        records.findViewById<View>(R.id.tvRight).performClick()
        // The toast asks for the next date, and the server's call log shows that no
        // UploadEquipmentMaintain request was made.
        assertEquals("请选择下次保养时间", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.calls.count { it == "UploadEquipmentMaintain" })

        addRecord(records, "赵师傅", "紧固螺栓")
        DeviceRun.until { records(records).size == 3 }
        // The new record comes first, ahead of the two seeded ones, as the list grows from 2 to 3.
        assertEquals("紧固螺栓", records(records)[0])
        // The stored record is the last row of the EquipmentMaintain table. It carries device 5
        // and the caretaker under the server's column names.
        val row = server.table("EquipmentMaintain").last()
        assertEquals(5, row.get("maintain_device_id_union").asInt)
        assertEquals("赵师傅", row.get("maintain_checker").asString)
        // After a successful save, the nursing date field is emptied.
        assertEquals("", text(records.window.decorView, R.id.tvNursingTime))
    }

    @Test
    fun aDeviceWithoutRecordsHasNoHistoryToOpen() {
        val detail = detail(1) { text(it, R.id.tvDeviceName).isNotEmpty() }
        // History is tapped only after llNextTime is shown, so the click acts on the loaded detail
        // of device 1, which has no records.
        DeviceRun.until { detail.findViewById<View>(R.id.llNextTime).visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.tvNursingHistory).performClick()
        DeviceRun.until { ShadowToast.getTextOfLatestToast() == "暂无保养记录" }
        assertNull(shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun aNursingRecordAddedShowsInTheDevicesDetail() {
        // device 1 has no record yet, so the one added is the latest the detail shows
        val app = RuntimeEnvironment.getApplication()
        val records = DeviceRun.open(IncubationRecordsActivity::class.java, Intent(app, IncubationRecordsActivity::class.java).putExtra("id", 1)).get()
        DeviceRun.until { text(records.window.decorView, R.id.tvDeviceName) == "旋挖钻机" }
        DeviceRun.until { records.findViewById<View>(R.id.tvEmpty).visibility == View.VISIBLE }
        addRecord(records, "孙师傅", "更换滤芯")
        DeviceRun.until { records(records) == listOf("更换滤芯") }

        val detail = detail(1) { text(it, R.id.tvNursingContent).isNotEmpty() }
        // A freshly opened detail shows the added record's content and caretaker as its latest
        // nursing.
        assertEquals("更换滤芯", text(detail.window.decorView, R.id.tvNursingContent))
        assertEquals("孙师傅", text(detail.window.decorView, R.id.tvCaretaker))
    }
}
