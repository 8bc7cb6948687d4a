/*
 * Walks from login through the main screen's device entry into the device module's HomeActivity.
 * It checks the tab labels in order, the fragment behind each of the three tab positions, and the
 * toolbar title. Each test first clears the EventBus default instance and SectionUtil's cache,
 * which outlive a single test in the JVM. It then starts a fresh local backend, which stop() shuts
 * down afterwards.
 */
package com.zenvevel.device.mvp.ui.activity

import android.view.View
import android.widget.TextView
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.device.DeviceRun
import com.zenvevel.device.mvp.ui.fragment.CommonDeviceFragment
import com.zenvevel.device.mvp.ui.fragment.DeviceSummaryFragment
import com.zenvevel.device.mvp.ui.fragment.SpecialDeviceFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        EventBus.getDefault().clear()
        SectionUtil.clearCache()
        server = Backend.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theMainScreensDeviceEntryOpensTheThreeTabs() {
        // Logging in leads to the main screen, and clicking that screen's deviceLayout is what
        // starts the device home.
        val main = AppRun.next(AppRun.login("13800000001", "123456")).get()
        main.findViewById<View>(com.zenvevel.g360.R.id.deviceLayout).performClick()
        val home = DeviceRun.next(main).get()
        assertTrue(home is HomeActivity)
        val tabs = home.findViewById<android.view.ViewGroup>(com.zenvevel.device.R.id.tabLayout)
        // Each label is read from the first TextView that DeviceRun.find meets inside that tab's
        // view, and the cast throws if it meets none.
        assertEquals(listOf("设备汇总", "普通设备", "特种设备"),
            (0 until tabs.childCount).map { DeviceRun.find(tabs.getChildAt(it)) { v -> v is TextView }.let { (it as TextView).text.toString() } })
        assertTrue(DeviceRun.tab<DeviceSummaryFragment>(home, 0) is DeviceSummaryFragment)
        assertTrue(DeviceRun.tab<CommonDeviceFragment>(home, 1) is CommonDeviceFragment)
        assertTrue(DeviceRun.tab<SpecialDeviceFragment>(home, 2) is SpecialDeviceFragment)
        assertEquals("设备管理", home.findViewById<TextView>(com.zenvevel.common.R.id.toolbar_title).text.toString())
    }
}
