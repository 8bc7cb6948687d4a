/*
 * Collects an account's fields in a form and hands them to the injected presenter to save, either
 * as a new account in an organisation or as an edit of an existing one. initData reads the mode
 * from the intent and sets either person or org; later steps take each value from person first,
 * then from org. btnClick routes the two clickable views: the service company field loads the
 * company list once and opens a picker, and the submit button validates the form and builds an
 * RPersonAddEdit. The presenter answers through updateServiceCompanies and submitSuccessful, and
 * the last of these posts the refresh event and closes the screen.
 */
package com.zenvevel.person.mvp.ui.activity

import android.os.Bundle
import android.view.View
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerPersonAddComponent
import com.zenvevel.person.di.module.PersonAddModule
import com.zenvevel.person.entity.ServiceCompanyE
import com.zenvevel.person.mvp.contract.PersonAddContract
import com.zenvevel.person.mvp.presenter.PersonAddPresenter
import com.zenvevel.person.request.RPersonAddEdit
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_person_add.*
import org.simple.eventbus.EventBus

/**
 * Adds a person to an organisation ("data": its Node) or, with "type" 1, edits one ("data": the
 * PersonE). A saved add posts "update_person_info" 1 (the tree counts and lists reload), a saved
 * edit posts 3 (the detail reloads too).
 */
class PersonAddActivity : IBaseActivity<PersonAddPresenter>(), PersonAddContract.View {
    /**
     * Set only when type is 1 and the extra is present; while it is null, the screen behaves as an
     * add form.
     */
    private var person: PersonE? = null
    /**
     * The target organisation when adding; it stays null in edit mode, so the organisation fields
     * then come from person.
     */
    private var org: Node? = null
    /**
     * Empty until the first fetch succeeds; while it is empty, each tap on the company field asks
     * the presenter again.
     */
    private var companies: List<ServiceCompanyE> = emptyList()
    /**
     * The company picked in this screen; while it is null, both service company fields of the
     * request are sent as null.
     */
    private var company: ServiceCompanyE? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Passes this activity as the contract View; injection must finish before mPresenter is
        // used in the click handlers.
        DaggerPersonAddComponent.builder()
                .appComponent(appComponent)
                .personAddModule(PersonAddModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.person_activity_person_add

    override fun initData(savedInstanceState: Bundle?) {
        // Type 1 reads a Parcelable PersonE; any other value, including a missing extra, reads a
        // Serializable Node under the same key.
        if (intent.getIntExtra("type", 0) == 1) person = intent.getParcelableExtra("data")
        else org = intent.getSerializableExtra("data") as Node?
        setTitle(if (person != null) R.string.person_edit else R.string.person_add)

        // Copied into a local val so that smart casts work on it, since person is a mutable
        // property.
        val edited = person
        tvOrgan.text = edited?.organ ?: org?.organ
        // Only workers of labour organisations (type 70) are hired through a service company.
        rlServiceCompany.visibility = if ((edited?.organ_type ?: org?.organ_type) == 70) View.VISIBLE else View.GONE
        // Add mode starts with the account enabled; edit mode copies the stored flags, where
        // status 1, special 1 and any nonzero attend method switch the control on.
        if (edited == null) {
            switchStatus.isChecked = true
        } else {
            etName.setText(edited.account_name)
            etPhone.setText(edited.account)
            // The password box stays empty when editing, and submit only accepts an empty password
            // in edit mode.
            etPassword.setHint(R.string.person_password_keep)
            etJob.setText(edited.account_job)
            tvServiceCompany.text = edited.service_company
            switchStatus.isChecked = edited.account_status == 1
            switchSpecial.isChecked = edited.account_special == 1
            switchAttend.isChecked = edited.account_attend_method != 0
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            // The first tap fetches the list and the picker then opens from
            // updateServiceCompanies; later taps reuse the cached list.
            R.id.tvServiceCompany -> if (companies.isEmpty()) mPresenter?.getServiceCompanies() else chooseCompany()
            R.id.btnSubmit -> submit()
        }
    }

    /**
     * Refuses an empty name, a phone number that is not 11 digits starting with 1, and a password
     * outside 6-12 characters (required when adding; when editing, empty keeps the old one).
     */
    private fun submit() {
        val name = etName.text.toString().trim()
        val phone = etPhone.text.toString().trim()
        // The password is not trimmed, so spaces stay part of it both in the check and in what is
        // sent.
        val password = etPassword.text.toString()
        if (name.isEmpty()) {
            ToastUtil.show(this, R.string.person_please_input_name)
            return
        }
        if (!StringUtil.isTel(phone)) {
            ToastUtil.show(this, R.string.please_input_correct_tel)
            return
        }
        // Adding always runs the password check, even on an empty box; editing runs it only when
        // something was typed, so an empty box passes.
        if ((person == null || password.isNotEmpty()) && !StringUtil.isPassword(password)) {
            ToastUtil.show(this, R.string.please_input_correct_psw)
            return
        }
        val edited = person
        // Edit mode reuses the stored ids and organ fields, while add mode takes them from org
        // (organ_id_union is the node's organ_id), with 0 when both are null. Status maps on/off
        // to 1/2, the other switches map to 1/0, and staff_status is 1 for a new account.
        val r = RPersonAddEdit(
                account_id = edited?.account_id ?: 0,
                account_name = name,
                account = phone,
                account_job = etJob.text.toString().trim(),
                account_status = if (switchStatus.isChecked) 1 else 2,
                staff_status = edited?.staff_status ?: 1,
                account_special = if (switchSpecial.isChecked) 1 else 0,
                account_attend_method = if (switchAttend.isChecked) 1 else 0,
                organ_id = edited?.organ_id ?: org?.organ_id ?: 0,
                organ_id_union = edited?.organ_id_union ?: org?.organ_id ?: 0,
                organ_pid = edited?.organ_pid ?: org?.organ_pid ?: 0,
                organ = edited?.organ ?: org?.organ,
                organ_type = edited?.organ_type ?: org?.organ_type ?: 0,
                organ_company = edited?.organ_company ?: org?.organ_company,
                service_company_id_union = company?.service_company_id,
                service_company = company?.service_company
        )
        // An empty password is passed as null, and the password is not placed in the request here.
        mPresenter?.submit(r, password.ifEmpty { null })
    }

    private fun chooseCompany() {
        // The labels are mapped from companies in the same order, so the chosen position indexes
        // straight back into that list.
        DialogUtil.showSinglePickDialog(this, getString(R.string.person_choose_company), companies.map { it.service_company },
                object : DialogUtil.OnItemSelectedListener {
                    override fun onItemSelected(selStr: String, position: Int) {
                        company = companies[position]
                        tvServiceCompany.text = selStr
                    }
                })
    }

    /**
     * Caches the list and opens the picker at once, which completes the tap that started the
     * fetch; an empty list leaves the next tap fetching again.
     */
    override fun updateServiceCompanies(list: List<ServiceCompanyE>) {
        companies = list
        chooseCompany()
    }

    /**
     * Called by the presenter after a save; edit chooses the value posted (3 for an edit, 1 for an
     * add) before the screen closes.
     */
    override fun submitSuccessful(edit: Boolean) {
        ToastUtil.show(this, R.string.person_save_successful)
        EventBus.getDefault().post(if (edit) 3 else 1, "update_person_info")
        finish()
    }
}
