/*
 * Shows one quality process inspection and lets the viewer edit, approve, reject or reapply.
 * initData asks the presenter for the record named by the "id" extra. The presenter's setData
 * callback fills the views and caches the record, its id and its approver id, and the approval
 * calls and the edit or reapply launch reuse these. Edit and reapply first pass a module
 * permission check, then a location permission request, before opening ProcessAddActivity. A
 * successful approval posts an update event for the process list and closes the screen after two
 * seconds.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerProcessDetailComponent
import com.zenvevel.quality.di.module.ProcessDetailModule
import com.zenvevel.quality.entity.ProcessE
import com.zenvevel.quality.mvp.contract.ProcessDetailContract
import com.zenvevel.quality.mvp.presenter.ProcessDetailPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

import kotlinx.android.synthetic.main.quality_activity_process_detail.*

import org.simple.eventbus.EventBus

class ProcessDetailActivity : IBaseActivity<ProcessDetailPresenter>(), ProcessDetailContract.View, DialogUtil.OnDetermineListener {

    /**
     * Assigned in initData and kept hidden until setData sees approval state 1.
     */
    private lateinit var tvRight: TextView

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerProcessDetailComponent
                .builder()
                .appComponent(appComponent)
                .processDetailModule(ProcessDetailModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.quality_activity_process_detail
    }

    /**
     * itemId and approverId stay -1, and processInfo stays null, until setData runs, so the
     * buttons send these values if pressed before the query returns.
     */
    private var itemId = -1
    private var approverId = -1
    private var processInfo: ProcessE? = null

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.quality_process_inspection_detail)
        tvRight = findViewById(R.id.tvRight)
        tvRight.text = getString(R.string.edit)
        tvRight.visibility = View.GONE


        // A missing "id" extra falls back to 0.
        mPresenter?.queryQualityProcessInspectionInfo(intent.getIntExtra("id", 0))
    }

    /**
     * Dispatches on the clicked view id. Edit checks the UPDATE action and opens the form with
     * type 2. Reapply checks UPLOAD and uses type 3. Approve sends state 2 at once. Reject opens a
     * reason dialog whose text comes back through onDetermine.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> {
                PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.QualityProcessInspection, PermissionOperateUtil.Action.UPDATE) {
                    if (it)
                        requestPermission(2)
                }
            }
            R.id.btnApprovalFail -> DialogUtil.showEditReasonDialog(this, listener = this)
            R.id.btnApproved -> mPresenter?.approvalQualityProcessInspection(itemId, approverId, 2)
            R.id.btnReApply -> {
                PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.QualityProcessInspection, PermissionOperateUtil.Action.UPLOAD) {
                    if (it)
                        requestPermission(3)
                }
            }
        }
    }

    /**
     * The callback captures type, so the form opened on grant knows whether it is editing (2) or
     * reapplying (3). On denial it shows a toast and opens the settings page with request code
     * 1112.
     */
    private fun requestPermission(type: Int) {
        PermissionUtil.requestPermission(
                this,
                object : PermissionUtil.PermissionCallBack {
                    override fun onGranted() {
                        val intent = Intent(this@ProcessDetailActivity, ProcessAddActivity::class.java)
                        intent.putExtra("type", type)
                        intent.putExtra("processInfo", processInfo)
                        launchActivity(intent)
                    }

                    override fun onFail() {
                        ToastUtil.show(this@ProcessDetailActivity, getString(R.string.permission_fail_tip))
                        PermissionUtil.toSetPage(this@ProcessDetailActivity, 1112)
                    }
                },
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * The !! on submit time and pic_list means a record with either field null throws here.
     */
    override fun setData(entity: ProcessE) {
        processInfo = entity
        itemId = entity.process_inspection_id
        approverId = entity.approval_account_id_union
        tvOrgan.text = entity.organ
        tvCheckTime.text = TimeUtil.changeTimeFormat(entity.process_inspection_submit_time!!)
        tvCheckParts.text = entity.nameAndNo
        // Only 1 counts as hidden; any other value shows the "not" text.
        tvHideProject.text = getString(if (entity.process_inspection_is_hide == 1) R.string.`is` else R.string.not)
        tvLocation.text = entity.process_inspection_submit_location
        tvRecorder.text = entity.daily_inspection_account_name
        // Only state 1 is shown as meeting standards. Every other value gets the unqualified text,
        // a cross icon and pink.
        if (entity.process_inspection_state == 1) {
            tvQualitySituation.text = getString(R.string.quality_standards)
            ivStatus.setImageResource(R.mipmap.icon_list_tick)
            tvQualitySituation.setTextColor(ContextCompat.getColor(this, R.color.color_green))
        } else {
            tvQualitySituation.text = getString(R.string.quality_unqualified)
            ivStatus.setImageResource(R.mipmap.icon_list_cross)
            tvQualitySituation.setTextColor(ContextCompat.getColor(this, R.color.color_pink))
        }
        tvAcceptanceDesc.text = entity.process_inspection_content


        // Collects each picture's url. An empty result hides the picture list instead of passing
        // it an empty list.
        val pictures = ArrayList<String?>()
        for (file in entity.pic_list!!) {
            pictures.add(file.url)
        }
        if (pictures.isEmpty()) {
            pictureList.visibility = View.GONE
        } else {
            pictureList.addItem(pictures)
        }

        tvApprover.text = entity.daily_inspection_approval_account_name
        tvApprovalTime.text = defaultValue(entity.process_inspection_approval_time)
        // State 1 (pending) reveals the edit button and, for the approver, the approval bar. State
        // 2 only styles the result. State 3 shows the reason and may offer reapply. Any other
        // value leaves the result view untouched.
        when (entity.process_inspection_approval_state) {
            1 -> {
                tvResult.setTextColor(ContextCompat.getColor(this, R.color.color_yellow_1))
                tvResult.text = getString(R.string.approval)
                tvRight.visibility = View.VISIBLE
                // The approval bar appears only when the stored "accountId" preference equals the
                // record's approver account.
                if (DataHelper.getIntergerSF(this, "accountId") == entity.approval_account_id_union) {
                    llApproval.visibility = View.VISIBLE
                }
            }
            2 -> {
                tvResult.setTextColor(ContextCompat.getColor(this, R.color.color_theme))
                tvResult.text = getString(R.string.approved)
            }
            3 -> {
                tvResult.setTextColor(ContextCompat.getColor(this, R.color.color_pink))
                tvResult.text = getString(R.string.approval_fail)
                // Reapply is offered only when the record has not been reapplied yet (flag 0) and
                // the viewer is the submitting account.
                if (entity.process_inspection_is_re_approval == 0 && DataHelper.getIntergerSF(this, "accountId") == entity.account_id_union) {
                    reapply.visibility = View.VISIBLE
                }
                divideLine.visibility = View.VISIBLE
                llReason.visibility = View.VISIBLE
                tvReason.text = entity.process_inspection_approval_remark
            }
            else -> {
            }
        }
    }

    /**
     * Posts 1 under the "quality_update_process_list" tag so listeners can refresh. It then uses
     * the inherited timer field to dismiss the dialog and finish after 2 * 1000 = 2000 ms.
     */
    override fun approvalSuccess() {
        val dialog = DialogUtil.showSuccess(this, tip = R.string.approval_success)
        dialog.show()
        EventBus.getDefault().post(1, "quality_update_process_list")
        timer = RxTimer()
        timer?.timer((2 * 1000).toLong(), object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                dialog.dismiss()
                killMyself()
            }
        })
    }

    /**
     * Receives the reason typed in the rejection dialog and sends it with state 3.
     */
    override fun onDetermine(content: String) {
        mPresenter?.approvalQualityProcessInspection(itemId, approverId, 3, content)
    }
}
