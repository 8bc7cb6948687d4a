/*
 * Shows the current weather in a compound LinearLayout, filled either from the AMap location and
 * live-weather services or by hand through a picker or setWeather. Construction inflates the
 * layout and starts location. Each successful fix stores coordinates and address in the shared
 * companion fields and, when isShouldGetWeather is set and no weather is held yet, queries live
 * weather for the city. onWeatherLiveSearched maps the result onto an icon and texts and refills
 * weatherList, which getDataReport hands out only after a successful fill. Location updates stop
 * on detach and resume on the next attach.
 */
package com.zenvevel.log.mvp.ui.widget

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import butterknife.ButterKnife
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.weather.LocalWeatherForecastResult
import com.amap.api.services.weather.LocalWeatherLiveResult
import com.amap.api.services.weather.WeatherSearch
import com.amap.api.services.weather.WeatherSearchQuery
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.log.R
import com.jess.arms.integration.AppManager
import kotlinx.android.synthetic.main.log_view_weather.view.*

class ViewWeather @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), WeatherSearch.OnWeatherSearchListener {

    // Stays null until the location permission is granted, so every use goes through a safe call.
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    // Set only when a running client was stopped on detach, so the first attach after construction
    // does not start location a second time.
    private var isLocatePaused = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes updates that onDetachedFromWindow stopped; the client keeps the option set in
        // startLocate.
        if (isLocatePaused) {
            isLocatePaused = false
            mLocationClient?.startLocation()
        }
    }

    override fun onDetachedFromWindow() {
        // Marks the client paused only if one exists, so a view detached before permission was
        // granted will not start anything on re-attach.
        mLocationClient?.let {
            it.stopLocation()
            isLocatePaused = true
        }
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Companion fields are shared by every ViewWeather instance and outlive it, so the last
         * fix from any instance is what the update button and other readers see.
         */
        var lat = 0.0;var lon = 0.0
        var province = "";var city = "";var addr = ""
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Location is requested before the layout is inflated; the listeners that touch views run
        // only later, on callbacks.
        startLocate()

        val view = LayoutInflater.from(context).inflate(R.layout.log_view_weather, this)
        ButterKnife.bind(this, view)

        val weaStr = resources.getStringArray(R.array.log_weather)
        val wearList = weaStr.toMutableList()

        weatherLl.setOnClickListener {
            DialogUtil.showSinglePickDialog(context, "", wearList, object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    // Edits only a report that already holds four entries, replacing the weather
                    // word at index 0 and keeping temperature, wind and humidity; a position
                    // outside 0 to 5 changes nothing.
                    if (weatherList.size == 4) {
                        if (position == 0) {
                            weatherList[0] = "晴"
                            view_weather_tv.text = "晴"
                            view_weather_img.setImageResource(R.mipmap.icon_weather_sun)
                        } else if (position == 1) {
                            weatherList[0] = ("雨")
                            view_weather_tv.text = "雨"
                            view_weather_img.setImageResource(R.mipmap.icon_weather_rain)
                        } else if (position == 2) {
                            weatherList[0] = ("阴")
                            view_weather_tv.text = "阴"
                            view_weather_img.setImageResource(R.mipmap.icon_weather_cloud)
                        } else if (position == 3) {
                            weatherList[0] = ("阵雨")
                            view_weather_tv.text = "阵雨"
                            view_weather_img.setImageResource(R.mipmap.icon_weather_showery)
                        } else if (position == 4) {
                            weatherList[0] = ("暴雨")
                            view_weather_tv.text = "暴雨"
                            view_weather_img.setImageResource(R.mipmap.icon_weather_torrential)
                        } else if (position == 5) {
                            weatherList[0] = ("雪")
                            view_weather_tv.text = "雪"
                            view_weather_img.setImageResource(R.mipmap.icon_weather_snow)
                        }
                    }
                }
            })
        }
        view_weather_update.setOnClickListener {
            ToastUtil.show(context, "正在获取天气...")
            // Uses the companion city from the last fix; before any fix it is still the empty
            // string it started with.
            initWeather(context, city)
        }
    }

    // Gates the automatic weather query in onLocationChanged; fixes are still stored while it is
    // false.
    var isShouldGetWeather = false

    private fun startLocate() {
        if (isLocationEnabled()) {
            // The current activity must be a FragmentActivity, or the cast throws. One anonymous
            // object serves as both the permission callback and the location listener.
            PermissionUtil.requestLocate(AppManager.getAppManager().currentActivity as FragmentActivity, object : PermissionUtil.PermissionCallBack, AMapLocationListener {
                override fun onGranted() {
                    mLocationClient = AMapLocationClient(context)
                    mLocationOption = getDefaultOption()

                    mLocationClient?.setLocationOption(mLocationOption)
                    // Here this is the anonymous object, not the view, so fixes arrive in its
                    // onLocationChanged below.
                    mLocationClient?.setLocationListener(this)
                    mLocationClient?.run { startLocation() }
                }

                override fun onFail() {
                    showErrDialog()
                }

                override fun onLocationChanged(aMapLocation: AMapLocation) {
                    // Only an error code of 0 updates the shared fields; failed fixes are dropped
                    // without notice.
                    if (aMapLocation.errorCode == 0) {
                        lat = aMapLocation.latitude
                        lon = aMapLocation.longitude
                        addr = aMapLocation.address
                        province = aMapLocation.province
                        city = aMapLocation.city
                        if (isShouldGetWeather) {
                            // A fix can come back without a city, and a live query needs one, so
                            // the user is told to wait for the next fix.
                            if (city.isEmpty()) {
                                ToastUtil.show(context, "正在定位，请稍后")
                                return
                            }
                            // With a two-minute interval this runs on every fix, but only the
                            // first fix with an empty report triggers a query.
                            if (weatherList.isEmpty())
                                initWeather(context, city)
                        }
                    }
                }
            })
        } else {
            showErrDialog()
        }
    }

    // Also called when permission is refused, though the message asks the user to turn the
    // location service on.
    fun showErrDialog() {
        AlertDialog.Builder(context)
            .setMessage("请打开定位服务")
            .setCancelable(false)
            .setPositiveButton(R.string.log_confirm) { p, i ->
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                // NEW_TASK is needed because context may not be an Activity when startActivity is
                // called from a view.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                context.startActivity(intent)
            }
            .create()
            .show()
    }

    private fun getDefaultOption(): AMapLocationClientOption {
        return AMapLocationClientOption().apply {
            isNeedAddress = true//true=返回地址信息
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            isGpsFirst = true//设置是否gps优先
            isOnceLocation = false//设置是否只定位一次
            // 1000 * 60 * 2 = 120000 ms, one fix every two minutes, since isOnceLocation is false.
            interval = 1000 * 60 * 2L//设置定位间隔，单位毫秒
            isOnceLocationLatest = true//设置是否等待wifi刷新
        }
    }

    private fun isLocationEnabled(): Boolean {
        // If the setting is missing, the value stays 0, which equals LOCATION_MODE_OFF, so
        // location counts as disabled and the error dialog is shown.
        var locationMode = 0
        try {
            locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

    private fun initWeather(context: Context, city: String) {
        // Only live weather is requested; a new WeatherSearch is built per call, and its result
        // comes back to this view in onWeatherLiveSearched.
        val query = WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE)
        val weatherSearch = WeatherSearch(context)
        weatherSearch.setOnWeatherSearchListener(this)
        weatherSearch.query = query
        weatherSearch.searchWeatherAsyn() //异步搜索
    }

    private fun SearString(parent: String, child: String): Boolean {
        return parent.contains(child)
    }

    // Holds weather word, temperature, wind and humidity in that order once filled; from the live
    // search, temperature gets "度" and wind gets "级" appended, for example ["晴", "25度", "3级",
    // "60"].
    private val weatherList = ArrayList<String>()
    private var isOkReport = false
    // Returns the view's own list, not a copy; after a failed search it is cleared first, so
    // callers get an empty list.
    fun getDataReport(): ArrayList<String> {
        if (isOkReport)
            return weatherList
        else {
            weatherList.clear()
            return weatherList
        }
    }

    override fun onWeatherLiveSearched(weatherLiveResult: LocalWeatherLiveResult?, rCode: Int) {
        // Cleared before the result code is checked, so any failure also leaves the report empty.
        weatherList.clear()
        // 1000 is the only code treated as success; any other code sets isOkReport false.
        if (rCode == 1000) {
            if (weatherLiveResult?.liveResult != null) {
                isOkReport = true
                val liveResult = weatherLiveResult.liveResult
                val weather = liveResult.weather
                // Branch order matters: a text containing "晴" wins even if it also mentions rain.
                // "小雨" maps to "雨", "雷阵雨" to "阵雨", and anything unmatched, such as "多云", falls to
                // "阴".
                when {
                    SearString(weather, "晴") -> {
                        weatherList.add("晴")
                        view_weather_tv.text = "晴"
                        view_weather_img.setImageResource(R.mipmap.icon_weather_sun)
                    }
                    // Plain rain: "阵雨" and "暴雨" also contain "雨" and have branches of their own below.
                    SearString(weather, "雨") && !SearString(weather, "阵雨") && !SearString(weather, "暴雨") -> {
                        weatherList.add("雨")
                        view_weather_tv.text = "雨"
                        view_weather_img.setImageResource(R.mipmap.icon_weather_rain)
                    }
                    SearString(weather, "阵雨") -> {
                        weatherList.add("阵雨")
                        view_weather_tv.text = "阵雨"
                        view_weather_img.setImageResource(R.mipmap.icon_weather_showery)
                    }
                    SearString(weather, "暴雨") -> {
                        weatherList.add("暴雨")
                        view_weather_tv.text = "暴雨"
                        view_weather_img.setImageResource(R.mipmap.icon_weather_torrential)
                    }
                    SearString(weather, "雪") -> {
                        weatherList.add("雪")
                        view_weather_tv.text = "雪"
                        view_weather_img.setImageResource(R.mipmap.icon_weather_snow)
                    }
                    else -> {
                        weatherList.add("阴")
                        view_weather_tv.text = "阴"
                        view_weather_img.setImageResource(R.mipmap.icon_weather_cloud)
                    }
                }
                // Entries are added after the weather word, keeping the four-entry order the
                // picker's size check relies on.
                view_weather_temperature.text = liveResult.temperature + "度"
                weatherList.add(liveResult.temperature + "度")
                weatherList.add(liveResult.windPower + "级")
                weatherList.add(liveResult.humidity)
                view_weather_wind.text = liveResult.windPower + "级"
                // Humidity gets "%" on screen but is stored bare in weatherList.
                view_weather_humidity.text = "${liveResult.humidity}%"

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

    override fun onWeatherForecastSearched(p0: LocalWeatherForecastResult?, p1: Int) {
        TODO("not implemented")
    }

    // Stores the four strings exactly as given, without the units the live search adds. A weather
    // word not listed leaves the previous icon in place, while the text still shows the word.
    fun setWeather(weather: String, temperature: String, windy: String, humidity: String) {
        when (weather) {
            "晴" -> view_weather_img.setImageResource(R.mipmap.icon_weather_sun)
            "阴" -> view_weather_img.setImageResource(R.mipmap.icon_weather_cloud)
            "雨" -> view_weather_img.setImageResource(R.mipmap.icon_weather_rain)
            "雪" -> view_weather_img.setImageResource(R.mipmap.icon_weather_snow)
            "暴雨" -> view_weather_img.setImageResource(R.mipmap.icon_weather_torrential)
            "阵雨" -> view_weather_img.setImageResource(R.mipmap.icon_weather_showery)
        }
        view_weather_tv.text = weather
        view_weather_temperature.text = temperature
        view_weather_wind.text = windy
        view_weather_humidity.text = humidity
        // Marks the report valid, so getDataReport returns these values until a failed live search
        // clears them.
        isOkReport = true
        weatherList.clear()
        weatherList.add(weather)
        weatherList.add(temperature)
        weatherList.add(windy)
        weatherList.add(humidity)
    }
}
