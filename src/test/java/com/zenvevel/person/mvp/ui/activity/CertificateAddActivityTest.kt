/*
 * Exercises the certificate form opened from a person's detail screen: adding a card, editing one
 * through its manage button, and validation. openDetail and cards come from
 * PersonDetailActivityTest's companion. Each test waits for the detail's card list, then opens the
 * form with PersonRun.next and submits it through fill. It then waits for the form to finish and
 * the list to reload. Results are checked on screen and in the server's WorkerCredentials table
 * and call log.
 */
package com.zenvevel.person.mvp.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.person.PersonRun
import com.zenvevel.person.R
import com.zenvevel.person.mvp.ui.activity.PersonDetailActivityTest.Companion.cards
import com.zenvevel.person.mvp.ui.activity.PersonDetailActivityTest.Companion.openDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CertificateAddActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
        // Sets account_special to 1 on the seeded Account row whose account_id is 3, before any
        // screen opens, so every test here starts with that flag on the server.
        server.table("Account").first { it.get("account_id").asInt == 3 }.addProperty("account_special", 1)
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * Dates go straight into the TextViews, not through a picker. Their empty defaults leave both
     * blank, and the click runs the form's checks on whatever the fields hold.
     */
    private fun fill(form: CertificateAddActivity, name: String, number: String, start: String = "", end: String = "") {
        form.findViewById<EditText>(R.id.etCardName).setText(name)
        form.findViewById<EditText>(R.id.etCardNumber).setText(number)
        form.findViewById<TextView>(R.id.tvStart).text = start
        form.findViewById<TextView>(R.id.tvEnd).text = end
        form.findViewById<View>(R.id.btnSubmit).performClick()
    }

    @Test
    fun anAddedCertificateShowsInTheDetailList() {
        val detail = openDetail()
        // Waiting for the one seeded card first makes the later wait for 2 rows meaningful, since
        // a count taken before the first load would be 0.
        PersonRun.until { cards(detail).adapter!!.itemCount == 1 }
        detail.findViewById<View>(R.id.btnAddCard).performClick()
        val form = PersonRun.next<CertificateAddActivity>(detail)
        fill(form, "电工证", "D2024-118", "2024-01-01", "2030-12-31")

        PersonRun.until { form.isFinishing }
        PersonRun.until { cards(detail).adapter!!.itemCount == 2 }
        assertEquals(listOf("焊工证", "电工证"), PersonRun.texts(cards(detail), R.id.tvCardName))
        // last() is the row the upload appended, and its account_id_union of 3 ties it to the
        // person shown.
        assertEquals(3, server.table("WorkerCredentials").last().get("account_id_union").asInt)
    }

    @Test
    fun managingACertificateEditsIt() {
        val detail = openDetail()
        PersonRun.until { cards(detail).adapter!!.itemCount == 1 }
        PersonRun.tap(cards(detail), 0, R.id.btnManage)
        val form = PersonRun.next<CertificateAddActivity>(detail)
        assertEquals("T4601002019", form.findViewById<EditText>(R.id.etCardNumber).text.toString())
        fill(form, "焊工证", "T4601002025", "2025-05-01", "2031-04-30")

        PersonRun.until { PersonRun.texts(cards(detail), R.id.tvCardNumber) == listOf("T4601002025") }
        // The table still has one row, so managing the card updated the seeded row rather than
        // adding another.
        assertEquals(1, server.table("WorkerCredentials").size)
    }

    @Test
    fun theFormRefusesAMissingNumberAndAValidityEndingBeforeItStarts() {
        val detail = openDetail()
        detail.findViewById<View>(R.id.btnAddCard).performClick()
        val form = PersonRun.next<CertificateAddActivity>(detail)
        // An empty number is refused first. The second submit has a number but an end date of
        // 2024-01-01 before the start of 2030-01-01, which gives the date error.
        fill(form, "电工证", "")
        assertEquals(form.getString(R.string.person_please_input_card_number), ShadowToast.getTextOfLatestToast())
        fill(form, "电工证", "D1", "2030-01-01", "2024-01-01")
        assertEquals(form.getString(R.string.person_card_date_error), ShadowToast.getTextOfLatestToast())
        // A single looper step of 100 ms, so any request the form queued would reach the server
        // before the call log is read.
        PersonRun.until { true }
        assertFalse(server.calls.contains("UploadWorkerCredentials"))
    }
}
