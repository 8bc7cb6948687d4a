/*
 * Screen for entering one certificate: its name, number, organ and a validity range picked with
 * date dialogs. initData reads the extras and fills the fields when editing. btnClick sends taps
 * either to the shared date picker or to submit, which checks the input and builds an RAddEditCard
 * for the presenter. On success, submitSuccessful shows a toast, posts the EventBus tag and
 * closes.
 */
package com.zenvevel.person.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerCertificateAddComponent
import com.zenvevel.person.di.module.CertificateAddModule
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.mvp.contract.CertificateAddContract
import com.zenvevel.person.mvp.presenter.CertificateAddPresenter
import com.zenvevel.person.request.RAddEditCard
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_certificate_add.*
import org.simple.eventbus.EventBus

/**
 * Adds a certificate to the account "accountId" or, given "card", edits that one. A saved
 * certificate posts "update_person_card" so the person's detail reloads its list.
 */
class CertificateAddActivity : IBaseActivity<CertificateAddPresenter>(), CertificateAddContract.View {
    /**
     * Owner of a new certificate; an edited card supplies its own account_id_union instead.
     */
    private var accountId = 0
    /**
     * Null means add mode; a card means edit mode and also supplies the id sent with the save.
     */
    private var card: CardE? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerCertificateAddComponent.builder()
                .appComponent(appComponent)
                .certificateAddModule(CertificateAddModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.person_activity_certificate_add

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra gives 0.
        accountId = intent.getIntExtra("accountId", 0)
        // getSerializableExtra gives null when there is no "card" extra, so the cast to nullable
        // CardE keeps add mode.
        card = intent.getSerializableExtra("card") as CardE?
        setTitle(if (card == null) R.string.person_add_card_title else R.string.person_edit_card_title)
        card?.run {
            etCardName.setText(worker_credentials_name)
            etCardNumber.setText(worker_credentials_number)
            etCardOrgan.setText(worker_credentials_organ)
            tvStart.text = worker_credentials_start
            tvEnd.text = worker_credentials_end
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            // Both date fields share one picker; the tapped view is the field that receives the
            // chosen date.
            R.id.tvStart, R.id.tvEnd -> pickDate(view as TextView)
            R.id.btnSubmit -> submit()
        }
    }

    private fun pickDate(target: TextView) {
        // A blank field opens the picker with no preset date; otherwise the shown text is parsed
        // by TimeUtil.getDateIntArray to preset it.
        val pre = target.text.toString().let { if (it.isBlank()) null else TimeUtil.getDateIntArray(it) }
        // The picker offers years 2000 to 2050 and no time of day.
        DialogUtil.showDatePickerDialog(this, object : DatePickerDialog.OnDateSelectedListener {
            override fun onDateSelected(dates: IntArray?, names: Array<String>?, date: String?) {
                target.text = date
            }
        }, preDate = pre, startYear = 2000, endYear = 2050, needTime = false)
    }

    /**
     * Refuses an empty name or number, and a validity that ends before it starts.
     */
    private fun submit() {
        // Name and number are trimmed, so input made only of spaces fails the empty checks below.
        val name = etCardName.text.toString().trim()
        val number = etCardNumber.text.toString().trim()
        // Dates are taken as shown, with no trimming, and may be empty.
        val start = tvStart.text.toString()
        val end = tvEnd.text.toString()
        if (name.isEmpty()) {
            ToastUtil.show(this, R.string.person_please_input_card_name)
            return
        }
        if (number.isEmpty()) {
            ToastUtil.show(this, R.string.person_please_input_card_number)
            return
        }
        // Checked only when both dates are filled, so either one may be left empty; the save is
        // refused when TimeUtil.bigger(start, end) is true.
        if (start.isNotBlank() && end.isNotBlank() && TimeUtil.bigger(start, end)) {
            ToastUtil.show(this, R.string.person_card_date_error)
            return
        }
        // An edited card keeps its id and owner. A new one sends id 0, which the presenter turns
        // into an upload, with the accountId extra as owner.
        mPresenter?.submit(RAddEditCard(card?.worker_credentials_id ?: 0, card?.account_id_union ?: accountId,
                name, number, etCardOrgan.text.toString().trim(), start, end))
    }

    /**
     * The presenter calls this only after the server accepts the save.
     */
    override fun submitSuccessful() {
        ToastUtil.show(this, R.string.person_save_successful)
        // Posted before finish() so listeners can reload while this screen closes.
        EventBus.getDefault().post(1, "update_person_card")
        finish()
    }
}
