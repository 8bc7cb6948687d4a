package com.zenvevel.attendance.request

/**
 * Both ids default to 0 when not given.
 */
data class RPunchSet(
    val organ_id_union: Int = 0,
    val app_attend_config_id: Int = 0
)
