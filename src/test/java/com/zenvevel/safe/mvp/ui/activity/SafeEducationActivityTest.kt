/*
 * Tests the safety education screen, a ViewPager of pre-shift education, assessment and
 * communication pages, against a fresh backend. Before each test the section cache is cleared and
 * a user is signed in. Helpers open the activity and wait for the pager adapter, read the tab
 * titles, find a page fragment by type, and read the titles in a fragment's list. The tests cover
 * tabs that follow permissions, adding an education and opening its detail, the days the monthly
 * calendar marks, an assessment with its file and results, and a communication's detail.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.calendar.CalendarAdapter
import com.zenvevel.common.widget.calendar.SquareLayout
import com.zenvevel.common.widget.calendarview.CalendarUtil
import com.zenvevel.safe.R
import com.zenvevel.safe.SafeRun
import com.zenvevel.safe.entity.AssessmentE
import com.zenvevel.safe.mvp.ui.fragment.PreEducationFragment
import com.zenvevel.safe.mvp.ui.fragment.SafeAssessmentFragment
import com.zenvevel.safe.mvp.ui.fragment.SafeCommunicationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SafeEducationActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
        // Cleared before each test so that no section data cached by an earlier test is reused.
        SectionUtil.clearCache()
        SafeRun.signIn(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopBackend() = server.stop()

    private fun open(): SafeEducationActivity = SafeRun.start(SafeEducationActivity::class.java).also { a ->
        SafeRun.until { a.findViewById<ViewPager>(R.id.viewPager).adapter != null }
    }

    /**
     * Titles come from the adapter's getPageTitle in page order, so they match the tabs left to
     * right.
     */
    private fun titles(a: SafeEducationActivity) = a.findViewById<ViewPager>(R.id.viewPager).adapter!!.let { p -> (0 until p.count).map { p.getPageTitle(it).toString() } }

    /**
     * single() throws if the fragment manager holds no fragment of that type, or more than one.
     */
    private inline fun <reified T : Fragment> page(a: SafeEducationActivity): T = a.supportFragmentManager.fragments.filterIsInstance<T>().single()

    private fun list(f: Fragment): RecyclerView = f.requireView().findViewById<RefreshRecyclerView>(R.id.listView).getRecyclerView()

    private fun titlesOf(f: Fragment) = SafeRun.rows(list(f)).map { SafeRun.text(it, R.id.tvTitle) }

    @Test
    fun theTabsFollowThePermissions() {
        assertEquals(listOf("班前教育", "安全考核", "安全交底"), titles(open()))
        // a module listed with no action at all is left out (one missing from the list still shows)
        server.table("PrivateAction").first { it.get("module_parent_eng").asString == "SafeCommunicate" }
                .add("action_list", JsonParser.parseString("[]"))
        assertEquals(listOf("班前教育", "安全考核"), titles(open()))
    }

    @Test
    fun anEducationAddedShowsInTheListAndOpensWithItsEducatorSectionAndTime() {
        // signed in through the login screen, so the stand-in knows who sends the session
        AppRun.next(AppRun.login("13800000001", "123456"))
        val a = open()
        val pre = page<PreEducationFragment>(a)
        SafeRun.until { titlesOf(pre) == listOf("高处作业安全交底", "冬季施工用电安全") }
        // Permissions are granted before add is tapped. The wait below then expects
        // AddPreEducationActivity to be started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        pre.requireView().findViewById<View>(R.id.btnAdd).performClick()
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // the login screen's start of the main screen is queued before it
        SafeRun.until { request = shadowOf(a).nextStartedActivityForResult; request?.intent?.component?.className == AddPreEducationActivity::class.java.name }
        // Robolectric only records startActivityForResult, so the add screen is started by hand
        // from the recorded intent.
        val add = SafeRun.start(AddPreEducationActivity::class.java, request!!.intent)
        add.findViewById<View>(R.id.tvSection).performClick()
        SafeRun.pick(add, "项目部")
        add.findViewById<EditText>(R.id.tvTheme).setText("起重吊装安全")
        add.findViewById<EditText>(R.id.tvTarget).setText("吊装班组8人")
        add.findViewById<EditText>(R.id.tvContent).setText("吊具检查、警戒区设置、信号指挥")
        add.findViewById<View>(R.id.tvTime).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).findViewById<View>(com.zenvevel.common.R.id.btnDetermine).performClick()
        // The shown date is kept as text and compared with the detail, so the test does not depend
        // on the date format.
        val time = add.findViewById<TextView>(R.id.tvTime).text.toString()
        add.findViewById<View>(R.id.tvRight).performClick()
        SafeRun.until { add.isFinishing }

        // The add screen's result is handed back to the list activity by hand, because the request
        // was only recorded. The list reloads in response.
        shadowOf(a).receiveResult(request!!.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        SafeRun.until { titlesOf(pre).contains("起重吊装安全") }
        // Clearing the recorded starts drops the queued add request, so the next started activity
        // read after the row click is the detail.
        shadowOf(a).clearNextStartedActivities()
        SafeRun.rows(list(pre))[titlesOf(pre).indexOf("起重吊装安全")].performClick()
        val detail = SafeRun.next(a) as PreEducationDetailActivity
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals("吊装班组8人", text(R.id.tvObject))
        // tvType shows the educator, which is the user signed in through the login screen above.
        assertEquals("张建国", text(R.id.tvType))
        assertEquals("项目部", text(R.id.tvOtherAgency))
        assertEquals(time, text(R.id.tvDate))
    }

    @Test
    fun theCalendarNeedsAnOrganisationAndMarksTheDaysItsSectionsHeldEducationOn() {
        val now = CalendarUtil.getCurrentDate()
        // Turns year and month into a month count, adds the offset and splits it back. For
        // example, with now = 2026-01 and offset -1: 2026*12 + 1 - 1 - 1 = 24311, and 24311 / 12 =
        // 2025 with remainder 11, giving "2025-12".
        fun month(offset: Int) = (now[0] * 12 + now[1] - 1 + offset).let { String.format(Locale.CHINA, "%d-%02d", it / 12, it % 12 + 1) }
        // stored sessions: in the section, in one of its work areas, and at the group above it
        fun held(time: String, organ: Int) = server.table("SafeEducation").add(JsonParser.parseString(
                """{"education_id": ${server.table("SafeEducation").size + 1}, "education_theme": "班前教育", "education_time": "$time", "organ_id_union": $organ}""").asJsonObject)
        // This month, organs 3 and 2 should mark the 3rd and the 15th, with the two sessions on
        // the 15th marking it once. Organ 1's session on the 20th stays unmarked, and organ 2's
        // session last month shows only after btnLast.
        held("${month(0)}-03 07:30:00", 3)
        held("${month(0)}-15 07:30:00", 2)
        held("${month(0)}-15 16:00:00", 2)
        held("${month(0)}-20 07:30:00", 1)
        held("${month(-1)}-20 07:30:00", 2)

        val a = open()
        a.findViewById<View>(R.id.btnDate).performClick()
        // With no organisation chosen, the calendar does not open and a toast asks for one.
        assertEquals("请先选择单位", ShadowToast.getTextOfLatestToast())
        // The section is picked on the pre-education page, and the calendar button then uses that
        // choice.
        page<PreEducationFragment>(a).requireView().findViewById<View>(R.id.rlSection).performClick()
        SafeRun.pick(a, "项目部")
        a.findViewById<View>(R.id.btnDate).performClick()
        val calendar = SafeRun.next(a) as EduMonthlyStatisticsActivity
        // Marked days are the calendar items of type TYPE_MARK, read as their day strings.
        fun marked() = (calendar.findViewById<RecyclerView>(R.id.calendarView).adapter as CalendarAdapter).data
                .filter { it.itemType == SquareLayout.TYPE_MARK }.map { it.dayStr }
        SafeRun.until { marked() == listOf("3", "15") }
        // btnLast moves to the previous month, where only organ 2's session on the 20th is marked.
        calendar.findViewById<View>(R.id.btnLast).performClick()
        SafeRun.until { marked() == listOf("20") }
    }

    @Test
    fun anAssessmentOpensWithItsFilesAndTheResults() {
        val a = open()
        val assessments = page<SafeAssessmentFragment>(a)
        SafeRun.until { titlesOf(assessments) == listOf("12月安全例行检查", "11月安全例行检查") }
        SafeRun.rows(list(assessments))[0].performClick()
        val detail = SafeRun.next(a) as AssessmentDetailActivity
        assertEquals("临边防护、用电、机械设备", detail.findViewById<TextView>(R.id.tvContent).text.toString())
        val files = detail.findViewById<RecyclerView>(R.id.fileList)
        val file = SafeRun.rows(files).single()
        // The file row shows a section name, while the started download carries the file's own
        // name in its FileE extra.
        assertEquals("一工区", SafeRun.text(file, R.id.tvFileName))
        file.performClick()
        val download = shadowOf(detail).nextStartedActivity
        assertEquals(DownloadFileActivity::class.java.name, download.component!!.className)
        assertEquals("check-202512.pdf", download.getParcelableExtra<com.zenvevel.common.view.entity.FileE>("fileInfo")!!.name)

        detail.findViewById<View>(R.id.btnResult).performClick()
        val results = SafeRun.next(detail) as AssessmentResultActivity
        val rows = results.findViewById<RefreshRecyclerView>(R.id.listView).getRecyclerView()
        SafeRun.until { SafeRun.rows(rows).size == 2 }
        // Of the two results, one shows the score 92 and the other shows "暂无".
        assertEquals(listOf("92", "暂无"), SafeRun.rows(rows).map { SafeRun.text(it, R.id.tvObject) })
    }

    @Test
    fun aCommunicationOpensItsDetail() {
        val a = open()
        val communications = page<SafeCommunicationFragment>(a)
        SafeRun.until { titlesOf(communications) == listOf("架桥机过孔安全交底", "钻孔桩施工交底") }
        SafeRun.rows(list(communications))[1].performClick()
        val detail = SafeRun.next(a) as CommunicationDetailActivity
        assertEquals("护筒埋设、泥浆防护", detail.findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals("钻孔班组", detail.findViewById<TextView>(R.id.tvObject).text.toString())
        // Unlike an assessment's detail, a communication's detail hides the results button.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.btnResult).visibility)
    }
}
