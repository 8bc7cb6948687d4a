/*
 * Robolectric tests of the message centre, reached from the settings screen's work-message row.
 * Its two tabs are MsgListFragment pages told apart by their "type" argument: 2 for to-do items
 * and 1 for notices. The tests cover unread badges and red dots, multi-select delete, opening a
 * message, which marks it read and starts its target screen, the module filter, and the settings
 * red dot that follows the unread count. Each test starts its own backend and reads or alters the
 * backend's MessageMsg table directly to set up or check stored state.
 */
package com.zenvevel.msgcenter.mvp.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.tabLayout.SlidingTabLayout
import com.zenvevel.msgcenter.R
import com.zenvevel.msgcenter.mvp.ui.fragment.MsgListFragment
import com.zenvevel.person.PersonRun
import com.zenvevel.person.mvp.ui.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MsgActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    /** The settings screen of the signed-in account 1, as the main screen's head opens it. */
    private fun settings(): SettingActivity {
        // Signing in comes before setup, so the activity is created with the account present.
        PersonRun.signedIn()
        return Robolectric.buildActivity(SettingActivity::class.java).setup().get()
    }

    /** The message centre, opened from the settings' work-message row. */
    private fun openCentre(from: SettingActivity = settings()): MsgActivity {
        from.findViewById<View>(com.zenvevel.common.R.id.btnWorkMsg).performClick()
        return PersonRun.next(from)
    }

    /** The page of the tab showing messages of [type] (2 to-do, 1 notices). */
    private fun tab(centre: MsgActivity, type: Int): View =
        centre.supportFragmentManager.fragments.filterIsInstance<MsgListFragment>().first { it.requireArguments().getInt("type") == type }.requireView()

    private fun list(centre: MsgActivity, type: Int): RecyclerView = tab(centre, type).findViewById<RefreshRecyclerView>(R.id.listView).getRecyclerView()

    /** The list of the module pick dialog. */
    private fun typeDialogList(centre: MsgActivity): RecyclerView? {
        // Depth-first search of the view tree for the first RecyclerView with the common listView
        // id. It returns null until the dialog is shown, so callers poll it.
        fun find(v: View): RecyclerView? = when {
            v is RecyclerView && v.id == com.zenvevel.common.R.id.listView -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(centre.window.decorView)
    }

    private fun titles(centre: MsgActivity, type: Int) = PersonRun.texts(list(centre, type), R.id.tvTitle)

    private fun badge(centre: MsgActivity, tab: Int): String {
        // The badge is the second child of each tab's view; a hidden badge is read as an empty
        // string.
        val badge = (centre.findViewById<SlidingTabLayout>(R.id.tabLayout).getChildAt(tab) as ViewGroup).getChildAt(1) as TextView
        return if (badge.visibility == View.VISIBLE) badge.text.toString() else ""
    }

    /**
     * Gives null once the message has been deleted from the store.
     */
    private fun msg(id: Int) = server.table("MessageMsg").firstOrNull { it.get("msg_id").asInt == id }

    @Test
    fun bothTabsListTheAccountsMessagesOfTheirTypeWithUnreadBadges() {
        val centre = openCentre()
        PersonRun.until { list(centre, 2).adapter!!.itemCount == 3 }
        assertEquals(listOf("安全整改待处理", "人员信息待完善", "隐患整改已复查"), titles(centre, 2))
        // Two unread to-do items carry red dots, matching the to-do badge of 2.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), PersonRun.rows(list(centre, 2)).map { it.findViewById<View>(R.id.redPoint).visibility })
        PersonRun.until { badge(centre, 0) == "2" && badge(centre, 1) == "1" }

        centre.findViewById<SlidingTabLayout>(R.id.tabLayout).getChildAt(1).performClick()
        PersonRun.until { list(centre, 1).adapter!!.itemCount == 3 }
        assertEquals(listOf("质量巡检通知", "设备保养提醒", "人员退场通知"), titles(centre, 1))
    }

    @Test
    fun deletingSelectedMessagesRemovesThemFromTheListAndTheStore() {
        val centre = openCentre()
        PersonRun.until { list(centre, 2).adapter!!.itemCount == 3 }
        // tvRight switches the list into selection mode; after the delete its label returns to
        // msg_handle_all.
        centre.findViewById<View>(R.id.tvRight).performClick()
        PersonRun.tap(list(centre, 2), 0, R.id.rlItem)
        PersonRun.tap(list(centre, 2), 2, R.id.rlItem)
        assertEquals(listOf(true, false, true), PersonRun.rows(list(centre, 2)).map { it.findViewById<View>(R.id.ivCheck).isSelected })

        tab(centre, 2).findViewById<View>(R.id.layoutHandle).findViewById<View>(R.id.btnDel).performClick()
        // The delete asks for confirmation first.
        AppRun.view<View>(centre, com.zenvevel.common.R.id.btnEnsure)!!.performClick()
        PersonRun.until { titles(centre, 2) == listOf("人员信息待完善") }
        // The two selected rows are stored messages 1 and 6; both are gone from the table.
        assertEquals(null, msg(1))
        assertEquals(null, msg(6))
        assertEquals(centre.getString(R.string.msg_handle_all), centre.findViewById<TextView>(R.id.tvRight).text.toString())
    }

    @Test
    fun openingAnUnreadMessageMarksItReadAndOpensItsScreen() {
        // Message 4, the second notice, is pointed at the person module with msg_ext 9, so opening
        // it later starts that screen with id 9.
        msg(4)!!.addProperty("module_eng_union", "PersonManage")
        msg(4)!!.addProperty("msg_ext", "9")
        val centre = openCentre()
        PersonRun.until { list(centre, 2).adapter!!.itemCount == 3 && badge(centre, 0) == "2" }
        PersonRun.tap(list(centre, 2), 1, R.id.rlItem)

        val screen = PersonRun.next<HomeActivity>(centre)
        // Opening the second to-do item starts the person screen with id 3 and sets message 3's
        // stored status to 2.
        assertEquals(3, screen.intent.getIntExtra("id", 0))
        assertEquals(2, msg(3)!!.get("msg_status").asInt)
        // The to-do badge drops from 2 to 1 as the message is read.
        PersonRun.until { badge(centre, 0) == "1" }
        assertEquals(View.GONE, PersonRun.rows(list(centre, 2))[1].findViewById<View>(R.id.redPoint).visibility)

        // opening a notice later opens that one only, not the to-do message again
        centre.findViewById<SlidingTabLayout>(R.id.tabLayout).getChildAt(1).performClick()
        PersonRun.until { list(centre, 1).adapter!!.itemCount == 3 }
        PersonRun.tap(list(centre, 1), 1, R.id.rlItem)
        PersonRun.until { msg(4)!!.get("msg_status").asInt == 2 && badge(centre, 1) == "" }
        assertEquals(9, PersonRun.next<HomeActivity>(centre).intent.getIntExtra("id", 0))
        PersonRun.until { true }
        // No further screen was started, so the to-do message was not opened a second time.
        assertEquals(null, org.robolectric.Shadows.shadowOf(centre).nextStartedActivity)
    }

    @Test
    fun theModuleFilterNarrowsTheList() {
        val centre = openCentre()
        PersonRun.until { list(centre, 2).adapter!!.itemCount == 3 }
        tab(centre, 2).findViewById<View>(R.id.btnType).performClick()
        // The module dialog lists 8 entries; picking the third and confirming filters the list to
        // 人员管理 messages.
        PersonRun.until { typeDialogList(centre)?.adapter?.itemCount == 8 }
        PersonRun.tap(typeDialogList(centre)!!, 2)
        AppRun.view<View>(centre, com.zenvevel.common.R.id.btnDetermine)!!.performClick()

        PersonRun.until { titles(centre, 2) == listOf("人员信息待完善") }
        assertEquals("人员管理", tab(centre, 2).findViewById<TextView>(R.id.tvType).text.toString())
    }

    @Test
    fun theSettingsRedDotFollowsTheUnreadCount() {
        // The controller is kept so the screen can be paused and resumed later, which refreshes
        // the red dot.
        val controller = Robolectric.buildActivity(SettingActivity::class.java)
        PersonRun.signedIn()
        val settings = controller.setup().get()
        val dot = settings.findViewById<View>(com.zenvevel.common.R.id.redPoint)
        PersonRun.until { dot.visibility == View.VISIBLE }

        val centre = openCentre(settings)
        PersonRun.until { list(centre, 2).adapter!!.itemCount == 3 }
        // btnRead marks a message read without opening it: the two unread to-do items here, and
        // the second notice below.
        PersonRun.tap(list(centre, 2), 0, R.id.btnRead)
        PersonRun.tap(list(centre, 2), 1, R.id.btnRead)
        PersonRun.until { badge(centre, 0) == "" }
        centre.findViewById<SlidingTabLayout>(R.id.tabLayout).getChildAt(1).performClick()
        PersonRun.until { list(centre, 1).adapter!!.itemCount == 3 }
        PersonRun.tap(list(centre, 1), 1, R.id.btnRead)
        PersonRun.until { badge(centre, 1) == "" }

        // Resuming the settings screen makes it re-read the unread count, now zero, so the dot
        // hides.
        controller.pause().resume()
        PersonRun.until { dot.visibility == View.GONE }
    }
}
