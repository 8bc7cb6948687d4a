/*
 * Holds device query filters and paging: ids and statuses default to 0, dates to empty, page to -1
 * and page_size to 20.
 */
package com.zenvevel.g360.request

data class RDevice(
    val device_type:Int = 0,
    val organ_id : Int = 0,
    val check_status : Int = 0,
    val ca_status : Int = 0,
    val device_date_start : String = "",
    val device_date_end : String = "",
    val page : Int = -1,
    val page_size : Int = 20,
    val device_id: Int = 0,
    val node_id: Int = 0
)
