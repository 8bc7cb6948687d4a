/*
 * Tests SectionUtil's organisation picker on a plain FkActivity with permission node 2 stored.
 * shownSections opens the dialog and lays its list out. It then reads every row's name and, when
 * asked, taps one row and confirms. The cache is cleared before each test so one test's fetched
 * organisations cannot leak into the next.
 */
package com.zenvevel.common.util

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jess.arms.utils.DataHelper
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.R
import com.zenvevel.common.view.mvp.ui.activity.FkActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SectionUtilTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
        // Without this, organisations fetched by an earlier test would be listed even though the
        // backend changed.
        SectionUtil.clearCache()
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * pick is an adapter position; the default -1 means read the names and leave the dialog open.
     */
    private fun shownSections(canChooseCompany: Boolean, pick: Int = -1, picked: ((String, Int) -> Unit)? = null): List<String> {
        val activity = Robolectric.buildActivity(FkActivity::class.java).setup().get()
        DataHelper.setIntergerSF(activity, "permission_node_id", 2)
        SectionUtil.showDialog(activity, activity, canChooseCompany) { name, id -> picked?.invoke(name, id) }
        AppRun.until { AppRun.view<RecyclerView>(activity, R.id.listView) != null }
        val list = AppRun.view<RecyclerView>(activity, R.id.listView)!!
        // The exact 1080×2000 size leaves room for every row, so each position has a view holder
        // to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        val names = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvName).text.toString()
        }
        if (pick >= 0) {
            list.findViewHolderForAdapterPosition(pick)!!.itemView.performClick()
            AppRun.view<View>(activity, R.id.btnDetermine)!!.performClick()
        }
        return names
    }

    @Test
    fun listsTheOrganisationsTheBackendHolds() {
        var picked: Pair<String, Int>? = null
        // With canChooseCompany true, "全部" comes first followed by all four organisations. Picking
        // position 4 yields its name and id 4.
        assertEquals(listOf("全部", "路桥集团", "项目部", "一工区", "二工区"), shownSections(true, 4) { n, id -> picked = n to id })
        assertEquals("二工区" to 4, picked)
        // The backend's table is emptied first, so any names the second call shows must come from
        // SectionUtil's cache.
        server.table("Organ").clear()
        // kept for the rest of the login: the picker still lists what it fetched
        assertEquals(listOf("全部", "一工区", "二工区"), shownSections(false))
    }
}
