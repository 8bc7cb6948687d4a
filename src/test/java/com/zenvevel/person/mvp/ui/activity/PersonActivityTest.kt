package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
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
        /** The staff list of tree row [row] (0 the node, 1.. the organisations under it), opened from the staff home. */
        fun openStaff(host: Activity, row: Int): PersonActivity {
            NavigateUtil.navigation(host, "/personnel/HomeActivity")
            val home = PersonRun.next<HomeActivity>(host)
            val tree = home.findViewById<RecyclerView>(R.id.listView)
            PersonRun.until { tree.adapter!!.itemCount == 1 }
            PersonRun.tap(tree, 0, R.id.icon)
            PersonRun.tap(tree, row, if (row == 0) R.id.list_item else 0)
            return PersonRun.next(home)
        }

        fun staff(screen: PersonActivity): RecyclerView = screen.findViewById<RefreshRecyclerView>(R.id.listView).getRecyclerView()
    }

    @Test
    fun listsTheStaffOfTheTappedOrganisationAndDeletesOne() {
        val staff = openStaff(PersonRun.signedIn(), 1)
        assertEquals("一工区详情", staff.title)
        PersonRun.until { staff(staff).adapter!!.itemCount == 2 }
        assertEquals(listOf("张建国", "李安全"), PersonRun.texts(staff(staff), R.id.tvName))

        PersonRun.tap(staff(staff), 1, R.id.btnDel)
        PersonRun.until { PersonRun.texts(staff(staff), R.id.tvName) == listOf("张建国") }
        assertEquals(staff.getString(R.string.del_successful), ShadowToast.getTextOfLatestToast())
        assertNull(server.table("Account").find { it.get("account_id").asInt == 2 })
    }

    @Test
    fun anAccountWithoutTheDeleteRightKeepsThePerson() {
        server.table("PrivateAction").removeIf { it.get("module_parent_eng").asString == "Account" }
        server.table("PrivateAction").add(com.google.gson.JsonParser.parseString(
            """{"account_id": 1, "module_parent_eng": "Account", "action_list": ["query"]}""").asJsonObject)
        val staff = openStaff(PersonRun.signedIn(), 2)
        PersonRun.until { staff(staff).adapter!!.itemCount == 1 }
        PersonRun.tap(staff(staff), 0, R.id.btnDel)
        PersonRun.until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(1, staff(staff).adapter!!.itemCount)
        assertEquals(3, server.table("Account").size)
        assertNull(shadowOf(staff).nextStartedActivity)
    }
}
