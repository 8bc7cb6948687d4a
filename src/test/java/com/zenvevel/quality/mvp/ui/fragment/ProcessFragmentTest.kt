/*
 * Drives the process inspection list tab, its add and detail screens and the approval flow under
 * Robolectric against a local backend. Results are checked both on screen and in the backend's
 * QualityProcessInspection table. Each test first clears the event bus and the section cache, then
 * starts a backend, signs in and grants location permissions. The helpers do three jobs: openList
 * waits for the three seeded inspections, detail opens one inspection by id and waits for its
 * description, and takePhoto hands a camera result back to an add screen. Tests then click through
 * the screens as a user does and read the stored row by id to confirm what was sent.
 */
package com.zenvevel.quality.mvp.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.person.mvp.ui.activity.PartialChooseActivity
import com.zenvevel.quality.QualityRun
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.ProcessE
import com.zenvevel.quality.mvp.ui.activity.HomeActivity
import com.zenvevel.quality.mvp.ui.activity.ProcessAddActivity
import com.zenvevel.quality.mvp.ui.activity.ProcessDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.simple.eventbus.EventBus
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProcessFragmentTest {
    /**
     * This is started in start and stopped in stop. row and the table sizes read its
     * QualityProcessInspection table directly, so assertions see what the app sent rather than
     * what a screen shows.
     */
    private lateinit var server: BackendServer

    @Before
    fun start() {
        // These caches are cleared before the backend starts and the account signs in, so nothing
        // a previous test left behind is present when the first screen loads.
        EventBus.getDefault().clear()
        SectionUtil.clearCache()
        server = Backend.start()
        // This signs in as account id 1, with 2 as the third argument. The approval tests expect
        // the approval controls on seeded inspection 1 while this account is signed in, and the
        // add test picks this same id as approver.
        QualityRun.login(1, "张建国", 2)
        // Both location permissions are granted on the application's shadow, so a permission check
        // by any screen finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun stop() = server.stop()

    /**
     * This returns the ids of the rows the list holds, in adapter order. Tests compare it to a
     * whole list: [1, 2, 3] once loaded, [2] after the type filter and [1, 2, 3, 4] after an add.
     * Order and count both matter.
     */
    private fun ids(fragment: ProcessFragment) = QualityRun.rows<ProcessE>(QualityRun.list(fragment)).map { it.process_inspection_id }

    /**
     * This opens home and switches to tab index 2, which is cast to ProcessFragment. It returns
     * only once exactly three seeded ids are listed, and it idles the fragment before handing it
     * back.
     */
    private fun openList(): Pair<HomeActivity, ProcessFragment> {
        val home = QualityRun.home()
        val fragment = QualityRun.tab<ProcessFragment>(home, 2)
        QualityRun.until { ids(fragment).size == 3 }
        QualityRun.idle(fragment)
        return home to fragment
    }

    /**
     * This finds the stored row by process_inspection_id. first throws when no row has the id, so
     * a missing record fails the test instead of yielding null.
     */
    private fun row(id: Int) = server.table("QualityProcessInspection").first { it.get("process_inspection_id").asInt == id }

    /**
     * This starts the detail screen directly with the id under "id". It returns only after
     * tvAcceptanceDesc has text, which is taken as the detail having loaded.
     */
    private fun detail(id: Int): ProcessDetailActivity {
        val detail = QualityRun.open(ProcessDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ProcessDetailActivity::class.java).putExtra("id", id)).get()
        QualityRun.until { detail.findViewById<TextView>(R.id.tvAcceptanceDesc).text.isNotEmpty() }
        return detail
    }

    /** A photo taken with the app's camera, handed back as the camera screen does (request 1013). */
    private fun takePhoto(add: ProcessAddActivity) {
        // The file only has to exist with some content. Its path is what the result carries under
        // "filepath".
        val photo = File(add.cacheDir, "process.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // callOnActivityResult calls the add screen's onActivityResult directly with RESULT_OK, so
        // no camera screen is ever started.
        shadowOf(add).callOnActivityResult(1013, Activity.RESULT_OK, Intent().putExtra("filepath", photo.path))
    }

    /**
     * Picking 不合格 in the type filter must shrink the list from [1, 2, 3] to [2], the only seeded
     * inspection of that quality. The filter header must then show the picked label.
     */
    @Test
    fun theTypeFilterNarrowsTheListToThatQuality() {
        val (home, fragment) = openList()
        fragment.requireView().findViewById<View>(R.id.rlStatus).performClick()
        QualityRun.pick(home, "不合格")
        QualityRun.until { ids(fragment) == listOf(2) }
        assertEquals("不合格", fragment.requireView().findViewById<TextView>(R.id.tvStatus).text.toString())
    }

    /**
     * This walks the whole add flow from the list button: section, part, quality, description,
     * photo and approver, then save. The list then grows to four rows. The new row's detail must
     * show the picked section, today's check time, the signed-in account as both recorder and
     * approver, the stored photo's URL and the approval controls.
     */
    @Test
    fun aNewProcessInspectionOpensFromTheListWithItsPartPhotoAndTimeForItsApprover() {
        val (home, fragment) = openList()
        fragment.requireView().findViewById<View>(R.id.btnAdd).performClick()
        // The cast fails the test if the add button started any other screen.
        val add = QualityRun.next(home).get() as ProcessAddActivity
        add.findViewById<View>(R.id.tvOrgan).performClick()
        QualityRun.pick(add, "一工区")
        add.findViewById<View>(R.id.tvCheckParts).performClick()
        // Request 2007 is answered with a part carrying sub 左幅 and number 1#墩墩柱. The asserts that
        // follow expect a PartialChooseActivity started with extras type 1 and id 3, and a label
        // that joins sub and number with a hyphen, giving 左幅-1#墩墩柱.
        val picker = QualityRun.result(add, 2007, Intent().putExtra("data", PartialChildE(project_item_sub = "左幅", project_item_number = "1#墩墩柱", project_item_organ_id_union = 3)))
        assertEquals(PartialChooseActivity::class.java.name, picker.component!!.className)
        assertEquals(1, picker.getIntExtra("type", 0))
        assertEquals(3, picker.getIntExtra("id", 0))
        assertEquals("左幅-1#墩墩柱", add.findViewById<TextView>(R.id.tvCheckParts).text.toString())
        add.findViewById<View>(R.id.rbQualityUnqualified).performClick()
        add.findViewById<EditText>(R.id.etDescription).setText("墩柱混凝土外观验收")
        takePhoto(add)
        // the signed-in account is its own approver here
        add.findViewById<View>(R.id.tvApprover).performClick()
        // Request 2006 returns a person with the same id and name as the signed-in account. That
        // is what the later check relies on when it expects llApproval to be visible on this
        // inspection's detail.
        QualityRun.result(add, 2006, Intent().putExtra("data", QualityRun.person(1, "张建国", 2, "项目经理")))
        add.findViewById<View>(R.id.tvRight).performClick()
        // The add screen finishing is taken as the save having been accepted before the list is
        // checked.
        QualityRun.until { add.isFinishing }

        // The new inspection gets id 4 and is appended after the three seeded ones.
        QualityRun.until { ids(fragment) == listOf(1, 2, 3, 4) }
        // Index 3 is the fourth row, the new inspection. Its nameAndNo is expected to prefix the
        // picked sub and number with the project hierarchy the backend holds for that part.
        val listed = QualityRun.rows<ProcessE>(QualityRun.list(fragment))[3]
        assertEquals("滨海特大桥-墩柱-圆柱墩-下部结构-左幅-1#墩墩柱", listed.nameAndNo)
        // the pickers the add screen started are no longer waited on
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // Row 3 is tapped. The wait that follows matches the exact typed description, not just any
        // text, so the checks read this inspection rather than another.
        QualityRun.tapRow(QualityRun.list(fragment).getRecyclerView(), 3)
        val detail = QualityRun.next(home).get() as ProcessDetailActivity
        QualityRun.until { detail.findViewById<TextView>(R.id.tvAcceptanceDesc).text.toString() == "墩柱混凝土外观验收" }
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals("一工区", text(R.id.tvOrgan))
        assertEquals(TimeUtil.getToday(), text(R.id.tvCheckTime))
        assertEquals("张建国", text(R.id.tvRecorder))
        assertEquals("张建国", text(R.id.tvApprover))
        // The expected URL is server.url() + "files/" + the file name the backend stored in row 4.
        // A stored name x therefore gives <server url>files/x, compared as a one-element list.
        assertEquals(listOf(server.url() + "files/" + row(4).get("process_inspection_pic").asString),
                detail.findViewById<PhotoPicker>(R.id.pictureList).getData2())
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.llApproval).visibility)
    }

    /**
     * The add screen is started directly with type 1, and only section, part and description are
     * filled. Saving must be refused with the 请选择图片 toast, and the table must still hold only its
     * three seeded rows.
     */
    @Test
    fun aProcessInspectionWithoutPhotosIsNotSent() {
        val add = QualityRun.open(ProcessAddActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ProcessAddActivity::class.java).putExtra("type", 1)).get()
        add.findViewById<View>(R.id.tvOrgan).performClick()
        QualityRun.pick(add, "一工区")
        add.findViewById<View>(R.id.tvCheckParts).performClick()
        QualityRun.result(add, 2007, Intent().putExtra("data", PartialChildE(project_item_sub = "左幅", project_item_number = "1#墩墩柱")))
        add.findViewById<EditText>(R.id.etDescription).setText("没有照片")
        add.findViewById<View>(R.id.tvRight).performClick()
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast())
        assertEquals(3, server.table("QualityProcessInspection").size)
    }

    /**
     * Seeded inspection 1 is listed first and is under approval (审批中), with approval controls
     * shown. Approving it finishes the screen and stores state 2. A freshly loaded detail then
     * shows 审批通过 and an approval time that starts with today's date.
     */
    @Test
    fun tappingARowOpensItsDetailWhereTheApproverApproves() {
        val (home, fragment) = openList()
        QualityRun.tapRow(QualityRun.list(fragment).getRecyclerView(), 0)
        val detail = QualityRun.next(home).get() as ProcessDetailActivity
        QualityRun.until { detail.findViewById<TextView>(R.id.tvAcceptanceDesc).text.isNotEmpty() }
        assertEquals("滨海特大桥-桩基-钻孔灌注桩-下部结构-左幅-0#桥台桩基", detail.findViewById<TextView>(R.id.tvCheckParts).text.toString())
        assertEquals("审批中", detail.findViewById<TextView>(R.id.tvResult).text.toString())
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.llApproval).visibility)

        detail.findViewById<View>(R.id.btnApproved).performClick()
        QualityRun.until { detail.isFinishing }
        // The stored approval state tracks the flow: it is 1 while pending (see the reject test),
        // 2 after an approval and 3 after a rejection.
        assertEquals(2, row(1).get("process_inspection_approval_state").asInt)
        // detail(1) builds a new screen, so result and time come from a new load, not from the
        // finished one.
        val approved = detail(1)
        assertEquals("审批通过", approved.findViewById<TextView>(R.id.tvResult).text.toString())
        assertTrue(approved.findViewById<TextView>(R.id.tvApprovalTime).text.startsWith(TimeUtil.getToday()))
    }

    /**
     * Rejecting opens a reason dialog in the detail's window. Confirming with an empty reason
     * gives the 请输入原因 toast, leaves the state at 1 and keeps the screen open. Confirming again
     * once a reason is typed finishes the screen, stores state 3 and saves the reason as
     * process_inspection_approval_remark.
     */
    @Test
    fun theApproverRejectsOnlyWithAReason() {
        val detail = detail(1)
        detail.findViewById<View>(R.id.btnApprovalFail).performClick()
        // The confirm button's id comes from the common module's R, so the dialog is found by
        // walking the window's view tree. The !! fails the test if no such view is there.
        val determine = QualityRun.find(detail.window.decorView) { it.id == com.zenvevel.common.R.id.btnDetermine }!!
        determine.performClick()
        assertEquals("请输入原因", ShadowToast.getTextOfLatestToast())
        // Queued work is let run before the stored state is read, so the unchanged state 1 is not
        // just a request still in flight.
        QualityRun.settle()
        assertEquals(1, row(1).get("process_inspection_approval_state").asInt)
        assertFalse(detail.isFinishing)

        // The same determine view is clicked again after the reason is typed, so the dialog must
        // still be open after the refused confirm.
        QualityRun.find(detail.window.decorView) { it.id == com.zenvevel.common.R.id.etReason }!!.let { (it as EditText).setText("钢筋笼焊缝不饱满") }
        determine.performClick()
        QualityRun.until { detail.isFinishing }
        assertEquals(3, row(1).get("process_inspection_approval_state").asInt)
        assertEquals("钢筋笼焊缝不饱满", row(1).get("process_inspection_approval_remark").asString)
    }

    /**
     * Editing inspection 1, which is under approval, pre-fills its description and approver. After
     * the description changes, a photo is added and the screen saves, the table must still hold
     * three rows and row 1 must carry the new content. The record is updated, not added.
     */
    @Test
    fun anInspectionUnderApprovalIsEditedInPlace() {
        val detail = detail(1)
        detail.findViewById<View>(R.id.tvRight).performClick()
        val edit = QualityRun.next(detail).get() as ProcessAddActivity
        assertEquals("桩基钢筋笼验收，主筋间距符合要求", edit.findViewById<EditText>(R.id.etDescription).text.toString())
        assertEquals("张建国", edit.findViewById<TextView>(R.id.tvApprover).text.toString())
        edit.findViewById<EditText>(R.id.etDescription).setText("桩基钢筋笼验收，补测箍筋间距")
        takePhoto(edit)
        edit.findViewById<View>(R.id.tvRight).performClick()

        QualityRun.until { edit.isFinishing }
        assertEquals(3, server.table("QualityProcessInspection").size)
        assertEquals("桩基钢筋笼验收，补测箍筋间距", row(1).get("process_inspection_content").asString)
    }

    /**
     * Seeded inspection 2 is rejected, so its detail shows the rejection reason and the reapply
     * block. Reapplying opens a pre-filled add screen. Saving it with a photo must append row 4
     * marked as a re-approval (is_re_approval 1), pending at state 1, with approver account 3.
     */
    @Test
    fun aRejectedInspectionIsReappliedByItsAuthorAsANewRecord() {
        val detail = detail(2)
        assertEquals("保护层厚度不足，返工后重新报验", detail.findViewById<TextView>(R.id.tvReason).text.toString())
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.reapply).visibility)
        detail.findViewById<View>(R.id.btnReApply).performClick()
        val again = QualityRun.next(detail).get() as ProcessAddActivity
        assertEquals("墩柱钢筋保护层检查", again.findViewById<EditText>(R.id.etDescription).text.toString())
        takePhoto(again)
        again.findViewById<View>(R.id.tvRight).performClick()

        QualityRun.until { again.isFinishing }
        // last() is the new record, since only the seeded rows 1 to 3 were in the table before
        // this save.
        val row = server.table("QualityProcessInspection").last()
        assertEquals(4, row.get("process_inspection_id").asInt)
        assertEquals(1, row.get("process_inspection_is_re_approval").asInt)
        assertEquals(1, row.get("process_inspection_approval_state").asInt)
        assertEquals(3, row.get("approval_account_id_union").asInt)
    }
}
