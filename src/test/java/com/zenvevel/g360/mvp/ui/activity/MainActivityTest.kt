/*
 * Robolectric tests of the main screen after login, with a backend started and stopped around each
 * test. The head image opens the settings screen. An account without a tile's permission gets a
 * toast and no new screen. tapTile measures and lays out the tile list so its holders exist, then
 * taps the tile whose adapter entry has the given title resource.
 */
package com.zenvevel.g360.mvp.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.g360.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * Logs in with the given account and builds the screen that login starts.
     */
    private fun main(account: String, password: String) = AppRun.next(AppRun.login(account, password)).get() as MainActivity

    private fun tapTile(main: MainActivity, title: Int) {
        val tiles = main.findViewById<RecyclerView>(R.id.listView)
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        tiles.layout(0, 0, 1080, 1920)
        // indexOfFirst gives -1 when no tile has the title, and the !! on the next line then fails
        // the test.
        val position = main.presenterModules().indexOfFirst { it.first == title }
        tiles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun MainActivity.presenterModules() =
        (findViewById<RecyclerView>(R.id.listView).adapter as com.zenvevel.g360.mvp.ui.activity.adapter.AdapterMain).data

    @Test
    fun headImageOpensTheSettings() {
        val main = main("13800000001", "123456")
        main.findViewById<View>(R.id.imageHead).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTileWithoutPermissionShowsTheTipAndOpensNothing() {
        val main = main("13800000002", "654321")
        tapTile(main, R.string.pdf)
        // The refusal arrives later, so the test polls for the toast before checking that no
        // activity was started.
        AppRun.until { ShadowToast.getTextOfLatestToast() == "您没有查看权限" }
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
