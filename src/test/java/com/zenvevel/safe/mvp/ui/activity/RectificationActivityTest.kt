/*
 * Exercises the rectification list, its add form, the detail with its replies, and the confirm and
 * reject screens, each against a backend server started for the test. Setup signs in and gives
 * AMap location consent before any screen opens. Helpers open the list and wait for its two rows,
 * and open a detail and wait for its content and the given number of replies. Another helper reads
 * each reply row as its text, followed by the denial text when the reject layout is visible.
 * Assertions check both what the screens show and what lands in the SafeRectify and
 * SafeRectifyReply tables.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.safe.Pickers
import com.zenvevel.safe.R
import com.zenvevel.safe.SafeRun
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

@RunWith(RobolectricTestRunner::class)
class RectificationActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
        val app = RuntimeEnvironment.getApplication()
        SafeRun.signIn(app)
        // AMap's location SDK expects both privacy calls before a client is created, so they are
        // made here ahead of every screen.
        AMapLocationClient.updatePrivacyShow(app, true, true)
        AMapLocationClient.updatePrivacyAgree(app, true)
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * The list view is a RefreshRecyclerView, and rows are read from the RecyclerView it wraps.
     */
    private fun list(activity: Activity): RecyclerView = activity.findViewById<RefreshRecyclerView>(R.id.listView).getRecyclerView()

    private fun titles(activity: RectificationActivity) = SafeRun.rows(list(activity)).map { SafeRun.text(it, R.id.tvTitle) }

    /**
     * Waits for exactly two titles, the rows the table starts with. statuses() reuses this, so it
     * only works while no row has been added.
     */
    private fun openList() = SafeRun.start(RectificationActivity::class.java).also { l -> SafeRun.until { titles(l).size == 2 } }

    /** The status each row of a freshly opened list shows. */
    private fun statuses() = SafeRun.rows(list(openList())).map { SafeRun.text(it, R.id.tvStatus) }

    /**
     * Confirms the date dialog without changing it, so the field takes the dialog's initial date,
     * which the tests compare with TimeUtil.getToday().
     */
    private fun pickToday(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).findViewById<View>(com.zenvevel.common.R.id.btnDetermine).performClick()
    }

    /** The detail of a rectification as its list row opens it, once its replies have arrived. */
    private fun detail(id: Int, replies: Int): RectificationDetailActivity =
            SafeRun.start(RectificationDetailActivity::class.java, Intent().putExtra("id", id)).also { d ->
                SafeRun.until {
                    // The first adapter row is the rectification itself, which replies() drops, so
                    // itemCount is replies + 1. For example, detail(1, 1) waits for two rows.
                    d.findViewById<TextView>(R.id.tvContent)?.text?.isNotEmpty() == true && list(d).adapter!!.itemCount == replies + 1
                }
            }

    /** Reply rows of a detail: the reply and, once denied, the denial. */
    private fun replies(detail: RectificationDetailActivity) = SafeRun.rows(list(detail)).drop(1).map { row ->
        listOf(SafeRun.text(row, R.id.tvDes1)) + (if (row.findViewById<View>(R.id.layoutReject).visibility == View.VISIBLE) listOf(SafeRun.text(row, R.id.tvDes2)) else listOf())
    }

    @Test
    fun theStatusAndDateFiltersNarrowTheList() {
        val l = openList()
        assertEquals(listOf("整改中", "已整改"), SafeRun.rows(list(l)).map { SafeRun.text(it, R.id.tvStatus) })
        l.findViewById<View>(R.id.rlStatus).performClick()
        // With status "已整改" only one rectification remains.
        SafeRun.pick(l, "已整改")
        SafeRun.until { titles(l) == listOf("拌合站配电箱防雨棚破损") }

        l.findViewById<View>(R.id.rlStatus).performClick()
        // Status is reset to "全部" first, so the date range alone decides what remains.
        SafeRun.pick(l, "全部")
        l.findViewById<View>(R.id.llRangeDate).performClick()
        // The date range comes back as an activity result with code 3110, built by
        // SafeRun.dateRange for December 2025.
        SafeRun.result(l, 3110, SafeRun.dateRange("2025-12-01", "2025-12-31"))
        SafeRun.until { titles(l) == listOf("3号墩脚手架连墙件缺失") }
    }

    @Test
    fun aNewRectificationIsSavedAndTheListReloads() {
        val l = openList()
        l.findViewById<View>(R.id.btnAdd).performClick()
        val add = SafeRun.next(l) as RectificationAddActivity
        add.findViewById<View>(R.id.tvPerson).performClick()
        // The picked person, id 3, is what rectify_account_id_union is checked against below.
        SafeRun.result(add, 2002, Intent().putExtra("data", Pickers.person(3, "王质检")))
        pickToday(add, R.id.tvTime)
        add.findViewById<View>(R.id.tvAddress1).performClick()
        SafeRun.pick(add, "一工区")
        add.findViewById<EditText>(R.id.tvAddress2).setText("5号墩")
        add.findViewById<EditText>(R.id.tvContent).setText("5号墩安全网破损")
        add.findViewById<View>(R.id.tvRight).performClick()

        // The save is asynchronous. The table grows from two rows to three, and the new row is the
        // last one.
        SafeRun.until { server.table("SafeRectify").size == 3 }
        val saved = server.table("SafeRectify").last()
        assertEquals(3, saved.get("organ_id_union").asInt)
        assertEquals(3, saved.get("rectify_account_id_union").asInt)
        assertEquals(TimeUtil.getToday(), saved.get("rectify_date").asString)
        assertEquals("5号墩", saved.get("rectify_position").asString)
        // The list reloads after the form closes, so the new content appears among the titles.
        SafeRun.until { titles(l).contains("5号墩安全网破损") }
    }

    @Test
    fun theDetailShowsTheRectificationWithItsRepliesAndOffersToDenyTheLatest() {
        val l = openList()
        // Row 1 is the "已整改" rectification. It has two replies, so the wait below expects three
        // adapter rows.
        SafeRun.rows(list(l))[1].performClick()
        val d = SafeRun.next(l) as RectificationDetailActivity
        SafeRun.until { list(d).adapter!!.itemCount == 3 && d.findViewById<TextView>(R.id.tvPerson1).text.isNotEmpty() }
        assertEquals("王质检", d.findViewById<TextView>(R.id.tvPerson1).text.toString())
        assertEquals("一工区-拌合站", d.findViewById<TextView>(R.id.tvAddress).text.toString())
        assertEquals(listOf(listOf("已更换防雨棚", "防雨棚未固定"), listOf("防雨棚已用螺栓固定")), replies(d))
        val reply = d.findViewById<TextView>(R.id.btnReply)
        // While the latest reply is not denied, the button offers denial. The started intent
        // carries the rectification id and that reply's id, both 2 here.
        assertEquals("驳回", reply.text.toString())
        reply.performClick()
        val started = shadowOf(d).nextStartedActivity
        assertEquals(RectificationRejectActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("id", 0))
        assertEquals(2, started.getIntExtra("replyId", 0))
    }

    @Test
    fun aReplyThenItsDenialShowInTheDetailInOrder() {
        // Rectification 1 starts with no replies, so tvRecord is hidden.
        val first = detail(1, 0)
        assertEquals(View.GONE, first.findViewById<View>(R.id.tvRecord).visibility)
        first.findViewById<View>(R.id.btnReply).performClick()
        val confirm = SafeRun.next(first) as RectificationConfirmActivity
        assertEquals("张建国", confirm.findViewById<TextView>(R.id.tvPerson).text.toString())
        confirm.findViewById<EditText>(R.id.tvContent).setText("连墙件已补设")
        confirm.findViewById<View>(R.id.tvRight).performClick()
        SafeRun.until { confirm.isFinishing }
        // The test keeps this row object and reads the denial fields from it after the reject
        // screen saves. This relies on the backend updating that row in place.
        val stored = server.table("SafeRectifyReply").last()
        assertEquals(1, stored.get("rectify_id_union").asInt)
        // After the reply, both rows read "已整改". After the denial below, rectification 1 returns
        // to "整改中".
        assertEquals(listOf("已整改", "已整改"), statuses())

        val second = detail(1, 1)
        assertEquals(listOf(listOf("连墙件已补设")), replies(second))
        second.findViewById<View>(R.id.btnReply).performClick()
        val reject = SafeRun.next(second) as RectificationRejectActivity
        reject.findViewById<EditText>(R.id.tvContent).setText("连墙件间距过大")
        pickToday(reject, R.id.tvTime)
        reject.findViewById<View>(R.id.tvRight).performClick()
        SafeRun.until { reject.isFinishing }
        assertEquals(1, stored.get("deny_account_id_union").asInt)
        assertEquals(TimeUtil.getToday(), stored.get("rectify_reply_deny_date").asString)
        assertEquals(listOf("整改中", "已整改"), statuses())

        val third = detail(1, 1)
        assertEquals(listOf(listOf("连墙件已补设", "连墙件间距过大")), replies(third))
        // Once the latest reply is denied, the button goes back to "整改回复" so a new reply can be
        // sent.
        assertEquals("整改回复", third.findViewById<TextView>(R.id.btnReply).text.toString())
    }

    @Test
    fun aDenialWithoutItsTimeIsRefused() {
        // Opened directly with the ids as extras, and no date is picked before saving.
        val reject = SafeRun.start(RectificationRejectActivity::class.java, Intent().putExtra("id", 2).putExtra("replyId", 2))
        reject.findViewById<EditText>(R.id.tvContent).setText("未固定")
        reject.findViewById<View>(R.id.tvRight).performClick()
        assertEquals(reject.getString(com.zenvevel.common.R.string.please_input_full_info), ShadowToast.getTextOfLatestToast())
        // The second stored reply keeps deny_account_id_union at 0, showing that the refused
        // denial wrote nothing.
        assertEquals(0, server.table("SafeRectifyReply")[1].get("deny_account_id_union").asInt)
    }
}
