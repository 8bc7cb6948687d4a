/*
 * Tests the settings screen. settings() logs in with the seeded account and opens settings from
 * the main screen's head image. The tests then log out through the confirmation, upload a new
 * avatar through the picture picker, and clear the cache. Each test gets its own backend, which is
 * stopped afterwards.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.jess.arms.utils.DataHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.R
import com.zenvevel.common.view.entity.LoginE
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    /** Logs in with the seeded account and opens the settings from the main screen's head image. */
    private fun settings(): SettingActivity {
        // AppRun.login returns the login screen, and AppRun.next sets up the screen it started,
        // which is the main screen.
        val main = AppRun.next(AppRun.login("13800000001", "123456")).get()
        main.findViewById<View>(com.zenvevel.g360.R.id.imageHead).performClick()
        return AppRun.next(main).get() as SettingActivity
    }

    @Test
    fun showsTheStoredUserAndLogsOutToTheLoginScreen() {
        val settings = settings()
        // The stored user is shown as organisation, hyphen, person name.
        assertEquals("一工区-张建国", settings.findViewById<TextView>(R.id.tvName).text.toString())
        settings.findViewById<View>(R.id.btnOutLogin).performClick()
        // Logging out first asks for confirmation, so the ensure button of that prompt is tapped.
        AppRun.view<View>(settings, R.id.btnEnsure)!!.performClick()
        val login = AppRun.next(settings)
        assertEquals(LoginActivity::class.java, login.get().javaClass)
        assertTrue(settings.isFinishing)
        // A logout must both remove the stored user id and reach the backend's Logout call.
        assertNull(DataHelper.getStringSF(settings, "UserId"))
        assertTrue(server.calls.contains("Logout"))
    }

    @Test
    fun aNewAvatarIsUploadedAndItsFileNameStoredInTheSavedUser() {
        val settings = settings()
        // Storage permissions are granted before the tap, as the test expects the tap to start the
        // picker straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        settings.findViewById<View>(R.id.imageHead).performClick()
        val picker = shadowOf(settings).nextStartedActivityForResult
        val photo = File(settings.cacheDir, "head.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picker's answer is built with PictureSelector's own result format, holding one
        // LocalMedia pointing at the 3-byte file.
        val chosen = PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = photo.absolutePath }))
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, chosen)
        // The upload is done once the stored user's url ends in the photo's name. The next lines
        // check that account 1's row on the backend holds the same value.
        AppRun.until { (DataHelper.getDeviceData(settings, "user") as LoginE).url?.endsWith("head.jpg") == true }
        val name = (DataHelper.getDeviceData(settings, "user") as LoginE).url
        assertEquals(name, server.table("Account").first { it.get("account_id").asInt == 1 }.get("url").asString)
    }

    @Test
    fun clearingTheCacheEmptiesIt() {
        val settings = settings()
        // A 2048-byte file ensures there is something to clear. After the tap the file is gone and
        // the size label reads "0B".
        File(settings.cacheDir, "old.bin").writeBytes(ByteArray(2048))
        settings.findViewById<View>(R.id.btnClearCache).performClick()
        assertFalse(File(settings.cacheDir, "old.bin").exists())
        assertEquals("0B", settings.findViewById<TextView>(R.id.tvCache).text.toString())
    }
}
