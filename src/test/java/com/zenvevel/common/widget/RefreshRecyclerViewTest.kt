/*
 * Tests RefreshRecyclerView's paging with a fake list screen that counts pages from 0. The fake
 * screen posts each reply to the main thread the way a network reply would arrive. A refresh
 * replaces the rows with page 0, each load-more appends the next page, and a load past the last
 * page calls setNoMore. After that, autoLoadMore refuses until a refresh starts paging again.
 */
package com.zenvevel.common.widget

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RefreshRecyclerViewTest {

    /**
     * This minimal adapter shows each string in the platform's one-line list item.
     */
    private class Rows : BaseAdapter<String>(android.R.layout.simple_list_item_1) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(android.R.id.text1, item)
        }
    }

    /** Three pages, as the server would send them (each reply is a new ArrayList). */
    private val pages = listOf(listOf("a", "b"), listOf("c", "d"), listOf("e"))

    /**
     * The looper's clock is moved on by three seconds, so posted replies and any delayed work in
     * the list run.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    @Test
    fun firstPageReplacesNextPagesAppendAndTheLastPageStopsLoadingMore() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RefreshRecyclerView(activity, null)
        activity.setContentView(list)

        // A list screen as written: pages counted from 0, the reply arriving later.
        val screen = object : RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack {
            var page = 0
            // pageCount stays 1 until the first reply sets it to 3, so a load-more before any
            // reply would stop at once.
            var pageCount = 1

            override fun onRefresh() {
                page = 0
                load()
            }

            override fun onLoadMore() {
                // Traced: the first two load-more calls load pages 1 and 2, and the third makes
                // page 3, which is not below 3, so setNoMore is called.
                page++
                if (page >= pageCount) list.setNoMore() else load()
            }

            // The reply is posted instead of applied at once, so data changes only after settle(),
            // as it would after a network call.
            fun load() = list.post {
                pageCount = pages.size
                list.notifyData(ArrayList(pages[page]))
            }
        }
        // After init and one settle the first page shows, so init starts the first load through
        // onRefresh.
        list.init(LinearLayoutManager(activity), Rows(), screen, screen)
        settle()
        assertEquals(listOf("a", "b"), list.adappter!!.data)

        // autoLoadMore returns true while loading more is allowed and triggers onLoadMore.
        assertTrue(list.autoLoadMore())
        settle()
        assertEquals(listOf("a", "b", "c", "d"), list.adappter!!.data)
        assertTrue(list.autoLoadMore())
        settle()
        assertEquals(listOf("a", "b", "c", "d", "e"), list.adappter!!.data)

        // This fourth call reaches page 3 and sets no-more, so the next call returns false and the
        // rows stay at five.
        assertTrue(list.autoLoadMore())
        settle()
        assertFalse("no more after the last page", list.autoLoadMore())
        assertEquals(5, list.adappter!!.data.size)

        // forceRefresh goes through onRefresh, which resets page to 0, replaces the rows and
        // enables loading more again.
        list.forceRefresh()
        settle()
        assertEquals(listOf("a", "b"), list.adappter!!.data)
        assertTrue("a refresh pages again", list.autoLoadMore())
    }
}
