package com.zenvevel.attendance.entity

/**
 * An account's attendance for one month (QueryAccountMonthAttend): one record per day, from the
 * first of the month on.
 */
data class AttendE(
    val attend_month: String? = null,
    val date_list: List<PunchE> = listOf()
)
