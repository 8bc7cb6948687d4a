/*
 * End-to-end login tests against a local backend that is started before each test and stopped
 * after it. The seeded account 13800000001 with password 123456 is the one that logs in. The tests
 * cover reaching MainActivity with its stored ids, tiles and counts, a wrong password, an empty
 * account, and logging in without remember and then changing the password. The last test checks
 * that the main screen's counts reload on resume. openMain takes the activity that the login
 * screen started, and text reads a TextView on the main screen.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jess.arms.utils.DataHelper
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.R
import com.zenvevel.g360.mvp.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    private fun login(account: String, password: String) = AppRun.login(account, password)

    /**
     * AppRun.next returns a controller for whichever activity was started, so the cast names
     * MainActivity.
     */
    @Suppress("UNCHECKED_CAST")
    private fun openMain(login: LoginActivity) = AppRun.next(login) as ActivityController<MainActivity>

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    @Test
    fun seededAccountReachesTheMainScreenWithItsTilesAndCounts() {
        val login = login("13800000001", "123456")
        val main = openMain(login).get()
        // The seeded account has id 1 and permission node 2.
        assertEquals(1, DataHelper.getIntergerSF(main, "accountId"))
        assertEquals(2, DataHelper.getIntergerSF(main, "permission_node_id"))

        val tiles = main.findViewById<RecyclerView>(com.zenvevel.g360.R.id.listView).adapter!!
        // Seven function tiles, then 3 people and 9 devices as counted from the backend's rows.
        assertEquals(7, tiles.itemCount)
        AppRun.until { text(main, com.zenvevel.g360.R.id.tvPersonCount) == "3" && text(main, com.zenvevel.g360.R.id.tvDeviceCount) == "9" }
        AppRun.until { main.findViewById<View>(com.zenvevel.g360.R.id.redPoint).visibility == View.VISIBLE }
        AppRun.until { text(main, com.zenvevel.g360.R.id.tvTimeLimitProject) == "2024/03-2027/12" }
    }

    @Test
    fun wrongPasswordShowsTheServerMessageAndStays() {
        val login = login("13800000001", "000000")
        AppRun.until { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing)
        // The account id stays -1, so the failed login stored none.
        assertEquals(-1, DataHelper.getIntergerSF(login, "accountId"))
    }

    @Test
    fun emptyAccountIsRefusedBeforeAnyRequest() {
        val login = login("", "123456")
        assertEquals(login.getString(R.string.please_input_full_info), ShadowToast.getTextOfLatestToast())
        // server.calls records the endpoints that were hit; with no "Login" entry, the empty
        // account was refused before any request.
        assertFalse(server.calls.contains("Login"))
    }

    @Test
    fun withoutRememberTheNextLoginFormLeavesThePasswordOutButItCanStillBeChanged() {
        val main = openMain(AppRun.login("13800000001", "123456", remember = false)).get()
        // Reads every value in the DataHelper preferences file, so a plain password under any key
        // would be caught.
        fun stored() = main.getSharedPreferences(DataHelper.SP_NAME, 0).all.values
        assertFalse(stored().contains("123456"))
        main.findViewById<View>(com.zenvevel.g360.R.id.imageHead).performClick()
        val settings = AppRun.next(main).get()
        settings.findViewById<View>(R.id.btnResetPsw).performClick()
        val reset = AppRun.next(settings).get()
        // the old password is checked against the one of the last login
        reset.findViewById<EditText>(R.id.tvOldPsw).setText("123456")
        reset.findViewById<EditText>(R.id.tvNewPsw).setText("abc123")
        reset.findViewById<EditText>(R.id.tvSurePsw).setText("abc123")
        reset.findViewById<View>(R.id.btnSubmit).performClick()
        AppRun.until { reset.isFinishing }
        // With remember off, the changed password is still not stored in plain form.
        assertFalse(stored().contains("abc123"))
        // The server's account row now holds the new password.
        assertEquals("abc123", server.table("Account").first { it.get("account_id").asInt == 1 }.get("account_password").asString)

        // A fresh login form fills in the account but leaves the password empty.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("13800000001", again.findViewById<EditText>(R.id.tvAccount).text.toString())
        assertEquals("", again.findViewById<EditText>(R.id.tvPsw).text.toString())
    }

    @Test
    fun mainScreenCountsFollowTheStoredRows() {
        // The controller is kept so that pause and resume can be driven.
        val controller = openMain(login("13800000001", "123456"))
        val main = controller.get()
        AppRun.until { text(main, com.zenvevel.g360.R.id.tvPersonCount) == "3" && text(main, com.zenvevel.g360.R.id.tvDeviceCount) == "9" }
        // every count the screen asked for at its start has come back before the rows change
        AppRun.settle()
        // Adds a fourth account and removes device 1. The expected counts move from 3 to 4 and
        // from 9 to 8.
        server.table("Account").add(JsonObject().apply {
            addProperty("account_id", 4); addProperty("account_name", "赵新人"); addProperty("staff_status", 1)
            addProperty("organ_id", 3); addProperty("organ_pid", 2)
        })
        server.table("EquipmentDevice").removeIf { it.get("device_id").asInt == 1 }
        // Pausing and resuming the screen is what makes it ask for the counts again.
        controller.pause().resume()
        AppRun.until { text(main, com.zenvevel.g360.R.id.tvPersonCount) == "4" && text(main, com.zenvevel.g360.R.id.tvDeviceCount) == "8" }
    }
}
