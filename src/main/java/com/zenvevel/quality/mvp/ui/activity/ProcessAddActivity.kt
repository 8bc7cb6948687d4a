/*
 * Form screen that creates, edits or reuses a process inspection record. It collects the section,
 * check part, description, photos, quality and hidden-project flags, approver and device location,
 * then hands every value to the presenter's submit. The mode comes from the intent's "type" extra,
 * and modes 2 and 3 prefill the form from a ProcessE parcel. Picker screens are opened with
 * request codes, and onActivityResult copies their ids into fields and their names into labels.
 * Location is started in onResume, stopped in onPause and released in onDestroy; after the
 * presenter reports success through onSuccessful, the screen closes on a delay.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.AMapUtil
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerProcessAddComponent
import com.zenvevel.quality.di.module.ProcessAddModule
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.entity.ProcessE
import com.zenvevel.quality.mvp.contract.ProcessAddContract
import com.zenvevel.quality.mvp.presenter.ProcessAddPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.quality_activity_process_add.*
import org.simple.eventbus.EventBus
import com.zenvevel.common.util.PicSelUtil

class ProcessAddActivity : IBaseActivity<ProcessAddPresenter>(), ProcessAddContract.View, AMapLocationListener {

    private var accountId: Int = 0         //用户id
    private var itemId: Int = 0
    /**
     * Stays -1 until a section is picked or prefilled; the check-part button refuses to open while
     * it is -1.
     */
    private var organId: Int = -1           //工区id
    private var submitTime: String = ""     //填写时间
    private var quality = 1                 //质量情况 1合格，2不合格
    private var isHideProject = 1           //是否隐蔽工程  yes:1 no:2
    private var approverId = 0              //审批人
    private var approvalState = 0           //审批状态
    /**
     * Read from the intent with a default of 0, which matches no branch in initData, so no title
     * is set and nothing is prefilled.
     */
    private var pageType = 1                //页面类型 1新增 2编辑 3复用
    /**
     * Comma-joined names of the pictures already on the record, set only in initViewValue; a new
     * record submits it empty.
     */
    private var fileNames = ""
    /**
     * These two check-part values come from the 2007 picker result or from the prefilled record.
     */
    private var process_inspection_item_number: String = ""
    private var process_inspection_item_organ_id_union: Int = 0

    /**
     * Both stay 0.0 until a successful location fix or a prefill writes them.
     */
    private var lat = 0.0
    private var lng = 0.0
    private var mLocationClient: AMapLocationClient? = null

    /**
     * Last section whose choice was applied; picking a different section clears the check part,
     * because parts are chosen per section id, while re-picking the same one keeps it.
     */
    private var preOrganId: Int = -1
    /**
     * organStrList holds the names of organList in the same order, so a dialog position indexes
     * straight back into organList.
     */
    private var organList: List<OrganE> = listOf()
    private var organStrList = ArrayList<String>()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerProcessAddComponent.builder()
            .appComponent(appComponent)
            .processAddModule(ProcessAddModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.quality_activity_process_add

    override fun initData(savedInstanceState: Bundle?) {
        KeyBoardUtil(this)      //监听软键盘
        // Any checked id other than the standards button maps to 2, and the unqualified radio maps
        // to 2 the same way.
        rgQualitySituation!!.setOnCheckedChangeListener { _, i -> quality = if (i == R.id.rbQualityStandards) 1 else 2 }
        rgHideProject!!.setOnCheckedChangeListener { _, i -> isHideProject = if (i == R.id.rbYes) 1 else 2 }

        //定位
        mLocationClient = AMapLocationClient(this)
        AMapUtil.setOnceLocation(mLocationClient, this)

        // User id and name are read from local shared preferences.
        accountId = DataHelper.getIntergerSF(this, "accountId")  /*获取本地Id*/
        tvName.text = DataHelper.getStringSF(this, "userName")

        pageType = intent.getIntExtra("type", 0)
        when (pageType) {
            1 -> setTitle(R.string.quality_add_process)
            3 -> {
                setTitle(R.string.quality_reapply_process)
                initViewValue()
            }
            2 -> {
                setTitle(R.string.quality_edit_process)
                initViewValue()
            }
        }

    }

    private fun initViewValue() {
        // The !! throws if modes 2 or 3 are opened without a "processInfo" extra; submit time and
        // pic_list are forced the same way.
        val info = intent.getParcelableExtra<ProcessE>("processInfo")!!
        process_inspection_item_organ_id_union = info.project_item_organ_id_union
        process_inspection_item_number = info.project_item_number ?: ""
        itemId = info.process_inspection_id
        organId = info.position_organ_id_union
        quality = info.process_inspection_state
        isHideProject = info.process_inspection_is_hide
        approverId = info.approval_account_id_union
        approvalState = info.process_inspection_approval_state
        submitTime = info.process_inspection_submit_time!!
        lat = info.process_inspection_lat
        lng = info.process_inspection_lng
        tvOrgan.text = info.organ
        tvCheckParts.text = info.showName
        etDescription.setText(info.process_inspection_content)
        tvAddress.text = info.process_inspection_submit_location

        // Example: pictures named a.jpg and b.jpg build "a.jpg,b.jpg,", and the trailing comma is
        // then dropped to give "a.jpg,b.jpg"; an empty list leaves fileNames empty.
        val pictures = ArrayList<String?>()
        val stringBuilder = StringBuilder()
        info.pic_list!!.forEach {
            pictures.add(it.url)
            stringBuilder.append(it.name)
            stringBuilder.append(",")
        }
        if (stringBuilder.length > 1) {
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        }
        fileNames = stringBuilder.toString()
        if (pictures.isNotEmpty()) pictureList.addItem(pictures)
        // Setting the radio fires the change listeners, which write back the same values; any
        // stored quality other than 1 shows as unqualified.
        if (quality == 1) rbQualityStandards.isChecked = true else rbQualityUnqualified.isChecked = true
        if (isHideProject == 1) rbYes.isChecked = true else rbNo.isChecked = true
        tvApprover.text = info.daily_inspection_approval_account_name
    }

    /**
     * Routes taps by view id; unhandled ids do nothing.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> submit()
            R.id.tvOrgan -> {
                // Applies the same section-change rule as showSinglePickDialog: only a new id
                // updates the label and clears the check part.
                SectionUtil.showDialog(this, this, false) { name, id ->
                    organId = id
                    if (organId != preOrganId) {
                        tvOrgan.text = name
                        tvCheckParts.text = ""
                        preOrganId = organId
                    }
                }
            }
            R.id.tvCheckParts -> {
                // The parts picker needs the section id, passed as "id"; without one, a toast is
                // shown instead.
                if (organId == -1) {
                    ToastUtil.show(this, getString(R.string.quality_please_select_section_first))
                    return
                }
                NavigateUtil.newIntent("/personnel/PartialChoose").putExtra("type", 1).putExtra("id",organId)
                    ?.navigation(this, 2007)
            }
            R.id.tvApprover -> NavigateUtil.newIntent("/personnel/PersonChoose").putExtra("type", 1)
                ?.navigation(this, 2006)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so a cancelled picker keeps the previous
        // values.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Both picture request codes go to the picture list view, which updates its own
                // data.
                PicSelUtil.RESULT_PICTURE_PRINTER_CODE, PicSelUtil.RESULT_PICTURE_CODE -> pictureList.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
                2005 -> {
                    if (data != null) {
                        // A missing extra returns early; otherwise the first entry is taken as the
                        // chosen OrgEntity. preOrganId is not updated here, so the check part
                        // label is kept.
                        val list = data.getSerializableExtra("data") as ArrayList<*>? ?: return
                        val orgEntity = list[0] as OrgEntity
                        tvOrgan.text = orgEntity.node.organ
                        organId = orgEntity.node.organ_id
                    }
                }
                2006 -> {
                    if (data != null) {
                        val personData = data.getParcelableExtra<PersonE>("data") ?: return
                        approverId = personData.account_id
                        // An account_name of A with account_job B shows "A【B】"; a null or blank
                        // job shows A alone.
                        tvApprover.text =
                            if (personData.account_job.isNullOrBlank()) "${personData.account_name}"
                            else "${personData.account_name}【${personData.account_job}】"
                    }
                }
                2007 -> {
                    if (data != null) {
                        val personData = data.getParcelableExtra<PartialChildE>("data") ?: return
                        // A null item number is stored as an empty string.
                        process_inspection_item_number = personData?.project_item_number ?: ""
                        process_inspection_item_organ_id_union = personData.project_item_organ_id_union
                        tvCheckParts.text = personData.showName
                    }
                }
            }
        }
    }

    /**
     * Submits only when checkEmpty finds nothing missing. In mode 1 itemId is still 0; in modes 2
     * and 3 it carries the prefilled record's id.
     */
    private fun submit() {
        if (!checkEmpty()) {
            // Marks the request as reused only in mode 3.
            val isChange = if (pageType == 3) 1 else 0   //是否复用 0否 1是
            mPresenter?.submit(
                pageType,
                pictureList.getData2(),
                fileNames, accountId, itemId, tvCheckParts.text.toString(),
                etDescription.text.toString().trim(), organId, quality, isHideProject,
                lat,
                lng,
                approverId,
                1,
                submitTime,
                tvAddress.text.toString(),
                isChange, process_inspection_item_organ_id_union, process_inspection_item_number
            )
        }
    }

    /**
     * Returns true when a field is missing, showing a toast for the first gap in this order:
     * section, check part, description, pictures, approver.
     */
    private fun checkEmpty(): Boolean {
        if (tvOrgan.text.toString().isEmpty()) {
            ToastUtil.show(this, getString(R.string.quality_please_select_section))
            return true
        } else if (tvCheckParts.text.toString().isEmpty()) {
            ToastUtil.show(this, getString(R.string.quality_please_select_parts))
            return true
        } else if (etDescription.text.toString().isBlank()) {
            ToastUtil.show(this, getString(R.string.quality_please_input_description))
            return true
        } else if (pictureList?.getData2()?.isEmpty() != false) {
            ToastUtil.show(this, getString(R.string.quality_please_select_picture))
            return true
        } else if (tvApprover.text.toString().isEmpty()) {
            ToastUtil.show(this, getString(R.string.please_choose_approver))
            return true
        }
        return false
    }

    /**
     * Posts the list-refresh event at once, then after 2000 ms closes the screen; edit and reuse
     * modes first launch HomeActivity.
     */
    override fun onSuccessful() {
        DialogUtil.showSuccess(this, null, R.string.submit_success).show()
        EventBus.getDefault().post(1, "quality_update_process_list")
        // The timer is stored in the inherited timer field.
        timer = RxTimer().apply {
            timer(2000, object : RxTimer.IRxNext {
                override fun doNext(number: Long) {
                    if (pageType == 2 || pageType == 3) {
                        launchActivity(HomeActivity::class.java)
                    }
                    killMyself()
                }
            })
        }
    }

    /**
     * An empty list shows a no-data toast and opens no dialog. Old names are cleared first so that
     * repeated calls do not stack duplicates.
     */
    override fun setOrganList(list: List<OrganE>) {
        organList = list
        if (organList.isEmpty()) {
            ToastUtil.show(this, getString(R.string.default_no_data))
            return
        }
        if (organStrList.isNotEmpty()) {
            organStrList.clear()
        }
        organList.forEach {
            organStrList.add(it.organ)
        }
        showSinglePickDialog()
    }

    /**
     * The selected position indexes organList directly, which relies on organStrList having been
     * built in the same order.
     */
    private fun showSinglePickDialog() {
        DialogUtil.showSinglePickDialog(this, getString(R.string.quality_select_section), organStrList, object :
            DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                organId = organList[position].organ_id
                if (organId != preOrganId) {
                    tvOrgan.text = selStr
                    tvCheckParts.text = ""
                    preOrganId = organId
                }
            }
        })
    }

    /**
     * Only a fix with LOCATION_SUCCESS overwrites the address and coordinates; a failed fix is
     * logged and keeps the earlier values, including prefilled ones, while a null location shows a
     * toast.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (aMapLocation != null) {
            AppLog.i("errorCode = " + aMapLocation.errorCode)
            if (aMapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
                tvAddress.text = aMapLocation.address
                lat = aMapLocation.latitude
                lng = aMapLocation.longitude
            }
        } else {
            ToastUtil.show(this, "location Error, errInfo:null")
        }
    }

    override fun onResume() {
        super.onResume()
        // Location requests run only while the screen is in the foreground.
        mLocationClient?.startLocation()
    }

    override fun onPause() {
        super.onPause()
        mLocationClient?.stopLocation()
    }

    override fun onDestroy() {
        // The location client is released before the base class is destroyed.
        mLocationClient?.onDestroy()
        super.onDestroy()
    }


}
