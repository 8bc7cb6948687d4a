/*
 * Exercises the special device tab: its status filter, its arrival-date filter, adding a special
 * device with calibration and expiry dates, and editing a device from its detail. openList waits
 * for the seeded special devices 2, 3, 7, 8 and 9, so the row positions used below map to those
 * ids, and an added device becomes id 10. Stored values are checked directly in the backend's
 * EquipmentDevice table.
 */
package com.zenvevel.device.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.device.DeviceRun
import com.zenvevel.device.R
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.mvp.ui.activity.HomeActivity
import com.zenvevel.device.mvp.ui.activity.SpecialDeviceAddActivity
import com.zenvevel.device.mvp.ui.activity.SpecialDeviceDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class SpecialDeviceFragmentTest {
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

    private fun ids(fragment: SpecialDeviceFragment) = DeviceRun.rows<DeviceE>(DeviceRun.list(fragment)).map { it.device_id }

    private fun openList(): Pair<HomeActivity, SpecialDeviceFragment> {
        val home = DeviceRun.home()
        val fragment = DeviceRun.tab<SpecialDeviceFragment>(home, 2)
        DeviceRun.until { ids(fragment) == listOf(2, 3, 7, 8, 9) }
        DeviceRun.idle(fragment)
        return home to fragment
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun theStatusFilterNarrowsTheList() {
        val (home, fragment) = openList()
        fragment.requireView().findViewById<View>(R.id.rlType).performClick()
        DeviceRun.pick(home, "证书到期")
        // The expired-certificate state keeps 7 and 9. Row 0 is device 7, whose label joins the
        // expired prefix and its expiry date.
        DeviceRun.until { ids(fragment) == listOf(7, 9) }
        assertEquals("已到期：2026-03-01", text(DeviceRun.row(DeviceRun.list(fragment).getRecyclerView(), 0), R.id.tvStatus))
    }

    @Test
    fun theDateRangeNarrowsTheListToTheDevicesThatArrivedInIt() {
        val (home, fragment) = openList()
        fragment.requireView().findViewById<View>(R.id.rlTime).performClick()
        // The date-range screen is started for a result. Instead of driving that screen, the test
        // answers with a Kotlin Pair of start and end strings under the data extra, which is
        // passed as a Serializable.
        val started = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("data", "2024-04-01" to "2024-04-30"))
        // Only device 8 arrived inside that month, and the header echoes the start date.
        DeviceRun.until { ids(fragment) == listOf(8) }
        assertEquals("2024-04-01", text(fragment.requireView(), R.id.tvStartDate))
    }

    @Test
    fun anAddedSpecialDeviceIsStoredWithItsDatesAndListed() {
        val (home, fragment) = openList()
        fragment.requireView().findViewById<View>(R.id.btnAdd).performClick()
        val add = DeviceRun.next(home).get() as SpecialDeviceAddActivity
        // The special add form hides the nursing section that the common add form fills.
        assertEquals(View.GONE, add.findViewById<View>(R.id.nursingInfo).visibility)
        add.findViewById<View>(R.id.rlOrgan).performClick()
        DeviceRun.pick(add, "一工区")
        add.findViewById<EditText>(R.id.etDeviceID).setText("TZ-2024-010")
        add.findViewById<EditText>(R.id.etName).setText("施工升降机")
        add.findViewById<EditText>(R.id.etFactory).setText("广州京龙")
        add.findViewById<EditText>(R.id.etModel).setText("SC200")
        add.findViewById<View>(R.id.tvInDate).performClick()
        DeviceRun.pickDate()
        add.findViewById<View>(R.id.tvCalibrationTime).performClick()
        DeviceRun.pickDate()
        // the expiry date is required
        add.findViewById<View>(R.id.tvRight).performClick()
        // Arrival and calibration dates alone are not enough, and the toast names the expiry date
        // as missing.
        assertEquals("请选择计量到期日期", ShadowToast.getTextOfLatestToast())
        add.findViewById<View>(R.id.tvExpireTime).performClick()
        DeviceRun.pickDate()
        DeviceRun.takePhoto(add, "lift.jpg")
        DeviceRun.tap(add.findViewById(R.id.listOperator), 0, R.id.tvOperator)
        // Person 3 is chosen as the only operator through a result with request code 2006.
        DeviceRun.result(add, 2006, DeviceRun.persons(DeviceRun.person(3, "王质检", 4)))
        add.findViewById<View>(R.id.tvRight).performClick()

        DeviceRun.until { add.isFinishing }
        val row = server.table("EquipmentDevice").last()
        // A device_type of 2 marks the special type, and the operator column holds the chosen
        // person's id as a string.
        assertEquals(2, row.get("device_type").asInt)
        assertEquals("施工升降机", row.get("device_name").asString)
        assertEquals("3", row.get("operator").asString)
        assertFalse(row.get("device_calibration_date").asString.isEmpty())
        assertFalse(row.get("device_expired_date").asString.isEmpty())
        fragment.requireView().findViewById<View>(R.id.rlOrgan).performClick()
        DeviceRun.pick(home, "一工区")
        // Under the picked organisation, the list holds the seeded 2, 7 and 9 plus the new device
        // 10.
        DeviceRun.until { ids(fragment) == listOf(2, 7, 9, 10) }
        // its certificate ends today: it shows under the warning state
        fragment.requireView().findViewById<View>(R.id.rlType).performClick()
        DeviceRun.pick(home, "证书到期预警")
        // Device 7, whose certificate has already expired, is left out of the warning state.
        // Device 10's label joins the warning prefix with the expiry date stored on the server.
        DeviceRun.until { ids(fragment).let { 10 in it && 7 !in it } }
        assertEquals("即将到期：" + row.get("device_expired_date").asString, text(DeviceRun.row(DeviceRun.list(fragment).getRecyclerView(), ids(fragment).indexOf(10)), R.id.tvStatus))
    }

    @Test
    fun aRowOpensTheSpecialDetailWhichEditsTheDevice() {
        val (home, fragment) = openList()
        DeviceRun.tap(DeviceRun.list(fragment).getRecyclerView(), 2, R.id.rlContent)
        // Row 2 is device 7.
        val detail = DeviceRun.next(home).get() as SpecialDeviceDetailActivity
        val view = detail.window.decorView
        assertEquals("塔式起重机", text(view, R.id.tvDeviceName))
        assertEquals("2026-03-01", text(view, R.id.tvExpireTime))
        // The special detail hides the nursing section and shows rlTime, the opposite of the
        // common detail.
        assertEquals(View.GONE, view.findViewById<View>(R.id.nursingInfo).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.rlTime).visibility)
        assertEquals("特种设备详情", text(view, com.zenvevel.common.R.id.toolbar_title))

        detail.findViewById<View>(R.id.ivEdit).performClick()
        val edit = DeviceRun.next(detail).get() as SpecialDeviceAddActivity
        // The edit form opens prefilled with the stored model.
        assertEquals("QTZ80", edit.findViewById<EditText>(R.id.etModel).text.toString())
        edit.findViewById<EditText>(R.id.etModel).setText("QTZ100")
        edit.findViewById<View>(R.id.tvRight).performClick()
        DeviceRun.until { edit.isFinishing }
        // Only the model was changed, yet the stored row keeps device 7's expiry date and operator
        // 1, so the edit sends the unchanged fields back as well.
        val row = server.table("EquipmentDevice").first { it.get("device_id").asInt == 7 }
        assertEquals("QTZ100", row.get("device_model").asString)
        assertEquals("2026-03-01", row.get("device_expired_date").asString)
        assertEquals("1", row.get("operator").asString)
    }
}
