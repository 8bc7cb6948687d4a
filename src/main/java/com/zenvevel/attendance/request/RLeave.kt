/*
 * LeaveFragment's list query sets account, dates, type and page; the other fields keep their
 * defaults, with page_size 20.
 */
package com.zenvevel.attendance.request

data class RLeave(
    val account_id_union: Int = 0,
    val leave_end: String = "",
    val leave_start: String = "",
    val leave_type: Int = 0,
    val page: Int = 0,
    val leave_date: String = "",
    val afternoon_status: Int = 0,
    val morning_status: Int = 0,
    val leave_id: Int = 0,
    val page_size: Int = 20
)
