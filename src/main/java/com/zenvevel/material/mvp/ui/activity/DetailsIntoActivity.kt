/*
 * Shows one intake record read once from the intent, as read-only text, with its attached files
 * and photos. Each section is hidden when it is empty. The edit button checks the UPDATE
 * permission for intakes and opens AddIntoActivity in edit mode, flagged as coming from the
 * details screen. That editor's success event comes back here, so these details close instead of
 * showing old values. The two event handlers run only because useEventBus returns true.
 */
package com.zenvevel.material.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.material.R
import com.zenvevel.material.entity.MaterialIntoE
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterFileList
import com.jess.arms.mvp.IPresenter
import kotlinx.android.synthetic.main.material_activity_details_into.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * The details of one intake record, with its files (opened, or fetched by the download screen) and
 * photos; the edit button opens the intake editor.
 */
class DetailsIntoActivity : IBaseActivity<IPresenter>(), RefreshRecyclerView.OnItemClickCallBack {
    companion object {
        fun newsIntent(activity: Activity, materialIntoE: MaterialIntoE): Intent {
            return Intent(activity, DetailsIntoActivity::class.java).putExtra("materialIntoE", materialIntoE)
        }
    }

    /**
     * posItem is the row last sent to the download screen. Only one row is tracked, so the most
     * recent launch wins.
     */
    private val adapter = AdapterFileList()
    private var posItem = 0
    private lateinit var materialIntoE: MaterialIntoE

    override fun initView(savedInstanceState: Bundle?) = R.layout.material_activity_details_into

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.material_into_details)
        // The extra is required. A missing record fails this cast.
        materialIntoE = intent.getParcelableExtra<Parcelable>("materialIntoE") as MaterialIntoE
        val e = materialIntoE
        tvOrgan.text = defaultValue(e.organ)
        tvMaterialName.text = defaultValue(e.material_information_name)
        tvModel.text = defaultValue(e.material_information_specification)
        tvUnit.text = defaultValue(e.material_information_Unit)
        tvSupplier.text = defaultValue(e.supply_unit)
        tvInCome.text = defaultValue(e.approach_count_serial)
        // Only the value 1 reads as qualified.
        tvQualified.setText(if (e.approach_count_qualified == 1) R.string.material_qualified_yes else R.string.material_qualified_no)
        tvIntoDate.text = defaultValue(e.approach_count_time)
        // Quantity shows up to 4 decimals followed by the unit, or by nothing when the unit is
        // null. The numbers do not go through defaultValue.
        tvNum.text = NumberUtil.setDecimalNoZero(e.approach_count_num, 4) + e.material_information_Unit.orEmpty()
        tvPrice.text = NumberUtil.setDecimalNoZero(e.approach_count_price, 2) + getString(R.string.yuan)
        tvTotal.text = NumberUtil.setDecimalNoZero(e.approach_count_total, 2) + getString(R.string.yuan)
        tvRemark.text = defaultValue(e.approach_count_remark)

        // File rows are clicked through onItemClick on this activity.
        fileList.init(LinearLayoutManager(this), adapter, forceRefresh = false, onItemClickCallBack = this)
        if (e.file_list.isNullOrEmpty()) {
            tvAux.visibility = View.GONE
            fileList.visibility = View.GONE
        } else {
            adapter.setNewData(e.file_list)
        }
        val pics = e.pic_list.orEmpty().map { it.url }
        if (pics.isEmpty()) {
            tvPic.visibility = View.GONE
            pictureList.visibility = View.GONE
        } else {
            pictureList.addItem(pics)
        }
    }

    fun btnClick(view: View) {
        if (view.id == R.id.ivSearch) {
            // The editor opens only when the permission check answers true. A denied check does
            // nothing here.
            PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.MaterialManagementApproachCount, PermissionOperateUtil.Action.UPDATE) {
                if (it) launchActivity(AddIntoActivity.newsIntent(this, materialIntoE, "edit", true))
            }
        }
    }

    /** A file already on the device is opened; any other goes to the download screen. */
    override fun onItemClick(position: Int) {
        // position indexes the adapter's current data, which is the record's file list.
        val fileE = adapter.data[position]
        val url = fileE.url.orEmpty()
        // A file found on the device by its URL is opened from its local path. If no path
        // resolves, nothing happens.
        if (FileUtil.hasFile(this, url)) {
            FileUtil.getFilePathByUrl(this, url)?.let { FileUtil.openFile(this, it) }
        } else {
            posItem = position
            launchActivity(Intent(this, DownloadFileActivity::class.java).putExtra("fileInfo", fileE))
        }
    }

    /** The download screen fetched the file: its row now shows it as on the device. */
    @Subscriber(tag = "change_file_status")
    private fun changeFileStatus(value: EventBusObject<Int>) {
        // The event's value is not used. The row at posItem is redrawn so that its binding can
        // show the file's new state.
        adapter.notifyItemChanged(posItem)
    }

    /** The record was edited from here: the ledger reloads and these stale details close. */
    @Subscriber(tag = "back_material_into")
    private fun backFromEdit(any: Any) {
        // The edit changed the record, so the ledger is asked to reload before this screen closes
        // with its old copy.
        EventBus.getDefault().post(1, "refresh_material_into")
        killMyself()
    }

    override fun useEventBus() = true
}
