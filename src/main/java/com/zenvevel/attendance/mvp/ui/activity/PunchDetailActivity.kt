/*
 * Shows one punch record, passed in the launching intent, on an AMap map together with its time,
 * address, optional reason and photos, then overlays the configured attendance point once the
 * presenter returns it. initData loads the record, sets up the map and draws the punch marker
 * before asking the presenter for the punch settings. updatePunchSet later draws the range circle
 * and point marker, frames both points and shows their distance. The activity forwards its
 * lifecycle callbacks to the map view, and a radio group switches between the info panel and the
 * photo list.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerPunchDetailComponent
import com.zenvevel.attendance.di.module.PunchDetailModule
import com.zenvevel.attendance.entity.Attend
import com.zenvevel.attendance.entity.PunchSetE
import com.zenvevel.attendance.mvp.contract.PunchDetailContract
import com.zenvevel.attendance.mvp.presenter.PunchDetailPresenter
import com.zenvevel.attendance.widgets.LocateMarker
import com.zenvevel.attendance.widgets.PunchMarker
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.getDateWeek
import com.jess.arms.di.component.AppComponent

import kotlinx.android.synthetic.main.attend_activity_punch_detail.*

class PunchDetailActivity : IBaseActivity<PunchDetailPresenter>(), PunchDetailContract.View, RadioGroup.OnCheckedChangeListener {

    // Assigned in initData only after mapView.onCreate, so addLocateMarker and addPunchSet must
    // run after that step.
    private lateinit var aMap: AMap
    // Stays null when the intent has no "data" extra, and then no punch marker, text, camera
    // framing or distance is produced.
    private var attend: Attend? = null;

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPunchDetailComponent.builder()
                .appComponent(appComponent)
                .punchDetailModule(PunchDetailModule(this))
                .build()
                .inject(this)
    }

    // The map view keeps its own state in the same bundle, which initData hands back through
    // mapView.onCreate.
    override fun onSaveInstanceState(outState: Bundle){
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The map runs from each resume, the first display included.
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.attend_activity_punch_detail;
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.attend_punch_detail)
        toolbar_back2.setOnClickListener { super.onBackPressed() }
        // Read before addLocateMarker runs, since every value that method shows comes from this
        // record.
        attend = intent.getParcelableExtra("data")

        // The map view must be created before mapView.map is read on the next line.
        mapView.onCreate(savedInstanceState)
        aMap = mapView.map
        val uiSettings = aMap.uiSettings
        uiSettings.setGestureScaleByMapCenter(true)
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isScaleControlsEnabled = false
        uiSettings.isTiltGesturesEnabled = false
        uiSettings.isZoomControlsEnabled = false
        uiSettings.setLogoBottomMargin(-200)

        rbParent.setOnCheckedChangeListener(this)

        // Runs before the settings query, so the camera first animates to the punch point, and
        // addPunchSet later replaces that with a view framing both points.
        addLocateMarker()

        mPresenter?.queryPunchSet()
    }

    // rb1 shows the info panel, and any other checked id shows the photo list.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.rb1) {
            rbParent.setBackgroundResource(R.mipmap.bg_puchin_map_detail)
            infoLayout.visibility = View.VISIBLE
            photoPicker.visibility = View.GONE
        } else {
            // The toast appears only when the record has a photo list that is empty; a null list
            // makes the safe call yield null, which is not equal to true, so no toast shows.
            if (attend?.file_list?.isNullOrEmpty() == true) ToastUtil.show(baseContext, R.string.no_data)
            rbParent.setBackgroundResource(R.mipmap.bg_puchin_map_photo)
            infoLayout.visibility = View.GONE
            photoPicker.visibility = View.VISIBLE
        }
    }

    override fun updatePunchSet(set: PunchSetE) {
        // The range is used as the circle radius, in metres, and as the limit for the distance
        // check.
        addPunchSet(LatLng(set.app_attend_config_latitude.toDouble(), set.app_attend_config_longitude.toDouble()), set.app_attend_config_range.toDouble())
    }

    private fun addPunchSet(point: LatLng, radius: Double) {
        //增加中心圆
        aMap.addCircle(CircleOptions()
                .center(point)
                .radius(radius)
                .fillColor(resources.getColor(R.color.attend_map_fill_color))
                .strokeColor(resources.getColor(R.color.color_gradual_a_start))
                .strokeWidth(resources.getDimension(R.dimen.dm_line)))

        //考勤点标
        aMap.addMarker(MarkerOptions().position(point).draggable(false)
                .icon(BitmapDescriptorFactory.fromView(PunchMarker(baseContext))).anchor(0.2324f, 0.7778f))

        // Framing and distance need the punch position, so both are skipped without a record. The
        // bounds fit an area of 60% of the screen with 100 px padding, for example 648 by 1152 on
        // a 1080 by 1920 screen.
        attend?.let {
            //移动地图
            val bounds = LatLngBounds.Builder().include(point).include(LatLng(it.app_attend_latitude.toDouble(), it.app_attend_longitude.toDouble())).build()
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, (DeviceUtil.getScreenWidth(baseContext) * 0.6).toInt(), (DeviceUtil.getScreenHeight(baseContext) * 0.6).toInt(), 100))

            initTitle(point, LatLng(it.app_attend_latitude.toDouble(), it.app_attend_longitude.toDouble()), radius)
        }
    }

    private fun addLocateMarker() {
        val that = this
        attend?.run {
            // A record with a non-blank reason uses the other variant of the marker.
            val locateMarker = if (this.app_attend_bak.isNullOrBlank()) LocateMarker(that.baseContext, false) else LocateMarker(that.baseContext, true)
            aMap.addMarker(MarkerOptions().position(LatLng(this.app_attend_latitude.toDouble(), this.app_attend_longitude.toDouble()))
                    .draggable(false).icon(BitmapDescriptorFactory.fromView(locateMarker)).anchor(0.5f, 0.5f))
            // Target at zoom 14, tilt 30 and bearing 0, animated over 500 ms.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(this.app_attend_latitude.toDouble(), this.app_attend_longitude.toDouble()), 14f, 30f, 0f)), 500, null)

            tvTime.text = "${this.app_attend_date} ${this.app_attend_time}  ${this.app_attend_date.getDateWeek()}"
            tvAdr.text = this.app_attend_location.defaultValue()
            // titleBar1 is shown with a reason and titleBar2 without one, and showReason follows
            // the same condition.
            if (!this.app_attend_bak.isNullOrBlank()) {
                tvReason.text = this.app_attend_bak.defaultValue()
                titleBar1.visibility = View.VISIBLE
                titleBar2.visibility = View.GONE
            } else {
                titleBar2.visibility = View.VISIBLE
                titleBar1.visibility = View.GONE
            }
            showReason(!this.app_attend_bak.isNullOrBlank())

            // An empty or null list leaves the photo list as it was.
            this.file_list?.let {
                if(it.isNotEmpty()) {
                    // Only entries that carry a url can be shown.
                    photoPicker.setNewData(it.mapNotNullTo(ArrayList<String>()) { it.url })
                }
            }
        }
    }

    // Sets the icon, label and reason text to the same visibility, so they always appear or hide
    // together.
    private fun showReason(show: Boolean) {
        val visibilityInt = if (show) View.VISIBLE else View.GONE
        iconReason.visibility = visibilityInt
        reason.visibility = visibilityInt
        tvReason.visibility = visibilityInt
    }


    //显示打卡位置与考勤点的距离，超出范围时提示异常
    private fun initTitle(startPoint: LatLng, endPoint: LatLng, mRadius: Double) {
        val distance = AMapUtils.calculateLineDistance(startPoint, endPoint)
        // A distance equal to the radius still counts as in range. For example, 350.7 m against a
        // 300 m radius prints "350m，距离异常！", since toInt drops the fraction.
        if (distance > mRadius) {
            tvDistance.text = "${distance.toInt()}m，距离异常！"
        } else {
            tvDistance.text = "${distance.toInt()}m"
        }
    }
}
