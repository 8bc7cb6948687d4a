package com.zenvevel.safe.request

/**
 * Body for a new rectification; the video and picture file names are filled in after the files are
 * uploaded.
 */
data class RRectificationAdd(
    val organ_id_union: Int,
    val rectify_account_id_union: Int,
    val rectify_content: String,
    val rectify_date: String,
    val rectify_time: String,
    val rectify_position: String,
    var rectify_video: String = "",
    var rectify_pic: String = ""
)
