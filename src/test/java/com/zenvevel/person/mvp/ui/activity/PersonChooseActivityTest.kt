/*
 * Robolectric tests of the person picker, which a signed-in host opens for a result with a "type"
 * extra: with type 1 it hands back one PersonE, and with type 2 a HashMap from organisation id to
 * the persons picked. Before each test a fresh backend starts, and after each test it stops.
 * openPicker routes the host to the picker. pickFromStaff then goes from a tree row to its staff
 * screen, ticks rows and confirms, and passes the staff screen's result back to the picker.
 * Assertions read the picker's result code and result Intent through its Robolectric shadow. The
 * last test adds accounts so that the staff list has a second page.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.PersonRun
import com.zenvevel.person.R
import com.zenvevel.person.mvp.ui.activity.PersonActivityTest.Companion.staff
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersonChooseActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    /** The picker as quality (type 1) and device (type 2) open it. */
    private fun openPicker(type: Int): Pair<Activity, PersonChooseActivity> {
        val host = PersonRun.signedIn()
        // Opens the picker under request code 2006 with the type extra and returns the picker
        // screen that the host started.
        val picker = PersonRun.route<PersonChooseActivity>(host, NavigateUtil.newIntent("/personnel/PersonChoose").putExtra("type", type), 2006)
        return host to picker
    }

    /**
     * Looked up again on each call, so the waits below see the adapter as it is at that moment.
     */
    private fun tree(picker: PersonChooseActivity) = picker.findViewById<RecyclerView>(R.id.listView)

    /** Opens the staff of tree row [row] from the picker, checks [picks], confirms and hands the result back. */
    private fun pickFromStaff(picker: PersonChooseActivity, row: Int, vararg picks: Int) {
        // The tree fills from the backend after the picker starts, so tapping before any row
        // exists would find no row to tap.
        PersonRun.until { tree(picker).adapter!!.itemCount > 0 }
        PersonRun.tap(tree(picker), row, R.id.list_item)
        val staff = PersonRun.next<PersonActivity>(picker)
        PersonRun.until { staff(staff).adapter!!.itemCount > 0 }
        // Each given position is tapped once, in the order given; with no positions, nothing is
        // ticked before confirming.
        picks.forEach { PersonRun.tap(staff(staff), it, R.id.btnContent) }
        staff.findViewById<View>(R.id.btnSure).performClick()
        // The result must already be set before it is passed on, so the test waits until
        // confirming has finished the staff screen.
        PersonRun.until { staff.isFinishing }
        // Hands the staff screen's result to the picker, which then updates its tree or its own
        // result.
        PersonRun.deliver(picker, staff)
    }

    @Test
    fun singlePickReturnsThePersonTappedInTheTree() {
        val (_, picker) = openPicker(1)
        pickFromStaff(picker, 0, 2, 1)
        // The picker has already set RESULT_OK and finished from the staff result, with no confirm
        // tap on the picker itself.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("李安全", shadowOf(picker).resultIntent.getParcelableExtra<PersonE>("data")!!.account_name)
    }

    @Test
    fun singlePickReturnsAPersonFoundBySearch() {
        val (_, picker) = openPicker(1)
        picker.findViewById<EditText>(R.id.tvSearchInput).setText("王")
        picker.findViewById<View>(R.id.btnSearch).performClick()
        val found = picker.findViewById<RefreshRecyclerView>(R.id.searchTipView).getRecyclerView()
        // Searching this one character matches exactly one account, so the wait is on a count of 1
        // and not on any row at all.
        PersonRun.until { found.adapter!!.itemCount == 1 }
        PersonRun.tap(found, 0)
        // Tapping a search match sets the result at once; in single mode no confirm step follows.
        assertEquals(3, shadowOf(picker).resultIntent.getParcelableExtra<PersonE>("data")!!.account_id)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun multiPickReturnsThePersonsByOrganisationAndRefusesNone() {
        val (_, picker) = openPicker(2)
        picker.findViewById<View>(R.id.tvRight).performClick()
        // Confirming with nothing picked leaves the result cancelled, and the picker stays open
        // for the picks that follow.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)

        pickFromStaff(picker, 0, 0, 2)
        // The first tree row's count label shows picked over total persons; the test waits until
        // it shows 2 of 3 before confirming.
        PersonRun.until { PersonRun.texts(tree(picker), R.id.tvParentCount).first().startsWith("【2人/3人】") }
        picker.findViewById<View>(R.id.tvRight).performClick()
        // The map is read back through an unchecked cast, which the @Suppress above allows.
        val map = shadowOf(picker).resultIntent.getSerializableExtra("data") as HashMap<Int, ArrayList<PersonE>>
        assertEquals(listOf("张建国", "王质检"), map[2]!!.map { it.account_name })
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aMultiPickKeepsThePersonsPickedOnAPageNotLoadedAgain() {
        // twenty more staff give 项目部 a second page
        (10..29).forEach { id ->
            server.table("Account").add(JsonObject().apply {
                // The account number joins a fixed prefix and the id, so id 10 gives
                // "13900000010".
                addProperty("account_id", id); addProperty("account", "139000000$id"); addProperty("account_name", "工人$id")
                addProperty("organ_id", 3); addProperty("organ_pid", 2); addProperty("account_status", 1)
            })
        }
        val (_, picker) = openPicker(2)
        PersonRun.until { tree(picker).adapter!!.itemCount > 0 }
        PersonRun.tap(tree(picker), 0, R.id.list_item)
        val first = PersonRun.next<PersonActivity>(picker)
        // A first page of exactly 20 rows holds 20 of the staff.
        PersonRun.until { staff(first).adapter!!.itemCount == 20 }
        first.findViewById<RefreshRecyclerView>(R.id.listView).autoLoadMore()
        // Loading more brings the rest, 23 rows in all, so position 22 exists only on the second
        // page.
        PersonRun.until { staff(first).adapter!!.itemCount == 23 }
        PersonRun.tap(staff(first), 22, R.id.btnContent)
        first.findViewById<View>(R.id.btnSure).performClick()
        PersonRun.until { first.isFinishing }
        PersonRun.deliver(picker, first)

        // opened again, only the first page loads; one more pick there keeps the earlier one
        pickFromStaff(picker, 0, 0)
        // This confirm happens after a second visit in which only page one loaded.
        picker.findViewById<View>(R.id.tvRight).performClick()
        val map = shadowOf(picker).resultIntent.getSerializableExtra("data") as HashMap<Int, ArrayList<PersonE>>
        // The map still holds the page-two pick beside the new page-one pick, in that order.
        assertEquals(listOf("张建国", "工人29"), map[2]!!.map { it.account_name })
    }
}
