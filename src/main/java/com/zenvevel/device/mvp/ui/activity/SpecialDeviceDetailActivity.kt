/*
 * Shows a read-only detail screen for one special device passed in the launching Intent under
 * "deviceInfo". Dagger fills the injected operator adapter, initData adapts the shared detail
 * layout, and initViewValue copies the device into the text fields, the photo picker and the
 * operator list. The deviceInfo field is set while the screen is filled and is read again when the
 * edit icon is tapped. The edit icon passes that same device on to SpecialDeviceAddActivity after
 * the update permission check succeeds.
 */
package com.zenvevel.device.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.device.R
import com.zenvevel.device.di.component.DaggerSpecialDeviceDetailComponent
import com.zenvevel.device.di.module.SpecialDeviceDetailModule
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.mvp.contract.SpecialDeviceDetailContract
import com.zenvevel.device.mvp.presenter.SpecialDeviceDetailPresenter
import com.zenvevel.device.mvp.ui.adapter.AdapterOperatorDetail
import com.jess.arms.di.component.AppComponent

import javax.inject.Inject

class SpecialDeviceDetailActivity : IBaseActivity<SpecialDeviceDetailPresenter>(), SpecialDeviceDetailContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSpecialDeviceDetailComponent
                .builder()
                .appComponent(appComponent)
                .specialDeviceDetailModule(SpecialDeviceDetailModule(this))
                .build()
                .inject(this)
    }

    /**
     * Reuses the common device detail layout; this screen adapts it only through the visibility
     * changes made in initData.
     */
    override fun initView(savedInstanceState: Bundle?) = R.layout.device_activity_common_device_detail



    /**
     * Hides the nursing info card and shows the time row of the shared layout before any values
     * are filled in.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.device_detail_special)
        (findViewById<CardView>(R.id.nursingInfo)).visibility = View.GONE
        (findViewById<RelativeLayout>(R.id.rlTime)).visibility =View. VISIBLE
        initViewValue()
    }

    @Inject
    lateinit var adapterOperatorDetail: AdapterOperatorDetail

    /**
     * Set from the Intent in initViewValue and forwarded unchanged to the edit screen by btnClick.
     */
    private var deviceInfo: DeviceE? = null

    private fun initViewValue() {
        // The cast is to non-null DeviceE, so a missing "deviceInfo" extra throws here; the later
        // ?. calls only satisfy the nullable field type.
        deviceInfo = intent.getParcelableExtra("deviceInfo") as DeviceE
        (findViewById<TextView>(R.id.tvOrgan)).text = deviceInfo?.organ

        (findViewById<TextView>(R.id.tvDeviceId)).text =  deviceInfo?.device_serial
        (findViewById<TextView>(R.id.tvDeviceName)).text= deviceInfo?.device_name
        (findViewById<TextView>(R.id.tvFactory)).text=  deviceInfo?.device_manufacturer
        (findViewById<TextView>(R.id.tvModel)).text=deviceInfo?.device_model
        (findViewById<TextView>(R.id.tvInDate)).text= deviceInfo?.device_in_date

        (findViewById<TextView>(R.id.tvOutDate)).text= deviceInfo?.device_out_date
        (findViewById<TextView>(R.id.tvCalibrationTime)).text=deviceInfo?.device_calibration_date

        (findViewById<TextView>(R.id.tvExpireTime)).text =deviceInfo?.device_expired_date

        // Elements are String?, so an entry with a null url is still added and counts toward the
        // emptiness check below.
        val picPathList = mutableListOf<String?>()
        // A device without a picture list shows no pictures.
        for (e in deviceInfo?.device_pic_list.orEmpty()) {
            picPathList.add(e.url)
        }
        // With no urls the picker is hidden rather than left empty; one entry, even with a null
        // url, keeps it visible.
        if (picPathList.isEmpty()) {
            (findViewById<PhotoPicker>(R.id.picList)).visibility = View.GONE
        } else {
            (findViewById<PhotoPicker>(R.id.picList)).addItem(picPathList)
        }
        (findViewById<RecyclerView>(R.id.listOperator)).layoutManager = LinearLayoutManager(this)

        // The adapter receives its rows before being attached to the list whose layout manager was
        // set just above.
        adapterOperatorDetail.setNewData(deviceInfo?.operator_list)
        (findViewById<RecyclerView>(R.id.listOperator)).adapter = adapterOperatorDetail
    }

    /**
     * Dispatches taps by view id; only the edit icon has an action.
     */
    fun  btnClick(view:View){
        when (view.id) {
            R.id.ivEdit->{
                // Open the edit page only when the user may update equipment
                PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.EquipmentDevice, PermissionOperateUtil.Action.UPDATE){
                    if (it) {
                        // Passes the device under the same "deviceInfo" key this screen reads,
                        // plus 3 under "functionType", which the add screen interprets.
                        launchActivity(Intent(this, SpecialDeviceAddActivity::class.java)
                                .putExtra("functionType", 3)
                                .putExtra("deviceInfo", deviceInfo))
                    }}
            }
        }
    }
}
