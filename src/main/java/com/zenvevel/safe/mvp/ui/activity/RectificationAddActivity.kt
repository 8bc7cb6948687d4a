/*
 * Collects a new rectification record (responsible person, organ, deadline time, content, address,
 * photos and videos) and hands it to the presenter. On start it asks the presenter for positions,
 * which come back through updateLocate, and it also starts a one-shot AMap fix whose address is
 * written into tvAddress2. The person and the organ arrive through onActivityResult or through the
 * single-pick dialog built in setOrganList. Their ids are kept in fields while the TextViews show
 * only the names. submit checks the visible fields and builds RRectificationAdd, and addSuccessful
 * signals list screens and then closes this screen after two seconds.
 */
package com.zenvevel.safe.mvp.ui.activity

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
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerRectificationAddComponent
import com.zenvevel.safe.di.module.RectificationAddModule
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.RectificationAddContract
import com.zenvevel.safe.mvp.presenter.RectificationAddPresenter
import com.zenvevel.safe.request.RRectificationAdd
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.safe_activity_rectification_add.*
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import org.simple.eventbus.EventBus
import com.zenvevel.common.util.PicSelUtil

class RectificationAddActivity : IBaseActivity<RectificationAddPresenter>(), RectificationAddContract.View {

    @Inject
    lateinit var adapterVideo: AdapterVideo
    /**
     * These ids go into the request and stay 0 until a choice is made; submit checks the labels,
     * not these values.
     */
    private var organId: Int = 0
    private var personId: Int = 0
    /**
     * Both are derived from the same picked time in showDatePickerDialog1 and stay empty until a
     * pick is made.
     */
    private var mDate: String = ""
    private var mTime: String = ""
    /**
     * The two lists run in parallel: index i of organStrList is organList[i].organ, so a dialog
     * position can index organList directly.
     */
    private var organList: List<OrganE> = listOf()
    private var organStrList: ArrayList<String> = arrayListOf()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerRectificationAddComponent
                .builder()
                .appComponent(appComponent)
                .rectificationAddModule(RectificationAddModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_rectification_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_initiate_rectification)

        adapterVideo.addFooter(this)
        videoList.setData(adapterVideo)

        mPresenter?.apply {
            getLocate()
        }
        initLocate()
    }

    override fun updateLocate(positions: List<String>) {
        tvAddress2.setNewData(positions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result is ignored for every request code.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // Picture codes go to pictureList, while video codes and the AdapterVideo permission
            // code go to the video adapter.
            PicSelUtil.RESULT_PICTURE_PRINTER_CODE, PicSelUtil.RESULT_PICTURE_CODE -> {
                pictureList.onActivityResult(requestCode, resultCode, data)
            }
            PicSelUtil.RESULT_VIDEO_CODE, AdapterVideo.PERMISSION_CODE -> {
                adapterVideo.onActivityResult(requestCode, resultCode, data)
            }
            // 2002 is the request code given when the person chooser is opened in btnClick;
            // account_id is kept for the request and account_name is shown.
            2002 -> {
                data?.getParcelableExtra<PersonE>("data")?.let {
                    personId = it.account_id
                    tvPerson.text = it.account_name.toString()
                }
            }
            2003 -> {
                if (data != null) {
                    val node = data.getSerializableExtra("data") ?: return
                    // Only the first entry of the returned list is used for organId and the label.
                    val listOrg = node as ArrayList<OrgEntity>
                    val org = listOrg[0]
                    organId = org.node.organ_id
                    tvAddress1.text = org.node.organ
                }
            }
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> submit()
            R.id.tvPerson -> putExtra(NavigateUtil.newIntent("/personnel/PersonChoose"), "type", 1)?.navigation(this, 2002)
            // The organ list is fetched lazily: the first tap asks the presenter, and setOrganList
            // then opens the dialog; later taps reuse the cached lists.
            R.id.tvAddress1 -> {
                if (organList.isNotEmpty() && organStrList.isNotEmpty()) showSinglePickDialog()
                else mPresenter?.queryOrgan()
            }
            R.id.tvTime -> showDatePickerDialog1()
        }
    }

    private var datePickerDialog: DatePickerDialog? = null
    private fun showDatePickerDialog() {
        if (datePickerDialog == null) {
            val c = Calendar.getInstance()
            datePickerDialog = DatePickerDialog(this, object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                    tvTime.text = "$year-${String.format(Locale.getDefault(), "%02d", month + 1)}-${String.format(Locale.getDefault(), "%02d", dayOfMonth)}"
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        }
        datePickerDialog?.show()
    }

    private fun showDatePickerDialog1() {
        // ":00" is appended to the picked time to add seconds; the same string fills tvTime, mDate
        // in TimeUtil's default format, and mTime in HH:mm:ss.
        DialogUtil.showDatePickerDialog(this, { ints, strings, time ->
            tvTime.text = "$time:00"
            mDate = TimeUtil.changeTimeFormat("$time:00")
            mTime = TimeUtil.changeTimeFormat("$time:00", format2 = "HH:mm:ss")
        })
    }

    private fun showSinglePickDialog() {
        DialogUtil.showSinglePickDialog(this, getString(R.string.safe_select_section), organStrList, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                tvAddress1.text = selStr
                // Because organStrList was filled in organList order, position maps straight to
                // the matching organ.
                organId = organList[position].organ_id
            }
        })
    }

    override fun setOrganList(list: List<OrganE>) {
        organList = list
        // An empty result also empties the cache, so the next tap on tvAddress1 queries again
        // instead of opening an empty dialog.
        if (list.isEmpty()) {
            ToastUtil.show(this, getString(R.string.default_no_data))
            return
        }
        // The list is cleared before refilling so that repeated queries do not duplicate names.
        if (organStrList.isNotEmpty()) organStrList.clear()
        for (it in organList) organStrList.add(it.organ)

        showSinglePickDialog()
    }

    override fun addSuccessful() {
        val layer = DialogUtil.showSuccess(this, null, R.string.submit_successful)
        layer.show()
        // Posts 1 under the tag "safe_update_rectification_list" so subscribers of that tag can
        // refresh. The timer is kept in the inherited timer field, and after 2000 ms it dismisses
        // the layer and finishes.
        EventBus.getDefault().post(1, "safe_update_rectification_list")
        timer = RxTimer()
        timer?.timer(2000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                layer.dismiss()
                finish()
            }
        })
    }

    private fun submit() {
        // All four visible fields must be non-blank; otherwise a toast is shown and nothing is
        // sent.
        if (tvPerson.text.isNullOrBlank() || tvTime.text.isNullOrBlank() || tvAddress1.text.isNullOrBlank() || tvContent.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
            return
        }
        // The address is whatever tvAddress2 holds at this point, from the location fix or from
        // the user's edit.
        val params = RRectificationAdd(organId, personId, tvContent.text.toString(), mDate, mTime, tvAddress2.text.toString())
        mPresenter?.addData(adapterVideo.getData(), pictureList.getData2(), params)
    }

    private var mLocationClient: AMapLocationClient? = null
    private val locateListener = object : AMapLocationListener {
        override fun onLocationChanged(location: AMapLocation) {
            // An errorCode of 0 marks a successful fix; any other code leaves the field as it is
            // and shows a short toast.
            if (location.errorCode == 0) {
                tvAddress2.setText(location.address)
            } else {
                Toast.makeText(baseContext, "获取定位失败，请输入地址信息", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroy() {
        // The location client is released before the base class tears down the activity.
        destroyLocate()
        super.onDestroy()
    }

    private fun initLocate() {
        // The client is created once and reused if initLocate runs again.
        var client = mLocationClient
        if (client == null) {
            client = AMapLocationClient(this)
            mLocationClient = client
        }
        startLocate()
    }

    private fun destroyLocate() {
        // This does nothing if no client was ever created.
        mLocationClient?.apply {
            stopLocation()
            onDestroy()
        }
    }

    private fun startLocate() {
        val option = AMapLocationClientOption()
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
        // It requests a single battery-saving fix, and isNeedAddress is required because the
        // listener reads location.address.
        option.isOnceLocation = true
        option.isNeedAddress = true
        mLocationClient?.apply {
            setLocationOption(option)
            setLocationListener(locateListener)
            startLocation()
        }
    }
}
