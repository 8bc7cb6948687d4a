/*
 * Tests the part picker, which lists a section's builds in one list and the parts of the chosen
 * build in another. opened waits for four build rows and the QueryProjectInfoProjectItem call,
 * then settles the app, so the first build's own part load is done before any tap. Type 1 returns
 * the tapped part straight away as a PartialChildE. Type 2 with isLog returns a list that starts
 * from the caller's held parts. Both tests pass section id 3.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.person.PersonRun
import com.zenvevel.person.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PartialChooseActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    private fun builds(picker: PartialChooseActivity) = picker.findViewById<RecyclerView>(R.id.buildList)
    private fun parts(picker: PartialChooseActivity) = picker.findViewById<RecyclerView>(R.id.partList)

    /** The builds show, and the parts of the first, which opens by itself, have come back before a tap. */
    private fun opened(picker: PartialChooseActivity) {
        // The call log check makes sure the first build's part request has been answered, not
        // merely that the build rows exist.
        PersonRun.until { builds(picker).adapter!!.itemCount == 4 && "QueryProjectInfoProjectItem" in server.calls }
        AppRun.settle()
    }

    @Test
    fun singlePickReturnsTheTappedPartOfTheSection() {
        // as quality's process form opens it for section 3
        val picker = PersonRun.route<PartialChooseActivity>(PersonRun.signedIn(),
            NavigateUtil.newIntent("/personnel/PartialChoose").putExtra("type", 1).putExtra("id", 3), 2007)
        opened(picker)
        // Four build rows, and row 1 is 左幅, which the next tap opens.
        assertEquals(listOf("滨海特大桥", "左幅", "右幅", "K1+200涵洞"), PersonRun.texts(builds(picker), R.id.tvName))

        PersonRun.tap(builds(picker), 1)
        PersonRun.until { parts(picker).adapter!!.itemCount == 2 }
        // Each part shows as build name, dash and item number: 左幅 plus 1#墩墩柱 gives 左幅-1#墩墩柱, the
        // same string the result's showName carries.
        assertEquals(listOf("左幅-0#桥台桩基", "左幅-1#墩墩柱"), PersonRun.texts(parts(picker), R.id.tvName))
        // A part tap in single mode finishes the pick at once, with no tvRight click needed.
        PersonRun.tap(parts(picker), 1)

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val part = shadowOf(picker).resultIntent.getParcelableExtra<PartialChildE>("data")!!
        assertEquals("1#墩墩柱", part.project_item_number)
        // The returned part's organ id union equals the section id 3 that was passed in.
        assertEquals(3, part.project_item_organ_id_union)
        assertEquals("左幅-1#墩墩柱", part.showName)
    }

    @Test
    fun multiPickStartsFromTheCallersPartsAndReturnsThemWithTheNewOnes() {
        // as the daily log opens it: the parts its rows already hold
        val held = arrayListOf(PartialChildE(project_item = "下部结构", project_item_sub = "左幅", project_item_number = "0#桥台桩基",
            project_build_id_union = 2, organ_id = 3))
        val picker = PersonRun.route<PartialChooseActivity>(PersonRun.signedIn(),
            NavigateUtil.newIntent("/personnel/PartialChoose").putExtra("type", 2).putExtra("isLog", true).putExtra("data", held).putExtra("id", 3), 10086)
        opened(picker)
        PersonRun.tap(builds(picker), 1)
        PersonRun.until { parts(picker).adapter!!.itemCount == 2 }
        // The held 0#桥台桩基 under 左幅 shows its rb selected and the other part does not.
        assertEquals(listOf(true, false), PersonRun.rows(parts(picker)).map { it.findViewById<View>(R.id.rb).isSelected })

        // Switching to 右幅 replaces the part list, but the held selection is kept. The result lists
        // the held part first and the newly tapped 1#墩桩基 after it.
        PersonRun.tap(builds(picker), 2)
        PersonRun.until { PersonRun.texts(parts(picker), R.id.tvName) == listOf("右幅-1#墩桩基") }
        PersonRun.tap(parts(picker), 0)
        picker.findViewById<View>(R.id.tvRight).performClick()

        val result = shadowOf(picker).resultIntent.getParcelableArrayListExtra<PartialChildE>("data")!!
        assertEquals(listOf("0#桥台桩基", "1#墩桩基"), result.map { it.project_item_number })
    }
}
