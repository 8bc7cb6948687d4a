package com.zenvevel.device.request

/**
 * Request body for a device summary query; page_size defaults to 20 and device_name to an empty
 * string when omitted.
 */
data class RDeviceSummary(
    val organ_id: Int,      //结构体id
    val device_type: Int,   //-1:全部，0：测试，1：遥测类，2：视频类，3：遥信
    val page: Int,          //页码
    val page_size: Int = 20,//每页容量
    val device_name: String = "" //设备名
)
