/*
 * Immutable record of one camera's identifiers, position and stream addresses.
 */
package com.zenvevel.safe.entity

/**
 * Only url is nullable and has a default, so callers may leave it out.
 */
data class MonitorE(
    val camera: String,
    val camera_channel: String,
    val camera_dev_serial: String,
    val camera_pos: String,
    val organ_id_union: Int,
    val video_ezopen: String,
    val video_http: String,
    val video_id: Int,
    val camera_control: Int,
    val video_rtmp: String,
    val video_rtsp: String,
    val url: String?=""
)
