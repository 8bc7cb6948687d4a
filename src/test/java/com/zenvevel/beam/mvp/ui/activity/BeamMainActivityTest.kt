/*
 * Drives the beam-yard main screen, BeamMainActivity, in Robolectric against a BackendServer that
 * startBackend starts before every test and stopBackend stops after it. A test may first change
 * the server's tables through server.table, then opens the screen with BeamRun.openBeam and works
 * it through BeamRun and AppRun, checking the views and also server.calls, the operation names the
 * server received. The private extensions read the monitor fragment's view and the piece numbers
 * in its adapter, and webUrl finds the address a detail page's WebView last loaded.
 */
package com.zenvevel.beam.mvp.ui.activity

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.beam.BeamRun
import com.zenvevel.beam.BeamRun.text
import com.zenvevel.beam.R
import com.zenvevel.beam.entity.BeamDailyProgress
import com.zenvevel.beam.entity.BeamMonthlyPlan
import com.zenvevel.beam.entity.BeamPieceE
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.tabLayout.SlidingTabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BeamMainActivityTest {
    /**
     * Set in startBackend, so reading it earlier throws UninitializedPropertyAccessException;
     * tests edit its tables before opening a screen and read its calls afterwards.
     */
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * requireView throws IllegalStateException while the fragment has no view, so callers check
     * beamFragment.view first or run after monitorLoaded holds.
     */
    private fun BeamMainActivity.monitor() = beamFragment.requireView()

    /**
     * Gives an empty list instead of throwing while the fragment has no view, so it can be polled
     * from the start; otherwise the adapter's rows map to their serials in list order.
     */
    private fun BeamMainActivity.pieces() =
        if (beamFragment.view == null) emptyList() else beamFragment.beamAdapter.data.map { it.daily_progress_info_serial }

    /**
     * The && stops before monitor() when there is no view yet, and the check holds only once the
     * section count has text.
     */
    private fun BeamMainActivity.monitorLoaded() = beamFragment.view != null && text(monitor(), R.id.section).isNotEmpty()

    /**
     * Walks depth-first in child order from webContent itself, so the first WebView met wins; the
     * result is null when none exists or it has loaded nothing, which is why the BIM test polls
     * for non-null first.
     */
    private fun webUrl(detail: BeamDetailActivity): String? {
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(detail.findViewById(R.id.webContent))?.let { shadowOf(it).lastLoadedUrl }
    }

    /**
     * With the default data the first yard lists three pieces while totalNumberTv reads 4;
     * choosing 1 on the btnGj wheel drops ZF1-2, and switching yards through sectionBtn leaves
     * ZQ1-1 alone with a count of 1.
     */
    @Test
    fun monitorShowsEachYardsCountsAndPiecesAndFiltersThem() {
        val beam = BeamRun.openBeam()
        BeamRun.until(beam) { beam.monitorLoaded() && beam.pieces().size == 3 }
        assertEquals("滨海1号梁场梁片:", text(beam.monitor(), R.id.sectionTv))
        assertEquals("3", text(beam.monitor(), R.id.section))
        assertEquals("4", text(beam.monitor(), R.id.totalNumberTv))
        assertEquals(listOf("ZF1-1", "ZF1-2", "YF1-1"), beam.pieces())

        BeamRun.settle()
        beam.monitor().findViewById<View>(R.id.btnGj).performClick()
        BeamRun.wheel(beam, "1")
        BeamRun.until(beam) { beam.pieces() == listOf("ZF1-1", "YF1-1") }

        BeamRun.settle()
        beam.monitor().findViewById<View>(R.id.sectionBtn).performClick()
        // The picked option names the other yard and ends in 1, the count the section view shows
        // afterwards.
        BeamRun.pick(beam, "南渡江梁场梁片:1")
        BeamRun.until(beam) { beam.pieces() == listOf("ZQ1-1") }
        assertEquals("1", text(beam.monitor(), R.id.section))
    }

    @Test
    fun aPieceOpensItsDetailPageWhichShares() {
        val beam = BeamRun.openBeam()
        BeamRun.until(beam) { beam.pieces().size == 3 }
        // Row 1 is the second row, ZF1-2 in the order the first test checks, hence the address
        // ending in ZF1-2 below.
        BeamRun.tapRow(beam.monitor().findViewById<RefreshRecyclerView>(R.id.myRecycler).getRecyclerView(), 1)
        val detail = BeamRun.next(beam) as BeamDetailActivity
        assertEquals("https://beam.g360.example/piece/ZF1-2", webUrl(detail))

        // With the page loaded, share brings up a view carrying btnWechat; shareWaitsForThePage
        // checks the opposite case.
        detail.findViewById<View>(R.id.btnShare).performClick()
        assertNotNull(AppRun.view<View>(detail, com.zenvevel.common.R.id.btnWechat))
    }

    @Test
    fun searchFindsPiecesByNumberAndOpensOne() {
        val beam = BeamRun.openBeam()
        BeamRun.until(beam) { beam.pieces().size == 3 }
        BeamRun.settle()
        beam.findViewById<View>(R.id.searchImg).performClick()
        val input = AppRun.view<AutoCompleteTextView>(beam, com.zenvevel.common.R.id.tvSearch)!!
        input.setText("YF")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = AppRun.view<RefreshRecyclerView>(beam, com.zenvevel.common.R.id.searchListView)!!
        // adappter is the widget's own spelling; each result row is cast to BeamPieceE, and only
        // YF1-1 should match "YF", submitted through the keyboard's search action.
        BeamRun.until(beam) { results.adappter!!.data.map { (it as BeamPieceE).daily_progress_info_serial } == listOf("YF1-1") }

        BeamRun.tapRow(results.getRecyclerView(), 0)
        assertEquals("https://beam.g360.example/piece/YF1-1", webUrl(BeamRun.next(beam) as BeamDetailActivity))
    }

    @Test
    fun bimOpensThePieceItNamesByItsIdSentAsText() {
        // A piece of another yard with the same number comes first; the id BIM sends tells them apart.
        server.table("WisdomBeamPieceInfo").add(0, BeamRun.json("""{"wisdom_beam_daily_progress_info_id": 9, "beam_field_id": 2,
            "daily_progress_info_serial": "ZF1-2", "url": "https://beam.g360.example/piece/other"}"""))
        // The inserted row has id 9 but beam_field_id 2 and comes first, so matching the text "2"
        // against the yard, or taking the first ZF1-2, would load the address ending in /other.
        val beam = BeamRun.openBeam()
        // as bim UnityActivity does for its command 4002, before any yard was named (4000)
        NavigateUtil.newIntent("/field/BeamDetailActivity").putExtra("beamId", 0).putExtra("beamInfoId", "2")
            .putExtra("pieceNum", "ZF1-2")?.navigation(beam)
        val detail = BeamRun.next(beam) as BeamDetailActivity
        BeamRun.until(detail) { webUrl(detail) != null }
        assertEquals("https://beam.g360.example/piece/ZF1-2", webUrl(detail))
    }

    @Test
    fun shareWaitsForThePage() {
        // Emptying WisdomBeamPieceInfo leaves the ZF9-9 query with no page to load, so once
        // QueryWisdomBeamPieceInfo shows up in server.calls, share must bring up no btnWechat.
        server.table("WisdomBeamPieceInfo").clear()
        val beam = BeamRun.openBeam()
        NavigateUtil.newIntent("/field/BeamDetailActivity").putExtra("beamId", 1).putExtra("beamInfoId", "7")
            .putExtra("pieceNum", "ZF9-9")?.navigation(beam)
        val detail = BeamRun.next(beam) as BeamDetailActivity
        BeamRun.until { server.calls.contains("QueryWisdomBeamPieceInfo") }
        BeamRun.settle()
        detail.findViewById<View>(R.id.btnShare).performClick()
        assertNull(AppRun.view<View>(detail, com.zenvevel.common.R.id.btnWechat))
    }

    @Test
    fun monthlyPlansListTheChosenMonth() {
        // Calendar.add rolls the year back when needed, so a run in January stores December of the
        // previous year, formatted as yyyy-MM.
        val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        server.table("WisdomBeamMonthlyPlan").clear()
        server.table("WisdomBeamMonthlyPlan").add(BeamRun.json("""{"wisdom_beam_monthly_plan_id": 7, "monthly_plan_organ_id_union": 3, "monthly_plan_beam_field_union": 1,
            "monthly_plan_month": "${SimpleDateFormat("yyyy-MM", Locale.CHINA).format(lastMonth.time)}", "monthly_plan_remark": "上月计划",
            "account_id_union": 1, "plan_info": [{"monthly_plan_info_name": "左幅", "monthly_plan_info_serial": "ZF1-3",
            "monthly_plan_info_type": "T梁", "monthly_plan_info_length": 30.0, "monthly_plan_info_count": 1}]}"""))
        val beam = BeamRun.openBeam()
        val journal = BeamRun.journal(beam)
        val plans = { BeamRun.listed<BeamMonthlyPlan>(beam.productionJournalFragment.planFragment).map { it.monthly_plan_remark } }
        BeamRun.until(beam) { server.calls.contains("QueryWisdomBeamMonthlyPlan") }
        // The empty list is checked only after the plan query was seen and two settle calls ran,
        // so it is not a list still waiting to be filled; row 1 of viewMonthDate, tapped next, is
        // expected to be last month.
        BeamRun.settle()
        BeamRun.settle()
        assertEquals(emptyList<String>(), plans())

        BeamRun.tapRow(journal.findViewById(R.id.viewMonthDate), 1)
        BeamRun.until(beam) { plans() == listOf("上月计划") }
    }

    @Test
    fun dailyLogsListTheChosenDay() {
        val twoDaysAgo = Calendar.getInstance().apply { add(Calendar.DATE, -2) }
        server.table("WisdomBeamDailyProgress").clear()
        server.table("WisdomBeamDailyProgress").add(BeamRun.json("""{"wisdom_beam_daily_progress_id": 7, "daily_progress_organ_id_union": 3, "daily_progress_beam_field_union": 1,
            "daily_progress_daily": "${SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(twoDaysAgo.time)}",
            "daily_progress_production_records": "前天的生产动态", "daily_progress_weather": "雨", "account_id_union": 1, "daily_progress_pic": "", "daily_info": []}"""))
        val beam = BeamRun.openBeam()
        val journal = BeamRun.journal(beam)
        journal.findViewById<View>(R.id.myRadioButton2).performClick()
        val logs = { BeamRun.listed<BeamDailyProgress>(beam.productionJournalFragment.progressFragment).map { it.daily_progress_production_records } }
        BeamRun.until(beam) { journal.findViewById<View>(R.id.viewDayDate).visibility == View.VISIBLE }
        BeamRun.settle()

        // After myRadioButton2 switched the journal to daily progress and its day picker showed,
        // row 2 of the picker's dateView is expected to be the day two days back, whose log alone
        // should be listed.
        BeamRun.tapRow(journal.findViewById<View>(R.id.viewDayDate).findViewById(com.zenvevel.common.R.id.dateView), 2)
        BeamRun.until(beam) { logs() == listOf("前天的生产动态") }
    }

    @Test
    fun aDailyOnlyAccountGetsTheDayPickerAndTheDailyReport() {
        // account 3 may not see monthly plans, so the progress journal is the journal's first page
        val beam = BeamRun.openBeam("13800000003", "111111")
        val journal = BeamRun.journal(beam)
        BeamRun.until(beam) { journal.findViewById<View>(R.id.viewDayDate).visibility == View.VISIBLE }
        assertEquals(View.GONE, journal.findViewById<View>(R.id.viewMonthDate).visibility)
        assertEquals(View.GONE, journal.findViewById<View>(R.id.myRadioButton1).visibility)

        BeamRun.until(beam) { beam.findViewById<View>(R.id.btnAdd).visibility == View.VISIBLE }
        // For this account add opens BeamDayReportActivity, whereas account 1's add opens
        // BeamMonthReportActivity in BeamMonthReportActivityTest.
        beam.findViewById<View>(R.id.btnAdd).performClick()
        assertEquals(BeamDayReportActivity::class.java, BeamRun.next(beam).javaClass)
    }

    @Test
    fun withoutTheUploadRightAddOpensNothing() {
        // Account 2 still sees btnAdd; the refusal comes on click, as a toast, and
        // nextStartedActivity stays null.
        val beam = BeamRun.openBeam("13800000002", "654321")
        BeamRun.journal(beam)
        BeamRun.until(beam) { beam.findViewById<View>(R.id.btnAdd).visibility == View.VISIBLE }
        beam.findViewById<View>(R.id.btnAdd).performClick()
        BeamRun.until { ShadowToast.getTextOfLatestToast() == "您没有新增权限" }
        assertNull(shadowOf(beam).nextStartedActivity)
    }
}
