/*
 * Lets the user create a hidden-danger record, or view and edit an existing one together with its
 * rectification reply, depending on whether an "id" extra is present. In add mode the fields are
 * prefilled from shared preferences. In detail mode the record is requested from the presenter,
 * which fills the form through updateDetail. People and organizations are picked in routed screens
 * whose results come back through onActivityResult and set both the label and its account or organ
 * id. Submitting builds request objects for the presenter, and sendDataSuc broadcasts a list
 * refresh and closes the screen.
 */
package com.zenvevel.quality.mvp.ui.activity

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
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerHiddenDangerAddComponent
import com.zenvevel.quality.di.module.HiddenDangerAddModule
import com.zenvevel.quality.entity.DangerDetail
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.HiddenDangerAddContract
import com.zenvevel.quality.mvp.presenter.HiddenDangerAddPresenter
import com.zenvevel.quality.request.RAddDanger
import com.zenvevel.quality.request.RAddDangerReply
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

import kotlinx.android.synthetic.main.quality_activity_hidden_danger_add.*

import org.simple.eventbus.EventBus

class HiddenDangerAddActivity : IBaseActivity<HiddenDangerAddPresenter>(), HiddenDangerAddContract.View {
    /**
     * Zero means add mode; any other value read from the "id" extra opens that record and is sent
     * back in both request objects.
     */
    private var id = 0
    /**
     * Person ids stay -1 until a picker returns, are reset to 0 when the section changes, and are
     * overwritten from the record in updateDetail.
     */
    private var zgzrrId = -1
    private var jcrId = -1
    private var sjdwfzrId = 0
    private var checkOrganId = 0
    private var organId = 0
    /**
     * Comes from trouble_rectify_id; nonzero reveals the reply view in updateDetail and is passed
     * in RAddDangerReply.
     */
    private var replyId = 0
    /**
     * Assigned only inside the detail-mode permission callback, yet updateDetail and the fallback
     * branch of onActivityResult read it, so they depend on that callback having run first.
     */
    private lateinit var photoPicker: PhotoPicker
    /**
     * organList and organStrList are kept in the same order, so a position picked in the name
     * dialog indexes organList directly.
     */
    private var organList = listOf<OrganE>()
    private var organStrList = arrayListOf<String>()
    /**
     * Rectification file string from the loaded record, handed unchanged to the presenter with the
     * new photo data.
     */
    private var oldPic = ""
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHiddenDangerAddComponent
                .builder()
                .appComponent(appComponent)
                .hiddenDangerAddModule(HiddenDangerAddModule(this))
                .build()
                .inject(this)
    }

    /**
     * Only supplies the layout id; the view binding is done by the base class.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.quality_activity_hidden_danger_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        KeyBoardUtil(this)
        id = intent.getIntExtra("id", id)
        if (id == 0) {
            setTitle(R.string.quality_danger_add)
            // The third number segment defaults to the current four-digit year.
            tv3.setText(TimeUtil.getToday("yyyy"))

            checkOrganId = DataHelper.getIntergerSF(baseContext, "QualityCheckOrganId")
            organId = DataHelper.getIntergerSF(baseContext, "QualityOrganId")
            tvCheckCompany.setText(DataHelper.getStringSF(baseContext, "QualityCheckOrganName"))
            val organ = DataHelper.getStringSF(baseContext, "QualityOrganName")
            if (!TextUtils.isEmpty(organ)) {
                tvSection.setText(organ)
                // Takes the first run of ASCII letters and digits from the section name as the
                // first number segment, e.g. "K12标" gives "K12"; with no such run the text becomes
                // null.
                tv1.setText(("[A-Za-z0-9]+").toRegex().find(organ)?.value)
                // The unit name is the section name wrapped in fixed prefix and suffix text, the
                // same rule used when a section is picked.
                tvCompanyName.setText("国道G360公路" + organ + "项目经理部")
            }
            tvCheckMan.setText(DataHelper.getStringSF(baseContext, "userName"))
            // In add mode the checker defaults to the logged-in account stored under "accountId".
            jcrId = DataHelper.getIntergerSF(baseContext, "accountId")

        } else {
            setTitle(R.string.quality_danger_detail)
            rectificationHeader.visibility = View.VISIBLE
            // With update permission, the submit button and reply view are shown and photoPicker1
            // is editable; without it, submit is hidden and photoPicker2 only displays the files.
            PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.QualityTrouble
                    , PermissionOperateUtil.Action.UPDATE, false, false, {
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
            })
            // The result arrives in updateDetail.
            mPresenter?.getData(id)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; cancelled pickers leave every field as it was.
        if (resultCode == RESULT_OK) {
            // 2001 to 2003 and 2104 are the request codes used in btnClick; any other code is
            // assumed to belong to the photo picker and is forwarded to it.
            when (requestCode) {
                2001 -> {
                    if (data != null) {
                        val person = data.getParcelableExtra<PersonE>("data")
                        if (person != null) {
                            zgzrrId = person.account_id
                            tvZgzrr.text = person.account_name
                        }
                    }
                }
                2002 -> {
                    if (data != null) {
                        val person = data.getParcelableExtra<PersonE>("data")
                        if (person != null) {
                            jcrId = person.account_id
                            tvCheckMan.text = person.account_name
                        }
                    }
                }
                2003 -> {
                    if (data != null) {
                        val person = data.getParcelableExtra<PersonE>("data")
                        if (person != null) {
                            sjdwfzrId = person.account_id
                            tvSjdwfzr.text = person.account_name
                        }
                    }
                }
                2104 -> {
                    if (data != null) {
                        val orgs = data.getSerializableExtra("data") as ArrayList<OrgEntity>?
                        orgs?.let {
                            // Only the first chosen organization is used; an empty list would
                            // throw here.
                            val org = it[0]
                            checkOrganId = org.node.organ_id
                            tvCheckCompany.text = org.node.organ
                        }
                    }
                }
                else -> {
                    photoPicker.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    private fun showDatePickerDialog(textView: TextView) {
        // The picker's formatted date string is written straight into the given view, which is
        // later read back as request text.
        DialogUtil.showDatePickerDialog(this, DatePickerDialog.OnDateSelectedListener { _, _, s -> textView.text = s })
    }

    fun btnClick(view: View) {
        // The person pickers require organId to be set, but the check-company picker only checks
        // the section label.
        when (view.id) {
            R.id.tvRight -> {
                if (id == 0) {
                    uploadDanger()
                } else {
                    uploadDangerAndReply()
                }
            }
            R.id.tvZgzrr -> {
                if (organId == 0) {
                    ToastUtil.show(baseContext, "请选择标段")
                } else {
                    NavigateUtil.newIntent("/personnel/PersonChoose")
                            .navigation(this, 2001)
                }
            }
            R.id.tvCheckMan -> {
                if (organId == 0) {
                    ToastUtil.show(baseContext, "请选择标段")
                } else {
                    NavigateUtil.newIntent("/personnel/PersonChoose")
                            .navigation(this, 2002)
                }
            }
            R.id.tvSjdwfzr -> {
                if (organId == 0) {
                    ToastUtil.show(baseContext, "请选择标段")
                } else {
                    // Only the duty-person picker is limited to the chosen section through the
                    // "organNode" extra.
                    NavigateUtil.newIntent("/personnel/PersonChoose").putExtra("organNode", organId)
                            ?.navigation(this, 2003)
                }
            }
            R.id.tvReplyDate -> {
                val tv: TextView = findViewById(R.id.tvReplyDate)
                showDatePickerDialog(tv)
            }
            R.id.tvLimitDate -> {
                val tv: TextView = findViewById(R.id.tvLimitDate)
                showDatePickerDialog(tv)
            }
            R.id.tvDate -> {
                val tv: TextView = findViewById(R.id.tvDate)
                showDatePickerDialog(tv)
            }
            // The section list is fetched once; later taps reuse the cached lists, and the first
            // tap opens the dialog from updateSection.
            R.id.tvSection -> {
                if (organList.isNotEmpty() && organStrList.isNotEmpty()) {
                    showSinglePickDialog()
                } else {
                    mPresenter?.queryOrgan()
                }
            }
            R.id.tvCheckCompany -> {
                if (tvSection.text.isNullOrBlank()) ToastUtil.show(baseContext, "请选择标段")
                else {
                    NavigateUtil.newIntent("/personnel/OrgChoose").putExtra("organNode", organId)
                            ?.navigation(this, 2104)
                }
            }
        }
    }

    /**
     * Called by the presenter with the section list; an empty list shows a no-data toast and opens
     * no dialog, although organList is still replaced.
     */
    override fun updateSection(sections: List<OrganE>) {
        organList = sections
        if (sections.isEmpty()) {
            ToastUtil.show(this, getString(R.string.default_no_data))
            return
        }
        // Cleared before refilling so repeated queries do not duplicate names.
        if (organStrList.isNotEmpty()) organStrList.clear()
        organList.forEach {
            organStrList.add(it.organ)
        }
        showSinglePickDialog()
    }

    private fun showSinglePickDialog() {
        val dialogTitle = getString(R.string.quality_select_section)


        //show dialog
        DialogUtil.showSinglePickDialog(this, dialogTitle, organStrList, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                tvSection.text = selStr
                // tv1 is set twice here; only the extracted code set below remains.
                tv1.setText(selStr)
                val result = ("[A-Za-z0-9]+").toRegex().find(selStr)
                val code = result?.value
                tvCompanyName.setText("国道G360公路" + selStr + "项目经理部")
                tv1.setText(code)
                val newId = organList[position].organ_id
                // Switching to a different section clears the fourth number segment, the check
                // company and all three people, since those picks belonged to the old section;
                // choosing the same section keeps them.
                if (newId != organId) {
                    organId = newId

                    tv4.text = null
                    checkOrganId = 0
                    tvCheckCompany.text = ""
                    sjdwfzrId = 0
                    tvSjdwfzr.text = ""
                    jcrId = 0
                    tvCheckMan.text = ""
                    zgzrrId = 0
                    tvZgzrr.text = ""
                }
            }
        })
    }

    /**
     * Fills the form from the loaded record and stores its ids so an unchanged resubmission sends
     * the same values.
     */
    override fun updateDetail(danger: DangerDetail) {
        organId = danger.organ_id
        checkOrganId = danger.trouble_check_organ_id_union
        sjdwfzrId = danger.trouble_duty_account_id_union
        jcrId = danger.trouble_check_account_id_union
        zgzrrId = danger.trouble_rectify_duty_account_id_union


        tvSection.text = danger.organ
        tvCompanyName.setText(danger.trouble_organ)
        // The stored number must have at least four hyphen-separated segments, e.g. "K12-A-B-7"
        // fills tv1 to tv4 with "K12", "A", "B" and "7"; fewer segments throw, and extra ones are
        // dropped.
        val number = danger.trouble_number.split("-")
        tv1.setText(number[0])
        tv2.setText(number[1])
        tv3.setText(number[2])
        tv4.setText(number[3])

        tvDate.text = danger.trouble_date
        tvCheckCompany.text = danger.trouble_check_organ
        tvContent.setText(danger.trouble_content)
        tvSuggest.setText(danger.trouble_problem)
        tvRequire.setText(danger.trouble_demand)
        tvLimitDate.text = danger.trouble_limit
        tvSjdwfzr.text = danger.trouble_duty_account_name
        tvCheckMan.text = danger.trouble_check_account_name
        tvZgzrr.text = danger.trouble_rectify_duty_account_name

        replyId = danger.trouble_rectify_id
        oldPic = danger.trouble_rectify_files

        tvCheckItem.setText(danger.trouble_rectify_item)
        tvReplyDate.text = danger.trouble_rectify_date
        tvRectificationRemark.setText(danger.trouble_rectify_desc)
        // Only file URLs are shown; with a null or empty file_list the picker keeps its current
        // content.
        if (!danger.file_list.isNullOrEmpty()) {
            val list = arrayListOf<String?>()
            danger.file_list.forEach {
                list.add(it.url)
            }
            photoPicker.setNewData(list)
        }

        // A record with an existing reply shows the reply view even without update permission;
        // otherwise the reply date defaults to today.
        if (replyId != 0) {
            replyView.visibility = View.VISIBLE
        } else {
            tvReplyDate.text = TimeUtil.getToday()
        }
    }

    override fun sendDataSuc() {
        // The tag lets list screens subscribed to it reload before this screen closes.
        EventBus.getDefault().post(1, "quality_update_hidden_danger_list")
        finish()
    }

    private fun uploadDanger() {
        // All eleven record fields must be filled; labels are checked rather than ids, so a label
        // filled from preferences counts as set.
        if (tvSection.text.isNullOrBlank() || tvCompanyName.text.isNullOrBlank() || tvDate.text.isNullOrBlank()
                || tvCheckCompany.text.isNullOrBlank() || tvContent.text.isNullOrBlank()
                || tvSuggest.text.isNullOrBlank() || tvRequire.text.isNullOrBlank() || tvLimitDate.text.isNullOrBlank()
                || tvSjdwfzr.text.isNullOrBlank() || tvCheckMan.text.isNullOrBlank() || tvZgzrr.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
            return
        }
        // getNumber shows its own toast, so a null result just stops here.
        val number = getNumber()
        if (number.isNullOrBlank()) return
        // id is 0 here, which tells the presenter to create rather than update.
        val full = RAddDanger(organId, jcrId, checkOrganId, tvCheckCompany.text.toString(), tvContent.text.toString(), tvDate.text.toString()
                , tvRequire.text.toString(), sjdwfzrId, tvLimitDate.text.toString(), number, tvCompanyName.text.toString(), tvSuggest.text.toString(), zgzrrId, id)
        // The key "QualityOrganName" is saved with the section name that the add-mode prefill
        // reads into tvSection.
        DataHelper.setStringSF(baseContext, "QualityOrganName", tvSection.text.toString())
        mPresenter?.uploadOrUpdateDanger(full)
    }

    private fun uploadDangerAndReply() {
        if (tvSection.text.isNullOrBlank() || tvCompanyName.text.isNullOrBlank() || tvDate.text.isNullOrBlank()
                || tvCheckCompany.text.isNullOrBlank() || tvContent.text.isNullOrBlank()
                || tvSuggest.text.isNullOrBlank() || tvRequire.text.isNullOrBlank() || tvLimitDate.text.isNullOrBlank()
                || tvSjdwfzr.text.isNullOrBlank() || tvCheckMan.text.isNullOrBlank() || tvZgzrr.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
            return
        }
        val number = getNumber()
        if (number.isNullOrBlank()) return
        // The record request is built before the reply fields are checked, so both sets of fields
        // must pass before anything is sent.
        val full = RAddDanger(organId, jcrId, checkOrganId, tvCheckCompany.text.toString(), tvContent.text.toString(), tvDate.text.toString()
                , tvRequire.text.toString(), sjdwfzrId, tvLimitDate.text.toString(), number, tvCompanyName.text.toString(), tvSuggest.text.toString(), zgzrrId, id)
        if (tvCheckItem.text.isNullOrBlank() || tvReplyDate.text.isNullOrBlank() || tvRectificationRemark.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
            return
        }
        // The picker's current data is passed with oldPic so the presenter receives both the new
        // and the existing file information.
        val k = photoPicker.getData2()
        val reply = RAddDangerReply(id, tvCheckItem.text.toString(), tvRectificationRemark.text.toString(), replyId, tvReplyDate.text.toString())
        // Saved so the next add screen prefills the section label from this submission.
        DataHelper.setStringSF(baseContext, "QualityOrganName", tvSection.text.toString())
        mPresenter?.uploadDangerAndSendReply(full, reply, k, oldPic)
    }

    /**
     * 获取隐患编号数据
     */
    private fun getNumber(): String? {
        // All four segments are required; the joined result is the inverse of the split in
        // updateDetail.
        if (tv1.text.isNullOrBlank() || tv2.text.isNullOrBlank() || tv3.text.isNullOrBlank() || tv4.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, "请输入完整编号")
            return null
        }
        return "${tv1.text.toString()}-${tv2.text.toString()}-${tv3.text.toString()}-${tv4.text.toString()}"
    }

}
