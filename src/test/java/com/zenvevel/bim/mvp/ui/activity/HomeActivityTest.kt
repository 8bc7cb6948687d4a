/*
 * Tests HomeActivity, the BIM map screen reached through BimRun.home. They cover which stored
 * units the list holds, the panel and Unity command a picked unit gets, markers when a unit lacks
 * coordinates, the three progress pages of the summary dialog, the documents button, account 2's
 * missing BIM right, and how the whole-line button reacts to no network, mobile data and wifi.
 * text reads a view's text, names gives unit names in list order, and unit builds a
 * UnitProjectInfo row for the tables.
 */
package com.zenvevel.bim.mvp.ui.activity

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.bim.BimRun
import com.zenvevel.bim.R
import com.zenvevel.bim.mvp.ui.fragment.BimBoxFragment
import com.zenvevel.common.widget.ProgressView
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

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    private fun text(home: HomeActivity, id: Int) = home.findViewById<TextView>(id).text.toString()

    private fun names(home: HomeActivity) = BimRun.unitAdapter(home).data.map { it.unit_project_name }

    /**
     * Only id, name, latitude and unit_project_is_show vary; the rest is fixed, with latitude and
     * longitude as strings.
     */
    private fun unit(id: Int, name: String, latitude: String, show: Int) = JsonObject().apply {
        addProperty("unit_project_id", id); addProperty("unit_project_name", name); addProperty("project_node", 2)
        addProperty("organ", "二工区"); addProperty("organ_id_union", 4); addProperty("unit_project_type", 3)
        addProperty("unit_project_latitude", latitude); addProperty("unit_project_longitude", "110.5700")
        addProperty("unit_project_is_bim", 0); addProperty("unit_project_is_show", show)
    }

    /**
     * Row 0, the bridge, shows length and chainage in the panel and sends command "2000" with id
     * "1", both String extras; row 1, the beam yard, hides otherInfo and sends "4000" instead.
     */
    @Test
    fun theMapListsTheUnitsAndAPickedUnitShowsItsPanelAndOpensItsModel() {
        val home = BimRun.home().get()
        assertEquals(listOf("滨海特大桥", "一号预制梁场", "南渡江大桥"), names(home))

        home.findViewById<View>(R.id.btnMenu).performClick()
        BimRun.tapRow(home.findViewById(R.id.listViewPrj), 0)
        assertEquals("滨海特大桥", text(home, R.id.tvInfoName))
        assertEquals("2250米", text(home, R.id.tvLen))
        assertEquals("K1+200——K3+450", text(home, R.id.tvZh))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.btnBim).visibility)

        home.findViewById<View>(R.id.btnBim).performClick()
        AppRun.until { shadowOf(home).peekNextStartedActivity() != null }
        val unity = shadowOf(home).nextStartedActivity
        assertEquals(UnityActivity::class.java.name, unity.component!!.className)
        assertEquals("2000", unity.getStringExtra("command"))
        assertEquals("1", unity.getStringExtra("id"))

        BimRun.tapRow(home.findViewById(R.id.listViewPrj), 1)
        assertEquals("一号预制梁场", text(home, R.id.tvInfoName))
        assertEquals(View.GONE, home.findViewById<View>(R.id.otherInfo).visibility)
        home.findViewById<View>(R.id.btnBim).performClick()
        AppRun.until { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals("4000", shadowOf(home).nextStartedActivity.getStringExtra("command"))
    }

    @Test
    fun theUnitListHoldsOnlyTheStoredUnitsMarkedToShow() {
        // Of the values tried for unit_project_is_show, 1 lists a unit while 0 and 2 do not: unit
        // 3 set to 0 drops out, unit 5 joins, unit 6 stays out.
        server.table("UnitProjectInfo").first { it.get("unit_project_id").asInt == 3 }.addProperty("unit_project_is_show", 0)
        server.table("UnitProjectInfo").add(unit(5, "海口互通", "19.6200", 1))
        server.table("UnitProjectInfo").add(unit(6, "收费站", "19.6210", 2))
        val home = BimRun.home().get()
        assertEquals(listOf("滨海特大桥", "一号预制梁场", "海口互通"), names(home))
    }

    @Test
    fun aRowAfterAUnitWithoutCoordinatesSelectsItsOwnMarker() {
        // The new unit goes first and its latitude is not a number, so units = 4 while taps on
        // rows 1 and 3 must still show those rows' own units.
        server.table("UnitProjectInfo").add(0, unit(5, "待定位工点", "未测", 1))
        val home = BimRun.home(units = 4).get()
        BimRun.tapRow(home.findViewById(R.id.listViewPrj), 1)
        assertEquals("滨海特大桥", text(home, R.id.tvInfoName))
        BimRun.tapRow(home.findViewById(R.id.listViewPrj), 3)
        assertEquals("南渡江大桥", text(home, R.id.tvInfoName))
    }

    @Test
    fun theSummaryDialogShowsBridgeRoadbedAndBeamYardProgress() {
        val home = BimRun.home().get()
        home.findViewById<View>(R.id.btnSummary).performClick()
        val pager = AppRun.view<ViewPager>(home, R.id.viewPager)!!
        // Selects the pager position and takes the BimBoxFragment at the same index of the
        // fragment list, which relies on the fragments being added in page order.
        fun page(position: Int): View {
            pager.currentItem = position
            val fragment = home.supportFragmentManager.fragments.filterIsInstance<BimBoxFragment>()[position]
            return fragment.requireView()
        }
        fun shown(page: View) = page.findViewById<ProgressView>(R.id.progressView).text
        fun rows(page: View) = page.findViewById<RecyclerView>(R.id.listView).adapter!!.itemCount

        val bridges = page(0)
        // Bridge and roadbed show one decimal, the yard two; the row counts are 5, 3 and 1.
        AppRun.until { shown(bridges) == "56.3%" }
        assertEquals(5, rows(bridges))
        val roadbed = page(1)
        AppRun.until { shown(roadbed) == "64.5%" }
        assertEquals(3, rows(roadbed))
        val yard = page(2)
        AppRun.until { shown(yard) == "48.20%" }
        assertEquals(1, rows(yard))
    }

    @Test
    fun aBeamYardWithoutPiecesShowsNoProgressRatherThanNaN() {
        // With 0 of 0 pieces a plain floating division gives NaN, which the test rules out: the
        // page must read 0.00%.
        server.table("WisdomBeamBeamFieldSummary").first().apply { addProperty("beam_count", 0); addProperty("beam_finish_count", 0) }
        val home = BimRun.home().get()
        home.findViewById<View>(R.id.btnSummary).performClick()
        val pager = AppRun.view<ViewPager>(home, R.id.viewPager)!!
        pager.currentItem = 2
        val yard = home.supportFragmentManager.fragments.filterIsInstance<BimBoxFragment>()[2].requireView()
        AppRun.until { yard.findViewById<ProgressView>(R.id.progressView).text == "0.00%" }
    }

    @Test
    fun theDocumentsButtonOpensTheProjectDocuments() {
        val home = BimRun.home().get()
        home.findViewById<View>(R.id.btnPdf).performClick()
        AppRun.until { shadowOf(home).peekNextStartedActivity() != null }
        // The target is named by class name, a HomeActivity of the pdf package, not this one.
        assertEquals("com.zenvevel.pdf.mvp.ui.activity.HomeActivity", shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutTheBimPermissionTheModelStaysClosed() {
        // Account 2 gets two units; btnBt answers with a toast and starts nothing.
        val home = BimRun.home("13800000002", "654321", units = 2).get()
        home.findViewById<View>(R.id.btnBt).performClick()
        AppRun.until { ShadowToast.getTextOfLatestToast() == "您没有查看权限" }
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun theWholeLineOpensAtOnceOnWifiAfterAskingOnMobileAndNotWithoutNetwork() {
        val home = BimRun.home().get()
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // NetworkInfo and the TYPE_ constants are deprecated, hence the suppression; network
        // builds a connected network of the given type.
        @Suppress("DEPRECATION")
        fun network(type: Int) = org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, type, 0, true, android.net.NetworkInfo.State.CONNECTED)

        connectivity.setActiveNetworkInfo(null)
        home.findViewById<View>(R.id.btnLocate).performClick()
        assertEquals(home.getString(R.string.no_network), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(home).nextStartedActivity)

        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE))
        home.findViewById<View>(R.id.btnLocate).performClick()
        // On mobile data a dialog comes first, and command "1000" starts only after btnEnsure is
        // clicked.
        AppRun.until { AppRun.view<TextView>(home, com.zenvevel.common.R.id.btnEnsure) != null }
        assertNull(shadowOf(home).nextStartedActivity)
        AppRun.view<View>(home, com.zenvevel.common.R.id.btnEnsure)!!.performClick()
        assertEquals("1000", shadowOf(home).nextStartedActivity.getStringExtra("command"))

        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI))
        // On wifi the same command starts with no dialog.
        home.findViewById<View>(R.id.btnLocate).performClick()
        AppRun.until { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals("1000", shadowOf(home).nextStartedActivity.getStringExtra("command"))
    }
}
