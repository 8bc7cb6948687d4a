/*
 * Runs a form screen that adds a device record or edits an existing one, including its operators,
 * nameplate photos, dates and a maintenance entry. initData reads "functionType" to pick the mode;
 * edit mode fills the form from the "deviceInfo" extra and asks the presenter for maintenance
 * history, which comes back through setMaintainList. Taps go through btnClick and
 * onItemChildClick, and the person picker's reply is merged into the operator adapter in
 * onActivityResult with the help of removeDuplicates. submit validates with checkEmpty, then
 * passes every field to the presenter; uploadSuccess posts an update event and closes the screen
 * after two seconds.
 */
package com.zenvevel.device.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.zenvevel.device.di.component.DaggerCommonDeviceAddComponent
import com.zenvevel.device.di.module.CommonDeviceAddModule
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.entity.DeviceMaintainE
import com.zenvevel.device.entity.OperatorE
import com.zenvevel.device.mvp.contract.CommonDeviceAddContract
import com.zenvevel.device.mvp.presenter.CommonDeviceAddPresenter
import com.zenvevel.device.mvp.ui.adapter.AdapterOperator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import java.util.Calendar
import javax.inject.Inject
import kotlinx.android.synthetic.main.device_activity_common_device_add.*
import org.simple.eventbus.EventBus
import com.zenvevel.common.util.PicSelUtil

class CommonDeviceAddActivity : IBaseActivity<CommonDeviceAddPresenter>(), CommonDeviceAddContract.View,
    BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Id of the first maintenance entry from setMaintainList, sent with submit; it stays 0 when no
     * history was loaded.
     */
    private var latestMaintainId: Int = 0
    private var deviceInfo: DeviceE? = null
    /**
     * Set by removeDuplicates; it decides whether picked operators replace the row at curPosition
     * or are inserted after it.
     */
    private var removeCurPosition = true
    /**
     * Adapter row whose operator field was tapped, saved before the person picker opens and read
     * when its result returns.
     */
    private var curPosition: Int = 0
    /**
     * initData reads this with a default of 0, so any value other than 1 takes the edit path; the
     * value 3 also closes the detail screen after a successful upload.
     */
    private var functionType: Int = 1  // 1 -- add
    private var organId: Int = 0
    private var deviceId: Int = 0
    /**
     * The device's existing picture value in edit mode, passed to the presenter next to the newly
     * picked pictures; it is empty when adding.
     */
    private var exitPic: String = ""
    /**
     * Picker bounds. mMinDate holds the last picked nursing time and is the floor for next nursing
     * time; mMaxDate holds the next nursing time and caps the nursing time. Each array is whatever
     * DatePickerDialog returned.
     */
    private var mMinDate: IntArray? = null
    private var mMaxDate: IntArray? = null
    /**
     * Arrival date as year, 1-based month and day, used as the floor for the out-date picker; it
     * stays all zeros until an arrival date is known.
     */
    private var mMinOutTime: IntArray = IntArray(3)
    /**
     * Last picked out date, which caps the arrival-date picker.
     */
    private var mMaxInTime: IntArray? = null
    @Inject
    lateinit var adapterOperator: AdapterOperator

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerCommonDeviceAddComponent
            .builder()
            .appComponent(appComponent)
            .commonDeviceAddModule(CommonDeviceAddModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.device_activity_common_device_add

    override fun initData(savedInstanceState: Bundle?) {
        KeyBoardUtil(this)

        listOperator.layoutManager = LinearLayoutManager(this)
        adapterOperator.onItemChildClickListener = this
        listOperator.adapter = adapterOperator

        functionType = intent.getIntExtra("functionType", 0)
        if (functionType == 1) {
            setTitle(R.string.device_add)
            // Add mode starts with one blank operator row, because row 0's control is what adds
            // further rows.
            adapterOperator.addData(OperatorE())
        } else {
            setTitle(R.string.device_edit)
            // The out-date row is shown only when editing.
            llOutDate.visibility = View.VISIBLE
            divideLine1.visibility = View.VISIBLE
            initViewValue()
        }
    }

    private fun initViewValue() {
        // Edit mode needs this extra, since a missing "deviceInfo" makes the non-null cast throw,
        // and the organ id and device id are then read with !!.
        deviceInfo = intent.getParcelableExtra<DeviceE>("deviceInfo") as DeviceE
        organId = deviceInfo?.device_organ_id_union!!
        exitPic = deviceInfo?.device_pic.orEmpty()
        deviceId = deviceInfo?.device_id!!
        tvOrgan.text = deviceInfo?.organ
        etDeviceID.setText(deviceInfo?.device_serial)
        etName.setText(deviceInfo?.device_name)
        etFactory.setText(deviceInfo?.device_manufacturer)
        etModel.setText(deviceInfo?.device_model)
        tvInDate.text = deviceInfo?.device_in_date
        tvOutDate.text = deviceInfo?.device_out_date
        if (!deviceInfo?.device_in_date.isNullOrEmpty()) {
            val cal = Calendar.getInstance()
            // Calendar.MONTH is zero-based, so March reads as 2 and is stored as 3, which matches
            // the 1-based form used for picker bounds.
            cal.time = deviceInfo?.device_in_date?.strToDate("yyyy-MM-dd")!!
            mMinOutTime[0] = cal.get(Calendar.YEAR)
            mMinOutTime[1] = cal.get(Calendar.MONTH) + 1
            mMinOutTime[2] = cal.get(Calendar.DAY_OF_MONTH)
        }
        val list = mutableListOf<String?>()
        for (pic in deviceInfo?.device_pic_list.orEmpty()) {
            list.add(pic.url)
        }
        pictureList.addItem(list)

        // An empty operator list still gets one blank row, so the add/remove control on row 0
        // exists.
        if (deviceInfo?.operator_list.isNullOrEmpty()) adapterOperator.addData(OperatorE())
        else adapterOperator.setNewData(deviceInfo?.operator_list)

        // When editing, the loaded maintenance entry is read-only; a new entry is typed into the
        // addNursing block, which btnNursingAdd reveals.
        btnNursingAdd.visibility = View.VISIBLE
        ivArrowRight2.visibility = View.GONE
        ivArrowRight3.visibility = View.GONE
        etCaretaker.isEnabled = false
        tvNursingTime.isClickable = false
        tvNextNursingTime.isClickable = false
        etNursingContent.isEnabled = false
        // The result arrives asynchronously in setMaintainList.
        mPresenter?.queryEquipmentMaintain(deviceId, page)
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> {
                submit()
            }
            R.id.rlOrgan -> {
                SectionUtil.showDialog(this, this, false) { organ, id ->
                    tvOrgan.text = organ
                    organId = id
                }
            }
            R.id.tvInDate -> {
                // In and out dates limit each other: the in-date picker is capped by the chosen
                // out date, and the out-date picker starts at the in date.
                showDatePickerDialog("inTime", null,mMaxInTime)
            }
            R.id.tvOutDate -> {
                showDatePickerDialog("outTime", mMinOutTime,null)
            }
            R.id.btnNursingAdd -> {
                addNursing.visibility = View.VISIBLE
                btnNursingAdd.visibility = View.GONE
            }
            R.id.tvNursingTime -> {
                // Both nursing blocks share mMinDate and mMaxDate, so a date picked in one block
                // bounds the pickers of the other.
                showDatePickerDialog("nursingTime", null,mMaxDate)
            }
            R.id.tvNextNursingTime -> {
                showDatePickerDialog("nextNursingTime", mMinDate,null)
            }
            R.id.tvNursingTime1 -> {
                showDatePickerDialog("nursingTime1", null,mMaxDate)
            }
            R.id.tvNextNursingTime1 -> {
                showDatePickerDialog("nextNursingTime1", mMinDate,null)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.tvOperator -> {
                // Request code 2006 sends the picked persons back to onActivityResult, which uses
                // this row index.
                curPosition = position
                NavigateUtil.newIntent("/personnel/PersonChoose")
                    .putExtra("type", 2)
                    ?.navigation(this, 2006)
            }
            R.id.rlOperate -> {
                // Row 0's control appends rows, and the same control on any other row deletes that
                // row.
                if (position == 0) {
                    // A new row is only added once every existing row has an operator selected
                    for (elem in adapterOperator.data) {
                        if (elem!!.account_id <= 0) {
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
    private fun submit() {
        if (checkEmpty()) return

        var nursingTime = ""
        var caretaker = ""
        var nextInput = ""
        var nursingContent = ""
        // In edit mode with the new-entry block showing, the new entry's fields are sent;
        // otherwise the original fields are sent, and these are editable only in add mode.
        if (functionType != 1 && addNursing.visibility != View.GONE) {
            nursingTime = tvNursingTime1.text.toString()
            caretaker = etCaretaker1.text.toString().trim()
            nextInput = tvNextNursingTime1.text.toString()
            nursingContent = etNursingContent1.text.toString().trim()
        } else {
            nursingTime = tvNursingTime.text.toString()
            caretaker = etCaretaker.text.toString().trim()
            nextInput = tvNextNursingTime.text.toString()
            nursingContent = etNursingContent.text.toString().trim()
        }

        mPresenter?.submit(
            functionType, adapterOperator.data, pictureList.getData2(),
            exitPic, deviceId, latestMaintainId, organId,
            etDeviceID.text.toString().trim(),
            etName.text.toString().trim(),
            etFactory.text.toString().trim(),
            etModel.text.toString().trim(),
            tvInDate.text.toString(),
            tvOutDate.text.toString(),
            nursingTime,
            caretaker,
            nextInput,
            nursingContent
        )
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every request code.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    PicSelUtil.RESULT_PICTURE_PRINTER_CODE, PicSelUtil.RESULT_PICTURE_CODE -> {
                        // Picture results go to the picture list widget, which keeps the chosen
                        // images itself.
                        pictureList.onActivityResult(requestCode, resultCode, data)
                    }
                    2005 -> {
                        if (null != data) {
                            // Only the first element of the returned list is used as the organ; a
                            // missing "data" extra leaves the organ unchanged.
                            val o = data.getSerializableExtra("data") ?: return
                            val list = o as ArrayList<*>
                            val organE = list[0]!! as OrgEntity
                            tvOrgan.text = organE.node.organ
                            organId = organE.node.organ_id
                        }
                    }
                    2006 -> {
                        // The picker returns lists of persons grouped by an Int key; they are
                        // flattened into one list and null lists are skipped.
                        val map = data?.getSerializableExtra("data") as HashMap<Int, ArrayList<PersonE>>
                        //获取选择后的结果
                        var personList = arrayListOf<PersonE>()
                        for (key in map.keys) {
                            if (null != map[key]) {
                                personList.addAll(map[key]!!)
                            }
                        }
                        var array = arrayListOf<OperatorE>()
                        for (elem in personList){
                            // Each picked person must have a non-null account and account name,
                            // because of the !! on both.
                            array.add(OperatorE(elem.account!!, elem.account_name!!, elem.account_id))
                        }
                        val filterOperators = removeDuplicates(array)
                        // Example: rows [A, B], curPosition 1, picks [B, C]. B matches the current
                        // row, so removeCurPosition is false; B is dropped as already present, and
                        // C is inserted at 2, giving [A, B, C]. If row 1 is blank and C is picked,
                        // row 1 is replaced, giving [A, C].
                        if (filterOperators.isNotEmpty()) {
                            if (removeCurPosition){
                                adapterOperator.remove(curPosition)
                                adapterOperator.addData(curPosition, filterOperators)
                            }else{
                                adapterOperator.addData(curPosition + 1, filterOperators)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mutates and returns the same list. It first records whether any pick equals the current
     * row's account, then flags every pick whose account_id already exists in the adapter and
     * removes the flagged ones.
     */
    private fun removeDuplicates(array: ArrayList<OperatorE>): ArrayList<OperatorE> {
        removeCurPosition = true
        for (index in array.indices) {
            // curPosition must still be a valid adapter index here, or the lookup throws.
            if(array[index].account_id==adapterOperator.data[curPosition]!!.account_id){
                removeCurPosition = false
                break
            }
        }
        for (index in array.indices) {
            val eponymy = adapterOperator.data.any {
                it!!.account_id == array[index].account_id
            }
            if (eponymy) array[index].exist = eponymy
        }
        val iterator = array.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            if (value.exist) iterator.remove()
        }
        return array
    }

    private fun showDatePickerDialog(type: String, minDate: IntArray?, maxDate: IntArray?) {
        // The type string chooses which TextView shows the date and which bound field stores the
        // picked date for the paired picker. An unmatched type does nothing.
        DialogUtil.showDatePickerDialog(this,
            DatePickerDialog.OnDateSelectedListener { dateInt, _, dateStr ->
                when (type) {
                    "inTime" -> {
                        mMinOutTime = dateInt
                        tvInDate.text = dateStr
                    }
                    "outTime" -> {
                        mMaxInTime = dateInt
                        tvOutDate.text = dateStr
                    }
                    "nursingTime" -> {
                        mMinDate = dateInt
                        tvNursingTime.text = dateStr
                    }
                    "nursingTime1" -> {
                        mMinDate = dateInt
                        tvNursingTime1.text = dateStr
                    }
                    "nextNursingTime1" -> {
                        mMaxDate = dateInt
                        tvNextNursingTime1.text = dateStr
                    }
                    "nextNursingTime" -> {
                        mMaxDate = dateInt
                        tvNextNursingTime.text = dateStr
                    }
                }
            }, maxDate=maxDate, minDate=minDate)
    }

    /**
     * Returns true and shows a toast at the first failed check, in this order: organ, the four
     * text fields, arrival date, photo, operators, then nursing fields. The out date is never
     * required.
     */
    private fun checkEmpty(): Boolean {
        if (tvOrgan.text.toString().isEmpty()) {
            ToastUtil.show(this, getString(R.string.please_select_belong_organ))
            return true
        }
        if (etDeviceID.text.toString().isBlank() ||
            etName.text.toString().isBlank() ||
            etFactory.text.toString().isBlank() ||
            etModel.text.toString().isBlank()
        ) {
            ToastUtil.show(this, getString(R.string.please_input_full_info))
            return true
        }

        if (tvInDate.text.toString().isEmpty()) {
            ToastUtil.show(this, getString(R.string.device_select_arrival_time))
            return true
        }

        // The user has not uploaded a photo.
        if (pictureList.getData2().isEmpty()) {
            ToastUtil.show(this, getString(R.string.device_select_nameplate_photo))
            return true
        }

        // Every operator row needs a chosen account, so a blank row left over from adding blocks
        // submission.
        for (elem in adapterOperator.data) {
            if (elem!!.account_id <= 0) {
                ToastUtil.show(this, getString(R.string.device_select_operator))
                return true
            }
        }

        // A new maintenance entry needs all four fields; otherwise only the next nursing time is
        // checked.
        if (functionType != 1 && addNursing.visibility != View.GONE) {
            if (tvNursingTime1.text.toString().isEmpty()){
                ToastUtil.show(this, getString(R.string.device_select_nursing_time))
                return true
            }
            if (etCaretaker1.text.toString().isBlank()){
                ToastUtil.show(this, getString(R.string.device_input_caretaker))
                return true
            }
            if (tvNextNursingTime1.text.toString().isEmpty()){
                ToastUtil.show(this, getString(R.string.device_select_next_time))
                return true
            }
            if (etNursingContent1.text.toString().isBlank()){
                ToastUtil.show(this, getString(R.string.device_input_nursing_content))
                return true
            }
        } else{
            if (tvNextNursingTime.text.toString().isEmpty()){
                ToastUtil.show(this, getString(R.string.device_select_next_time))
                return true
            }
        }
        return false
    }

    override fun uploadSuccess() {
        var dialogSuccess = DialogUtil.showSuccess(this, null, R.string.submit_success)
        dialogSuccess.show()
        // Posts value 1 under the tag "update_common_device" before the delayed close, so
        // subscribers refresh right away.
        EventBus.getDefault().post(1, "update_common_device")
        timer = RxTimer()
        // After 2000 ms the dialog is dismissed and the activity finishes.
        timer?.timer(2000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                dialogSuccess.dismiss()
                if (functionType == 3) {
                    AppManager.getAppManager().killActivity(CommonDeviceDetailActivity::class.java)
                }
                killMyself()
            }
        })
    }

    override fun setMaintainList(list: List<DeviceMaintainE>) {
        if (!list.isNullOrEmpty()) {
            // The first list entry is treated as the latest maintenance record, and its id goes
            // out with the next submit.
            var dataInfo = list[0]
            latestMaintainId = dataInfo.maintain_id
            etCaretaker.setText(dataInfo.maintain_checker)
            tvNursingTime.text = dataInfo.maintain_check_time
            tvNextNursingTime.text = dataInfo.maintain_next_check_time
            etNursingContent.setText(dataInfo.maintain_check_content)
        } else {
            // With no history, the fields get a single space, and the next check time falls back
            // to the device's own value.
            tvNursingTime.text = " "
            etCaretaker.setText(" ")
            tvNextNursingTime.text = deviceInfo?.device_next_check_time
            etNursingContent.setText(" ")
        }
    }
}
