package com.zenvevel.attendance.request

/**
 * Both ids default to 0 when not given; section_type picks the kind of section the point
 * belongs to (the punch screen asks for 3).
 */
data class RPunchSet(
    val organ_id_union: Int = 0,
    val app_attend_config_id: Int = 0,
    val section_type: Int = 0
)
