/*
 * Stores a small PDF on the test backend and opens DownloadFileActivity for it. The test waits
 * until the screen finishes. It then checks that the saved copy holds the same bytes, that
 * FileUtil reports it present, and that the screen started an ACTION_VIEW intent for it.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.content.Intent
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.entity.FileE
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
class DownloadFileActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    @Test
    fun savesTheServersFileAndOpensIt() {
        val content = "施工方案".toByteArray()
        val url = server.storeFile("plan.pdf", content)
        val context = RuntimeEnvironment.getApplication()
        // The screen reads its file as a FileE under "fileInfo", built from the name and the URL
        // the backend returned.
        val intent = Intent(context, DownloadFileActivity::class.java).putExtra("fileInfo", FileE("plan.pdf", url))
        val activity = Robolectric.buildActivity(DownloadFileActivity::class.java, intent).setup().get()
        // The screen finishing is the signal that the download ended.
        AppRun.until { activity.isFinishing }
        assertArrayEquals(content, FileUtil.getFileFromUrl(context, url).readBytes())
        assertTrue(FileUtil.hasFile(context, url))
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The expected type matches the ".pdf" name the file was stored under.
        assertEquals("application/pdf", open.type)
    }
}
