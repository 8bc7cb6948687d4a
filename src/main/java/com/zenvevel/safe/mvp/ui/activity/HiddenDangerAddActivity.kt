/*
 * Drives a form that creates a danger record when started without an "id" extra and shows or
 * updates an existing one otherwise. In add mode, initData prefills the fields from shared
 * preferences. In detail mode, it asks the presenter for the record, which comes back through
 * updateDetail. btnClick sends each tap either to a chooser screen, whose result returns through
 * onActivityResult under the matching request code, or to a local date or section dialog. The id
 * fields (organId, jcrId and the others) always change together with their text views. Submitting
 * checks the fields, joins the four-part number, hands requests to the presenter and closes the
 * screen in sendDataSuc.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerHiddenDangerAddComponent
import com.zenvevel.safe.di.module.HiddenDangerAddModule
import com.zenvevel.safe.entity.DangerDetail
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.HiddenDangerAddContract
import com.zenvevel.safe.mvp.presenter.HiddenDangerAddPresenter
import com.zenvevel.safe.request.RAddDanger
import com.zenvevel.safe.request.RAddDangerReply
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

import kotlinx.android.synthetic.main.safe_activity_hidden_danger_add.*

import org.simple.eventbus.EventBus

class HiddenDangerAddActivity : IBaseActivity<HiddenDangerAddPresenter>(), HiddenDangerAddContract.View {
    /**
     * Id of the chosen section. The value 0 means none is chosen, and while it is 0 btnClick
     * refuses to open the person choosers.
     */
    private var organId: Int = 0
    private var checkOrganId: Int = 0
    private var sjdwfzrId: Int = 0
    /**
     * Starts at -1, but choosing a different section in showSinglePickDialog resets it to 0
     * together with the other person ids.
     */
    private var zgzrrId: Int = -1
    private var jcrId: Int = -1
    /**
     * Set from the loaded detail. A nonzero value shows the reply section in updateDetail and is
     * sent back in RAddDangerReply.
     */
    private var replyId = 0
    /**
     * organList and organStrList stay index-aligned, so the position picked in the name dialog
     * indexes straight into organList.
     */
    private var organList = listOf<OrganE>()
    private val organStrList = mutableListOf<String>()
    /**
     * File string of the existing reply, passed unchanged to the presenter next to the newly
     * picked pictures.
     */
    private var oldPic: String = ""
    /**
     * Assigned only in the permission callback of initData, which picks photoPicker1 or
     * photoPicker2.
     */
    private lateinit var photoPicker: PhotoPicker
    /**
     * The value 0 means add mode. Any other value is the record id, and it decides the title, the
     * visible parts of the form and which upload path tvRight takes.
     */
    private var dangerId = 0
    /**
     * Builds the component from the app component and a module that receives this view, then
     * injects into this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHiddenDangerAddComponent
                .builder()
                .appComponent(appComponent)
                .hiddenDangerAddModule(HiddenDangerAddModule(this))
                .build()
                .inject(this)
    }

    /**
     * Returns the layout resource id for the base class to use instead of inflating the layout
     * here.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_hidden_danger_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        KeyBoardUtil(this)
        // A missing "id" extra keeps the default 0 and therefore selects add mode.
        dangerId = intent.getIntExtra("id", dangerId)
        if (dangerId == 0) {
            setTitle(R.string.safe_danger_add)
            // The third part of the number defaults to the current four-digit year.
            tv3.setText(TimeUtil.getToday("yyyy"))
            // Restores the section, the check company, the checker name and the checker id saved
            // earlier, so a new record starts with the last section and the current account as
            // checker.
            checkOrganId = DataHelper.getIntergerSF(baseContext, "SafeCheckOrganId")
            organId = DataHelper.getIntergerSF(baseContext, "SafeOrganId")
            tvCheckCompany.setText(DataHelper.getStringSF(baseContext, "SafeCheckOrganName"))
            tvCheckMan.setText(DataHelper.getStringSF(baseContext, "userName"))
            jcrId = DataHelper.getIntergerSF(baseContext, "accountId")
            val organStr = DataHelper.getStringSF(baseContext, "SafeOrganName")
            if (!TextUtils.isEmpty(organStr)) {
                tvSection.setText(organStr)
                // The first run of Latin letters and digits in the section name becomes the number
                // prefix. For example, "TJ3标段" gives "TJ3". A name with no such run leaves the
                // field with null text.
                tv1.setText(Regex("[A-Za-z0-9]+").find(organStr)?.value)
                tvCompanyName.setText("国道G360公路${organStr}项目经理部")
            }
        } else {
            setTitle(R.string.safe_danger_detail)
            rectificationHeader.visibility = View.VISIBLE
            // The permission result decides which photo picker is live. With update rights, the
            // submit button, the reply section and photoPicker1 are shown. Without them, submit is
            // hidden and photoPicker2 is used.
            PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.SafeTrouble, PermissionOperateUtil.Action.UPDATE, false, false) {
                if (it) {
                    findViewById<View>(R.id.tvRight).visibility = View.VISIBLE
                    replyView.visibility = View.VISIBLE
                    photoPicker = findViewById(R.id.photoPicker1)
                    findViewById<View>(R.id.photoPicker2).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.tvRight).visibility = View.GONE
                    photoPicker = findViewById(R.id.photoPicker2)
                    findViewById<View>(R.id.photoPicker1).visibility = View.GONE
                }
            }
            // The result arrives in updateDetail, which reads photoPicker, so the permission
            // callback above has to have assigned it first.
            mPresenter?.getData(dangerId)
        }
    }

    /**
     * Only RESULT_OK is handled. Codes 2001 to 2003 and 2104 match the chooser launches in
     * btnClick, and each branch stores the returned id and label together.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2001 -> {
                    val person = data?.getParcelableExtra<PersonE>("data")
                    person?.let {
                        zgzrrId = it.account_id
                        tvZgzrr.text = it.account_name
                    }
                }
                2002 -> {
                    val person = data?.getParcelableExtra<PersonE>("data")
                    person?.let {
                        jcrId = it.account_id
                        tvCheckMan.text = it.account_name
                    }
                }
                2003 -> {
                    val person: PersonE? = data?.getParcelableExtra("data")
                    person?.let {
                        sjdwfzrId = it.account_id
                        tvSjdwfzr.text = it.account_name
                    }
                }
                2104 -> {
                    // The organisation chooser returns a list, and only its first entry is read,
                    // as an OrgEntity whose node supplies the id and the name.
                    val orgPerson = data?.getSerializableExtra("data") as java.util.ArrayList<*>?
                    orgPerson?.let {
                        val orgE = it[0] as OrgEntity
                        checkOrganId = orgE.node.organ_id
                        tvCheckCompany.text = orgE.node.organ
                    }

                }
                else -> photoPicker.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Writes the picked date string into whichever TextView opened the dialog, so a single helper
     * serves all three date fields.
     */
    private fun showDatePickerDialog(textView: TextView) {
        DialogUtil.showDatePickerDialog(this, DatePickerDialog.OnDateSelectedListener { _, _, date ->
            textView.text = date
        })
    }

    /**
     * Dispatches by view id. The three person choosers need a section id first, while the check
     * company chooser only checks that the section label is not blank.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> {
                if (dangerId == 0) uploadDanger() else uploadDangerAndReply()
            }
            R.id.tvZgzrr -> {
                if (organId == 0) {
                    ToastUtil.show(baseContext, "请选择标段")
                    return
                }
                NavigateUtil.newIntent("/personnel/PersonChoose").navigation(this, 2001)
            }
            R.id.tvCheckMan -> {
                if (organId == 0) {
                    ToastUtil.show(baseContext, "请选择标段")
                    return
                }
                NavigateUtil.newIntent("/personnel/PersonChoose").navigation(this, 2002)
            }
            R.id.tvSjdwfzr -> {
                if (organId == 0) {
                    ToastUtil.show(baseContext, "请选择标段")
                    return
                }
                // putExtra returns a nullable value here, so navigation is reached through a safe
                // call.
                NavigateUtil.newIntent("/personnel/PersonChoose")
                        .putExtra("organNode", organId)//选项人只去当前标段
                        ?.navigation(this, 2003)
            }
            R.id.tvReplyDate -> {
                showDatePickerDialog(findViewById(R.id.tvReplyDate))
            }
            R.id.tvLimitDate -> {
                showDatePickerDialog(findViewById(R.id.tvLimitDate))
            }
            R.id.tvDate -> {
                showDatePickerDialog(findViewById(R.id.tvDate))
            }
            // The section list is loaded lazily. The first tap queries the presenter and
            // updateSection opens the dialog, and later taps reuse the cached lists.
            R.id.tvSection -> {
                if (organList.isEmpty() || organStrList.isEmpty()) {
                    mPresenter?.queryOrgan()
                } else {
                    showSinglePickDialog()
                }
            }
            R.id.tvCheckCompany -> {
                val section = findViewById<TextView>(R.id.tvSection).text
                if (section.isNullOrBlank()) {
                    ToastUtil.show(baseContext, "请选择标段")
                    return
                }
                NavigateUtil.newIntent("/personnel/OrgChoose")
                        .putExtra("organNode", organId)
                        ?.navigation(this, 2104)
            }
        }
    }

    /**
     * Keeps the list even when it is empty, so the next tap queries again. It rebuilds the names
     * in the same order to keep them aligned with organList.
     */
    override fun updateSection(sections: List<OrganE>) {
        organList = sections
        if (sections.isEmpty()) {
            ToastUtil.show(this, getString(R.string.default_no_data))
            return
        }
        if (organStrList.isNotEmpty()) organStrList.clear()
        organList.map { it.organ }.forEach {
            organStrList.add(it)
        }
        showSinglePickDialog()
    }

    /**
     * Updates the section label, the company name and the number prefix on every pick. Only a
     * change of section id clears the dependent fields.
     */
    private fun showSinglePickDialog() {
        DialogUtil.showSinglePickDialog(this, getString(R.string.safe_select_section), organStrList, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                findViewById<TextView>(R.id.tvSection).text = selStr
                tv1.setText(selStr)
                val tcs = Regex("[A-Za-z0-9]+").find(selStr)
                val re = tcs?.value
                tvCompanyName.setText("国道G360公路${selStr}项目经理部")
                tv1.setText(re)
                // Picking the same section again keeps the chosen people and check company.
                if (organList[position].organ_id == organId) {
                    return
                }
                organId = organList[position].organ_id
                // The new section empties the sequence part of the number. People and the check
                // company chosen for the old section are reset because the choosers are scoped by
                // organId.
                tv4.setText(null)
                checkOrganId = 0
                tvCheckCompany.text = ""
                sjdwfzrId = 0
                tvSjdwfzr.text = ""
                jcrId = 0
                tvCheckMan.text = ""
                zgzrrId = 0
                tvZgzrr.text = ""
            }
        })
    }

    /**
     * Copies the loaded record into both the id fields and their labels, so a later submit sends
     * the same ids unless the user picks again.
     */
    override fun updateDetail(danger: DangerDetail) {
        danger.let {
            organId = it.organ_id
            checkOrganId = it.trouble_check_organ_id_union
            sjdwfzrId = it.trouble_duty_account_id_union
            jcrId = it.trouble_check_account_id_union
            zgzrrId = it.trouble_rectify_duty_account_id_union
            tvSection.text = it.organ
            tvCompanyName.setText(it.trouble_organ)
            // The stored number is split on "-" and the four parts fill tv1 to tv4, the reverse of
            // getNumber. For example, "TJ3-AQ-2024-015" fills tv1="TJ3", tv2="AQ", tv3="2024" and
            // tv4="015"; missing parts stay empty, and a fourth part keeps any further dashes.
            val number = it.trouble_number.split("-", limit = 4) + listOf("", "", "")
            tv1.setText(number[0])
            tv2.setText(number[1])
            tv3.setText(number[2])
            tv4.setText(number[3])
            tvDate.text = it.trouble_date
            tvCheckCompany.text = it.trouble_check_organ
            tvContent.setText(it.trouble_content)
            tvSuggest.setText(it.trouble_problem)
            tvRequire.setText(it.trouble_demand)
            tvLimitDate.text = it.trouble_limit
            tvSjdwfzr.text = it.trouble_duty_account_name
            tvCheckMan.text = it.trouble_check_account_name
            tvZgzrr.text = it.trouble_rectify_duty_account_name
            replyId = it.trouble_rectify_id
            oldPic = it.trouble_rectify_files
            tvCheckItem.setText(it.trouble_rectify_item)
            tvReplyDate.text = it.trouble_rectify_date
            tvRectificationRemark.setText(it.trouble_rectify_desc)
            // Only entries with a non-null url reach the picker.
            if (!it.file_list.isNullOrEmpty()) {
                val ls = mutableListOf<String>()
                it.file_list.forEach { data ->
                    data.url?.let(ls::add)
                }
                photoPicker.setNewData(ls)
            }
            // An existing reply shows the reply section even without update rights. Otherwise the
            // reply date defaults to today.
            if (replyId != 0) {
                replyView.visibility = View.VISIBLE
            } else {
                tvReplyDate.text = TimeUtil.getToday()
            }
        }
    }

    /**
     * Posts the value 1 under the list refresh tag before closing, so list screens that subscribe
     * to it can reload.
     */
    override fun sendDataSuc() {
        EventBus.getDefault().post(1, "safe_update_hidden_danger_list")
        finish()
    }

    /**
     * Checks every required field, then the number, and only then builds the request. The dangerId
     * it passes is 0 in add mode.
     */
    private fun uploadDanger() {
        if (findViewById<TextView>(R.id.tvSection).text.isNullOrBlank()
                || tvCompanyName.text.isNullOrBlank()
                || tvDate.text.isNullOrBlank()
                || tvCheckCompany.text.isNullOrBlank()
                || tvContent.text.isNullOrBlank()
                || tvSuggest.text.isNullOrBlank()
                || tvRequire.text.isNullOrBlank()
                || tvLimitDate.text.isNullOrBlank()
                || tvSjdwfzr.text.isNullOrBlank()
                || tvCheckMan.text.isNullOrBlank()
                || tvZgzrr.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
            return
        }
        // getNumber shows its own message, so this return stays silent.
        val number = getNumber()
        if (number.isNullOrBlank()) {
            return
        }
        val danger = RAddDanger(organId, jcrId, checkOrganId, tvCheckCompany.text.toString(),
                tvContent.text.toString(), tvDate.text.toString(), tvRequire.text.toString(), sjdwfzrId,
                tvLimitDate.text.toString(), number, tvCompanyName.text.toString(), tvSuggest.text.toString(),
                zgzrrId, dangerId)
        // Saves the section name under "SafeOrganName". initData reads this key on the next add to
        // prefill the section label, the prefix and the company name.
        DataHelper.setStringSF(baseContext, "SafeOrganName", tvSection.text.toString())
        mPresenter?.uploadOrUpdateDanger(danger)
    }

    /**
     * Runs the same checks as uploadDanger, then also requires the reply item, date and remark.
     * The already built danger request is discarded if those reply fields are blank.
     */
    private fun uploadDangerAndReply() {
        if (findViewById<TextView>(R.id.tvSection).text.isNullOrBlank()
                || tvCompanyName.text.isNullOrBlank()
                || tvDate.text.isNullOrBlank()
                || tvCheckCompany.text.isNullOrBlank()
                || tvContent.text.isNullOrBlank()
                || tvSuggest.text.isNullOrBlank()
                || tvRequire.text.isNullOrBlank()
                || tvLimitDate.text.isNullOrBlank()
                || tvSjdwfzr.text.isNullOrBlank()
                || tvCheckMan.text.isNullOrBlank()
                || tvZgzrr.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
            return
        }
        val number = getNumber()
        if (number.isNullOrBlank()) {
            return
        }
        val danger = RAddDanger(organId, jcrId, checkOrganId, tvCheckCompany.text.toString(),
                tvContent.text.toString(), tvDate.text.toString(), tvRequire.text.toString(), sjdwfzrId,
                tvLimitDate.text.toString(), number, tvCompanyName.text.toString(), tvSuggest.text.toString(),
                zgzrrId, dangerId)
        if (tvCheckItem.text.isNullOrBlank()
                || tvReplyDate.text.isNullOrBlank()
                || tvRectificationRemark.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
            return
        }
        // New pictures come from the picker, while oldPic carries the files the reply already had,
        // and the presenter receives both.
        val picList = photoPicker.getData2()
        val reply = RAddDangerReply(dangerId, tvCheckItem.text.toString(), tvRectificationRemark.text.toString(), replyId, tvReplyDate.text.toString())
        DataHelper.setStringSF(baseContext, "SafeOrganName", tvSection.text.toString())
        mPresenter?.uploadDangerAndSendReply(danger, reply, picList, oldPic)

    }

    /**
     * Joins the four parts with "-" and does not trim them. For example, "A1", "B", "2023" and "7"
     * give "A1-B-2023-7". It returns null after its own message if any part is blank.
     */
    private fun getNumber(): String? {
        if (tv1.text.isNullOrBlank()
                || tv2.text.isNullOrBlank()
                || tv3.text.isNullOrBlank()
                || tv4.text.isNullOrBlank()
        ) {
            ToastUtil.show(baseContext, "请输入完整编号")
            return null
        }
        return "${tv1.text}-${tv2.text}-${tv3.text}-${tv4.text}"
    }
}
