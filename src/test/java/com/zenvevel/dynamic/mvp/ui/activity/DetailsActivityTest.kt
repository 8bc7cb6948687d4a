/*
 * Opens news articles from the news list and checks DetailsActivity. It covers an HTML article's
 * text, source and attachment section, a link article shown in the web wrapper, and an attachment
 * that is downloaded from the local backend and then opened. Each test starts its own backend and
 * stops it afterwards. Activities started by a click are built from the intent the previous
 * activity recorded.
 */
package com.zenvevel.dynamic.mvp.ui.activity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.dynamic.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailsActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    /** The detail of a stored article, opened from the news list. */
    private fun detail(newsId: Int): DetailsActivity {
        // Opens the news home through HomeActivityTest's helpers and waits until its list has
        // rows. It then clicks the row at newsId's position among the listed ids. An id that is
        // not listed leaves no view holder, and the !! throws.
        val home = HomeActivityTest.news()
        val list = home.findViewById<RefreshRecyclerView>(R.id.listView)
        HomeActivityTest.until { HomeActivityTest.rows(list).isNotEmpty() }
        HomeActivityTest.layout(list.getRecyclerView()).findViewHolderForAdapterPosition(HomeActivityTest.rows(list).indexOf(newsId))!!.itemView.performClick()
        return Robolectric.buildActivity(DetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    private fun tapFile(detail: DetailsActivity) {
        val list = detail.findViewById<RefreshRecyclerView>(R.id.fileList).getRecyclerView()
        // Measuring and laying out the list at a fixed 1080 by 1000 pixels makes RecyclerView bind
        // its first row. Without this, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun anHtmlArticleShowsItsTextAndItsAttachment() {
        val detail = detail(2)
        assertEquals("冬季施工安全专项方案发布", detail.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("来源：安全部", detail.findViewById<TextView>(R.id.tvSource).text.toString())
        val web = detail.findViewById<WebView>(R.id.webView)
        assertEquals(View.VISIBLE, web.visibility)
        // The article body reaches the WebView through loadDataWithBaseURL, and the last data it
        // loaded must contain the seeded paragraph.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("各工区落实防寒、防滑、防火措施。"))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.layoutFile).visibility)
    }

    @Test
    fun anAttachmentNotOnTheDeviceIsDownloadedFromItsSeededLinkAndThenOpensItself() {
        val detail = detail(2)
        tapFile(detail)
        val download = shadowOf(detail).nextStartedActivity
        // The file is not yet on the device, so tapping it starts DownloadFileActivity with a
        // FileE extra.
        assertEquals(DownloadFileActivity::class.java.name, download.component!!.className)
        val url = download.getParcelableExtra<FileE>("fileInfo")!!.url!!
        // The link is the running server's base URL followed by the seeded file path.
        assertEquals(server.url() + "files/dynamic_winter_plan.pdf", url)

        // FileProvider keeps each authority's roots in a static cache, which outlives the earlier
        // tests' Applications (and their folders) in this JVM, where a device starts a new process.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        val downloading = Robolectric.buildActivity(DownloadFileActivity::class.java, download).setup().get()
        // The download screen finishes itself once done. The file that FileUtil maps the link to
        // must then match the seeded resource byte for byte.
        AppRun.until { downloading.isFinishing }
        val context = RuntimeEnvironment.getApplication()
        assertArrayEquals(BackendServer::class.java.getResource("files/dynamic_winter_plan.pdf")!!.readBytes(), FileUtil.getFileFromUrl(context, url).readBytes())
        tapFile(detail)
        // With the file now stored, the same tap opens it with an ACTION_VIEW intent instead of
        // downloading it again.
        assertEquals(Intent.ACTION_VIEW, shadowOf(detail).nextStartedActivity.action)
    }

    @Test
    fun aLinkArticleIsShownInTheWebWrapperInsteadOfTheHtmlView() {
        val detail = detail(3)
        // A link article switches to webContent and hides both the HTML view and the attachment
        // section.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.webContent).visibility)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.webView).visibility)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.layoutFile).visibility)
    }
}
