/*
 * Runs the home screen: a map with bridge-unit markers and a KML line, a three-column grid of
 * modules, person and device counters, a project time bar, a progress bar and a version-update
 * prompt. initData sets up the map and grid, then asks the presenter for units, progress, project
 * info and version. The presenter answers through the View callbacks updateUnit,
 * updateProjectProgress, updateProjectInfo and updateVersionInfo. The map view's lifecycle is
 * forwarded from the activity's own callbacks. Module tiles and the device and person areas open
 * their screens only after a permission query returns true.
 */
package com.zenvevel.g360.mvp.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.AMapUtil
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.KmlUtils2
import com.zenvevel.common.util.MsgUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.strToDate
import com.zenvevel.beam.entity.ProjectInfoBridgeUnitE as BridgeUnitE
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.common.widget.MapMarkerView
import com.zenvevel.g360.R
import com.zenvevel.g360.di.component.DaggerMainComponent
import com.zenvevel.g360.di.module.MainModule
import com.zenvevel.g360.entity.ProgressE
import com.zenvevel.g360.entity.ProjectInfoE
import com.zenvevel.g360.mvp.contract.MainContract
import com.zenvevel.g360.mvp.presenter.MainPresenter
import com.zenvevel.g360.mvp.ui.activity.adapter.AdapterMain
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.activity_main.*
import org.json.JSONObject
import org.simple.eventbus.Subscriber
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

@Route(path = "/app/HomeActivity")
class MainActivity : IBaseActivity<MainPresenter>(), MainContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Set in initData from mapView.map, and every later map call (markers, bounds, KML) reads it,
     * so none of them may run before initData.
     */
    private lateinit var aMap: AMap

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private var backTime = 0L

    /**
     * Called on this event tag and directly from initData, where the default argument stands in
     * for the event. The head image changes only when a stored login has a non-null url.
     */
    @Subscriber(tag = "update_main_head")
    private fun showHead(any: Any? = null) {
        val loginE = DataHelper.getDeviceData(baseContext, "user") as LoginE?
        loginE?.url?.let {
            GlideUtil.display(baseContext, it, imageHead, R.mipmap.img_personal_mine)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMainComponent.builder()
            .appComponent(appComponent)
            .mainModule(MainModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before mapView.map is read below.
        mapView.onCreate(savedInstanceState)

        setTitle(R.string.app_name)

        //初始化map
        aMap = mapView.map

        aMap.uiSettings.apply {
            isGestureScaleByMapCenter = true
            isMyLocationButtonEnabled = false
            isScaleControlsEnabled = false
            isTiltGesturesEnabled = false//是否允许控制倾斜手势
            isZoomControlsEnabled = false//控制缩放按钮
            setLogoBottomMargin(-200)
        }

        listView.layoutManager = GridLayoutManager(baseContext, 3, GridLayoutManager.VERTICAL, false)
        // With no presenter the grid is empty. Each item must be a Quadruple, since onItemClick
        // reads it as one.
        val adapter = AdapterMain(mPresenter?.getModules().orEmpty().toMutableList())
        adapter.onItemClickListener = this
        listView.adapter = adapter

        // Starting camera at zoom 12; updateUnit refits the view later if any unit has a position.
        AMapUtil.toLanLng(aMap, LatLng(19.609310902782205, 110.55399914201696), 12)

        showHead()

        initKml()

        mPresenter?.getUnitProject()
        mPresenter?.getProjectProgress()
        mPresenter?.getProjectInfo()
        mPresenter?.queryVersion()

        delMsg()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // The map runs from each resume, the first display included.
        mapView.onResume()
        // Fetched on every resume, so the unread dot and counters refresh after returning from
        // other screens.
        CommonRequestUtils.getNewMsg(this, this) { hasUnReadMsg, _ ->
            redPoint.visibility = if (hasUnReadMsg) View.VISIBLE else View.GONE
        }
        mPresenter?.queryPersonCount()
        mPresenter?.queryDeviceCount()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    /**
     * Click handler chosen by view id; ids not listed here do nothing.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnBim -> NavigateUtil.navigation(this, "/bim/HomeActivity")
            R.id.imageHead -> launchActivity(SettingActivity::class.java)
            R.id.deviceLayout -> {
                PermissionOperateUtil.queryPermission(
                        baseContext,
                        PermissionOperateUtil.ModuleParentEng.EquipmentDevice,
                        PermissionOperateUtil.Action.QUERY
                ) {
                    if (it) {
                        NavigateUtil.navigation(this, "/device/HomeActivity")
                    }
                }
            }
            R.id.personLayout -> {

                PermissionOperateUtil.queryPermission(
                        baseContext,
                        PermissionOperateUtil.ModuleParentEng.Account,
                        PermissionOperateUtil.Action.QUERY
                ) {
                    if (it) {
                        NavigateUtil.navigation(this, "/personnel/HomeActivity")
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The item is read as a Quadruple whose third value is the route string and whose fourth
        // is the module to check; an item of another shape throws ClassCastException.
        val quadruple = adapter.data[position] as Quadruple<*, *, *, *>
        PermissionOperateUtil.queryPermission(
                baseContext,
                quadruple.fourth as PermissionOperateUtil.ModuleParentEng,
                PermissionOperateUtil.Action.QUERY
        ) {
            if (it) {
                NavigateUtil.navigation(this, quadruple.third as String)
            }

        }
    }

    override fun onBackPressed() {
        // Example: with backTime 0, a press at 10000 ms shows the hint; a press at 11500 ms is
        // within 2000 ms and exits; a press at 12500 ms would show the hint again.
        if (System.currentTimeMillis() - backTime > 2000) {
            ToastUtil.show(baseContext, R.string.exit_tip)
            backTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    override fun updatePersonCount(count: Int) {
        tvPersonCount.text = count.toString()
    }

    override fun setDeviceCount(count: Int) {
        tvDeviceCount.text = count.toString()
    }


    /**
     * Kept on the activity so the loader and its thread stay reachable from it.
     */
    private var myRunnable: KmlThread? = null
    private var myThread: Thread? = null

    //加载kml
    private fun initKml() {
        myRunnable = KmlThread(aMap, baseContext)
        myThread = Thread(myRunnable)
        myThread?.start()
    }


    /**
     * Holds the map and context weakly so the background run does not keep them alive; if either
     * has been cleared, the !! throws on that thread.
     */
    private class KmlThread(aMap: AMap, context: Context) : Runnable {
        /**
         * run adds the line only while this is true; stopThread has effect only if it is called
         * before run reads the flag.
         */
        private var stopFlag = true
        private val aMap: WeakReference<AMap> = WeakReference(aMap)
        private val context: WeakReference<Context> = WeakReference(context)
        override fun run() {
            if (stopFlag) {
                KmlUtils2(aMap.get()!!, context.get()!!).addLine("g360wdd.kml")
            }
        }

        fun stopThread() {
            stopFlag = false
        }

    }

    override fun updateUnit(data: List<BridgeUnitE>) {

        val list: ArrayList<LatLng> = arrayListOf()

        // Each unit is handled on its own: a parse error skips that unit's marker, and the rest
        // continue.
        data.forEach {
            try {

                val latLng = LatLng(it.bridge_unit_latitude.toDouble(), it.bridge_unit_longitude.toDouble())
                // A 0,0 position still gets a marker but stays out of the bounds list, so units
                // without coordinates do not stretch the view.
                if (latLng.latitude != 0.0 || latLng.longitude != 0.0) {
                    list.add(latLng)
                }
                val bitmap = BitmapDescriptorFactory.fromView(MapMarkerView(baseContext, 2, it.bridge_unit_name, false))
                val marker = AMapUtil.addMarker(aMap, latLng, bitmap)
                // Attaches the unit to its marker so a later marker lookup can reach it.
                marker.`object` = it
            } catch (e: Exception) {
            }
        }
        // Bounds are set only if at least one unit had a non-zero position; otherwise the starting
        // camera stays.
        if (list.isNotEmpty()) {
            AMapUtil.setBounds(aMap, list)
        }
    }

    override fun updateProjectInfo(info: ProjectInfoE) {
        try {
            // A yyyy-MM-dd value becomes yyyy/MM/dd and is then cut to its first seven characters,
            // the yyyy/MM form the month differences below parse.
            var start = info.project_start.replace("-", "/")
            var end = info.project_end.replace("-", "/")

            if (start.length > 7) start = start.substring(0, 7)
            if (end.length > 7) end = end.substring(0, 7)

            tvTimeLimitProject.text = "$start-$end"

            //总月数
            val timelimit = TimeUtil.getTimeDiff(end, start, "yyyy/MM", "yyyy/MM")

            //剩余月数
            val residueMonth = TimeUtil.getTimeDiff(strToDate(end, "yyyy/MM")!!, Calendar.getInstance().time)

            // Shows elapsed months as a share of the total, rounded to three decimals and then
            // multiplied by 100. Example: total 24, remaining 6 gives 18/24 = 0.750 and 75.0. When
            // the remaining months are not fewer than the total, the bar shows 0.
            val progress = if (residueMonth < timelimit){
                val bigShengyu = BigDecimal(timelimit - residueMonth)
                val bigTotal
                        = BigDecimal(timelimit)
                val scale = 3
                bigShengyu.divide(bigTotal, scale, RoundingMode.HALF_UP).toFloat() * 100
            } else 0f

            // The bar's label shows the remaining months.
            proResidue.updateAnimator(progress, "余$residueMonth"+"月")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun updateProjectProgress(progressE: ProgressE) {
        // The finished percentage is used both as the bar value and, with a percent sign, as its
        // text.
        proProgress.updateAnimator(progressE.finished_percent.toFloat(), "${progressE.finished_percent}%")
    }

    override fun updateVersionInfo(versionInfo: VersionE) {

        // must_update equal to 1 forces both the dialog and the download; the lambda starts the
        // download.
        DialogUtil.showVersionUpdate(this, "发现新版本V${versionInfo.front_version}，更新内容如下：\n${versionInfo.content}",
                versionInfo.must_update == 1) {
            val configuration = UpdateConfiguration()
                    .setJumpInstallPage(true)
                    .setShowNotification(true)
                    .setShowBgdToast(false)
                    .apply {
                        setForcedUpgrade(versionInfo.must_update == 1)
                    }
            // Downloads front_package as g360.apk with a notification, and opens the install page
            // when it is done.
            val manager = DownloadManager.getInstance(this)
            manager.setApkName("g360.apk")
                    .setApkUrl(versionInfo.front_package)
                    .setSmallIcon(R.mipmap.app_logo_round)
                    .setConfiguration(configuration)
                    .download()
        }
    }

    private fun delMsg() {
        // Runs only when the screen was opened with a pushMsg extra; the string is parsed as JSON,
        // and malformed text throws JSONException out of initData.
        if (intent.hasExtra("pushMsg")) {
            val pushMsg = intent.getStringExtra("pushMsg")!!
            val msgEntity = JSONObject(pushMsg)
            MsgUtil.onMsgClickDeal(baseContext, msgEntity)
        }
    }
}
