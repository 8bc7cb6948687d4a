/*
 * Exercises the rectification list tab, the new-order screen, and the detail screen with its reply
 * thread and the reply and rejection screens it opens, under Robolectric against a local backend.
 * Each test clears the event bus, starts a backend and signs in. Results are read both on screen
 * and in the backend's QualityRectify and QualityRectifyReply tables. The detail loads the order
 * and its replies by separate requests, so the detail helper returns only once both have arrived,
 * and replies lays the reply list out so its row views exist. The label of the detail's reply
 * button tells which step comes next: 整改回复 for a new reply, or 打回 to reject the latest one.
 */
package com.zenvevel.quality.mvp.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.quality.QualityRun
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.RectificationE
import com.zenvevel.quality.mvp.ui.activity.HomeActivity
import com.zenvevel.quality.mvp.ui.activity.RectificationAddActivity
import com.zenvevel.quality.mvp.ui.activity.RectificationConfirmActivity
import com.zenvevel.quality.mvp.ui.activity.RectificationDetailActivity
import com.zenvevel.quality.mvp.ui.activity.RectificationRejectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class RectificationFragmentTest {
    /**
     * This is started in start and stopped in stop. Stored orders and replies are read from it by
     * table name.
     */
    private lateinit var server: BackendServer

    @Before
    fun start() {
        EventBus.getDefault().clear()
        server = Backend.start()
        // This account is expected as the replying person on the confirm screen and as
        // deny_account_id_union 1 after a rejection.
        QualityRun.login(1, "张建国", 2)
    }

    @After
    fun stop() = server.stop()

    /**
     * This returns the content text of each listed order, in adapter order. Two seeded orders are
     * listed before any filter.
     */
    private fun contents(fragment: RectificationFragment) =
        QualityRun.rows<RectificationE>(QualityRun.list(fragment)).map { it.rectify_content }

    /**
     * Tab index 3 is cast to RectificationFragment. The method returns once both seeded orders are
     * listed, after idling the fragment.
     */
    private fun openList(): Pair<HomeActivity, RectificationFragment> {
        val home = QualityRun.home()
        val fragment = QualityRun.tab<RectificationFragment>(home, 3)
        QualityRun.until { contents(fragment).size == 2 }
        QualityRun.idle(fragment)
        return home to fragment
    }

    /**
     * It waits for both the order content and at least one reply. The ?. chain makes a tvContent
     * not found yet count as not loaded, where a plain call would throw.
     */
    private fun detail(id: Int): RectificationDetailActivity {
        val detail = QualityRun.open(RectificationDetailActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), RectificationDetailActivity::class.java).putExtra("id", id)).get()
        QualityRun.until { detail.findViewById<TextView>(R.id.tvContent)?.text?.isNotEmpty() == true && replies(detail).isNotEmpty() }
        return detail
    }

    /** The reply rows of a detail, laid out, each as the row view. */
    private fun replies(detail: RectificationDetailActivity): List<View> {
        val list = QualityRun.list(detail).getRecyclerView()
        // The list is measured exactly at 1080 by 20000 so it has room to bind every reply row. A
        // row left unbound would have no holder and would be dropped below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        // Layout is what creates and binds the view holders. Without it,
        // findViewHolderForAdapterPosition finds nothing.
        list.layout(0, 0, 1080, 20000)
        // Position 0 is left out. With itemCount 3 this returns the views at positions 1 and 2,
        // and mapNotNull drops any position that has no holder.
        return (1 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /**
     * This is an extension on QualityRun, so QualityRun.list called with a detail screen resolves
     * here and finds its RefreshRecyclerView by id.
     */
    private fun QualityRun.list(detail: RectificationDetailActivity) = detail.findViewById<com.zenvevel.common.widget.RefreshRecyclerView>(R.id.listView)

    /**
     * The tests read this label to learn the next step: 整改回复 after the latest reply was turned
     * down, and 打回 while it awaits rejection or acceptance.
     */
    private fun button(detail: RectificationDetailActivity) = detail.findViewById<TextView>(R.id.btnReply).text.toString()

    /**
     * Picking 已整改 in the status filter must leave only one of the two seeded orders, the one with
     * content 承台养护覆盖不到位.
     */
    @Test
    fun theStatusFilterNarrowsTheList() {
        val (home, fragment) = openList()
        fragment.requireView().findViewById<View>(R.id.rlStatus).performClick()
        QualityRun.pick(home, "已整改")
        QualityRun.until { contents(fragment) == listOf("承台养护覆盖不到位") }
    }

    /**
     * This fills person (request 2002, account 2), date, section, position and content, then
     * saves. The new order gets rectify_id 3, the picked person and section ids, the typed
     * position and content, and the date and time split from the shown time.
     */
    @Test
    fun aNewRectificationOrderIsSaved() {
        val (home, fragment) = openList()
        fragment.requireView().findViewById<View>(R.id.btnAdd).performClick()
        val add = QualityRun.next(home).get() as RectificationAddActivity
        add.findViewById<View>(R.id.tvPerson).performClick()
        QualityRun.result(add, 2002, Intent().putExtra("data", QualityRun.person(2, "李安全", 3)))
        add.findViewById<View>(R.id.tvTime).performClick()
        QualityRun.pickDate()
        add.findViewById<View>(R.id.tvAddress1).performClick()
        QualityRun.pick(add, "一工区")
        add.findViewById<EditText>(R.id.tvAddress2).setText("滨海特大桥2#墩")
        add.findViewById<EditText>(R.id.tvContent).setText("2#墩系梁钢筋锈蚀除锈")
        add.findViewById<View>(R.id.tvRight).performClick()

        QualityRun.until { add.isFinishing }
        val row = server.table("QualityRectify").last()
        assertEquals(3, row.get("rectify_id").asInt)
        assertEquals(2, row.get("rectify_account_id_union").asInt)
        assertEquals(3, row.get("position_organ_id_union").asInt)
        assertEquals("滨海特大桥2#墩", row.get("rectify_position").asString)
        assertEquals("2#墩系梁钢筋锈蚀除锈", row.get("rectify_content").asString)
        val time = add.findViewById<TextView>(R.id.tvTime).text.toString()
        // The first 10 characters are taken as the date and everything from index 11 as the time.
        // The shown text must therefore hold a ten-character date, one separator character, then
        // the time.
        assertEquals(time.substring(0, 10), row.get("rectify_date").asString)
        assertEquals(time.substring(11), row.get("rectify_time").asString)
    }

    /**
     * Seeded order 1 is opened from the list. Its single reply was turned down, so the rejection
     * block shows and the button offers a new reply. Sending one through the confirm screen stores
     * a reply linked to order 1. A freshly loaded detail then shows two replies and offers 打回.
     */
    @Test
    fun tappingAnOrderShowsItsDetailAndRepliesAndAReplyIsSent() {
        val (home, fragment) = openList()
        QualityRun.tapRow(QualityRun.list(fragment).getRecyclerView(), 0)
        val detail = QualityRun.next(home).get() as RectificationDetailActivity
        // the order and its replies come back by two requests
        QualityRun.until { replies(detail).size == 1 && detail.findViewById<TextView>(R.id.tvPerson1).text.isNotEmpty() }
        assertEquals("李安全", detail.findViewById<TextView>(R.id.tvPerson1).text.toString())
        assertEquals("一工区-滨海特大桥1#墩", detail.findViewById<TextView>(R.id.tvAddress).text.toString())
        // Index 0 of replies is adapter position 1, the only reply of order 1.
        val denied = replies(detail)[0]
        assertEquals(View.VISIBLE, denied.findViewById<View>(R.id.layoutReject).visibility)
        assertEquals("仍有漏浆，重新处理", denied.findViewById<TextView>(R.id.tvDes2).text.toString())
        // the last reply was turned down, so the next step is a new reply
        assertEquals("整改回复", button(detail))

        detail.findViewById<View>(R.id.btnReply).performClick()
        val confirm = QualityRun.next(detail).get() as RectificationConfirmActivity
        // The confirm screen pre-fills the signed-in account as the replying person.
        assertEquals("张建国", confirm.findViewById<TextView>(R.id.tvPerson).text.toString())
        confirm.findViewById<EditText>(R.id.tvContent).setText("拼缝改用双面胶条并加固")
        confirm.findViewById<View>(R.id.tvRight).performClick()

        QualityRun.until { confirm.isFinishing }
        val reply = server.table("QualityRectifyReply").last()
        assertEquals(1, reply.get("rectify_id_union").asInt)
        assertEquals("拼缝改用双面胶条并加固", reply.get("rectify_reply_content").asString)
        // with a reply not yet turned down, the order now waits for its rejection or acceptance
        val again = detail(1)
        // Two replies are now listed: the turned-down one and the one just sent.
        assertEquals(2, replies(again).size)
        assertEquals("打回", button(again))
    }

    /**
     * Seeded order 2's latest reply has not been turned down, so its rejection block is hidden and
     * the button leads to the rejection screen. Rejecting with a date and reason must show the
     * rejection on that reply in a freshly loaded detail and switch the button back to 整改回复.
     */
    @Test
    fun aRejectedReplyShowsTheRejectionInTheDetail() {
        val detail = detail(2)
        assertEquals(View.GONE, replies(detail)[0].findViewById<View>(R.id.layoutReject).visibility)
        assertEquals("打回", button(detail))

        detail.findViewById<View>(R.id.btnReply).performClick()
        val reject = QualityRun.next(detail).get() as RectificationRejectActivity
        reject.findViewById<View>(R.id.tvTime).performClick()
        QualityRun.pickDate()
        reject.findViewById<EditText>(R.id.tvContent).setText("北侧仍有裸露，补盖土工布")
        reject.findViewById<View>(R.id.tvRight).performClick()

        QualityRun.until { reject.isFinishing }
        val again = detail(2)
        val row = replies(again)[0]
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.layoutReject).visibility)
        assertEquals("北侧仍有裸露，补盖土工布", row.findViewById<TextView>(R.id.tvDes2).text.toString())
        assertEquals("整改回复", button(again))
        // Reply 2 is the reply rejected here. Its deny_account_id_union must be the signed-in
        // account id 1.
        assertEquals(1, server.table("QualityRectifyReply").first { it.get("rectify_reply_id").asInt == 2 }.get("deny_account_id_union").asInt)
    }
}
