/*
 * Robolectric tests of the person detail screen, opened from the staff list of organisation 2.
 * Before each test the backend starts, and account 3 is flagged as a special-trade worker so that
 * his detail also loads certificates. openDetail signs in, waits for the staff list's single row,
 * taps it and returns the screen that the tap starts; cards reads the certificate list. The tests
 * check the shown fields, the dial Intent from the account field, and that a deleted certificate
 * leaves both the list and the backend table.
 */
package com.zenvevel.person.mvp.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.person.PersonRun
import com.zenvevel.person.R
import com.zenvevel.person.mvp.ui.activity.PersonActivityTest.Companion.openStaff
import com.zenvevel.person.mvp.ui.activity.PersonActivityTest.Companion.staff
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersonDetailActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
        // 王质检 is a special-trade worker: the detail lists his certificates
        server.table("Account").first { it.get("account_id").asInt == 3 }.addProperty("account_special", 1)
    }

    @After
    fun stopBackend() = server.stop()

    companion object {
        /** The detail of 王质检, opened from the staff of 二工区. */
        fun openDetail(): PersonDetailActivity {
            val staff = openStaff(PersonRun.signedIn(), 2)
            // Organisation 2 has exactly one staff row, so position 0 is account 3.
            PersonRun.until { staff(staff).adapter!!.itemCount == 1 }
            PersonRun.tap(staff(staff), 0, R.id.btnContent)
            return PersonRun.next(staff)
        }

        fun cards(detail: PersonDetailActivity): RecyclerView = detail.findViewById(R.id.cardList)
    }

    @Test
    fun showsThePersonWithCertificatesAndDialsTheAccount() {
        val detail = openDetail()
        assertEquals("王质检", detail.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("二工区", detail.findViewById<TextView>(R.id.tvPart).text.toString())
        // The "is" string shows because of the flag set in @Before.
        assertEquals(detail.getString(R.string.`is`), detail.findViewById<TextView>(R.id.tvIsSpecial).text.toString())
        // Certificates fill after the name and part fields, so the test waits for them before
        // reading.
        PersonRun.until { cards(detail).adapter!!.itemCount == 1 }
        assertEquals(listOf("焊工证"), PersonRun.texts(cards(detail), R.id.tvCardName))

        detail.findViewById<View>(R.id.tvAccount).performClick()
        val dial = shadowOf(detail).nextStartedActivity
        // ACTION_DIAL only opens the dialer with the number and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The tel: URI is built from the account number shown in tvAccount.
        assertEquals("tel:13800000003", dial.data.toString())
    }

    @Test
    fun deletingACertificateRemovesItFromTheListAndTheStore() {
        val detail = openDetail()
        PersonRun.until { cards(detail).adapter!!.itemCount == 1 }
        // The delete button is tapped inside certificate row 0.
        PersonRun.tap(cards(detail), 0, R.id.btnDel)
        PersonRun.until { cards(detail).adapter!!.itemCount == 0 }
        // Emptiness shows that the delete reached the backend and removed the one stored
        // credential.
        assertTrue(server.table("WorkerCredentials").isEmpty())
    }
}
