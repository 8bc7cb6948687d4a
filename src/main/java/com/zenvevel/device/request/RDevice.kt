/*
 * Holds device query filters as one immutable value, with every field defaulted.
 */
package com.zenvevel.device.request

/**
 * page defaults to -1 and page_size to 20, while dates are plain strings left empty when unset.
 */
data class RDevice(
    val device_type: Int = 0,
    val organ_id: Int = 0,
    val check_status: Int = 0,
    val ca_status: Int = 0,
    val device_date_start: String = "",//进场日期
    val device_date_end: String = "",//离场日期
    val page: Int = -1,
    val page_size: Int = 20,
    val device_id: Int = 0
)
