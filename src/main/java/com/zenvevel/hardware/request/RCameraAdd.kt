package com.zenvevel.hardware.request

/**
 * Body for adding a camera; only video_http and camera_pic may be empty, while order and status
 * default to 0.
 */
data class RCameraAdd(

        val camera: String,  //摄像头编号        不可为空	string

        val camera_channel: String,  //摄像头通道号      不可为空	string

        val camera_control: Int,  //第三方摄像头     不可为空	int

        val camera_dev_serial: String,  //设备序列号      不可为空	string

        val camera_order: Int = 0,  //编号           不可为空	int

        val camera_status: Int = 0,  //状态           不可为空	int

        val organ_id_union: Int,  //机构ID         不可为空	int

        val video_ezopen: String,  //视频播放地址       不可为空	string

        val video_http: String = "",  //http方式播放地址  可以为空	string

        val video_rtmp: String,  //网络瘦客户端回播地址 不可为空	string

        val video_rtsp: String,  //rtsp播放地址     不可为空	string

        var camera_pic: String = ""  //视频图片        可以为空	string
)
