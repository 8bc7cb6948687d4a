/*
 * Fields for adding a daily inspection record; all fields except the two media strings must be
 * given when the object is constructed.
 */
package com.zenvevel.safe.request

data class RInspectionAdd(
    val daily_inspection_account_id_union: Int,
    val daily_inspection_content: String,
    val daily_inspection_danger_area: Int,
    val daily_inspection_date: String,
    val daily_inspection_time: String,
    val position_organ_id_union: Int,
    val daily_inspection_position: String,
    var daily_inspection_video: String = "",
    var daily_inspection_pic: String = ""
)
