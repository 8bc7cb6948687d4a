package com.zenvevel.quality.request

/**
 * Body for adding a quality daily inspection. The video and picture names are set once the files
 * are uploaded.
 */
data class RInspectionAdd(
    val daily_inspection_account_id_union: Int,
    val daily_inspection_content: String,
    val daily_inspection_date: String,
    val daily_inspection_time: String,
    val position_organ_id_union: Int,
    val daily_inspection_position: String,
    var daily_inspection_video: String = "",
    var daily_inspection_pic: String = ""
)
