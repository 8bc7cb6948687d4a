/*
 * Carries two account ids, a month string and paging for attendance requests.
 */
package com.zenvevel.attendance.request

data class RAttend(
    val account_id: Int,
    val account_id_union: Int,
    val attend_month: String,
    val page: Int = -1,
    val page_size: Int = 0
)
