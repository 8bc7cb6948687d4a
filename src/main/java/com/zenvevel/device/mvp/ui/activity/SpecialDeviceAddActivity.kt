/*
 * Lets the user create or edit a special device record: organ, serial, name, manufacturer, model,
 * in/out/calibration/expiry dates, nameplate pictures and a list of operators. initData reads
 * functionType from the intent. Edit mode fills the form from a DeviceE extra, and add mode starts
 * with one empty operator row. The organ and person pickers answer through onActivityResult, where
 * picked people are merged into the operator adapter without duplicates. submit runs checkEmpty
 * and passes every value to the presenter, whose success callback uploadSuccess shows a dialog,
 * posts an update event and closes the screen after a delay.
 */
package com.zenvevel.device.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.util.strToDate
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.device.R
import com.zenvevel.device.di.component.DaggerSpecialDeviceAddComponent
import com.zenvevel.device.di.module.SpecialDeviceAddModule
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.entity.OperatorE
import com.zenvevel.device.mvp.contract.SpecialDeviceAddContract
import com.zenvevel.device.mvp.presenter.SpecialDeviceAddPresenter
import com.zenvevel.device.mvp.ui.adapter.AdapterOperator
import com.jess.arms.di.component.AppComponent
import java.util.Calendar
import javax.inject.Inject
import kotlinx.android.synthetic.main.device_activity_common_device_add.*
import org.simple.eventbus.EventBus
import com.zenvevel.common.util.PicSelUtil

class SpecialDeviceAddActivity : IBaseActivity<SpecialDeviceAddPresenter>(), SpecialDeviceAddContract.View, BaseQuickAdapter.OnItemChildClickListener {
    @Inject
    lateinit var adapterOperator: AdapterOperator
    private lateinit var deviceInfo: DeviceE
    /**
     * Year, month (1-12) and day used as the earliest date the out-date picker allows; it stays
     * all zeros until an in date is known.
     */
    private var mMinOutTime = intArrayOf(0, 0, 0)
    /**
     * Latest date offered by the in-date picker; it stays null until an out date is picked.
     */
    private var mMaxInTime: IntArray? = null
    private var organId: Int = 0
    /**
     * Picture value the device already had in edit mode, sent unchanged to the presenter next to
     * the newly chosen pictures; it stays empty in add mode.
     */
    private var exitPic = ""
    private var deviceId = 0
    /**
     * 1 means add, and any other value takes the edit path. initData overwrites this before any
     * use.
     */
    private var functionType = 1
    /**
     * Operator row whose person picker was opened last; the picker result replaces this row or is
     * inserted right after it.
     */
    private var curPosition = 0
    private var removeCurPosition = true

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSpecialDeviceAddComponent
                .builder()
                .appComponent(appComponent)
                .specialDeviceAddModule(SpecialDeviceAddModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.device_activity_common_device_add

    override fun initData(savedInstanceState: Bundle?) {
        val km = KeyBoardUtil(this)

        listOperator.layoutManager = LinearLayoutManager(this)
        adapterOperator.onItemChildClickListener = this
        listOperator.adapter = adapterOperator

        // A missing extra gives 0, which takes the edit branch below, so edit mode then needs the
        // deviceInfo extra.
        functionType = intent.getIntExtra("functionType", 0)

        if (functionType == 1) {
            setTitle(R.string.device_special_add)
            adapterOperator.addData(OperatorE())
        } else {
            setTitle(R.string.device_special_edit)
            llOutDate.visibility = View.VISIBLE
            divideLine1.visibility = View.VISIBLE
            initViewValue()
        }
        // The calibration and expiry rows show in both modes, while the out-date row shows only
        // when editing.
        llCalibrationTime.visibility = View.VISIBLE
        divideLine2.visibility = View.VISIBLE
        llExpireTime.visibility = View.VISIBLE
        divideLine3.visibility = View.VISIBLE
        rlNursingInfoDesc.visibility = View.GONE
        nursingInfo.visibility = View.GONE

    }

    private fun initViewValue() {
        // In edit mode deviceInfo must be present; a device without pictures starts with none.
        deviceInfo = intent.getParcelableExtra<Parcelable>("deviceInfo") as DeviceE
        organId = deviceInfo.device_organ_id_union!!
        exitPic = deviceInfo.device_pic.orEmpty()
        deviceId = deviceInfo.device_id!!
        tvOrgan.text = deviceInfo.organ
        etDeviceID.setText(deviceInfo.device_serial)
        etName.setText(deviceInfo.device_name)
        etFactory.setText(deviceInfo.device_manufacturer)
        etModel.setText(deviceInfo.device_model)
        tvInDate.text = deviceInfo.device_in_date
        tvOutDate.text = deviceInfo.device_out_date
        tvCalibrationTime.text = deviceInfo.device_calibration_date
        tvExpireTime.text = deviceInfo.device_expired_date

        // Derives the out-date minimum from the stored in date; for example, a Calendar month
        // index of 4 is stored as month 5. If strToDate returns null, the !! throws.
        if (!deviceInfo.device_in_date.isNullOrEmpty()) {
            val now = Calendar.getInstance()
            val arriveDate = strToDate(deviceInfo.device_in_date!!, "yyyy-MM-dd")
            now.time = arriveDate!!
            mMinOutTime[0] = now[Calendar.YEAR]
            mMinOutTime[1] = now[Calendar.MONTH] + 1  //0-11
            mMinOutTime[2] = now[Calendar.DAY_OF_MONTH]
        }

        // Pictures are passed to the picture view by url only, and null urls are kept in the list.
        val picList = arrayListOf<String?>()
        deviceInfo.device_pic_list.orEmpty().forEach {
            picList.add(it.url)
        }
        pictureList.addItem(picList)

        // An empty operator list still gets one blank row, so the user always has a row to open
        // the person picker from.
        if (deviceInfo.operator_list.isNullOrEmpty()) {
            adapterOperator.addData(OperatorE())
        } else {
            adapterOperator.setNewData(deviceInfo.operator_list)
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> submit()
            R.id.rlOrgan -> SectionUtil.showDialog(this, this, false) { name, id ->
                tvOrgan.text = name
                organId = id
            }
            // The two pickers bound each other: the in date cannot pass the chosen out date, and
            // the out date cannot precede the chosen in date.
            R.id.tvInDate -> showDatePickerDialog("inTime",null, mMaxInTime)
            R.id.tvOutDate -> showDatePickerDialog("outTime", mMinOutTime)
            R.id.tvCalibrationTime -> showDatePickerDialog("calibrationTime")
            R.id.tvExpireTime -> showDatePickerDialog("expireTime")
        }
    }

    /**
     * In each operator row, tvOperator opens the person picker for that row; rlOperate adds a row
     * when tapped on row 0 and removes the row when tapped anywhere else.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.tvOperator -> {
                curPosition = position
                putExtra(NavigateUtil.newIntent("/personnel/PersonChoose"), "type", 2)
                        ?.navigation(this, 2006)
            }
            R.id.rlOperate -> {
                // A new row is added only if every existing row has an account_id above zero; the
                // first blank row shows a toast and returns from the whole method.
                if (position == 0) {
                    adapterOperator.data.forEach {
                        if (it.account_id <= 0) {
                            ToastUtil.show(this, getString(R.string.device_select_tips))
                            return
                        }
                    }
                    adapterOperator.addData(OperatorE())
                } else {
                    adapterOperator.remove(position)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // Picture results are forwarded to the picture list view, which handles them itself.
            PicSelUtil.RESULT_PICTURE_PRINTER_CODE, PicSelUtil.RESULT_PICTURE_CODE -> pictureList.onActivityResult(requestCode, resultCode, data)
            2005 -> {
                //部门选择
                data?.getSerializableExtra("data")?.run {
                    (this as ArrayList<OrgEntity>).let {
                        // Only the first organ in the returned list is used.
                        val org = it[0]
                        tvOrgan.text = org.node.organ
                        organId = org.node.organ_id
                    }
                }
            }
            2006 -> {
                //人员选择
                val resultMap = data?.getSerializableExtra("data") as HashMap<Int, ArrayList<PersonE>>

                val selectedList = mutableListOf<PersonE>()
                resultMap.keys.forEach { organId ->
                    val data = resultMap[organId]
                    data?.apply {
                        selectedList.addAll(this)
                    }
                }

                val resultList = arrayListOf<OperatorE>()
                selectedList.forEach {
                    // account and account_name are asserted non-null, so a person without them
                    // makes this throw.
                    resultList.add(OperatorE(it.account!!, it.account_name!!, it.account_id))
                }
                // This also sets removeCurPosition, which the branch below reads. It is reset to
                // true on each call, so only a pick that repeats the current row inserts rather
                // than replaces.
                val currentList = removeDuplicates(resultList)
                if (currentList.isNotEmpty()) {
                    if (removeCurPosition) {
                        adapterOperator.remove(curPosition)
                        adapterOperator.addData(curPosition, currentList)
                    } else {
                        adapterOperator.addData(curPosition + 1, currentList)
                    }
                }
            }
        }
    }

    /**
     * Marks picked operators that are already in the adapter and drops them. Example: rows [A(1),
     * B(2)], curPosition 1, picked [B(2), C(3)]; B matches the current row, so removeCurPosition
     * becomes false, B is removed as existing, [C] is returned and then inserted at index 2.
     * Picking [C, D] instead leaves removeCurPosition true, so row 1 is replaced and the rows
     * become [A, C, D]. An empty pick returns empty and changes nothing.
     */
    private fun removeDuplicates(tempList: ArrayList<OperatorE>): ArrayList<OperatorE> {
        removeCurPosition = true
        for (i in 0..(tempList.size - 1)) {
            if (tempList[i].account_id == adapterOperator.data[curPosition].account_id) {
                removeCurPosition = false
                break
            }
        }

        // Compares every picked account_id against every adapter row; the exist flag is set on the
        // new OperatorE objects, not on the adapter rows.
        for (i in 0..(tempList.size - 1)) {
            for (j in 0..(adapterOperator.data.size - 1)) {
                if (tempList[i].account_id == adapterOperator.data[j].account_id) {
                    tempList[i].exist = true
                    break
                }
            }
        }

        // Removal goes through the iterator so the list can shrink while it is being walked.
        val it = tempList.iterator()
        while (it.hasNext()) {
            if (it.next().exist) {
                it.remove()
            }
        }
        return tempList
    }

    private fun submit() {
        // Nothing is sent unless every required value is present.
        if (checkEmpty()) return

        mPresenter?.submit(functionType,
                adapterOperator.data,
                pictureList.data2,
                exitPic,
                deviceId,
                organId,
                etDeviceID.text.toString().trim(),
                etName.text.toString().trim(),
                etFactory.text.toString().trim(),
                etModel.text.toString().trim(),
                tvInDate.text.toString(),
                tvOutDate.text.toString(),
                tvCalibrationTime.text.toString(),
                tvExpireTime.text.toString())
    }

    /**
     * One picker serves all four date fields: type chooses which text view is filled, and the in
     * and out choices also store their int triple as the opposite picker's bound. Each picker is
     * date-only because needTime is false.
     */
    private fun showDatePickerDialog(type: String, minDate: IntArray? = null, maxDate: IntArray? = null) {
        DialogUtil.showDatePickerDialog(this, DatePickerDialog.OnDateSelectedListener { ints, dateStr1, dateStr2 ->
            when (type) {
                "inTime" -> {
                    mMinOutTime = ints
                    tvInDate.text = dateStr2
                }
                "outTime" -> {
                    mMaxInTime = ints
                    tvOutDate.text = dateStr2
                }
                "calibrationTime" -> {
                    tvCalibrationTime.text = dateStr2
                }

                "expireTime" -> {
                    tvExpireTime.text = dateStr2
                }
            }
        }, maxDate = maxDate, minDate = minDate, needTime = false)
    }

    /**
     * Returns true after one toast for the first missing value, checked in this order: organ, the
     * four text fields, in date, calibration date, expiry date, pictures, operators. The out date
     * is never required.
     */
    private fun checkEmpty(): Boolean {
        if (tvOrgan.text.toString().isEmpty()) {
            ToastUtil.show(this, getString(R.string.please_select_belong_organ))
            return true
        }
        if (etDeviceID.text.toString().isBlank() ||
                etName.text.toString().isBlank() ||
                etFactory.text.toString().isBlank() ||
                etModel.text.toString().isBlank()) {
            ToastUtil.show(this, getString(R.string.please_input_full_info))
            return true
        }
        if (tvInDate.text.toString().isEmpty()) {
            ToastUtil.show(this, getString(R.string.device_select_arrival_time))
            return true
        }
        if (tvCalibrationTime.text.toString().isEmpty()) {
            ToastUtil.show(this, getString(R.string.device_select_calibration_time))
            return true
        }
        if (tvExpireTime.text.toString().isEmpty()) {
            ToastUtil.show(this, getString(R.string.device_select_expire_time))
            return true
        }

        // At least one picture in the picture list is required, also in edit mode; exitPic does
        // not count.
        if (pictureList.data2.isEmpty()) {
            ToastUtil.show(this, getString(R.string.device_select_nameplate_photo))
            return true
        }

        // Every operator row, including a blank one added last, must hold a picked account.
        adapterOperator.data.forEach {
            if (it.account_id <= 0) {
                ToastUtil.show(this, getString(R.string.device_select_operator))
                return true
            }
        }
        return false
    }

    /**
     * Called by the presenter after a successful submit. It posts 1 under the tag
     * "update_special_device" for any subscriber, then after 2000 ms dismisses the dialog and
     * finishes; functionType 3 also launches HomeActivity first.
     */
    override fun uploadSuccess() {
        val dialog = DialogUtil.showSuccess(this, null, R.string.submit_success)
        dialog.show()
        EventBus.getDefault().post(1, "update_special_device")
        timer = RxTimer()
        timer?.timer(2000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                dialog.dismiss()
                if (functionType == 3) {
                    launchActivity(HomeActivity::class.java)
                }
                killMyself()
            }
        })
    }
}
