/*
 * Form screen for creating a rectification record. The user picks an executor, an organ, and a
 * completion date-time, writes content, and attaches pictures and videos, while a one-shot AMap
 * location fills the address field. initData wires the video adapter, asks the presenter for
 * locate options and starts locating. Results arrive through updateLocate, setOrganList,
 * onActivityResult and locateListener, which write into the view fields and into the organId,
 * personId, mDate and mTime state. submit reads that state into an RRectificationAdd for the
 * presenter, and addSuccessful broadcasts a refresh and closes the screen.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.Toast
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerRectificationAddComponent
import com.zenvevel.quality.di.module.RectificationAddModule
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.RectificationAddContract
import com.zenvevel.quality.mvp.presenter.RectificationAddPresenter
import com.zenvevel.quality.request.RRectificationAdd
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.quality_activity_rectification_add.*
import org.simple.eventbus.EventBus
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import com.zenvevel.common.util.PicSelUtil

class RectificationAddActivity : IBaseActivity<RectificationAddPresenter>(), RectificationAddContract.View {

    @Inject
    lateinit var adapterVideo: AdapterVideo

    private var datePickerDialog: DatePickerDialog? = null

    private var mLocationClient: AMapLocationClient? = null

    /**
     * organId and personId stay 0 until a selection callback sets them, and mDate and mTime stay
     * empty until showDatePickerDialog1 reports a date.
     */
    private var organId = 0
    private var personId = 0
    private var mDate = ""
    private var mTime = ""

    /**
     * These two lists run in parallel: organStrList[i] is organList[i].organ, so the position
     * returned by the pick dialog indexes straight back into organList for organ_id.
     */
    private var organList: List<OrganE> = listOf()
    private val organStrList: MutableList<String> = mutableListOf()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerRectificationAddComponent
                .builder().appComponent(appComponent)
                .rectificationAddModule(RectificationAddModule(this))
                .build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.quality_activity_rectification_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.quality_initiate_rectification)
        adapterVideo.addFooter(this)
        videoList.setData(adapterVideo)
        // Two address sources start here: the presenter's locate list goes to tvAddress2 via
        // updateLocate, and the AMap result is written into the same field by locateListener.
        mPresenter?.getLocate()
        initLocate()
    }

    override fun updateLocate(positions: List<String>) {
        tvAddress2.setNewData(positions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result is dropped for every request code before any dispatch.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            PicSelUtil.RESULT_PICTURE_PRINTER_CODE, PicSelUtil.RESULT_PICTURE_CODE -> {       //拍照
                pictureList.onActivityResult(requestCode, resultCode, data)
            }
            PicSelUtil.RESULT_VIDEO_CODE, AdapterVideo.PERMISSION_CODE -> {      //视频
                adapterVideo.onActivityResult(requestCode, resultCode, data)
            }
            // 2002 is the request code btnClick passes when opening the person chooser, and the
            // returned PersonE supplies both personId and the shown name.
            2002 -> {        //选人
                data?.getParcelableExtra<PersonE>("data")?.let {
                    personId = it.account_id
                    tvPerson.text = it.account_name.toString()
                }
            }
            2003 -> {       //选机构
                // Only the first element of the returned list is read, so the code assumes a
                // non-empty ArrayList whose items are OrgEntity.
                data?.getSerializableExtra("data")?.let {
                    (it as ArrayList<*>).let { list ->
                        (list[0] as OrgEntity).let { e ->
                            organId = e.node.organ_id
                            tvAddress1.text = e.node.organ
                        }
                    }
                }
            }
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> submit()
            R.id.tvPerson ->  //选择执行人
                NavigateUtil.newIntent("/personnel/PersonChoose")?.putExtra("type", 1)?.navigation(this, 2002)
            R.id.tvAddress1 -> {
                // The organ list is fetched once and then reused. If the last query returned
                // nothing, organList is empty, so the next tap queries again.
                if (organList.isNotEmpty() && organStrList.isNotEmpty()) showSinglePickDialog()
                else mPresenter?.queryOrgan()
            }
            R.id.tvTime ->  //选择完成日期
                showDatePickerDialog1()
        }
    }

    private fun showSinglePickDialog() {
        DialogUtil.showSinglePickDialog(this, getString(R.string.quality_select_section),
                organStrList, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                tvAddress1.text = selStr
                // position comes from organStrList, which is valid for organList because
                // setOrganList fills both in the same order.
                organId = organList[position].organ_id
            }
        })
    }

    override fun setOrganList(list: List<OrganE>) {
        // The list is stored even when empty, which keeps the tap handler re-querying instead of
        // opening an empty picker.
        organList = list
        if (list.isEmpty()) {
            ToastUtil.show(this, getString(R.string.default_no_data))
            return
        }
        // Clearing before refilling keeps both lists the same length. Without it, a second result
        // of 3 organs would leave 6 names against 3 entries.
        if (organStrList.isNotEmpty()) organStrList.clear()
        organList.forEach {
            organStrList.add(it.organ)
        }

        showSinglePickDialog()
    }

    @Suppress("DEPRECATION")
    private fun showDatePickerDialog() {
        if (datePickerDialog == null) {
            val calendar = Calendar.getInstance()
            datePickerDialog = DatePickerDialog(this, object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(datePicker: DatePicker?, i: Int, i1: Int, i2: Int) {
                    // DatePicker months are zero-based, hence i1 + 1; month index 0 with day 5
                    // becomes "-01-05".
                    tvTime.text = "$i-${String.format(Locale.getDefault(), "%02d", i1 + 1)}-${String.format(Locale.getDefault(), "%02d", i2)}"
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        }
        datePickerDialog?.show()
    }

    private fun showDatePickerDialog1() {
        DialogUtil.showDatePickerDialog(this, object : com.zenvevel.common.widget.DatePickerDialog.OnDateSelectedListener {
            override fun onDateSelected(values: IntArray?, names: Array<String>?, s: String?) {
                // ":00" appends seconds to the picker string. That same text is converted twice:
                // once with TimeUtil's default target format into mDate, and once with "HH:mm:ss"
                // into mTime.
                tvTime.text = "$s:00"
                mDate = TimeUtil.changeTimeFormat("$s:00")
                mTime = TimeUtil.changeTimeFormat("$s:00", format2 = "HH:mm:ss")
            }
        })
    }

    override fun addSuccessful() {
        val dialog = DialogUtil.showSuccess(this, null, R.string.submit_successful)
        dialog.show()
        // Payload 1 with this tag is the refresh signal; RectificationConfirmActivity posts the
        // same pair.
        EventBus.getDefault().post(1, "quality_update_rectification_list")
        timer = RxTimer()
        // The success dialog stays up for 2000 ms before the timer dismisses it and finishes the
        // activity.
        timer?.timer(2000) {
            dialog.dismiss()
            finish()
        }
    }

    private fun submit() {
        // Only these four fields are required; tvAddress2 may be blank and is still sent as
        // position.
        if (tvPerson.text.isNullOrBlank() || tvTime.text.isNullOrBlank() ||
                tvAddress1.text.isNullOrBlank() || tvContent.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
            return
        }
        val content = tvContent.text.toString()
        val position = tvAddress2.text.toString()
        val request = RRectificationAdd(organId, personId, content, position, mDate, mTime)
        mPresenter?.addData(adapterVideo.data, pictureList.data2, request)
    }

    override fun onDestroy() {
        destroyLocate()
        super.onDestroy()
    }

    /**
     * The client is created only once and is reused if this runs again.
     */
    private fun initLocate() {
        // 初始化client
        if (null == mLocationClient) mLocationClient = AMapLocationClient(this)
        startLocate()
    }

    private fun destroyLocate() {
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient!!.stopLocation()
            // stopLocation runs before onDestroy so the client is stopped before it is released.
            mLocationClient!!.onDestroy()
        }
    }

    /**
     * 开始定位
     */
    private fun startLocate() {
        // 初始化定位参数
        val mLocationOption = AMapLocationClientOption()
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
        // isOnceLocation makes the listener fire for a single fix, and isNeedAddress asks for
        // location.address to be filled.
        mLocationOption.isOnceLocation = true
        mLocationOption.isNeedAddress = true
        mLocationClient!!.setLocationOption(mLocationOption)
        // 设置定位监听
        mLocationClient!!.apply {
            // The listener is registered before startLocation so the result has a receiver.
            setLocationListener(locateListener)
            // 启动定位
            startLocation()
        }
    }

    /**
     * 定位结果回调，成功时填入地址，失败时提示手动输入
     */
    private val locateListener = AMapLocationListener { location: AMapLocation ->
        if (location.errorCode == 0) tvAddress2.setText(location.address)
        else Toast.makeText(baseContext, "获取定位失败，请输入地址信息", Toast.LENGTH_SHORT).show()
    }

}
