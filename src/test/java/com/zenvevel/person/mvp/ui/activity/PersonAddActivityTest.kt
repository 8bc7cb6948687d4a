/*
 * Tests the person form, both for adding staff from an organisation's list and for editing from a
 * person's detail. addPerson opens the staff list of a tree row and taps btnSure, then fills and
 * submits the form. It waits for the form to finish and the new name to appear, so checks begin
 * only after the list has reloaded. The assertions look at the server's call log and Account
 * table, a fresh login with the new account, and the detail screen. The validation test builds the
 * form directly, with an organisation Node as its data extra.
 */
package com.zenvevel.person.mvp.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jess.arms.utils.DataHelper
import com.zenvevel.AppRun
import com.zenvevel.Backend
import com.zenvevel.backend.BackendServer
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.view.entity.Node
import com.zenvevel.person.PersonRun
import com.zenvevel.person.R
import com.zenvevel.person.mvp.ui.activity.PersonActivityTest.Companion.openStaff
import com.zenvevel.person.mvp.ui.activity.PersonActivityTest.Companion.staff
import com.zenvevel.person.mvp.ui.activity.PersonActivityTest.Companion.tree
import com.zenvevel.person.mvp.ui.activity.PersonDetailActivityTest.Companion.openDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
class PersonAddActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = Backend.start()
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * job defaults to empty, so the validation test submits with no duty. Every call ends with a
     * submit click.
     */
    private fun fill(form: PersonAddActivity, name: String, phone: String, password: String, job: String = "") {
        form.findViewById<EditText>(R.id.etName).setText(name)
        form.findViewById<EditText>(R.id.etPhone).setText(phone)
        form.findViewById<EditText>(R.id.etPassword).setText(password)
        form.findViewById<EditText>(R.id.etJob).setText(job)
        form.findViewById<View>(R.id.btnSubmit).performClick()
    }

    /** Adds a person through the form opened from the staff list of tree row [row], and waits for the list to show it. */
    private fun addPerson(row: Int, name: String, phone: String, job: String): PersonActivity {
        val staff = openStaff(PersonRun.signedIn(), row)
        // The list must have its first rows before btnSure is tapped. The same list is then polled
        // for the new name after the form closes.
        PersonRun.until { staff(staff).adapter!!.itemCount > 0 }
        staff.findViewById<View>(R.id.btnSure).performClick()
        val form = PersonRun.next<PersonAddActivity>(staff)
        fill(form, name, phone, "abc123", job)
        PersonRun.until { form.isFinishing }
        PersonRun.until { PersonRun.texts(staff(staff), R.id.tvName).contains(name) }
        return staff
    }

    @Test
    fun anAddedPersonShowsInTheStaffListAndItsDetail() {
        val staff = addPerson(1, "赵新人", "13800000009", "钢筋工")
        assertEquals(listOf("张建国", "李安全", "赵新人"), PersonRun.texts(staff(staff), R.id.tvName))
        // indexOf gives -1 for a missing call, which falls outside 0 until the upload's index. So
        // this fails both when TryEncode is absent and when it comes after UploadAccount.
        assertTrue(server.calls.indexOf("TryEncode") in 0 until server.calls.indexOf("UploadAccount"))

        // The new person is row 2, after the two seeded staff. Its btnContent opens the detail.
        PersonRun.tap(staff(staff), 2, R.id.btnContent)
        val detail = PersonRun.next<PersonDetailActivity>(staff)
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        // The detail shows the organisation of tree row 1, 一工区, as the person's part, and the
        // phone as the account.
        assertEquals(listOf("赵新人", "一工区", "钢筋工", "13800000009"), listOf(R.id.tvName, R.id.tvPart, R.id.tvDuty, R.id.tvAccount).map { text(it) })
    }

    @Test
    fun anAddedAccountLogsInWithItsOrganisationAsItsNode() {
        // Row 2 is 二工区. Logging in with the new phone and abc123 and seeing 二工区 as the tree's root
        // shows that organisation became the account's node.
        addPerson(2, "钱新人", "13800000010", "电工")
        val main = AppRun.next(AppRun.login("13800000010", "abc123")).get()
        // A non-blank stored UserId shows the new account's login went through.
        assertFalse(DataHelper.getStringSF(main, "UserId").isNullOrBlank())
        NavigateUtil.navigation(main, "/personnel/HomeActivity")
        val home = PersonRun.next<HomeActivity>(main)
        PersonRun.until { tree(home).adapter!!.itemCount == 1 }
        assertEquals(listOf("二工区"), PersonRun.texts(tree(home), R.id.tvName))
    }

    @Test
    fun theFormRefusesAnEmptyNameAndABadPhone() {
        // The Node mirrors tree row 1: 一工区, with id 3 under node 2 and 2 staff.
        val org = Node(organ = "一工区", organ_id = 3, organ_pid = 2, organ_type = 70, account_counts = 2)
        val form = Robolectric.buildActivity(PersonAddActivity::class.java,
            Intent(PersonRun.signedIn(), PersonAddActivity::class.java).putExtra("data", org as Serializable)).setup().get()
        // A name of only spaces is refused as empty, a ten-digit number starting with 2 fails the
        // phone check, and an empty password is refused. After each refusal the form stays open.
        fill(form, "  ", "13800000009", "abc123")
        assertEquals(form.getString(R.string.person_please_input_name), ShadowToast.getTextOfLatestToast())
        fill(form, "赵新人", "2380000000", "abc123")
        assertEquals(form.getString(R.string.please_input_correct_tel), ShadowToast.getTextOfLatestToast())
        fill(form, "赵新人", "13800000009", "")
        assertEquals(form.getString(R.string.please_input_correct_psw), ShadowToast.getTextOfLatestToast())
        // One looper step, so any queued upload would have reached the server before the call log
        // is read.
        PersonRun.until { true }
        assertFalse(server.calls.contains("UploadAccount"))
        assertFalse(form.isFinishing)
    }

    @Test
    fun anEditKeepsThePasswordAndTheDetailShowsTheChange() {
        val detail = openDetail()
        // Edit opens the form filled from the person shown. Only the job is changed before
        // submitting.
        detail.findViewById<View>(R.id.btnEdit).performClick()
        val form = PersonRun.next<PersonAddActivity>(detail)
        assertEquals("王质检", form.findViewById<EditText>(R.id.etName).text.toString())
        form.findViewById<EditText>(R.id.etJob).setText("质检工程师")
        form.findViewById<View>(R.id.btnSubmit).performClick()

        PersonRun.until { form.isFinishing }
        PersonRun.until { detail.findViewById<TextView>(R.id.tvDuty).text.toString() == "质检工程师" }
        val row = server.table("Account").first { it.get("account_id").asInt == 3 }
        // The stored password stays 111111 and TryEncode never runs, so an edit with the password
        // field untouched keeps the old one.
        assertEquals("111111", row.get("account_password").asString)
        assertFalse(server.calls.contains("TryEncode"))
    }
}
