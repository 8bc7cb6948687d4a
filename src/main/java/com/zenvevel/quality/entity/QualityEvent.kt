package com.zenvevel.quality.entity

/**
 * A filter change handed to a list over the event bus: type 1 carries a section (organ, organ_id),
 * any other type a date range (startTime, endTime).
 */
data class QualityEvent(
        val type: Int,
        val organ: String = "",
        val organ_id: Int = 0,
        val startTime: String = "",
        val endTime: String = ""
)
