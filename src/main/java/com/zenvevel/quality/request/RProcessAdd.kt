/*
 * Carries the values of one process inspection as an immutable data class, and the language
 * supplies equals, hashCode, copy and toString from its constructor fields.
 */
package com.zenvevel.quality.request

/**
 * Defaults let callers omit the id, approval state and remark, submit time, re-approval flag, item
 * organ id and item number, while every other field must be given.
 */
data class RProcessAdd(
    val process_inspection_id: Int = 0,
    val process_inspection_check_parts: String,
    val process_inspection_content: String,
    val position_organ_id_union: Int,
    val process_inspection_state: Int,
    val process_inspection_is_hide: Int,
    val process_inspection_lat: Double,
    val process_inspection_lng: Double,
    val process_inspection_pic: String,
    val approval_account_id_union: Int,
    val process_inspection_approval_state: Int = 0,
    val process_inspection_approval_remark: String = "",
    val account_id_union: Int,
    val process_inspection_submit_time: String = "",
    val process_inspection_submit_location: String,
    val process_inspection_is_re_approval: Int = 0,//是否再审批 1是，0否
    val process_inspection_item_organ_id_union: Int = 0,//审批单位部门单位id
    val process_inspection_item_number: String = ""//检查项编号
)
