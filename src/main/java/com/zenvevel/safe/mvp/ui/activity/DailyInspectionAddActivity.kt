/*
 * Creates a daily inspection record: it gathers the responsible person, section, date and time, a
 * risk-source flag, the content text, photos, videos and an address, then hands them to the
 * presenter. initData fills defaults from stored user data and the current time, asks the
 * presenter for address suggestions and starts a one-shot AMap location. Picker results arrive
 * through onActivityResult and dialog callbacks, which overwrite personId, organId, mDate and
 * mTime; submit reads those fields together with the text views. After addSuccessful an event is
 * posted and the screen closes two seconds later.
 */
package com.zenvevel.safe.mvp.ui.activity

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
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerDailyInspectionAddComponent
import com.zenvevel.safe.di.module.DailyInspectionAddModule
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.DailyInspectionAddContract
import com.zenvevel.safe.mvp.presenter.DailyInspectionAddPresenter
import com.zenvevel.safe.request.RInspectionAdd
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.safe_activity_daily_inspection_add.*
import org.simple.eventbus.EventBus
import com.zenvevel.common.util.PicSelUtil

class DailyInspectionAddActivity : IBaseActivity<DailyInspectionAddPresenter>(), DailyInspectionAddContract.View {
    /**
     * Stays 0 until a section is chosen through SectionUtil, the request-2003 result or the
     * single-pick list; submit checks only the shown section text, not this id.
     */
    private var organId: Int = 0
    private var personId: Int = 0
    /**
     * mDate and mTime are sent as separate request fields. Both start from the current time, and
     * showDatePickerDialog1 replaces both together.
     */
    private var mDate: String = ""
    private var mTime: String = ""
    /**
     * Holds 1 when rbYes is checked and 0 for any other button. The listener fires only on a
     * change, so the value stays 1 until the user switches.
     */
    private var sourceRisk: Int = 1
    private var organList = mutableListOf<OrganE>()
    /**
     * Kept parallel to organList, so a dialog row at position i maps to organList[i].
     */
    private var organStrList = mutableListOf<String>()
    private var datePickerDialog: DatePickerDialog? = null
    private var mLocationClient: AMapLocationClient? = null
    /**
     * Filled by inject() in setupActivityComponent, which must run before initData touches it.
     */
    @Inject
    lateinit var adapterVideo: AdapterVideo

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDailyInspectionAddComponent
            .builder()
            .appComponent(appComponent)
            .dailyInspectionAddModule(DailyInspectionAddModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_daily_inspection_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_initiate_inspection)
        tvPerson.text=(DataHelper.getStringSF(this, "userName"))
        personId = DataHelper.getIntergerSF(this, "accountId")
        tvTime.text = TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss")
        mDate = TimeUtil.getCurrentTime("yyyy-MM-dd")
        mTime = TimeUtil.getCurrentTime("HH:mm:ss")
        rgSourceRisk.setOnCheckedChangeListener { _, id ->
            if (id == R.id.rbYes)
                sourceRisk = 1
            else
                sourceRisk = 0
        }

        // The footer has to be added before the adapter is handed to videoList.
        adapterVideo.addFooter(this)
        videoList.setData(adapterVideo)

        //位置
        mPresenter?.getLocate()
        initLocate()
    }

    override fun updateLocate(positions: MutableList<String>) {
        tvAddress2.setNewData(positions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result returns here, so no branch below runs and the earlier
        // selections stay.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            PicSelUtil.RESULT_PICTURE_PRINTER_CODE, PicSelUtil.RESULT_PICTURE_CODE -> pictureList.onActivityResult(requestCode,resultCode,data)

            PicSelUtil.RESULT_VIDEO_CODE, AdapterVideo.PERMISSION_CODE -> adapterVideo.onActivityResult(requestCode, resultCode, data)

            // 2002 is the request code used when btnClick opens the person chooser.
            2002 -> data?.let {
                val person = it.getParcelableExtra<PersonE>("data") ?: return@let
                personId=(person.account_id)
                tvPerson.text = person.account_name.toString()
            }

            2003 -> data?.let {
                val list = data.getSerializableExtra("data") as ArrayList<*>? ?: return@let
                // Only the first element is used, even if several organizations were returned.
                val node = (list[0] as OrgEntity).node
                organId = node.organ_id
                tvAddress1.text = node.organ
            }

        }
    }

    //点击事件
    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> submit()

            R.id.tvPerson ->
                NavigateUtil.newIntent("/personnel/PersonChoose")
                    .putExtra("type", 1)
                    ?.navigation(this, 2002)

            // The callback sets the text and the id together, so the two always match.
            R.id.tvAddress1 -> SectionUtil.showDialog(this, this, addZero = false) { name, id ->
                tvAddress1.text = name
                organId = id
            }


            R.id.tvTime -> {
                showDatePickerDialog1()
            }
        }
    }

    private fun showSinglePickDialog() {
        var tips = getString(R.string.safe_select_section)
        DialogUtil.showSinglePickDialog(this, tips, organStrList, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                tvAddress1.text=(selStr)
                // The index comes from organStrList, so this relies on setOrganList having built
                // both lists in the same order.
                organId = organList[position].organ_id
            }
        })
    }

    override fun setOrganList(organList: MutableList<OrganE>) {
        // The new list is stored before the empty check, so an empty result still replaces
        // organList, but then only shows a toast and no dialog.
        this.organList = organList
        if (organList.isEmpty()) {
            ToastUtil.show(this, getString(R.string.default_no_data))
            return
        }

        // Clearing first stops repeated calls from appending duplicate names.
        if (organStrList.isNotEmpty()) {
            organStrList.clear()
        }
        for (e in this@DailyInspectionAddActivity.organList) {
            organStrList.add(e.organ)
        }

        showSinglePickDialog()

    }

    private fun showDatePickerDialog() {
        // The dialog is built once with today's date and then reused. The month is 0-based, so
        // index 2 and day 5 become "-03-05". Only tvTime is written.
        if (datePickerDialog == null) {
            val c = Calendar.getInstance()
            datePickerDialog = DatePickerDialog(this,
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    val y = year.toString()
                    val m = String.format(Locale.getDefault(), "%02d", month + 1)
                    val d = String.format(Locale.getDefault(), "%02d", dayOfMonth)
                    tvTime.text="$y-$m-$d"
                },
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
            )
        }
        datePickerDialog!!.show()
    }

    private fun showDatePickerDialog1() {
        DialogUtil.showDatePickerDialog(this, object : com.zenvevel.common.widget.DatePickerDialog.OnDateSelectedListener {
            override fun onDateSelected(selectIntArr: IntArray, selectValArr: Array<String>, selectDateStr: String) {
                // ":00" adds seconds to the selected string before it is shown; mDate takes
                // changeTimeFormat's default output, and mTime uses "HH:mm:ss".
                tvTime.text="$selectDateStr:00"
                mDate = TimeUtil.changeTimeFormat("$selectDateStr:00")
                mTime = TimeUtil.changeTimeFormat("$selectDateStr:00", format2 = "HH:mm:ss")
            }
        })
    }

    override fun addSuccessful() {
        val dialog = DialogUtil.showSuccess(this, null, R.string.submit_successful)
        dialog.show()
        // Posts the value 1 under the tag "safe_update_inspection_list", so subscribers on that
        // tag can refresh.
        EventBus.getDefault().post(1, "safe_update_inspection_list")
        // The timer is handed to setTimer; after 2000 ms it dismisses the success dialog and
        // finishes the activity.
        val mTimerH = RxTimer().also { setTimer(it) }
        mTimerH.timer(2000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                dialog.dismiss();finish()
            }
        })
    }


    private fun submit() {

        // Validation checks only the displayed texts, not personId or organId, and the media lists
        // may be empty.
        if (tvPerson.text.isNullOrBlank() || tvTime.text.isNullOrBlank() || tvAddress1.text.isNullOrBlank() || tvContent.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
            return
        }

        // The constructor arguments are positional, so their order must match RInspectionAdd.
        val request = RInspectionAdd(personId, tvContent.text.toString(), sourceRisk, mDate, mTime, organId, tvAddress2.text.toString())
        // The videos come from adapterVideo and the photos from pictureList.data2; both are sent
        // with the request.
        mPresenter?.addData(adapterVideo.data, pictureList.data2, request)

    }

    /**
     * 定位
     */
    override fun onDestroy() {
        // The location client is stopped and released before the base class tears down.
        destroyLocate()
        super.onDestroy()
    }

    private val locateListener = AMapLocationListener { aMapLocation ->
        if (aMapLocation.errorCode == 0) {
            tvAddress2.setText(aMapLocation.address)
        } else {
            Toast.makeText(baseContext, "获取定位失败，请输入地址信息", Toast.LENGTH_SHORT).show()
        }
    }

    private fun initLocate() {
        // An existing client is reused rather than replaced.
        if (mLocationClient == null) {
            mLocationClient = AMapLocationClient(this)
        }
        startLocate()
    }

    private fun destroyLocate() {
        if (null != mLocationClient) {
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
        }
    }

    private fun startLocate() {
        val locationOption = AMapLocationClientOption()
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
        // Battery_Saving mode with a single fix; isNeedAddress makes the result carry an address
        // string for locateListener.
        locationOption.isOnceLocation = true  // 单次定位结束后不再保持定位
        locationOption.isNeedAddress = true
        // These non-null assertions hold because startLocate is called only from initLocate, right
        // after the client has been created.
        mLocationClient!!.setLocationOption(locationOption)
        mLocationClient!!.setLocationListener(locateListener)
        mLocationClient!!.startLocation()
    }
}
