package com.zenvevel.quality.request

/**
 * Body for a new rectification order: section, the person to rectify, content, place, date and
 * time. The video and picture names are set once the files are uploaded.
 */
data class RRectificationAdd(
    val position_organ_id_union: Int,
    val rectify_account_id_union: Int,
    val rectify_content: String,
    val rectify_position: String,
    val rectify_date: String,
    val rectify_time: String,
    var rectify_video: String = "",
    var rectify_pic: String = ""
)
