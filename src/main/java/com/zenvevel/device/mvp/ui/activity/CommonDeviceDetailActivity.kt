/*
 * Shows one device's details, looked up by the "id" intent extra that initData hands to the
 * presenter. The presenter replies through setData, which stores the device in deviceInfo and
 * fills the views. For a device_type 1 device it then asks for maintenance records, which arrive
 * in setMaintainList and are kept in historyList. btnClick reads both fields to pick the edit
 * screen or to open the history, and each action first needs a permission callback that reports
 * true.
 */
package com.zenvevel.device.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.device.R
import com.zenvevel.device.di.component.DaggerCommonDeviceDetailComponent
import com.zenvevel.device.di.module.CommonDeviceDetailModule
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.entity.DeviceMaintainE
import com.zenvevel.device.mvp.contract.CommonDeviceDetailContract
import com.zenvevel.device.mvp.presenter.CommonDeviceDetailPresenter
import com.zenvevel.device.mvp.ui.adapter.AdapterOperatorDetail
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.device_activity_common_device_detail.*

import javax.inject.Inject

class CommonDeviceDetailActivity : IBaseActivity<CommonDeviceDetailPresenter>(), CommonDeviceDetailContract.View {

    /**
     * Injected by the Dagger component in setupActivityComponent, so it has a value before
     * initViewValue hands it the operator list.
     */
    @Inject
    lateinit var adapterOperatorDetail: AdapterOperatorDetail

    /**
     * Stays null until the presenter calls setData, so any use before then sees null.
     */
    private var deviceInfo: DeviceE? = null
    /**
     * Only setMaintainList replaces this list. Until that happens, and for devices whose type is
     * not 1 (no query is sent for them), the history button shows the toast.
     */
    private var historyList = listOf<com.zenvevel.device.entity.DeviceMaintainE>()

    override fun setupActivityComponent(appComponent: AppComponent) {
        // The module gets this activity as its view, and inject fills the @Inject fields.
        DaggerCommonDeviceDetailComponent
            .builder()
            .appComponent(appComponent)
            .commonDeviceDetailModule(CommonDeviceDetailModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.device_activity_common_device_detail

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.device_detail)
        // A missing extra gives 0, and that 0 is still sent to the presenter.
        val id = intent.getIntExtra("id", 0)
        mPresenter?.queryEquipmentDevice(id)
    }

    @SuppressLint("SetTextI18n")
    private fun initViewValue() {
        tvOrgan.text = deviceInfo?.organ
        tvDeviceId.text = deviceInfo?.device_serial
        tvDeviceName.text = deviceInfo?.device_name
        tvFactory.text = deviceInfo?.device_manufacturer
        tvModel.text = deviceInfo?.device_model
        tvInDate.text = deviceInfo?.device_in_date
        tvOutDate.text = deviceInfo?.device_out_date
        // Only type 1 takes the maintenance path. Any other value, and a null device or type,
        // shows the calibration and expiry dates instead.
        if (deviceInfo?.device_type == 1) {
            nursingInfo.visibility = View.VISIBLE
            rlTime.visibility = View.GONE
            // The page number comes from getPage(), and the reply comes back through
            // setMaintainList.
            mPresenter?.queryEquipmentMaintain(deviceInfo?.device_id!!, page = getPage())
        } else {
            nursingInfo.visibility = View.GONE
            rlTime.visibility = View.VISIBLE
            tvCalibrationTime.text = deviceInfo?.device_calibration_date
            tvExpireTime.text = deviceInfo?.device_expired_date
        }
        val pics = mutableListOf<String?>()
        // A missing or empty device_pic_list leaves pics empty, and then the picture
        // strip is hidden.
        deviceInfo?.device_pic_list.orEmpty().forEach { pic -> pics.add(pic.url) }
        if (pics.isNullOrEmpty()) {
            picList.visibility = View.GONE
        } else {
            picList.addItem(pics)
        }
        // These steps run again on every setData call, so a reload rebinds the operator list.
        listOperator.layoutManager = LinearLayoutManager(this)
        adapterOperatorDetail.setNewData(deviceInfo?.operator_list)
        listOperator.adapter = adapterOperatorDetail
    }

    /**
     * An action runs only when the permission callback reports true; otherwise the click does
     * nothing.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.ivEdit -> PermissionOperateUtil.queryPermission(
                this,
                PermissionOperateUtil.ModuleParentEng.EquipmentDevice,
                PermissionOperateUtil.Action.UPDATE
            ) {
                if (it) {
                    // The type decides the edit screen: type 1 opens CommonDeviceAddActivity, any
                    // other type opens SpecialDeviceAddActivity. Both get functionType 3 and the
                    // current deviceInfo.
                    if (deviceInfo?.device_type == 1) {
                        launchActivity(
                            Intent(this, CommonDeviceAddActivity::class.java)
                                .putExtra("functionType", 3)
                                .putExtra("deviceInfo", deviceInfo)
                        )
                    } else {
                        launchActivity(
                            Intent(this, SpecialDeviceAddActivity::class.java)
                                .putExtra("functionType", 3)
                                .putExtra("deviceInfo", deviceInfo)
                        )
                    }
                }
            }
            R.id.tvNursingHistory -> PermissionOperateUtil.queryPermission(
                this,
                PermissionOperateUtil.ModuleParentEng.EquipmentMaintain,
                PermissionOperateUtil.Action.QUERY
            ) {
                if (it) {
                    // An empty historyList, such as before records have loaded, shows a toast and
                    // does not open the screen.
                    if (historyList.isNotEmpty()) {
                        launchActivity(
                            Intent(this, IncubationRecordsActivity::class.java)
                                .putExtra("id", deviceInfo?.device_id)
                        )
                    } else {
                        ToastUtil.show(this, getString(R.string.device_no_nursing_history))
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setData(entity: DeviceE) {
        // Each call replaces the stored device and rebuilds all the views from it.
        deviceInfo = entity
        initViewValue()
    }

    @SuppressLint("SetTextI18n")
    override fun setMaintainList(list: List<com.zenvevel.device.entity.DeviceMaintainE>) {
        historyList = list
        if (historyList.isNotEmpty()) {
            rlNursingInformation.visibility = View.VISIBLE
            // Only the first record is shown. Indexing is safe here because the list was checked
            // to be non-empty.
            val equipmentMaintain = list[0]
            tvCaretaker.text = equipmentMaintain.maintain_checker
            tvNursingTime.text = equipmentMaintain.maintain_check_time
            tvNextTime.text = equipmentMaintain.maintain_next_check_time
            tvNursingContent.text = equipmentMaintain.maintain_check_content
        } else {
            // With no records, the next check time comes from the device itself and goes in a
            // separate row.
            llNextTime.visibility = View.VISIBLE
            tvNextTime1.text = deviceInfo?.device_next_check_time
        }
    }
}
