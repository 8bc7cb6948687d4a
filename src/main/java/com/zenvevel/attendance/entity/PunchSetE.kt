package com.zenvevel.attendance.entity

/**
 * The attendance point of the project: its position, the range in metres within which a punch
 * counts as normal, and its address. The server sends the numbers as text.
 */
data class PunchSetE(
    val app_attend_config_id: Int = 0,
    val organ_id_union: Int = 0,
    val app_attend_config_latitude: String = "0",
    val app_attend_config_longitude: String = "0",
    val app_attend_config_range: String = "0",
    val app_attend_config_location: String? = null
)
