package com.zenvevel.attendance.request

/**
 * The punches of an account (QueryWorkerAttend), of one day or of all days when punch_date is
 * empty.
 */
data class RPunch(
    val account_id: Int = 0,
    val punch_date: String = "",
    val page: Int = -1,
    val page_size: Int = 20
)
