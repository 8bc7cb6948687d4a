/*
 * Builds a form screen for adding a daily inspection record. On start it fills in the stored user
 * name and the current time, asks the presenter for address suggestions, and starts a one-shot
 * location fix that writes an address into tvAddress2. A person or section is chosen either in
 * another screen, whose result comes back through onActivityResult, or in a pick dialog that the
 * presenter fills through setOrganList. The values sent on submit are kept in separate fields
 * (personId, organId, mDate, mTime) apart from the displayed texts. Submit checks the visible
 * fields, then passes the media and an RInspectionAdd to the presenter; addSuccessful then closes
 * the screen after two seconds.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.AutoCompleteEdit
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerDailyInspectionAddComponent
import com.zenvevel.quality.di.module.DailyInspectionAddModule
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.DailyInspectionAddContract
import com.zenvevel.quality.mvp.presenter.DailyInspectionAddPresenter
import com.zenvevel.quality.request.RInspectionAdd
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.quality_activity_daily_inspection_add.*
import org.simple.eventbus.EventBus
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import com.zenvevel.common.util.PicSelUtil

class DailyInspectionAddActivity : IBaseActivity<DailyInspectionAddPresenter>(),
    DailyInspectionAddContract.View {

    /**
     * Created only on the first call to showDatePickerDialog and then reused, so its starting date
     * stays the date of that first call.
     */
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Set by the Dagger injection in setupActivityComponent. It must be set before initData
     * attaches it to videoList.
     */
    @Inject
    lateinit var adapterVideo: AdapterVideo

    private var mLocationClient: AMapLocationClient? = null

    /**
     * Stays 0 until a section is chosen, from the 2003 result or from the pick dialog. The submit
     * check only reads tvAddress1's text, not this id.
     */
    private var organId = 0
    /**
     * Starts as the stored "accountId" from initData and is replaced when a person comes back
     * under request code 2002.
     */
    private var personId = 0
    /**
     * mDate and mTime are the date and time parts sent in the request. Both start at the current
     * time and are replaced together when a time is picked.
     */
    private var mDate = ""
    private var mTime = ""

    /**
     * organList and organStrList are kept in the same order. Index i in the names is organ i,
     * which showSinglePickDialog relies on to map a picked position back to an organ_id.
     */
    private var organList: List<OrganE> = listOf()
    private val organStrList = arrayListOf<String>()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDailyInspectionAddComponent
            .builder()
            .appComponent(appComponent)
            .dailyInspectionAddModule(DailyInspectionAddModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.quality_activity_daily_inspection_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.quality_initiate_inspection)
        tvPerson!!.text = DataHelper.getStringSF(this, "userName")
        personId = DataHelper.getIntergerSF(this, "accountId")
        tvTime!!.text = TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss")
        mDate = TimeUtil.getCurrentTime("yyyy-MM-dd")
        mTime = TimeUtil.getCurrentTime("HH:mm:ss")
        adapterVideo.addFooter(this)
        videoList!!.setData(adapterVideo)
        // getLocate fills suggestions through updateLocate, while initLocate separately fills in
        // the located address. Both write to tvAddress2.
        mPresenter?.getLocate()
        initLocate()
    }

    override fun updateLocate(positions: List<String>) {
        (tvAddress2 as AutoCompleteEdit).setNewData(positions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the current person and section stay as they
        // are.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // picture picker results
            PicSelUtil.RESULT_PICTURE_PRINTER_CODE, PicSelUtil.RESULT_PICTURE_CODE -> {
                pictureList.onActivityResult(requestCode, resultCode, data)
            }
            // video picker results
            PicSelUtil.RESULT_VIDEO_CODE, AdapterVideo.PERMISSION_CODE -> {
                adapterVideo.onActivityResult(requestCode, resultCode, data)
            }
            // chosen person
            2002 -> {
                if (data != null) {
                    // Reads the PersonE returned under "data" by the chooser started in btnClick.
                    // A missing extra leaves the current values in place.
                    val person = data.getParcelableExtra<PersonE>("data")
                    if (person != null) {
                        personId = person.account_id
                        tvPerson!!.text = person.account_name.toString()
                    }
                }
            }
            // chosen organisation
            2003 -> {
                if (data != null) {
                    val list = data.getSerializableExtra("data") as ArrayList<*>?
                    if (list != null) {
                        // Only the first element of the returned list is used. Its node supplies
                        // both the id kept for submit and the displayed name.
                        val entity = list[0] as OrgEntity
                        organId = entity.node.organ_id
                        tvAddress1.text = entity.node.organ
                    }
                }
            }
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvPerson -> {
                // Starts the chooser with type 1 and request code 2002, so its result is handled
                // by the 2002 branch of onActivityResult.
                putExtra(NavigateUtil.newIntent("/personnel/PersonChoose"), "type", 1)
                    ?.navigation(this, 2002)
            }
            R.id.tvAddress1 -> {//选择位置
                // The first tap asks the presenter for the list. The presenter answers through
                // setOrganList, which opens the dialog, and later taps reuse the cached lists.
                if (organList.isEmpty() || organStrList.isEmpty()) {
                    mPresenter?.queryOrgan()
                } else {
                    showSinglePickDialog()
                }
            }
            R.id.tvTime -> {
                showDatePickerDialog1()
            }
            R.id.tvRight -> {
                submit()
            }
        }
    }

    private fun showSinglePickDialog() {
        DialogUtil.showSinglePickDialog(this, getString(R.string.quality_select_section), organStrList, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                tvAddress1.text = selStr
                organId = organList[position].organ_id
            }
        })
    }

    override fun setOrganList(list: List<OrganE>) {
        organList = list
        // An empty answer shows a toast and keeps the old names, so the next tap queries again.
        if (organList.isEmpty()) {
            ToastUtil.show(this, getString(R.string.default_no_data))
            return
        }
        // Clearing before refilling keeps repeated queries from adding duplicate names.
        if (organStrList.isNotEmpty()) organStrList.clear()
        for (e in organList) {
            organStrList += e.organ
        }
        showSinglePickDialog()
    }

    private fun showDatePickerDialog() {
        if (datePickerDialog == null) {
            val calendar = Calendar.getInstance()
            datePickerDialog = DatePickerDialog(this, { _, year, month, dayOfMonth ->
                tvTime!!.text = year.toString() + "-" + String.format(Locale.getDefault(), "%02d", month + 1) +
                        "-" + String.format(Locale.getDefault(), "%02d", dayOfMonth)
            }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        }
        datePickerDialog?.show()
    }

    private fun showDatePickerDialog1() {
        DialogUtil.showDatePickerDialog(this, {dates: IntArray?, strs: Array<out String>?, content: String? ->
            tvTime!!.text = content + ":00"
            mDate = TimeUtil.changeTimeFormat("$content:00")
            mTime = TimeUtil.changeTimeFormat("$content:00", format2 = "HH:mm:ss")
        })
    }

    override fun addSuccessful() {
        val layer = DialogUtil.showSuccess(this, null, R.string.submit_successful)
        layer.show()
        // Tells subscribers of "quality_update_inspection_list" that a record was added. The timer
        // below then dismisses the dialog and finishes the screen after 2000 ms.
        EventBus.getDefault().post(1, "quality_update_inspection_list")
        // A new RxTimer is stored first, so getTimer on the next line returns it.
        setTimer(RxTimer())
        getTimer()?.timer(2000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                layer.dismiss()
                finish()
            }
        })
    }

    private fun submit() {
        fun initRequest(): RInspectionAdd {
            // Built only after the check passes. tvAddress2 is sent as it stands, which may be the
            // located address, a suggestion or typed text.
            val request = RInspectionAdd(
                personId,
                tvContent.text.toString(),
                mDate,
                mTime,
                organId,
                tvAddress2!!.text.toString()
            )
            return request
        }

        // Only these four texts are required. A blank field shows a toast and stops the submit
        // before any request is made.
        if (tvPerson!!.text.isNullOrBlank() || tvTime!!.text.isNullOrBlank() ||
                tvAddress1!!.text.isNullOrBlank() || tvContent.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
            return
        }
        // Sends the videos from adapterVideo and the pictures from pictureList's data2 with the
        // request. The presenter reports success through addSuccessful.
        mPresenter?.addData(adapterVideo.data, pictureList!!.data2, initRequest())
    }

    override fun onDestroy() {
        // Location updates stop and the client is released before the superclass teardown.
        destroyLocate()
        super.onDestroy()
    }

    private fun initLocate() {
        // An existing client is reused, but startLocate runs on every call.
        if (null == mLocationClient) mLocationClient = AMapLocationClient(this)
        startLocate()
    }

    private fun destroyLocate() {
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
    }

    private fun startLocate() {
        // Requests a single fix in battery-saving mode with address lookup, so the listener is
        // called once with an address.
        val option = AMapLocationClientOption()
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
        option.setOnceLocation(true)
        option.isNeedAddress = true
        mLocationClient!!.setLocationOption(option)
        mLocationClient!!.setLocationListener(locateListener)
        mLocationClient!!.startLocation()
    }

    private val locateListener = AMapLocationListener { amapLocation ->
        if (amapLocation.errorCode == 0) {
            tvAddress2.setText(amapLocation.address)
        } else {
            Toast.makeText(baseContext, "获取定位失败，请输入地址信息", Toast.LENGTH_SHORT).show()
        }
    }

}
