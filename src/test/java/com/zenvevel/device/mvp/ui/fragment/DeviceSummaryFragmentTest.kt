/*
 * Checks the summary tab of the device home, which lists common and special devices together. The
 * list is narrowed by a type filter and then by an organisation filter, applied one after the
 * other. Each test starts from a cleared EventBus and SectionUtil cache, a fresh backend and a
 * login.
 */
package com.zenvevel.device.mvp.ui.fragment

import android.view.View
import android.widget.TextView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.device.DeviceRun
import com.zenvevel.device.R
import com.zenvevel.device.entity.SummaryE
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class DeviceSummaryFragmentTest {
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

    private fun ids(fragment: DeviceSummaryFragment) = DeviceRun.rows<SummaryE>(DeviceRun.list(fragment)).map { it.device_id }

    @Test
    fun theSummaryListsTheDevicesOfTheOrganisationAndNarrowsByTypeAndOrganisation() {
        val home = DeviceRun.home()
        val fragment = DeviceRun.tab<DeviceSummaryFragment>(home, 0)
        // Unfiltered, all nine seeded devices appear by id. The first row, device 1, is a common
        // device that has never been nursed.
        DeviceRun.until { ids(fragment) == listOf(1, 2, 3, 4, 5, 6, 7, 8, 9) }
        DeviceRun.idle(fragment)
        val first = DeviceRun.row(DeviceRun.list(fragment).getRecyclerView(), 0)
        assertEquals("旋挖钻机", first.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("普通设备", first.findViewById<TextView>(R.id.tvType).text.toString())
        assertEquals("未保养", first.findViewById<TextView>(R.id.tvStatus).text.toString())

        fragment.requireView().findViewById<View>(R.id.rlType).performClick()
        DeviceRun.pick(home, "特种设备")
        // The special type leaves 2, 3, 7, 8 and 9, the same ids the special tab lists. Row 2 is
        // device 7, whose certificate has expired.
        DeviceRun.until { ids(fragment) == listOf(2, 3, 7, 8, 9) }
        assertEquals("证书到期", DeviceRun.row(DeviceRun.list(fragment).getRecyclerView(), 2).findViewById<TextView>(R.id.tvStatus).text.toString())

        fragment.requireView().findViewById<View>(R.id.rlOrgan).performClick()
        DeviceRun.pick(home, "二工区")
        // The organisation filter keeps the type filter in place: of 2, 3, 7, 8 and 9, only 3 and
        // 8 belong to the picked organisation, and the header then shows that organisation.
        DeviceRun.until { ids(fragment) == listOf(3, 8) }
        assertEquals("二工区", fragment.requireView().findViewById<TextView>(R.id.tvOrgan).text.toString())
    }
}
