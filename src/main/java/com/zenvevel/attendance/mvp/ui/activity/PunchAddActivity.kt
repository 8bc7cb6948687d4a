/*
 * Shows the user's live position on an AMap map next to the configured attendance point and its
 * radius, and submits a punch with a photo. initData sets up the map and asks for location
 * permission. onGranted runs on either outcome: it turns on the location layer and asks the
 * presenter for the punch setting, which comes back through updatePunchSet. Each changed location
 * fix is measured against that setting, switches the warning style on or off, and is
 * reverse-geocoded into tvAdrMine. The submit button reads the shared location, punchSetLatLng,
 * punchSetRadius and isWarning fields, and a point outside the range needs a reason before upload.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.geocoder.RegeocodeQuery
import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerPunchAddComponent
import com.zenvevel.attendance.di.module.PunchAddModule
import com.zenvevel.attendance.entity.PunchSetE
import com.zenvevel.attendance.mvp.contract.PunchAddContract
import com.zenvevel.attendance.mvp.presenter.PunchAddPresenter
import com.zenvevel.attendance.request.RPunchAdd
import com.zenvevel.attendance.widgets.LocateMarker
import com.zenvevel.attendance.widgets.PunchMarker
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils

import kotlinx.android.synthetic.main.attend_activity_punch_add.*

import org.simple.eventbus.EventBus

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import com.zenvevel.common.util.PicSelUtil

/**
 * 打卡页
 */
class PunchAddActivity : IBaseActivity<PunchAddPresenter>(),
    PunchAddContract.View, AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Assigned in initData from mapView, so initData must run before onGranted, setTipStatus,
     * locate or addPunchSet touch it.
     */
    private lateinit var aMap: AMap
    /**
     * Last accepted location fix; it stays null until the first fix with non-zero coordinates, and
     * btnClick refuses to submit while it is null.
     */
    private var location: Location? = null
    /**
     * Set in updatePunchSet together with punchSetRadius, so code inside a punchSetLatLng null
     * check can use punchSetRadius with !!.
     */
    private var punchSetLatLng: LatLng? = null
    private var punchSetRadius: Float? = null
    /**
     * Whether the last measured distance was beyond the radius; setTipStatus compares against it,
     * so the map style is rebuilt only when this flips.
     */
    private var isWarning = false

    /**
     * Each lifecycle callback is passed on to mapView, which the map view needs in order to save
     * state, pause and release its resources with the activity.
     */
    override fun onSaveInstanceState(saveInstanceState: Bundle) {
        super.onSaveInstanceState(saveInstanceState)
        mapView.onSaveInstanceState(saveInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    /**
     * Builds the Dagger component with this activity as the contract view and injects the
     * presenter into mPresenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPunchAddComponent.builder()
            .appComponent(appComponent)
            .punchAddModule(PunchAddModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.attend_activity_punch_add
    }

    /**
     * Called whether or not the location permission was granted, so the location layer and
     * punch-setting query are always set up.
     */
    private fun onGranted() {
        aMap.isMyLocationEnabled = true
        aMap.setOnMyLocationChangeListener(this)

        val style = MyLocationStyle()//初始化定位蓝点样式类
        style.myLocationType(6)
        style.showMyLocation(true)//设置是否显示定位小蓝点
        // The first false matches the non-warning state, which setTipStatus later replaces by
        // passing isWarning in this position.
        val locateMarker = LocateMarker(baseContext, false, false)
        style.myLocationIcon(BitmapDescriptorFactory.fromView(locateMarker))
        style.radiusFillColor(resources.getColor(R.color.attend_map_fill_color))// 设置精确度范围圆形填充颜色
        style.strokeWidth(resources.getDimension(R.dimen.dm_line))
        style.strokeColor(resources.getColor(R.color.color_theme))
        aMap.myLocationStyle = style//设置定位蓝点的Style

        // The reply arrives through updatePunchSet, which draws the point and measures any fix
        // already held.
        mPresenter?.queryPunchSet()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 拍照或选图返回
        if (requestCode == PicSelUtil.RESULT_PICTURE_CODE || requestCode == PicSelUtil.RESULT_PICTURE_PRINTER_CODE) {
            photoPicker.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.attend_punch_frg)
        tvRight.setText(R.string.attend_punch_sure)

        // onCreate has to run before mapView.map is read on the next line.
        mapView.onCreate(savedInstanceState)
        aMap = mapView.map
        aMap.uiSettings.run {
            isGestureScaleByMapCenter = true
            isMyLocationButtonEnabled = false
            isScaleControlsEnabled = false
            isTiltGesturesEnabled = false
            isZoomControlsEnabled = false
            setLogoBottomMargin(-200)
        }

        // The location permission is asked for as the platform requires. onGranted runs for both
        // outcomes, so the map layer and punch-setting query run whether or not it is granted.
        PermissionUtil.requestLocate(this, object : PermissionUtil.PermissionCallBack {
            override fun onGranted() = this@PunchAddActivity.onGranted()

            override fun onFail() {
                ToastUtil.show(baseContext, R.string.locate_failure)
                this@PunchAddActivity.onGranted()
            }
        })
    }

    override fun onMyLocationChange(location: Location?) {
        // Null fixes and fixes with a zero latitude or longitude are dropped, so location never
        // holds a zero coordinate.
        if (location == null || location.latitude == 0.0 || location.longitude == 0.0) return
        // True on the first fix or when the coordinates differ; a repeated identical fix skips
        // both the distance check and the address lookup.
        var moveMarker: Boolean = this.location == null ||
                LatLng(this.location?.latitude ?: 0.0, this.location?.longitude ?: 0.0) !=
                LatLng(location.latitude, location.longitude)

        if (moveMarker) {
            //计算坐标是否在打卡点范围内
            punchSetLatLng?.let {
                // Straight-line metres, shown truncated: with a 200 m radius and 250.7 m distance
                // the label reads "250m" and the warning turns on.
                val distance =
                    getDistance(it, LatLng(location.latitude, location.longitude))
                tvDistance.text = "${distance.toInt()}m"
                setTipStatus(distance > punchSetRadius!!)
            }

            //根据经纬度解析地址信息
            val geocodeSearch = GeocodeSearch(baseContext)
            geocodeSearch.setOnGeocodeSearchListener(this)
            geocodeSearch.getFromLocationAsyn(
                RegeocodeQuery(
                    LatLonPoint(location.latitude, location.longitude),
                    20F,
                    GeocodeSearch.AMAP
                )
            )
        }

        // The camera is framed only on the first fix, so later fixes update the stored location
        // without moving the map the user may have panned.
        if (this.location == null) {
            this.location = location
            locate()
        } else this.location = location
    }

    override fun onRegeocodeSearched(result: RegeocodeResult, rCode: Int) {
        // 1000 is the AMap search success code; on any other code the earlier address text stays
        // in place.
        if (rCode == 1000) {
            result.regeocodeAddress?.let {
                tvAdrMine.text = it.formatAddress
            }
        }
    }

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {}

    /**
     * The setting's coordinates and range are strings; a value that does not parse as a number
     * throws here.
     */
    override fun updatePunchSet(set: PunchSetE) {
        tvWarning.visibility = View.VISIBLE
        punchSetLatLng = LatLng(
            set.app_attend_config_latitude.toDouble(),
            set.app_attend_config_longitude.toDouble()
        )
        punchSetRadius = set.app_attend_config_range.toFloat()
        tvAdrSet.text = set.app_attend_config_location
        addPunchSet(punchSetLatLng!!, set.app_attend_config_range.toDouble())
        // A fix that came before the setting is measured now, as later identical fixes are not.
        location?.let {
            val distance = getDistance(punchSetLatLng!!, LatLng(it.latitude, it.longitude))
            tvDistance.text = "${distance.toInt()}m"
            setTipStatus(distance > punchSetRadius!!)
            locate()
        }
    }

    /**
     * Posts 1 under the "update_punch" tag, then after 2000 ms closes the success dialog and
     * finishes the activity.
     */
    override fun addPunchSuccessful() {
        EventBus.getDefault().post(1, "update_punch")
        val dialog = DialogUtil.showSuccess(
            this,
            null,
            R.string.submit_successful
        )
        dialog.show()
        timer = RxTimer()
        timer?.timer(2000,
            object : RxTimer.IRxNext {
                override fun doNext(time: Long) {
                    dialog.dismiss()
                    finish()
                }
            })
    }

    /**
     * Returns the straight-line distance in metres between the two points.
     */
    private fun getDistance(point1: LatLng, point2: LatLng): Float {
        return AMapUtils.calculateLineDistance(point1, point2)
    }

    private fun setTipStatus(isWarning: Boolean) {  //true 打卡距离超出范围
        // Same state as before means the style and tip are already right, so nothing is rebuilt.
        if (this.isWarning == isWarning) return
        this.isWarning = isWarning

        // The current style is reused and only its icon and colours are swapped, so the other
        // settings made in onGranted are kept.
        val myLocationStyle = aMap.myLocationStyle
        val locateMarker = LocateMarker(baseContext, isWarning, false)
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(locateMarker))
        myLocationStyle.radiusFillColor(
            resources.getColor(
                if (isWarning) R.color.attend_map_fill_color2 else R.color.attend_map_fill_color
            )
        )// 设置精确度范围圆形填充颜色
        myLocationStyle.strokeWidth(resources.getDimension(R.dimen.dm_line))
        myLocationStyle.strokeColor(
            resources.getColor(
                if (isWarning) R.color.color_tv_mark_yellow else R.color.color_theme
            )
        )
        aMap.myLocationStyle = myLocationStyle//设置定位蓝点的Style

        if (isWarning) {
            iconWarning.visibility = View.VISIBLE
            tvWarning.setText(R.string.attend_adr_set_to_mine_distance_warn)
            tvWarning.setTextColor(resources.getColor(R.color.color_tv_mark_yellow))
        } else {
            iconWarning.visibility = View.GONE
            tvWarning.setText(R.string.attend_adr_set_to_mine_distance)
            tvWarning.setTextColor(resources.getColor(R.color.color_tv_hint))
        }
    }

    /**
     * Zooms and pans so both the attendance point and the current fix fit on screen with 100
     * pixels of padding.
     */
    private fun locate() {
        if (location == null) return
        val builder = LatLngBounds.builder()
        builder.include(punchSetLatLng)
        builder.include(LatLng(location?.latitude ?: 0.0, location?.longitude ?: 0.0))
        val bounds = builder.build()
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
    }

    private fun addPunchSet(latLng: LatLng, radius: Double) {
        // The circle's radius is the configured range in metres, so it marks the area where no
        // warning is shown.
        aMap.addCircle(
            CircleOptions()
                .center(latLng)
                .radius(radius)
                .fillColor(resources.getColor(R.color.attend_map_fill_color))
                .strokeColor(resources.getColor(R.color.color_gradual_a_start))
                .strokeWidth(resources.getDimension(R.dimen.dm_line))
        )

        val markerOption = MarkerOptions()
        markerOption.position(latLng)
        markerOption.draggable(false)
        val punchMarker = PunchMarker(baseContext)
        // The anchor fractions set which point of the marker view sits on latLng.
        markerOption.icon(BitmapDescriptorFactory.fromView(punchMarker))
            .anchor(0.2324F, 0.7778F)
        aMap.addMarker(markerOption)
    }

    fun btnClick(view: View?) {
        // Only tvRight and btnLocate are handled; any other id does nothing.
        when (view?.id) {
            R.id.tvRight -> {
                // Checks run in order: a location fix, then network, then the punch setting; the
                // first failure shows a toast and stops.
                if (location == null) {
                    ToastUtil.show(baseContext, R.string.locate_failure)
                    return
                }
                if (!DeviceUtils.netIsConnected(baseContext)) {
                    ToastUtil.show(baseContext, R.string.no_network)
                    return
                }
                // Without the attendance point the range can't be checked, so nothing is sent
                // until the setting has been loaded.
                if (punchSetLatLng == null) {
                    // Asks for the setting again, so a later tap can pass once updatePunchSet has
                    // run.
                    ToastUtil.show(baseContext, R.string.attend_punch_set_failure)
                    mPresenter?.queryPunchSet()
                    return
                }

                // A punch outside the radius needs a reason from the dialog; one inside goes
                // straight to upload with an empty reason.
                if (isWarning) {
                    showWarnDialog()
                } else {
                    upload()
                }

            }
            R.id.btnLocate -> {
                locate()
            }
        }
    }

    /**
     * Bottom dialog that asks for the reason of an out-of-range punch; both buttons are registered
     * as dismissing clicks.
     */
    private fun showWarnDialog() {
        val anyLayer = AnyLayer.dialog(this)
        anyLayer.contentView(R.layout.attend_dialog_punch_warn)
            .gravity(Gravity.BOTTOM)
            .backgroundColorRes(com.zenvevel.common.R.color.color_dialog_background)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)
            .contentAnimator(DialogUtil.unifyAnimatorBottom)
            .onVisibleChangeListener(object : Layer.OnVisibleChangeListener {
                override fun onShow(layer: Layer) {}

                override fun onDismiss(layer: Layer) {}
            })
            .onClickToDismiss(
                object : Layer.OnClickListener {
                    override fun onClick(layer: Layer?, view: View?) {
                        when (view?.id) {
                            R.id.btnEnsure -> {
                                val tvReason = layer!!.getView<EditText>(R.id.tvReason)
                                val reason = tvReason.text.toString()
                                // An empty reason shows a toast and returns without calling
                                // upload.
                                if (TextUtils.isEmpty(reason)) {
                                    ToastUtil.show(
                                        baseContext,
                                        R.string.attend_punch_warn_reason_necessary
                                    )
                                    return
                                }
                                upload(reason)
                            }
                        }
                    }
                }, R.id.btnEnsure, R.id.btnCancel
            )
            .show()
    }

    /**
     * Needs at least one photo in photoPicker.data2. location is not null here because btnClick
     * checks it before either path reaches upload.
     */
    private fun upload(reason: String = "") {
        val str = photoPicker.data2
        if (str == null || str.isEmpty()) {
            showMessage(R.string.attend_please_input_photo)
            return
        }

        // The account id comes from the device data stored under "user", which must hold a LoginE
        // or the cast throws.
        val account_id = (DataHelper.getDeviceData(
            baseContext,
            "user"
        ) as LoginE).account_id
        // Arguments go in the order account id, reason, latitude, address, longitude; the address
        // is whatever tvAdrMine last showed, which may date from an earlier fix if a lookup is
        // still pending.
        val addSubmit = RPunchAdd(
            account_id,
            reason,
            location!!.latitude.toString(),
            tvAdrMine.text.toString(),
            location!!.longitude.toString()
        )
        // The photos are read from photoPicker again and sent next to the request; the result
        // comes back through addPunchSuccessful.
        mPresenter?.uploadPunch(addSubmit, photoPicker.data2)
    }

}
