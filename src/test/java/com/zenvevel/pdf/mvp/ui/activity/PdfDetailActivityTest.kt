/*
 * Checks the drawing detail screen against the backend that Backend.start serves afresh before
 * each test and stops after it. Each test opens the drawings list through PdfRun, taps a row and
 * builds the detail screen that the tap started, using PersonRun.next. The first test waits for
 * the progress bar to go. It then compares the cached file byte for byte with the seed resource
 * and drives page jumps through the search field. The second test stops the server before the tap,
 * so the fetch fails and the loading error toast shows.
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
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfDetailActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * Reads the counter text, shown as current page, a slash, then the total, as in 1/3.
     */
    private fun page(detail: PdfDetailActivity) = detail.findViewById<TextView>(R.id.tvPage).text.toString()

    /**
     * Types the page into etSearch and fires IME_ACTION_SEARCH on it, the same path as the
     * keyboard's search key. It returns onEditorAction's result.
     */
    private fun jump(detail: PdfDetailActivity, page: String) =
        detail.findViewById<EditText>(R.id.etSearch).apply { setText(page) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

    @Test
    fun aTappedFileIsDownloadedFromItsSeededLinkAndShownWithItsPageCounter() {
        val home = PdfRun.openDrawings()
        PersonRun.tap(PdfRun.list(home.window.decorView, R.id.listRight), 0)
        val detail = PersonRun.next<PdfDetailActivity>(home)
        assertEquals("路基横断面设计图", detail.findViewById<TextView>(com.zenvevel.common.R.id.toolbar_title).text.toString())

        // The download is asynchronous. PersonRun.until runs the looper in 100 ms steps for up to
        // 30 s until the bar is GONE.
        PersonRun.until { detail.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        assertEquals("1/3", page(detail))
        // the file shipped beside the seed, three pages
        assertArrayEquals(BackendServer::class.java.getResource("files/drawing-1.pdf")!!.readBytes(), File(detail.cacheDir, "drawing-1.pdf").readBytes())

        jump(detail, "3")
        assertEquals("3/3", page(detail))
        // With three pages, 4 is refused with the search_error_tips toast. 0 is refused with a
        // separate literal message, and the page stays 3/3 after both refusals.
        jump(detail, "4")
        assertEquals(detail.getString(R.string.search_error_tips), ShadowToast.getTextOfLatestToast())
        jump(detail, "0")
        assertEquals("请输入正确的页码", ShadowToast.getTextOfLatestToast())
        assertEquals("3/3", page(detail))
    }

    @Test
    fun aFileThatCannotBeFetchedShowsTheLoadingError() {
        val home = PdfRun.openDrawings()
        // Stopping here, after the list has loaded but before the tap, keeps the list on screen
        // while the file request fails.
        server.stop()
        PersonRun.tap(PdfRun.list(home.window.decorView, R.id.listRight), 1)
        val detail = PersonRun.next<PdfDetailActivity>(home)
        PersonRun.until { detail.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        assertEquals(detail.getString(R.string.loading_error), ShadowToast.getTextOfLatestToast())
    }
}
