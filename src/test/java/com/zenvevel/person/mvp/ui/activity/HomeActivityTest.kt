/*
 * Covers the staff home's organisation tree with head counts, and its search. The first test goes
 * the user's way: it logs in through AppRun, taps the person tile on MainActivity and builds the
 * HomeActivity that started. The second routes there from PersonRun.signedIn with a chosen account
 * and node. A tapped search result hands its PersonE to PersonDetailActivity in the data extra.
 */
package com.zenvevel.person.mvp.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.g360.mvp.ui.activity.MainActivity
import com.zenvevel.person.PersonRun
import com.zenvevel.person.R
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

    private fun tree(home: HomeActivity) = home.findViewById<RecyclerView>(R.id.listView)

    @Test
    fun personTileOpensTheTreeWithStaffCountsAndTheSearchFindsStaff() {
        val main = AppRun.next(AppRun.login("13800000001", "123456")).get() as MainActivity
        main.findViewById<View>(com.zenvevel.g360.R.id.personLayout).performClick()
        val home = PersonRun.next<HomeActivity>(main)

        // One row means only the node itself shows until its icon is tapped.
        PersonRun.until { tree(home).adapter!!.itemCount == 1 }
        assertEquals(listOf("【3人】"), PersonRun.texts(tree(home), R.id.tvParentCount))
        // The icon unfolds the node. drop(1) skips the node row, leaving its two organisations,
        // whose counts of 2 and 1 add up to the node's 3.
        PersonRun.tap(tree(home), 0, R.id.icon)
        val children = PersonRun.rows(tree(home)).drop(1)
        assertEquals(listOf("一工区", "二工区"), children.map { it.findViewById<TextView>(R.id.tvName).text.toString() })
        assertEquals(listOf("【2人】", "【1人】"), children.map { it.findViewById<TextView>(R.id.tvCount).text.toString() })

        home.findViewById<EditText>(R.id.tvSearchInput).setText("质检")
        home.findViewById<View>(R.id.btnSearch).performClick()
        val found = home.findViewById<RefreshRecyclerView>(R.id.searchTipView)
        // Both conditions are needed: the result view being VISIBLE and its inner RecyclerView
        // holding exactly one row.
        PersonRun.until { found.visibility == View.VISIBLE && found.getRecyclerView().adapter!!.itemCount == 1 }
        assertEquals(listOf("王质检"), PersonRun.texts(found.getRecyclerView(), R.id.tvName))

        PersonRun.tap(found.getRecyclerView(), 0)
        val detail = PersonRun.next<PersonDetailActivity>(home)
        assertEquals(3, detail.intent.getParcelableExtra<PersonE>("data")!!.account_id)
    }

    @Test
    fun aSearchFindsOnlyStaffUnderTheAccountsNode() {
        // Account 2 at node 3 gets 一工区 as its only root. A phone prefix shared by several accounts
        // then finds just the two staff under that organisation.
        val host = PersonRun.signedIn(accountId = 2, node = 3)
        NavigateUtil.navigation(host, "/personnel/HomeActivity")
        val home = PersonRun.next<HomeActivity>(host)
        PersonRun.until { tree(home).adapter!!.itemCount == 1 }
        assertEquals(listOf("一工区"), PersonRun.texts(tree(home), R.id.tvName))

        home.findViewById<EditText>(R.id.tvSearchInput).setText("1380000000")
        home.findViewById<View>(R.id.btnSearch).performClick()
        val found = home.findViewById<RefreshRecyclerView>(R.id.searchTipView).getRecyclerView()
        // Waits only for the first results, then compares the full list.
        PersonRun.until { found.adapter!!.itemCount > 0 }
        assertEquals(listOf("张建国", "李安全"), PersonRun.texts(found, R.id.tvName))
    }
}
