/*
 * Robolectric tests of the news list opened from the main screen's news tile, run against a
 * backend that is started before each test and stopped after it. news() logs in and lays out the
 * main screen's tile list so its rows are bound. It then taps the tile titled with the news
 * string, waits for the intent that tap records and builds HomeActivity from that intent. until()
 * is the polling loop for every wait, and rows() reads article ids out of a list adapter. The
 * tests also count the server's recorded QueryArticleNews calls to show that loading more asks for
 * no second page.
 */
package com.zenvevel.dynamic.mvp.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import com.jess.arms.utils.DataHelper
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.dynamic.R
import com.zenvevel.dynamic.entity.DynamicE
import com.zenvevel.g360.mvp.ui.activity.MainActivity
import com.zenvevel.g360.mvp.ui.activity.adapter.AdapterMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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
        // Each round advances the main looper's clock by 100 ms and then sleeps 20 ms of wall
        // time, so both posted work and replies from other threads get to run. If done is still
        // false after 15 s of wall time, check throws IllegalStateException.
        fun until(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 15_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "condition not reached" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }

        // A RecyclerView that is never measured binds no rows, so findViewHolderForAdapterPosition
        // returns null. An exact 1080 by 4000 measure and layout creates holders for every row
        // that fits in that height.
        fun layout(list: RecyclerView): RecyclerView = list.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
        }

        /** The news list as the main screen's news tile opens it. */
        fun news(): HomeActivity {
            val main = AppRun.next(AppRun.login("13800000001", "123456")).get() as MainActivity
            val tiles = layout(main.findViewById(com.zenvevel.g360.R.id.listView))
            // The tile is found by its title resource, not by a fixed index. If no tile has that
            // title the position is -1, and the !! on the next line fails the test.
            val position = (tiles.adapter as AdapterMain).data.indexOfFirst { it.first == com.zenvevel.g360.R.string.project_dynamic }
            tiles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            var next: Intent? = null
            // The tap only records the started intent on the shadow. The loop waits for it, and
            // the activity is built from that same intent so its extras are kept.
            until { next = shadowOf(main).nextStartedActivity; next != null }
            return Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        }

        fun rows(list: RefreshRecyclerView) = list.getAdappter<DynamicE>()!!.data.map { it.news_id }
    }

    @Test
    fun theNewsTileListsTheStoredArticlesInTheServersOrderOnOnePage() {
        val home = news()
        val list = home.findViewById<RefreshRecyclerView>(R.id.listView)
        until { rows(list).isNotEmpty() }
        assertEquals(listOf(3, 2, 1), rows(list))
        // This is the news query count before load-more. An equal count afterwards shows that
        // load-more sent no request.
        val asked = server.calls.count { it == "QueryArticleNews" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.autoLoadMore()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("one page: loading more asks nothing", asked, server.calls.count { it == "QueryArticleNews" })
        assertEquals(listOf(3, 2, 1), rows(list))

        // The rows are ordered 3, 2, 1, so adapter position 1 holds article 2, and the detail
        // intent must carry article 2 as its dynamicE extra.
        layout(list.getRecyclerView()).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, detail.component!!.className)
        assertEquals(2, detail.getParcelableExtra<DynamicE>("dynamicE")!!.news_id)
    }

    @Test
    fun theSearchFindsAnArticleByAWordOfItsTitleAndKeepsTheWord() {
        val home = news()
        until { rows(home.findViewById(R.id.listView)).isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.ivSearch).performClick()
        val input = AppRun.view<AutoCompleteTextView>(home, com.zenvevel.common.R.id.tvSearch)!!
        input.setText("安全")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = AppRun.view<RefreshRecyclerView>(home, com.zenvevel.common.R.id.searchListView)!!
        // The search results are a separate list found through AppRun.view, so the test waits on
        // that list and not on the home list.
        until { rows(results).isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(2), rows(results))
        // The searched word is expected under the SearchProDynamicConfig preference key once the
        // results arrive.
        assertEquals("安全", DataHelper.getStringSF(home, "SearchProDynamicConfig"))

        layout(results.getRecyclerView()).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(2, shadowOf(home).nextStartedActivity.getParcelableExtra<DynamicE>("dynamicE")!!.news_id)
    }
}
