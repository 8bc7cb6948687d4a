package com.zenvevel.common.view.entity

/**
 * An organisation picked on one screen for the lists of another: its name and id.
 */
data class OrganEvent(
    val organ: String = "",
    val organ_id: Int = 0
)
