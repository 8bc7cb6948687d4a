/*
 * Tests one organisation's staff list, reached from the staff home's tree, and deleting from it.
 * The companion helpers are shared with other test classes. openTree routes to HomeActivity and
 * unfolds the node row, staffOf taps a tree row and builds the PersonActivity it starts, and tree
 * and staff fetch the two lists. The first test deletes a person and follows the count change back
 * into the tree. The second first strips the delete right from the server's PrivateAction table.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.PersonRun
import com.zenvevel.person.R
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
class PersonActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    companion object {
        /** The staff home's organisation tree, opened from [host] with its node row unfolded. */
        fun openTree(host: Activity): HomeActivity {
            NavigateUtil.navigation(host, "/personnel/HomeActivity")
            val home = PersonRun.next<HomeActivity>(host)
            PersonRun.until { tree(home).adapter!!.itemCount == 1 }
            PersonRun.tap(tree(home), 0, R.id.icon)
            return home
        }

        /** The staff list of tree row [row] (0 the node, 1.. the organisations under it), opened from the staff home. */
        fun openStaff(host: Activity, row: Int): PersonActivity = staffOf(openTree(host), row)

        fun staffOf(home: HomeActivity, row: Int): PersonActivity {
            // Row 0, the node itself, opens from its list_item child. Organisation rows open on a
            // tap of the whole row, which is id 0 for PersonRun.tap.
            PersonRun.tap(tree(home), row, if (row == 0) R.id.list_item else 0)
            return PersonRun.next(home)
        }

        fun tree(home: HomeActivity): RecyclerView = home.findViewById(R.id.listView)

        fun staff(screen: PersonActivity): RecyclerView = screen.findViewById<RefreshRecyclerView>(R.id.listView).getRecyclerView()
    }

    @Test
    fun listsTheStaffOfTheTappedOrganisationAndDeletesOneThatTheTreeNoLongerCounts() {
        val home = openTree(PersonRun.signedIn())
        val staff = staffOf(home, 1)
        // The title is the organisation name followed by 详情.
        assertEquals("一工区详情", staff.title)
        PersonRun.until { staff(staff).adapter!!.itemCount == 2 }
        assertEquals(listOf("张建国", "李安全"), PersonRun.texts(staff(staff), R.id.tvName))

        // Deleting row 1, 李安全, should leave 张建国 alone in the list.
        PersonRun.tap(staff(staff), 1, R.id.btnDel)
        PersonRun.until { PersonRun.texts(staff(staff), R.id.tvName) == listOf("张建国") }
        assertEquals(staff.getString(R.string.del_successful), ShadowToast.getTextOfLatestToast())
        // the tree reloads and counts the staff stored under each organisation
        PersonRun.until { tree(home).adapter!!.itemCount == 1 && PersonRun.texts(tree(home), R.id.tvParentCount) == listOf("【2人】") }
        PersonRun.tap(tree(home), 0, R.id.icon)
        assertEquals(listOf("【1人】", "【1人】"), PersonRun.rows(tree(home)).drop(1).map { it.findViewById<TextView>(R.id.tvCount).text.toString() })
    }

    @Test
    fun anAccountWithoutTheDeleteRightKeepsThePerson() {
        // Replaces the Account entry with one granting account 1, the default of
        // PersonRun.signedIn, only the query action.
        server.table("PrivateAction").removeIf { it.get("module_parent_eng").asString == "Account" }
        server.table("PrivateAction").add(com.google.gson.JsonParser.parseString(
            """{"account_id": 1, "module_parent_eng": "Account", "action_list": ["query"]}""").asJsonObject)
        val staff = openStaff(PersonRun.signedIn(), 2)
        PersonRun.until { staff(staff).adapter!!.itemCount == 1 }
        PersonRun.tap(staff(staff), 0, R.id.btnDel)
        // Waits for any toast rather than a given text. The checks that follow show the row
        // stayed, the Account table still has 3 rows and no screen was started.
        PersonRun.until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(1, staff(staff).adapter!!.itemCount)
        assertEquals(3, server.table("Account").size)
        assertNull(shadowOf(staff).nextStartedActivity)
    }
}
