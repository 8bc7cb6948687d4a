package com.zenvevel.bim.mvp.ui.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.bim.R
import com.zenvevel.bim.di.component.DaggerHomeComponent
import com.zenvevel.bim.di.module.HomeModule
import com.zenvevel.bim.entity.UnitE
import com.zenvevel.bim.mvp.contract.HomeContract
import com.zenvevel.bim.mvp.layer.BimLayer
import com.zenvevel.bim.mvp.presenter.HomePresenter
import com.zenvevel.bim.mvp.ui.adapter.AdapterUnit
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.AMapUtil
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.KmlUtils2
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.beam.entity.ProjectInfoBridgeUnitE as BridgeUnitE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.MapMarkerView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DeviceUtils

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.bim_activity_home.*

import me.jessyan.autosize.utils.AutoSizeUtils

@Route(path = "/bim/HomeActivity")
class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View, AMap.OnMarkerClickListener, BaseQuickAdapter.OnItemClickListener {

    private lateinit var adapterUnit: AdapterUnit
    private var myThread: Thread? = null
    private var myRunnable: KmlThread? = null
    private lateinit var markers: MutableList<Marker>
    private lateinit var layer: BimLayer
    private var bimIsShowing: Boolean = false
    private var selectMarker: Marker? = null
    private var animator: ValueAnimator? = null
    private lateinit var aMap: AMap

    /**
     * Runs on its own thread to load the KML line onto the map. It holds the map and context only
     * weakly, so the pending thread does not keep the activity reachable. stopFlag is read once,
     * at the start of run(). stopThread() therefore only prevents loading if it is called before
     * run() begins; a load already under way is not interrupted.
     */
    private class KmlThread(aMap: AMap, context: Context) : Runnable {
        private var aMap: WeakReference<AMap> = WeakReference(aMap)
        private var context: WeakReference<Context> = WeakReference(context)
        private var stopFlag = true
        override fun run() {
            if (stopFlag) {
                // The `!!` on the weak references assumes the map and context are still reachable
                // when the thread starts.
                val kmlTool = KmlUtils2(
                    aMap.get()!!,
                    context.get()!!
                )
                kmlTool.addLine("g360wdd.kml")
            }
        }

        fun stopThread() {
            stopFlag = false
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent
            .builder()
            .appComponent(appComponent)
            .homeModule(HomeModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.bim_activity_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.bim_home_title)
        // MapView needs every lifecycle call forwarded from the activity, and onCreate must come
        // before the map is read. onResume, onPause, onLowMemory, onSaveInstanceState and
        // onDestroy below complete that set.
        mapView.onCreate(savedInstanceState)
        aMap = mapView.map.apply {
            // While the info panel is open, a tap on an empty part of the map closes it.
            setOnMapClickListener {
                if (bimIsShowing)
                    switchBim()
            }
            setOnMarkerClickListener(this@HomeActivity)
        }
        aMap.uiSettings.apply {
            isGestureScaleByMapCenter = true
            isMyLocationButtonEnabled = false
            isScaleControlsEnabled = false
            isTiltGesturesEnabled = false
            isZoomControlsEnabled = false
            setLogoBottomMargin(-200)
        }


        adapterUnit = AdapterUnit().apply {
            onItemClickListener = this@HomeActivity
        }
        listViewPrj.let {
            it.layoutManager = LinearLayoutManager(baseContext)
            it.adapter = adapterUnit
            it.setHasFixedSize(true)
        }
        AMapUtil.toLanLng(aMap, LatLng(19.609310902782205, 110.55399914201696), 12)

        // The KML loads in the background while the units are requested, so the map is usable
        // before either finishes.
        initKml()
        mPresenter?.getUnits()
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
     * The animator's listeners are removed before end() so that ending it does not write
     * translations to views being torn down.
     */
    override fun onDestroy() {
        mapView.onDestroy()
        animator?.apply {
            removeAllUpdateListeners()
            end()
        }
        if (myThread != null)
            if (myThread!!.isAlive && myRunnable != null)
                myRunnable!!.stopThread()
        myThread = null
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // Back closes things in order: first the drawer, then the info panel, and only then the
        // activity.
        if (drawer.isDrawerOpen(GravityCompat.END))
            drawer.closeDrawer(GravityCompat.END)
        else if (bimIsShowing)
            switchBim()
        else
            super.onBackPressed()
    }

    /**
     * Only markers carrying a UnitE react, and tapping the marker that is already selected does
     * nothing while the panel is open. The method returns true for every non-null marker, so the
     * map's default marker handling never runs.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        marker ?: return false
        if (marker.`object` is UnitE)
            if (marker != selectMarker || !bimIsShowing) {
                // The previous selection is redrawn with the unselected style (false) before the
                // new marker takes its place.
                selectMarker?.let {
                    //默认图标
                    val unitE = it.`object` as UnitE
                    it.setIcon(
                        BitmapDescriptorFactory.fromView(
                            MapMarkerView(
                                baseContext,
                                unitE.unit_project_type,
                                unitE.unit_project_name,
                                false
                            )
                        )
                    )
                }

                selectMarker = marker
                val unitE = marker.`object` as UnitE


                //是否已展示过附加信息栏
                val hasOpenOtherInfo = otherInfo.visibility == View.VISIBLE
                val hasOpenBtnBim = btnBim.visibility == View.VISIBLE
                //是否有bim
                val hasBim = unitE.unit_project_is_bim == 1
                if (hasBim) {
                    btnBim.visibility = View.VISIBLE
                    imgInfo.setImageResource(
                        if (unitE.unit_project_type == 2)
                            R.mipmap.bim_25
                        else
                            R.mipmap.bim_liangchang
                    )
                } else
                    btnBim.visibility = View.GONE
                tvInfoName.text = unitE.unit_project_name
                //是否制梁场或梁场其他信息
                val hasOtherInfo = unitE.unit_project_type == 2
                if (hasOtherInfo) {
                    otherInfo.visibility = View.VISIBLE
                    tvLen.text = "${unitE.unit_project_pile_length}米"
                    tvZh.text =
                        "${unitE.unit_project_pile_prefix}${unitE.unit_project_pile_start_kilo}+${unitE.unit_project_pile_start_meter}——${unitE.unit_project_pile_prefix}${unitE.unit_project_pile_end_kilo}+${unitE.unit_project_pile_end_meter}"
                } else {
                    otherInfo.visibility = View.GONE
                }

                selectMarker?.let {
                    it.setIcon(
                        BitmapDescriptorFactory.fromView(
                            MapMarkerView(
                                baseContext,
                                unitE.unit_project_type,
                                unitE.unit_project_name,
                                true
                            )
                        )
                    )
                }

                // If the panel is closed, switchBim opens it at the height for the new content. If
                // it is already open, it animates only when the content rows change, moving from
                // its current offset to the new one.
                if (!bimIsShowing)
                    switchBim()
                else
                    if (hasOpenBtnBim != hasBim || hasOpenOtherInfo != hasOtherInfo) {
                        val margin =
                            resources.getDimensionPixelSize(R.dimen.margin_left_right)
                        val from: Int =
                            layoutBim.translationY.toInt()
                        val to: Int
                        if (hasOtherInfo)
                            // These four heights match those in switchBim (242, 102, 192 and 52 dp
                            // plus the margin); the two places must stay in step.
                            to = -(AutoSizeUtils.dp2px(baseContext, if (hasBim) 242f else 102f) + margin)
                        else
                            to = -(AutoSizeUtils.dp2px(baseContext, if (hasBim) 192f else 52f) + margin)

                        animator = ValueAnimator
                            .ofInt(
                                from,
                                to
                            )
                            .apply {
                                addUpdateListener {
                                    layoutBim.translationY = (it.animatedValue as Int).toFloat()
                                    btnLocate.translationY = (it.animatedValue as Int).toFloat()
                                }
                                duration = 500
                                start()
                            }
                    }

            }
        return true
    }

    /**
     * The row's unit is looked up among the markers' objects, since a unit whose coordinates do
     * not parse has no marker. The catch also covers a click before addMarker has initialised
     * markers, or a unit without a marker.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        drawer.closeDrawer(GravityCompat.END)
        try {
            val marker = markers.first { it.`object` == adapterUnit.getItem(position) }
            onMarkerClick(marker)
        } catch (e: Exception) {
            AppLog.e("获取marker失败")
        }

    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnSummary -> {
                layer = BimLayer(this).apply {
                    showBimLayer()
                }
            }
            R.id.btnMenu -> if (!drawer.isDrawerOpen(GravityCompat.END))
                drawer.openDrawer(GravityCompat.END)
            R.id.btnMap -> if (aMap.mapType == AMap.MAP_TYPE_SATELLITE)
                aMap.mapType = AMap.MAP_TYPE_NORMAL
            else
                aMap.mapType = AMap.MAP_TYPE_SATELLITE
            R.id.btnTraffic -> {
                // Traffic is shown on the normal map type, so satellite is switched off first and
                // then traffic is toggled.
                if (aMap.mapType != AMap.MAP_TYPE_NORMAL)
                    aMap.mapType = AMap.MAP_TYPE_NORMAL
                aMap.isTrafficEnabled = !aMap.isTrafficEnabled
            }
            R.id.btnCar -> {

            }
            R.id.btnBt -> {
                PermissionOperateUtil.queryPermission(
                    baseContext, PermissionOperateUtil.ModuleParentEng.BIM_GIS, PermissionOperateUtil.Action.QUERY, onActionGet = {
                        if (it) {
                            val intent = Intent(this, UnityActivity::class.java).apply {
                                putExtra("command", "6000")
                            }
                            launchActivity(intent)
                        }
                    }
                )
            }
            R.id.btnPdf -> {
                PermissionOperateUtil.queryPermission(
                    baseContext, PermissionOperateUtil.ModuleParentEng.ProjectInfoProjectDoc, PermissionOperateUtil.Action.QUERY,
                    onActionGet = {
                        if (it) {
                            NavigateUtil.navigation(this, "/pdf/HomeActivity")
                        }

                    }
                )
            }
            R.id.btnLocate -> {
                // A network type of 0 stops the action with a toast. Type 1 launches directly, and
                // any other type asks for confirmation first.
                val networkType = DeviceUtils.getNetworkType(baseContext)
                // 0: no connection
                if (networkType == 0) {
                    ToastUtil.show(baseContext, R.string.no_network)
                } else {
                    PermissionOperateUtil.queryPermission(
                        baseContext, PermissionOperateUtil.ModuleParentEng.BIM_GIS, PermissionOperateUtil.Action.QUERY, onActionGet = {
                            if (it) {
                                val unityIntent = Intent(this, UnityActivity::class.java).apply {
                                    putExtra("command", "1000")
                                }

                                // 1: Wi-Fi, anything else asks for confirmation first
                                if (networkType != 1) {
                                    DialogUtil.showDialog(
                                        this,
                                        getString(R.string.bim_load_tip),
                                        object : DialogUtil.ConfirmListener {
                                            override fun onConfirm() {
                                                launchActivity(unityIntent)
                                            }
                                        })
                                } else {
                                    launchActivity(unityIntent)
                                }
                            }
                        }
                    )
                }
            }
            R.id.btnBim -> {
                PermissionOperateUtil.queryPermission(
                    baseContext, PermissionOperateUtil.ModuleParentEng.BIM_GIS, PermissionOperateUtil.Action.QUERY, onActionGet = {
                        if (it) {
                            // btnBim is visible only after a marker with BIM is selected, so
                            // selectMarker is expected to be set here.
                            val unitE = selectMarker!!.`object` as UnitE
                            // Only unit types 2 and 4 map to a command; any other type returns
                            // without launching.
                            val command = when {
                                unitE.unit_project_type == 2 -> "2000"

                                unitE.unit_project_type == 4 -> {
                                    "4000"
                                }
                                else -> ""
                            }
                            if (command.isBlank())
                                return@queryPermission

                            val intent = Intent(this, UnityActivity::class.java).apply {
                                putExtra("command", command)
                                putExtra("id", unitE.unit_project_id.toString())
                            }
                            launchActivity(intent)
                        }
                    }
                )
            }
            R.id.btnShaPan -> {
                launchActivity(EleListActivity::class.java)
            }
        }
    }

    /**
     * This toggles the info panel. The slide distance depends on which rows are visible: with
     * otherInfo and btnBim both visible it is 242dp plus the margin, and with neither it is 52dp
     * plus the margin. Opening animates from 0 to -height; closing reverses the same range.
     */
    private fun switchBim() {
        val measureHeight = AutoSizeUtils.dp2px(
            baseContext,
            if (otherInfo.visibility == View.VISIBLE)
                if (btnBim.visibility == View.VISIBLE)
                    242f
                else
                    102f
            else if (btnBim.visibility == View.VISIBLE)
                192f
            else
                52f
        ) + resources.getDimensionPixelSize(R.dimen.margin_left_right)
        val from: Int = 0
        val to: Int = -measureHeight

        animator = ValueAnimator
            .ofInt(
                from,
                to
            )
            .apply {
                addUpdateListener {
                    layoutBim.translationY = (it.animatedValue as Int).toFloat()
                    btnLocate.translationY = (it.animatedValue as Int).toFloat()
                }
                duration = 500

                // reverse() runs from -height back to 0 to close the panel, and bimIsShowing flips
                // right after to match.
                if (bimIsShowing) reverse()
                else start()
            }
        bimIsShowing = !bimIsShowing
    }

    private fun initKml() {
        myRunnable = KmlThread(aMap, baseContext)
        myThread = Thread(myRunnable)
        myThread!!.start()
    }

    private fun addMarker(data: List<UnitE>) {
        val latLngBounds = ArrayList<LatLng>()
        // Markers are added in data order; a unit whose coordinates fail to parse gets none.
        markers = ArrayList()
        data.forEach {
            try {
                val pos = LatLng(it.unit_project_latitude.defaultValue("0").toDouble(), it.unit_project_longitude.defaultValue("0").toDouble())
                // Units with no coordinates default to 0,0. They still get a marker but are left
                // out of the bounds, so they do not stretch the camera fit.
                if (pos.latitude != 0.0 || pos.longitude != 0.0)
                    latLngBounds.add(pos)
                val icon = BitmapDescriptorFactory.fromView(MapMarkerView(baseContext, it.unit_project_type, it.unit_project_name, false))
                val marker = AMapUtil.addMarker(aMap, pos, icon).apply {
                    `object` = it
                }
                markers.add(marker)
            }
            catch (e: Exception) {

            }
        }
        // Bounds are set only when at least one real position exists; otherwise the initial camera
        // stays.
        if(latLngBounds.isNotEmpty())
        AMapUtil.setBounds(aMap, latLngBounds)
    }

    override fun updateUnit(data: List<BridgeUnitE>) {

    }

    override fun updateUnit2(data: List<UnitE>) {
        // The list and the markers are fed the same list so their positions correspond.
        adapterUnit.setNewData(data)
        addMarker(data)
    }

    override fun useFragment(): Boolean {
        return true
    }

}
