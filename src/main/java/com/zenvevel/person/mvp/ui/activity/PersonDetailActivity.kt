/*
 * Shows one person's profile and, for special accounts, their list of cards. The person arrives as
 * a Parcelable under the "data" intent extra, and initData copies its fields into labels, the head
 * image and the ID picture section. Presenter calls (queryPerson, queryCard, delCard) return
 * through updatePerson, updateCards and delCardSuccessful. Event bus tags trigger reloads of the
 * person or the cards. The shared person field backs every click handler, and each guarded action
 * runs only when the PermissionOperateUtil callback reports true.
 */
package com.zenvevel.person.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerPersonDetailComponent
import com.zenvevel.person.di.module.PersonDetailModule
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.mvp.contract.PersonDetailContract
import com.zenvevel.person.mvp.presenter.PersonDetailPresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterCard
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DeviceUtils
import kotlinx.android.synthetic.main.person_activity_person_detail.*

import javax.inject.Inject

import org.simple.eventbus.Subscriber

/**
 * Acts as the contract's view for the presenter and as the child click listener for the btnManage
 * and btnDel buttons inside card rows.
 */
class PersonDetailActivity : IBaseActivity<PersonDetailPresenter>(),
    PersonDetailContract.View,
    BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Dagger fills this in inject(this); because it is lateinit, reading it before injection
     * throws.
     */
    @Inject
    lateinit
    var cardAdapter: AdapterCard
    /**
     * Stays null until initData finds a "data" extra, and updatePerson only replaces it with a
     * non-null bean. Handlers that use person!! throw if it is still null.
     */
    private var person: PersonE? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the component with a module wrapping this view, then injects the annotated
        // fields.
        DaggerPersonDetailComponent
                .builder()
                .appComponent(appComponent)
                .personDetailModule(PersonDetailModule(this))
                .build()
                .inject(this)
    }

    @Subscriber(tag = "update_person_info")
    private fun update(type: Int) {
        // Only types 2 and 3 reload the person; any other value is ignored, and nothing happens
        // while person is null.
        if (type == 2 || type == 3) {
            person?.let {
                mPresenter?.queryPerson(it.account_id)
            }
        }
    }

    @Subscriber(tag = "update_person_card")
    private fun updateCard(type: Int) {
        // The type argument is ignored, and any update on this tag reloads the cards.
        mPresenter?.queryCard(person!!.account_id)
    }

    override fun updatePerson(bean: PersonE?) {
        // A null bean leaves both the stored person and the screen as they were.
        bean?.let {
            this.person = it
        }
        bean?.let {
            it.run {
                tvName.text = account_name
                tvPart.text = organ
                tvDuty.text = account_job
                tvAccount.text = account
                // Only status 1 reads as on duty; every other value shows the non-duty text.
                tvStatus.setText(if (account_status == 1) R.string.person_at_duty else R.string.person_non_duty)
                // Any nonzero value shows "is". For example, account_special 2 shows "is", but the
                // card list below appears only for exactly 1.
                tvIsSpecial.setText(if (account_special != 0) R.string.`is` else R.string.not)
                tvIsPunch.setText(if (account_attend_method != 0) R.string.`is` else R.string.not)
                // Organ type 70 swaps both labels and shows service_company; every other type
                // shows organ_company.
                if (organ_type == 70) {
                    tvPersonDuty.setText(R.string.person_worker_type_m)
                    tvCompanyName.setText(R.string.person_company2_m)
                    tvCompany.text = service_company
                } else {
                    tvPersonDuty.setText(R.string.person_duty_m)
                    tvCompanyName.setText(R.string.person_company_m)
                    tvCompany.text = organ_company
                }
                // A null url becomes an empty string, so the placeholder image is used.
                GlideUtil.display(baseContext, url.defaultValue(""), imageHead, R.mipmap.img_personal_mine)
            }

            // Hides the ID picture section when the list is null or empty; otherwise it passes
            // only the picture URLs to the idCard adapter.
            if (it.id_pic_list.isNullOrEmpty()) {
                idCardView.visibility = View.GONE
            } else {
                idCardView.visibility = View.VISIBLE
                idCard.setNewData(it.id_pic_list!!.map { it.url })
            }
            // Cards are requested here whatever account_special is, even though the list stays
            // hidden below unless it is 1.
            mPresenter?.queryCard(it.account_id)
            if (it.account_special == 1) {
                btnAddCard.visibility = View.VISIBLE
                cardList.visibility = View.VISIBLE
                // The layout manager and adapter are assigned again on every refresh of a special
                // account.
                cardList.layoutManager = LinearLayoutManager(baseContext)
                cardList.adapter = cardAdapter
                cardAdapter.setOnItemChildClickListener(this)
            } else {
                cardList.visibility = View.GONE
                btnAddCard.visibility = View.GONE
            }
        }
    }

    override fun updateCards(cards: List<CardE>) {
        // Replaces the whole card list with the presenter's result.
        cardAdapter.setNewData(cards)
    }

    override fun delCardSuccessful(position: Int) {
        // Removes the row at the position that onItemChildClick passed to delCard, so the adapter
        // must not have changed in between.
        cardAdapter.remove(position)
    }


    override fun initView(savedInstanceState: Bundle?): Int {
        // The base class inflates this layout id.
        return R.layout.person_activity_person_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.person_detail)
        // A missing extra leaves person null and every view at its layout default.
        val bean: PersonE? = intent.getParcelableExtra<PersonE>("data")
        person = bean
        bean?.let {
            it.run {
                tvName.text = account_name
                tvPart.text = organ
                tvDuty.text = account_job
                tvAccount.text = account
                tvStatus.setText(if (account_status == 1) R.string.person_at_duty else R.string.person_non_duty)
                tvIsSpecial.setText(if (account_special != 0) R.string.`is` else R.string.not)
                tvIsPunch.setText(if (account_attend_method != 0) R.string.`is` else R.string.not)
                if (organ_type == 70) {
                    tvPersonDuty.setText(R.string.person_worker_type_m)
                    tvCompanyName.setText(R.string.person_company2_m)
                    // rtSpecial is toggled only here, during the first fill, and not in
                    // updatePerson.
                    rtSpecial.visibility = View.VISIBLE
                    tvCompany.text = service_company
                } else {
                    tvPersonDuty.setText(R.string.person_duty_m)
                    tvCompanyName.setText(R.string.person_company_m)
                    rtSpecial.visibility = View.GONE
                    tvCompany.text = organ_company
                }
                GlideUtil.display(
                        baseContext,
                        url.defaultValue(""),
                        imageHead,
                        R.mipmap.img_personal_mine
                )
            }
            if (it.id_pic_list.isNullOrEmpty()) {
                idCardView.visibility = View.GONE
            } else {
                idCardView.visibility = View.VISIBLE
                idCard.setNewData(it.id_pic_list!!.map { it.url })
            }

            if (it.account_special == 1) {
                btnAddCard.visibility = View.VISIBLE
                cardList.visibility = View.VISIBLE
                cardList.layoutManager = LinearLayoutManager(baseContext)
                cardList.adapter = cardAdapter
                cardAdapter.setOnItemChildClickListener(this)
                // On first load, cards are fetched only for special accounts.
                mPresenter?.queryCard(it.account_id)
            } else {
                btnAddCard.visibility = View.GONE
                cardList.visibility = View.GONE
            }
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            // Tapping the account number opens the dialer with it; nothing happens if either
            // person or account is null.
            R.id.tvAccount -> {
                person?.let {
                    it.account?.let { phone ->
                        DeviceUtils.openDial(this, phone)
                    }
                }
            }
            // Editing needs Account UPDATE permission and opens PersonAddActivity with the current
            // person and type 1.
            R.id.btnEdit -> {
                PermissionOperateUtil.queryPermission(
                    baseContext,
                    PermissionOperateUtil.ModuleParentEng.Account,
                    PermissionOperateUtil.Action.UPDATE
                ) {
                    if (it) {
                        Intent(this, PersonAddActivity::class.java).apply {
                            putExtra("data", person)
                            putExtra("type", 1)
                            launchActivity(this)
                        }
                    }
                }
            }
            // Adding a card needs WorkerCredentials UPLOAD permission and passes only the person's
            // account id.
            R.id.btnAddCard -> {
                PermissionOperateUtil.queryPermission(
                    baseContext,
                    PermissionOperateUtil.ModuleParentEng.WorkerCredentials,
                    PermissionOperateUtil.Action.UPLOAD
                ) {
                    if (it) {
                        Intent(this, CertificateAddActivity::class.java).apply {
                            putExtra("accountId", person!!.account_id)
                            launchActivity(this)
                        }
                    }
                }
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * btnManage opens CertificateAddActivity with the tapped card for editing. btnDel asks the
     * presenter to delete that card and passes its position, which comes back to
     * delCardSuccessful. Each action first needs its own WorkerCredentials permission.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when (view.id) {
            R.id.btnManage -> {
                PermissionOperateUtil.queryPermission(
                    baseContext,
                    PermissionOperateUtil.ModuleParentEng.WorkerCredentials,
                    PermissionOperateUtil.Action.UPDATE
                ) {
                    if (it) {
                        val bean = cardAdapter.getItem(position)
                        Intent(this, CertificateAddActivity::class.java).apply {
                            putExtra("accountId", person!!.account_id)
                            putExtra("card", bean)
                            launchActivity(this)
                        }
                    }

                }
            }
            R.id.btnDel -> {
                PermissionOperateUtil.queryPermission(
                    baseContext,
                    PermissionOperateUtil.ModuleParentEng.WorkerCredentials,
                    PermissionOperateUtil.Action.DELETE
                ) {
                    if (it) {
                        mPresenter?.delCard(cardAdapter.getItem(position), position)
                    }
                }
            }
        }
    }

}
