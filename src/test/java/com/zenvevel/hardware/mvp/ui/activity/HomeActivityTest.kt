/*
 * Robolectric tests of the camera list reached from the settings screen's hardware row. Its
 * companion holds helpers shared with the add tests. openCameras logs in, taps the head image and
 * then btnHardware, and returns the next started screen. pickOrgan waits for the two-row
 * organisation tree, taps a row, confirms and delivers the picker's result to the caller. stored
 * computes the expected camera names for an organisation from the server's YsyVideo table.
 */
package com.zenvevel.hardware.mvp.ui.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.hardware.R
import com.zenvevel.person.PersonRun
import com.zenvevel.person.mvp.ui.activity.OrgChooseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    companion object {
        /** Logs in, opens the settings from the main screen's head image and taps the hardware row. */
        fun openCameras(): HomeActivity {
            val main = AppRun.next(AppRun.login("13800000001", "123456")).get()
            main.findViewById<View>(com.zenvevel.g360.R.id.imageHead).performClick()
            val settings = AppRun.next(main).get() as SettingActivity
            settings.findViewById<View>(com.zenvevel.common.R.id.btnHardware).performClick()
            return PersonRun.next(settings)
        }

        // Reaches the RecyclerView inside the list screen's RefreshRecyclerView, which holds the
        // camera rows the helpers read.
        fun cameras(home: Activity): RecyclerView = home.findViewById<RefreshRecyclerView>(R.id.listView).getRecyclerView()

        fun names(home: Activity) = PersonRun.texts(cameras(home), R.id.tvName)

        /** Picks organisation row [row] in the organisation picker [from] opened, and hands the choice back. */
        fun pickOrgan(from: Activity, row: Int) {
            val picker = PersonRun.next<OrgChooseActivity>(from)
            val tree = picker.findViewById<RecyclerView>(com.zenvevel.person.R.id.listView)
            // The tree is expected to hold exactly two rows, so the row indexes 0 and 1 used by
            // the tests exist before the tap.
            PersonRun.until { tree.adapter!!.itemCount == 2 }
            PersonRun.tap(tree, row)
            picker.findViewById<View>(com.zenvevel.person.R.id.tvRight).performClick()
            // The caller only sees the chosen organisation after the picker's result is delivered
            // to it.
            PersonRun.deliver(from, picker)
        }
    }

    /**
     * Organisation 0 disables the filter. Otherwise a camera matches when its organ_id_union or
     * organ_pid is the organisation. A missing organ_pid gives null through ?., and null never
     * equals the organisation.
     */
    private fun stored(organ: Int) = server.table("YsyVideo").filter { organ == 0 || it.get("organ_id_union").asInt == organ || it.get("organ_pid")?.asInt == organ }
        .map { it.get("camera").asString }

    @Test
    fun settingsOpensTheListOfAllCamerasAndTheOrganisationFilterNarrowsIt() {
        val home = openCameras()
        assertEquals("视频监控", home.findViewById<TextView>(com.zenvevel.common.R.id.toolbar_title).text.toString())
        PersonRun.until { names(home).isNotEmpty() }
        assertEquals(stored(0), names(home))

        home.findViewById<View>(R.id.rlOrgan).performClick()
        // Row 1 of the tree is organisation 4, so the list must then equal stored(4) and show the
        // matching work-area name.
        pickOrgan(home, 1)
        PersonRun.until { names(home) == stored(4) }
        assertEquals("二工区", home.findViewById<TextView>(R.id.tvOrgan).text.toString())
        assertEquals(listOf("二工区"), PersonRun.texts(cameras(home), R.id.tvLocate))
    }
}
