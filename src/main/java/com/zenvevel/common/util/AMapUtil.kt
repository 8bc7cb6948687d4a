/*
 * Holds stateless helpers for an AMap map and location client. One helper prepares a client for a
 * single high-accuracy fix with an address, but leaves it stopped, so the caller must start it.
 * The other helpers turn off map controls, move the camera to a point or to fit several points,
 * and drop an icon marker that grows in.
 */
package com.zenvevel.common.util

import android.view.animation.LinearInterpolator

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.animation.ScaleAnimation

class AMapUtil {
    companion object {

        /**
         * 配置高德单次定位参数
         */
        fun setOnceLocation(locationClient: AMapLocationClient?, listener: AMapLocationListener) {
            // The option is built even when the client is null, but every client call below is a
            // safe call, so a null client changes nothing.
            val option = AMapLocationClientOption()
            /**
            设置定位监听
             */
            //设置定位回调监听
            locationClient?.setLocationListener(listener)
            /**
            设置定位参数
             */
            //设置是否只定位一次,默认为false
            option.isOnceLocation = true
            //设置是否返回地址信息（默认返回地址信息）
            option.isNeedAddress = true
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //给定位客户端对象设置定位参数
            locationClient?.setLocationOption(option)
            //停止定位
            locationClient?.stopLocation()
        }

        /**
         * Only panning and zooming stay available: tilt and rotate gestures are blocked, and the
         * default location, scale and zoom controls are hidden.
         */
        fun aMapSettings(aMap: AMap) {
            //设置手势中心点缩放
            val uiSettings = aMap.uiSettings
            uiSettings.isGestureScaleByMapCenter = true
            uiSettings.isMyLocationButtonEnabled = false//是否显示默认的定位按钮
            uiSettings.isScaleControlsEnabled = false//控制比例尺控件是否显示
            uiSettings.isTiltGesturesEnabled = false//通过手势倾斜地图
            uiSettings.isRotateGesturesEnabled = false//地图可通过手势旋转
            uiSettings.isZoomControlsEnabled = false//是否显示默认的缩放按钮
        }

        /**
         * 移动地图，level为-1时不改变缩放级别
         */
        fun toLanLng(aMap: AMap, latLng: LatLng?, level: Int) {
            // Only -1 means keep the current zoom; any other value, negative included, goes to
            // newLatLngZoom as a float, so level 15 becomes zoom 15f.
            aMap.animateCamera(
                if (level == -1) {
                    CameraUpdateFactory.newLatLng(latLng)
                } else {
                    CameraUpdateFactory.newLatLngZoom(latLng, level.toFloat())
                }
            )
        }

        /**
         * 在地图上添加一个Marker
         */
        fun addMarker(aMap: AMap, point: LatLng, icon: BitmapDescriptor): Marker {
            val options =
                MarkerOptions().position(
                    point
                ).draggable(
                    false
                ).icon(icon).setFlat(false)
            val marker = aMap.addMarker(options)
            // Both axes scale linearly from 0 to 1 over 1000 ms, so the marker grows from nothing
            // to full size right after it is added.
            val animation = ScaleAnimation(0f, 1f, 0f, 1f)
            animation.setDuration(1000)
            animation.setInterpolator(LinearInterpolator())
            marker.setAnimation(animation)
            marker.startAnimation()
            return marker
        }

        /**
         * 调整地图视野以包含所有点
         */
        fun setBounds(aMap: AMap, points: List<LatLng>) {
            // Each included point widens the bounds, and the camera animates to the smallest box
            // holding them all, with a padding of 100 around it.
            val builder = LatLngBounds.builder()
            for (i in 0 until points.size) {
                builder.include(points[i])
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100))
        }
    }
}
