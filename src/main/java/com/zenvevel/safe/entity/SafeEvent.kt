package com.zenvevel.safe.entity

/**
 * An organisation chosen on one screen, posted to the lists that filter by it.
 */
data class SafeEvent(
    val organ: String = "",
    val organ_id: Int = 0
)
