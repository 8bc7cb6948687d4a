package com.zenvevel.hardware.entity

import java.io.Serializable

/**
 * 视频监控摄像头信息
 */
data class CameraE(
    val account_id_union: Int,
    val camera: String,
    val camera_channel: String,
    val camera_control: Int,
    val camera_dev_serial: String,
    val camera_order: Int,
    val camera_pic: String,
    val camera_status: Int,
    val camera_submit_time: String,
    val organ: String,
    val organ_company: String,
    val organ_id_union: Int,
    val organ_pid: Int,
    val organ_type: Int,
    val url: String,
    val video_ezopen: String,
    val video_http: String,
    val video_id: Int,
    val video_rtmp: String,
    val video_rtsp: String
) : Serializable
