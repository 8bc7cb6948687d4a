/*
 * Shows one device, its operators and its maintenance (nursing) records, and adds a record from a
 * form. initData reads the device id and asks the presenter for the device and the records, which
 * come back through setData and setMaintainList. submit checks the form before sending it, and
 * uploadSuccess clears the form and asks for the records again. The two date pickers bound each
 * other through mMinDate and mMaxDate.
 */
package com.zenvevel.device.mvp.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.device.R
import com.zenvevel.device.di.component.DaggerIncubationAddComponent
import com.zenvevel.device.di.module.IncubationAddModule
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.entity.DeviceMaintainE
import com.zenvevel.device.mvp.contract.IncubationAddContract
import com.zenvevel.device.mvp.presenter.IncubationAddPresenter
import com.zenvevel.device.mvp.ui.adapter.AdapterMaintain
import com.zenvevel.device.mvp.ui.adapter.AdapterOperatorDetail
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.device_activity_incubation_records.*

import javax.inject.Inject

/**
 * The maintenance (nursing) records of the device given as "id", with a form to add one.
 */
class IncubationRecordsActivity : IBaseActivity<IncubationAddPresenter>(), IncubationAddContract.View {

    /**
     * Declared lateinit and provided by the Dagger component, so reading it before inject(this)
     * runs in setupActivityComponent throws.
     */
    @Inject
    lateinit var adapterOperatorDetail: AdapterOperatorDetail

    /**
     * Created here rather than injected; it holds only the records set through setMaintainList.
     */
    private val adapterMaintain = AdapterMaintain()
    /**
     * Stays 0 until initData reads the "id" extra, then serves every later query and upload.
     */
    private var deviceId = 0
    /** Bounds that keep the next nursing date after the nursing date: [year, month, day]. */
    private var mMinDate: IntArray? = null
    private var mMaxDate: IntArray? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerIncubationAddComponent
            .builder()
            .appComponent(appComponent)
            .incubationAddModule(IncubationAddModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.device_activity_incubation_records

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.device_nursing_records)
        listOperator.layoutManager = LinearLayoutManager(this)
        listOperator.adapter = adapterOperatorDetail
        listMaintain.layoutManager = LinearLayoutManager(this)
        listMaintain.adapter = adapterMaintain

        // A missing extra gives 0, which is then sent as the device id.
        deviceId = intent.getIntExtra("id", 0)
        mPresenter?.queryEquipmentDevice(deviceId)
        mPresenter?.queryEquipmentMaintain(deviceId, page)
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> submit()
            R.id.tvNursingTime -> showDatePickerDialog(true)
            R.id.tvNextNursingTime -> showDatePickerDialog(false)
        }
    }

    /**
     * For the nursing date, the picker's latest allowed date is the chosen next date. For the next
     * date, its earliest allowed date is the chosen nursing date. While neither is picked, both
     * bounds are null.
     */
    private fun showDatePickerDialog(nursingTime: Boolean) {
        DialogUtil.showDatePickerDialog(this, DatePickerDialog.OnDateSelectedListener { dateInt, _, dateStr ->
            if (nursingTime) {
                mMinDate = dateInt
                tvNursingTime.text = dateStr
            } else {
                mMaxDate = dateInt
                tvNextNursingTime.text = dateStr
            }
        }, maxDate = if (nursingTime) mMaxDate else null, minDate = if (nursingTime) null else mMinDate, needTime = false)
    }

    private fun submit() {
        // Checks fields top to bottom and reports only the first missing one; for example, an
        // empty nursing date is reported ahead of an empty caretaker. Picked dates are tested with
        // isEmpty and typed fields with isBlank, so spaces alone count as missing.
        val tip = when {
            tvNursingTime.text.isEmpty() -> R.string.device_select_nursing_time
            etCaretaker.text.isBlank() -> R.string.device_input_caretaker
            tvNextNursingTime.text.isEmpty() -> R.string.device_select_next_time
            etNursingContent.text.isBlank() -> R.string.device_input_nursing_content
            else -> 0
        }
        if (tip != 0) {
            ToastUtil.show(this, getString(tip))
            return
        }
        // Typed text is trimmed; the dates are sent exactly as the picker displayed them.
        mPresenter?.uploadEquipmentMaintain(deviceId, tvNursingTime.text.toString(), etCaretaker.text.toString().trim(),
            tvNextNursingTime.text.toString(), etNursingContent.text.toString().trim())
    }

    override fun setData(entity: DeviceE) {
        tvDeviceName.text = entity.device_name
        tvDeviceId.text = entity.device_serial
        adapterOperatorDetail.setNewData(entity.operator_list)
    }

    override fun setMaintainList(list: List<DeviceMaintainE>) {
        adapterMaintain.setNewData(list)
        // Toggles the empty view on each update, so a refreshed non-empty list hides it again.
        tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The record is stored: the form is emptied and the records are read again. */
    override fun uploadSuccess() {
        ToastUtil.show(this, getString(R.string.submit_success))
        tvNursingTime.text = ""
        etCaretaker.setText("")
        tvNextNursingTime.text = ""
        etNursingContent.setText("")
        // Clearing the bounds lets the next form pick any dates again.
        mMinDate = null
        mMaxDate = null
        mPresenter?.queryEquipmentMaintain(deviceId, page)
    }
}
