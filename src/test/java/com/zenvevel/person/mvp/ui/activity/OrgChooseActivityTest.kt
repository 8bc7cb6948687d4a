/*
 * Tests the organisation picker, opened for a result from a signed-in screen the way a calling
 * module routes to it. picked reads the ArrayList of OrgEntity from the result intent's data extra
 * and maps it to organisation names. Type 0 behaves as a single pick, with the node read from
 * storage because no organNode is passed. Type 1 is a multi pick that starts from the caller's
 * selection.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.PersonRun
import com.zenvevel.person.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrgChooseActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    private fun tree(picker: OrgChooseActivity) = picker.findViewById<RecyclerView>(R.id.listView)

    /**
     * The cast is unchecked because of erasure. A list holding other element types would only fail
     * at it.node.
     */
    @Suppress("UNCHECKED_CAST")
    private fun picked(picker: OrgChooseActivity) =
        (shadowOf(picker).resultIntent.getSerializableExtra("data") as ArrayList<OrgEntity>).map { it.node.organ }

    @Test
    fun singlePickWithoutANodeOffersTheOrganisationsUnderTheAccountsNode() {
        // as hardware's camera form opens it: no organNode, so the stored node is read once the screen exists
        val picker = PersonRun.route<OrgChooseActivity>(PersonRun.signedIn(), NavigateUtil.newIntent("/personnel/OrgChoose").putExtra("type", 0), 21113)
        PersonRun.until { tree(picker).adapter!!.itemCount == 2 }
        assertEquals(listOf("一工区", "二工区"), PersonRun.texts(tree(picker), R.id.tvName))

        // Submitting with nothing chosen shows the choose-one tip instead of setting a result.
        picker.findViewById<View>(R.id.tvRight).performClick()
        assertEquals(picker.getString(R.string.person_please_choose_one_less), ShadowToast.getTextOfLatestToast())
        // In single mode the second tap replaces the first, so the result holds only row 1, 二工区.
        PersonRun.tap(tree(picker), 0)
        PersonRun.tap(tree(picker), 1)
        picker.findViewById<View>(R.id.tvRight).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(listOf("二工区"), picked(picker))
    }

    @Test
    fun multiPickKeepsTheCallersSelectionAndAddsToIt() {
        // The caller passes 一工区 already checked. organNode 2 is the parent whose organisations the
        // tree lists.
        val before = arrayListOf(OrgEntity(Node(organ = "一工区", organ_id = 3, organ_pid = 2, organ_type = 70, account_counts = 2, checked = true), null))
        val picker = PersonRun.route<OrgChooseActivity>(PersonRun.signedIn(),
            NavigateUtil.newIntent("/personnel/OrgChoose").putExtra("type", 1).putExtra("organNode", 2).putExtra("data", before), 2104)
        PersonRun.until { tree(picker).adapter!!.itemCount == 2 }
        // Row 0 turns selected once the loaded rows are matched to the passed selection. Tapping
        // row 1 then adds to it, so both names come back.
        PersonRun.until { PersonRun.rows(tree(picker))[0].isSelected }
        PersonRun.tap(tree(picker), 1)
        picker.findViewById<View>(R.id.tvRight).performClick()
        assertEquals(listOf("一工区", "二工区"), picked(picker))
    }
}
