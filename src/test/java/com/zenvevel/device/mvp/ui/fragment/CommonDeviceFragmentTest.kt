/*
 * Exercises the common device tab of the device home. The tests open a row's detail, add a device
 * with operators, a photo and a first nursing record, edit that device, and add a later nursing
 * record through the edit form. openList waits until the tab shows the seeded common devices 1, 4,
 * 5 and 6, so the row positions used below map to those ids, and a new device is appended as id
 * 10. Every save and reload goes through the local backend started for each test, so lists are
 * polled with DeviceRun.until.
 */
package com.zenvevel.device.mvp.ui.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.device.DeviceRun
import com.zenvevel.device.R
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.mvp.ui.activity.CommonDeviceAddActivity
import com.zenvevel.device.mvp.ui.activity.CommonDeviceDetailActivity
import com.zenvevel.device.mvp.ui.activity.HomeActivity
import com.zenvevel.person.mvp.ui.activity.PersonChooseActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.simple.eventbus.EventBus
import java.net.URL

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

    /**
     * Turns the adapter's DeviceE rows into their device ids, in display order.
     */
    private fun ids(fragment: CommonDeviceFragment) = DeviceRun.rows<DeviceE>(DeviceRun.list(fragment)).map { it.device_id }

    private fun openList(): Pair<HomeActivity, CommonDeviceFragment> {
        val home = DeviceRun.home()
        val fragment = DeviceRun.tab<CommonDeviceFragment>(home, 1)
        DeviceRun.until { ids(fragment) == listOf(1, 4, 5, 6) }
        DeviceRun.idle(fragment)
        return home to fragment
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun aRowOpensTheDeviceDetailWithItsOperatorsAndLatestNursing() {
        val (home, fragment) = openList()
        // Position 2 of the ids 1, 4, 5, 6 is device 5.
        val row = DeviceRun.row(DeviceRun.list(fragment).getRecyclerView(), 2)
        // The row's operator label names one person, even though the detail lists two operators.
        assertEquals("操作人员：张建国", text(row, R.id.tvOperator))
        DeviceRun.tap(DeviceRun.list(fragment).getRecyclerView(), 2, R.id.rlContent)
        val detail = DeviceRun.next(home).get() as CommonDeviceDetailActivity
        val view = detail.window.decorView
        DeviceRun.until { text(view, R.id.tvNursingContent).isNotEmpty() }
        assertEquals("旋挖钻机", text(view, R.id.tvDeviceName))
        assertEquals("SB-2024-005", text(view, R.id.tvDeviceId))
        assertEquals("一工区", text(view, R.id.tvOrgan))
        assertEquals("更换液压油，检查钻杆", text(view, R.id.tvNursingContent))
        assertEquals("2027-06-01", text(view, R.id.tvNextTime))
        // The common detail hides rlTime, which the special detail shows.
        assertEquals(View.GONE, view.findViewById<View>(R.id.rlTime).visibility)
        assertEquals(2, view.findViewById<RecyclerView>(R.id.listOperator).adapter!!.itemCount)
    }

    @Test
    fun anAddedDeviceShowsInTheAllUnitsListAndItsDetailAndItsEditIsAccepted() {
        val (home, fragment) = openList()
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
        // Organisation, id, name, factory, model and arrival date are already set, yet the toast
        // still asks for the nameplate photo.
        assertEquals("请上传铭牌照片", ShadowToast.getTextOfLatestToast())
        DeviceRun.takePhoto(add, "nameplate.jpg")
        // the first operator row has no one yet: no second row
        DeviceRun.tap(add.findViewById(R.id.listOperator), 0, R.id.rlOperate)
        assertEquals("请先选择当前操作人员", ShadowToast.getTextOfLatestToast())
        DeviceRun.tap(add.findViewById(R.id.listOperator), 0, R.id.tvOperator)
        // Tapping the empty operator cell starts PersonChooseActivity. Its answer is fed back on
        // the next line as an activity result with request code 2006, carrying two people.
        assertEquals(PersonChooseActivity::class.java.name, shadowOf(add).nextStartedActivity.component!!.className)
        DeviceRun.result(add, 2006, DeviceRun.persons(DeviceRun.person(1, "张建国", 3), DeviceRun.person(2, "李安全", 3)))
        add.findViewById<View>(R.id.tvNursingTime).performClick()
        DeviceRun.pickDate()
        add.findViewById<EditText>(R.id.etCaretaker).setText("刘师傅")
        add.findViewById<View>(R.id.tvNextNursingTime).performClick()
        DeviceRun.pickDate()
        add.findViewById<EditText>(R.id.etNursingContent).setText("首次保养")
        // Saving now succeeds: the add screen finishes and the list reloads with the new id 10 in
        // last place.
        add.findViewById<View>(R.id.tvRight).performClick()

        DeviceRun.until { add.isFinishing }
        DeviceRun.until { ids(fragment) == listOf(1, 4, 5, 6, 10) }
        // Row 4 is device 10, and, as with device 5, its label names only the first chosen
        // operator.
        assertEquals("操作人员：张建国", text(DeviceRun.row(DeviceRun.list(fragment).getRecyclerView(), 4), R.id.tvOperator))
        DeviceRun.tap(DeviceRun.list(fragment).getRecyclerView(), 4, R.id.rlContent)
        val detail = DeviceRun.next(home).get() as CommonDeviceDetailActivity
        val view = detail.window.decorView
        DeviceRun.until { text(view, R.id.tvNursingContent) == "首次保养" }
        assertEquals(listOf("挖掘机", "一工区", "刘师傅"), listOf(R.id.tvDeviceName, R.id.tvOrgan, R.id.tvCaretaker).map { text(view, it) })
        // Both chosen operators come back in the detail's operator list, in the order they were
        // picked.
        assertEquals(listOf("张建国", "李安全"), (0..1).map { text(DeviceRun.row(view.findViewById(R.id.listOperator), it), R.id.tvOperator) })
        val photo = detail.findViewById<PhotoPicker>(R.id.picList).getData2().single()
        // The detail's only picture is a URL which, when fetched, yields the bytes 1, 2, 3.
        assertArrayEquals(byteArrayOf(1, 2, 3), URL(photo).readBytes())

        detail.findViewById<View>(R.id.ivEdit).performClick()
        val edit = DeviceRun.next(detail).get() as CommonDeviceAddActivity
        // The test waits until the edit form's nursing fields are prefilled from the stored record
        // before it changes the name.
        DeviceRun.until { edit.findViewById<EditText>(R.id.etCaretaker).text.toString() == "刘师傅" }
        edit.findViewById<EditText>(R.id.etName).setText("挖掘机(小)")
        edit.findViewById<View>(R.id.tvRight).performClick()
        // Saving the edit closes both the edit screen and the detail it came from.
        DeviceRun.until { edit.isFinishing && detail.isFinishing }
        // The list is then reloaded, which shows up as the renamed device appearing among its
        // rows.
        DeviceRun.until { DeviceRun.rows<DeviceE>(DeviceRun.list(fragment)).any { it.device_name == "挖掘机(小)" } }
        // the unchanged nursing record sent with the edit is kept once
        assertEquals(1, server.table("EquipmentMaintain").count { it.get("maintain_device_id_union").asInt == 10 })
        // its next nursing is due today: it shows under the warning state, the devices never nursed do not
        fragment.requireView().findViewById<View>(R.id.rlType).performClick()
        // Picks the nursing-warning state from the type filter, which opens over the home screen.
        DeviceRun.pick(home, "保养预警")
        DeviceRun.until { ids(fragment).let { 10 in it && 1 !in it } }
        // The row is found by device 10's position in the filtered ids, and its status label names
        // the warning state.
        assertEquals("保养预警", text(DeviceRun.row(DeviceRun.list(fragment).getRecyclerView(), ids(fragment).indexOf(10)), R.id.tvStatus))
    }

    @Test
    fun aNursingRecordAddedWithAnEditIsTheLatestTheDetailShows() {
        val (home, fragment) = openList()
        // Row 2 is device 5 again, whose latest record was entered by the caretaker that the edit
        // form is awaited for.
        DeviceRun.tap(DeviceRun.list(fragment).getRecyclerView(), 2, R.id.rlContent)
        val detail = DeviceRun.next(home).get() as CommonDeviceDetailActivity
        DeviceRun.until { text(detail.window.decorView, R.id.tvNursingContent).isNotEmpty() }
        detail.findViewById<View>(R.id.ivEdit).performClick()
        val edit = DeviceRun.next(detail).get() as CommonDeviceAddActivity
        // the latest record is shown read-only; a new one goes in the second form
        DeviceRun.until { edit.findViewById<EditText>(R.id.etCaretaker).text.toString() == "刘师傅" }
        assertFalse(edit.findViewById<EditText>(R.id.etCaretaker).isEnabled)
        // btnNursingAdd opens the second nursing form, whose field ids end in 1.
        edit.findViewById<View>(R.id.btnNursingAdd).performClick()
        edit.findViewById<View>(R.id.tvNursingTime1).performClick()
        DeviceRun.pickDate()
        edit.findViewById<EditText>(R.id.etCaretaker1).setText("王师傅")
        edit.findViewById<View>(R.id.tvNextNursingTime1).performClick()
        DeviceRun.pickDate()
        edit.findViewById<EditText>(R.id.etNursingContent1).setText("检查钢丝绳")
        edit.findViewById<View>(R.id.tvRight).performClick()
        DeviceRun.until { edit.isFinishing && detail.isFinishing }

        // Reopening device 5 from the same list shows the record just added as its latest nursing,
        // together with its caretaker.
        DeviceRun.tap(DeviceRun.list(fragment).getRecyclerView(), 2, R.id.rlContent)
        val again = DeviceRun.next(home).get().window.decorView
        DeviceRun.until { text(again, R.id.tvNursingContent) == "检查钢丝绳" }
        assertEquals("王师傅", text(again, R.id.tvCaretaker))
    }
}
