/*
 * Robolectric tests of the drawings screen, opened from the main screen's tile through PdfRun. A
 * category picker at the top chooses a category: its second-level entries fill the left list and
 * the files of the chosen entry fill the right list. Tapping a file starts PdfDetailActivity with
 * its title, URL and position. A search layer over the screen narrows entries and files to those
 * matching a word and leaves the main lists unchanged. Each test starts its own backend and stops
 * it afterwards.
 */
package com.zenvevel.pdf.mvp.ui.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.pdf.PdfRun
import com.zenvevel.pdf.R
import com.zenvevel.person.PersonRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * tvSingleChoice shows the chosen category's name.
     */
    private fun title(home: HomeActivity) = home.findViewById<TextView>(R.id.tvSingleChoice).text.toString()

    @Test
    fun theTileOpensTheStoredCategoriesAndTheirFiles() {
        val home = PdfRun.openDrawings()
        assertEquals("1.道路工程", title(home))
        assertEquals(listOf("路基工程", "路面工程"), PdfRun.left(home))
        assertEquals(listOf("路基横断面设计图", "路基排水设计说明"), PdfRun.right(home))

        // Tapping the second left entry loads that entry's files on the right.
        PersonRun.tap(PdfRun.list(home.window.decorView, R.id.listLeft), 1)
        PersonRun.until { PdfRun.right(home) == listOf("沥青路面结构图") }

        home.findViewById<View>(R.id.rlSingleChoice).performClick()
        PdfRun.pick(home, "2.桥梁工程")
        // Picking another category reloads both lists, with the right list showing the first
        // entry's files.
        PersonRun.until { PdfRun.left(home) == listOf("滨海特大桥", "南渡江大桥") }
        assertEquals("2.桥梁工程", title(home))
        assertEquals(listOf("桥梁总体布置图"), PdfRun.right(home))

        // a category without documents shows the empty view
        home.findViewById<View>(R.id.rlSingleChoice).performClick()
        PdfRun.pick(home, "3.隧道工程")
        // A category with no entries shows the no-data layout and hides the data layout.
        PersonRun.until { home.findViewById<View>(R.id.layoutNoData).visibility == View.VISIBLE }
        assertEquals(View.GONE, home.findViewById<View>(R.id.layoutData).visibility)
    }

    @Test
    fun afterAChangeOfCategoryATappedFileOpensThatCategorysFile() {
        val home = PdfRun.openDrawings()
        // the second file of the first category, then a category whose first entry holds one file
        PersonRun.tap(PdfRun.list(home.window.decorView, R.id.listRight), 1)
        // nextStartedActivity takes intents off the shadow's queue, so the later check sees only
        // the start made after the category change.
        assertEquals("路基排水设计说明", shadowOf(home).nextStartedActivity.getStringExtra("title"))
        home.findViewById<View>(R.id.rlSingleChoice).performClick()
        PdfRun.pick(home, "2.桥梁工程")
        PersonRun.until { PdfRun.right(home) == listOf("桥梁总体布置图") }

        PersonRun.tap(PdfRun.list(home.window.decorView, R.id.listRight), 0)
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(PdfDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("桥梁总体布置图", opened.getStringExtra("title"))
        // The URL joins the backend's files path with the file's stored name, and the position is
        // the file's index within the right list.
        assertEquals(server.url() + "files/drawing-4.pdf", opened.getStringExtra("url"))
        assertEquals(0, opened.getIntExtra("position", -1))
    }

    @Test
    fun searchFindsOnlyTheFilesWithAWordOfTheirNameAndOpensOne() {
        val home = PdfRun.openDrawings()
        home.findViewById<View>(R.id.btnSearch).performClick()
        // The search layer is whatever view was added last to the decor view when search was
        // opened.
        val layer = PdfRun.layer(home)
        // The search runs through the editor action, as pressing the keyboard's search key would.
        layer.findViewById<EditText>(R.id.tvSearch).apply { setText("钢筋") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        PersonRun.until { PdfRun.left(layer).isNotEmpty() }
        // only the entries holding such a file, with only those files
        assertEquals(listOf("南渡江大桥"), PdfRun.left(layer))
        // The right list fills after the left one, so the test waits for it.
        PersonRun.until { PdfRun.right(layer) == listOf("桩基钢筋构造图") }

        PersonRun.tap(PdfRun.list(layer, R.id.listRight), 0)
        val opened = shadowOf(home).nextStartedActivity
        assertEquals("桩基钢筋构造图", opened.getStringExtra("title"))
        assertEquals(server.url() + "files/drawing-6.pdf", opened.getStringExtra("url"))
        // the main lists kept the first category
        assertEquals(listOf("路基工程", "路面工程"), PdfRun.left(home))

        // A word with no match shows the layer's no-data view.
        layer.findViewById<EditText>(R.id.tvSearch).apply { setText("不存在的图纸") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        PersonRun.until { layer.findViewById<View>(R.id.layoutNoData).visibility == View.VISIBLE }
    }
}
