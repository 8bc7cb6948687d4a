/*
 * Shows a weather summary widget that finds the device's position, asks the AMap weather service
 * for live conditions in the located city, and lets the user pick a condition by hand. Startup
 * asks for the location permission and starts a repeating location client. Each fix updates shared
 * position fields and can trigger a live-weather query, whose callback fills the labels and a
 * four-item report list. getDataReport and setWeather read and write that list, and isOkReport
 * decides whether it may be handed out.
 */
package com.zenvevel.beam.widget

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import butterknife.ButterKnife
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.weather.LocalWeatherForecastResult
import com.amap.api.services.weather.LocalWeatherLive
import com.amap.api.services.weather.LocalWeatherLiveResult
import com.amap.api.services.weather.WeatherSearch
import com.amap.api.services.weather.WeatherSearchQuery
import com.zenvevel.beam.R
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.integration.AppManager

class ViewWeather @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), WeatherSearch.OnWeatherSearchListener {

    /**
     * Position fields shared by every instance and written on each successful fix. They hold their
     * zero or empty defaults until the first fix arrives, so city is empty before then.
     */
    companion object {
        var lat = 0.0
        var lon = 0.0
        var province = ""
        var city = ""
        var addr = ""
    }

    /**
     * Stays null until the location permission is granted, so stopping and restarting in the
     * window callbacks does nothing without it.
     */
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    /**
     * False by default, and only read in onLocationChanged, so location fixes trigger no weather
     * query unless something sets it to true.
     */
    var isShouldGetWeather = false
    /**
     * Set only when a detach actually stopped a running client, so onAttachedToWindow restarts
     * location only in that case.
     */
    private var isLocatePaused = false

    /**
     * True after a successful live query or a setWeather call, and false after any failed query;
     * getDataReport uses it to decide whether the list may be returned.
     */
    private var isOkReport = false
    /**
     * Holds condition, temperature, wind and humidity in that order, giving exactly 4 items after
     * a success and 0 after a failure.
     */
    private val weatherList = arrayListOf<String>()

    init {
        initView(context)
    }

    /**
     * Location starts before the layout is inflated. The location callbacks arrive later and
     * asynchronously, and they look up the inflated views. Both click listeners read the shared
     * state when clicked, not when they are set up.
     */
    private fun initView(context: Context) {
        startLocate()

        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.beam_view_weather, this))
        val unit = resources.getStringArray(R.array.beam_weather)
        val list: MutableList<String> = unit.toMutableList()
        findViewById<LinearLayout>(R.id.weatherLl).setOnClickListener(object :OnClickListener{
            override fun onClick(view: View) {
                DialogUtil.showSinglePickDialog(context,"",list,object :DialogUtil.OnItemSelectedListener{
                    override fun onItemSelected(selStr: String, position: Int) {
                        // The size check stops a manual pick from editing anything until a query
                        // or setWeather has filled all four values. Only slot 0 (the condition) is
                        // replaced, and positions above 5 change nothing.
                        if(weatherList.size==4) {
                            if (position == 0) {
                                weatherList.set(0, "晴")
                                findViewById<TextView>(R.id.view_weather_tv).text = "晴"
                                findViewById<ImageView>(R.id.view_weather_img)
                                    .setImageResource(R.mipmap.beam_weather_sun)
                            } else if (position == 1) {
                                weatherList.set(0, "雨")
                                findViewById<TextView>(R.id.view_weather_tv).text = "雨"
                                findViewById<ImageView>(R.id.view_weather_img)
                                    .setImageResource(R.mipmap.beam_weather_rain)
                            } else if (position == 2) {
                                weatherList.set(0, "阴")
                                findViewById<TextView>(R.id.view_weather_tv).text = "阴"
                                findViewById<ImageView>(R.id.view_weather_img)
                                    .setImageResource(R.mipmap.beam_weather_cloud)
                            } else if (position == 3) {
                                weatherList.set(0, "阵雨")
                                findViewById<TextView>(R.id.view_weather_tv).text = "阵雨"
                                findViewById<ImageView>(R.id.view_weather_img)
                                    .setImageResource(R.mipmap.beam_weather_showery)
                            } else if (position == 4) {
                                weatherList.set(0, "暴雨")
                                findViewById<TextView>(R.id.view_weather_tv).text = "暴雨"
                                findViewById<ImageView>(R.id.view_weather_img)
                                    .setImageResource(R.mipmap.beam_weather_torrential)
                            } else if (position == 5) {
                                weatherList.set(0, "雪")
                                findViewById<TextView>(R.id.view_weather_tv).text = "雪"
                                findViewById<ImageView>(R.id.view_weather_img)
                                    .setImageResource(R.mipmap.beam_weather_snow)
                            }
                        }
                    }

                })
            }

        })
        findViewById<ImageView>(R.id.view_weather_update).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                ToastUtil.show(context, "正在获取天气...")
                // Queries the last city the location code stored, which is still an empty string
                // if no fix has arrived yet.
                initWeather(context, city)
            }
        })
    }

    /**
     * If location services are off, only the settings dialog is shown; no permission request is
     * made and no client is created.
     */
    private fun startLocate() {
        if (isLocationEnabled()) {
            // Requires the current activity to be a FragmentActivity, otherwise this cast throws.
            val activity = AppManager.getAppManager().currentActivity as FragmentActivity
            // One object serves as both the permission callback and the location listener, so
            // onGranted can register itself with the client.
            PermissionUtil.requestLocate(activity, object : PermissionUtil.PermissionCallBack,
                AMapLocationListener {
                override fun onLocationChanged(aMapLocation: AMapLocation) {
                    aMapLocation.let {
                        if (it.errorCode == 0) {
                            //可在其中解析amapLocation获取相应内容。

                            lat = it.latitude
                            lon = it.longitude
                            addr = it.address
                            province = it.province
                            city = it.city

                            // The shared position fields have already been updated at this point,
                            // even when no weather is wanted.
                            if (!isShouldGetWeather) return@onLocationChanged
                            if (city.isEmpty()) {
                                ToastUtil.show(context, "正在定位，请稍后")
                                return@onLocationChanged
                            }
                            // A query is sent only while the list is empty. A successful result
                            // fills the list, so the 2-minute repeat fixes stop re-querying. A
                            // failed query clears the list, so the next fix tries again.
                            if (weatherList.isEmpty()) initWeather(context, city)

                        }
                    }
                }

                override fun onGranted() {
                    mLocationClient = AMapLocationClient(context)
                    mLocationOption = getDefaultOption()
                    //设置定位参数
                    mLocationClient?.setLocationOption(mLocationOption)
                    mLocationClient?.setLocationListener(this)
                    mLocationClient?.startLocation()

                }

                override fun onFail() {
                    ToastUtil.show(context, "请手动允许位置权限")
                }
            })

        } else {
            showErrDialog()
        }
    }

    /**
     * The dialog cannot be cancelled, so it is dismissed only through its single button, which
     * opens the system location settings.
     */
    fun showErrDialog() {
        val dialog = AlertDialog.Builder(context)
            .setMessage("请打开定位服务")
            .setCancelable(false)
            .setPositiveButton(R.string.beam_confirm) { _, _ ->
                val intent =  Intent()
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // NEW_TASK is needed because the view's context may not be an Activity, and
                // starting an activity from such a context requires a new task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                context.startActivity(intent)
            }.create()
        dialog.show()
    }

    /**
     * Asks for continuous fixes with address data, which is what fills city and province. It
     * favours GPS in high-accuracy mode.
     */
    private fun getDefaultOption(): AMapLocationClientOption {
        val mOption = AMapLocationClientOption()
        mOption.isNeedAddress = true//可选，设置是否返回逆地理地址信息
        mOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//可选，设置定位模式
        mOption.isGpsFirst = true//可选，设置是否gps优先
        mOption.isOnceLocation = false//可选，设置是否单次定位
        // 2 × 60 × 1000 = 120000 ms, so a new fix arrives about every 2 minutes while the client
        // runs.
        mOption.interval = (2 * 60 * 1000).toLong()//可选，设置定位间隔
        mOption.isOnceLocationLatest = true//可选，设置是否等待wifi刷新
        return mOption
    }

    /**
     * Resumes location only when onDetachedFromWindow stopped it; a first attach does nothing
     * here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isLocatePaused) {
            isLocatePaused = false
            mLocationClient?.startLocation()
        }
    }

    /**
     * Stops location updates while the view is off screen, so the repeating fixes do not keep
     * running.
     */
    override fun onDetachedFromWindow() {
        mLocationClient?.let {
            it.stopLocation()
            isLocatePaused = true
        }
        super.onDetachedFromWindow()
    }

    /**
     * If the setting cannot be read, the mode stays LOCATION_MODE_OFF. Location is then treated as
     * disabled and startLocate shows the settings dialog.
     */
    private fun isLocationEnabled(): Boolean {
        var locationMode = Settings.Secure.LOCATION_MODE_OFF
        try {
            locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF

    }


    /**
     * A new WeatherSearch is built on every call. The result arrives asynchronously in
     * onWeatherLiveSearched, because this view is registered as its listener.
     */
    private fun initWeather(context: Context, city: String) {
        val query = WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE)
        val weatherSearch = WeatherSearch(context)
        weatherSearch.setOnWeatherSearchListener(this)
        weatherSearch.query = query
        weatherSearch.searchWeatherAsyn()
    }

    private fun SearString(parent: String, child: String): Boolean {
        return parent.contains(child)
    }

    /**
     * The list is cleared first, so any failure below leaves it empty and unreportable.
     */
    override fun onWeatherLiveSearched(weatherLiveResult: LocalWeatherLiveResult?, rCode: Int) {
        weatherList.clear()
        // Only result code 1000 counts as success here; any other code shows the failure toast.
        if (rCode == 1000) {
            if (weatherLiveResult?.liveResult != null) {
                isOkReport = true
                val weatherLive = weatherLiveResult.liveResult as LocalWeatherLive
                val str = weatherLive.weather
                // Branch order decides the condition by substring. For example, "晴转多云" hits the
                // first branch and becomes 晴. "小雨" matches the 雨 branch. "雷阵雨" skips the
                // plain-rain branch because it contains 阵雨, then matches 阵雨. "雨夹雪" stops at 雨
                // before 雪 is tested.
                if (SearString(str, "晴")) {
                    weatherList.add("晴")
                    findViewById<TextView>(R.id.view_weather_tv).text = "晴"
                    findViewById<ImageView>(R.id.view_weather_img).setImageResource(R.mipmap.beam_weather_sun)
                } else if (SearString(str, "雨") && !SearString(str, "阵雨") && !SearString(str, "暴雨")) {
                    weatherList.add("雨")
                    findViewById<TextView>(R.id.view_weather_tv).text = "雨"
                    findViewById<ImageView>(R.id.view_weather_img).setImageResource(R.mipmap.beam_weather_rain)
                } else if (SearString(str, "阵雨")) {
                    weatherList.add("阵雨")
                    findViewById<TextView>(R.id.view_weather_tv).text = "阵雨"
                    findViewById<ImageView>(R.id.view_weather_img).setImageResource(R.mipmap.beam_weather_showery)
                } else if (SearString(str, "暴雨")) {
                    weatherList.add("暴雨")
                    findViewById<TextView>(R.id.view_weather_tv).text = "暴雨"
                    findViewById<ImageView>(R.id.view_weather_img).setImageResource(R.mipmap.beam_weather_torrential)
                } else if (SearString(str, "雪")) {
                    weatherList.add("雪")
                    findViewById<TextView>(R.id.view_weather_tv).text = "雪"
                    findViewById<ImageView>(R.id.view_weather_img).setImageResource(R.mipmap.beam_weather_snow)
                } else {
                    // Any text that matches none of the keywords, such as "多云", is shown as 阴.
                    weatherList.add("阴")
                    findViewById<TextView>(R.id.view_weather_tv).text = "阴"
                    findViewById<ImageView>(R.id.view_weather_img).setImageResource(R.mipmap.beam_weather_cloud)
                }
                findViewById<TextView>(R.id.view_weather_temperature).text =
                    weatherLive.temperature + "度"
                // The stored values carry the same 度 and 级 suffixes as the labels. Humidity is
                // stored bare, while its label adds a percent sign.
                weatherList.add(weatherLive.temperature + "度")
                weatherList.add(weatherLive.windPower + "级")
                weatherList.add(weatherLive.humidity)
                findViewById<TextView>(R.id.view_weather_wind).text = weatherLive.windPower + "级"
                findViewById<TextView>(R.id.view_weather_humidity).text = weatherLive.humidity + "%"
                ToastUtil.show(context, "获取天气成功")
            } else {
                isOkReport = false
                ToastUtil.show(context, "未获取到天气情况")
            }
        } else {
            isOkReport = false
            ToastUtil.show(context, "天气获取失败")
        }
    }

    override fun onWeatherForecastSearched(result: LocalWeatherForecastResult?, rCode: Int) {
        TODO("not implemented")
    }

    /**
     * Returns this view's own list, not a copy, so later queries or picks change what the caller
     * holds. When the data is not reportable, the list is emptied first and an empty list is
     * returned.
     */
    fun getDataReport(): ArrayList<String> {
        return if (isOkReport) {
            weatherList
        } else {
            weatherList.clear()
            weatherList
        }
    }

    /**
     * The caller supplies the display text, including any units; nothing is appended here, unlike
     * in onWeatherLiveSearched.
     */
    fun setWeather(
        weather: String,
        temperature: String,
        windy: String,
        humidity: String
    ) {
        // The icon changes only for the six known conditions. Any other text leaves the previous
        // icon but still sets the label and the stored condition.
        when (weather) {
            "晴" -> findViewById<ImageView>(R.id.view_weather_img).setImageResource(R.mipmap.beam_weather_sun)
            "阴" -> findViewById<ImageView>(R.id.view_weather_img).setImageResource(R.mipmap.beam_weather_cloud)
            "雨" -> findViewById<ImageView>(R.id.view_weather_img).setImageResource(R.mipmap.beam_weather_rain)
            "雪" -> findViewById<ImageView>(R.id.view_weather_img).setImageResource(R.mipmap.beam_weather_snow)
            "暴雨" -> findViewById<ImageView>(R.id.view_weather_img).setImageResource(R.mipmap.beam_weather_torrential)
            "阵雨" -> findViewById<ImageView>(R.id.view_weather_img).setImageResource(R.mipmap.beam_weather_showery)
        }

        findViewById<TextView>(R.id.view_weather_tv).text = weather
        findViewById<TextView>(R.id.view_weather_temperature).text = temperature
        findViewById<TextView>(R.id.view_weather_wind).text = windy
        findViewById<TextView>(R.id.view_weather_humidity).text = humidity

        // Marks the data as reportable and replaces the list with the four values, in the same
        // order that onWeatherLiveSearched uses.
        isOkReport = true
        weatherList.clear()
        weatherList.add(weather)
        weatherList.add(temperature)
        weatherList.add(windy)
        weatherList.add(humidity)
    }
}
