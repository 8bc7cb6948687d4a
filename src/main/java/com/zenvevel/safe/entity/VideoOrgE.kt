package com.zenvevel.safe.entity

/**
 * An organisation that has monitor videos.
 */
data class VideoOrgE(
    val organ: String = "",
    val organ_id: Int = 0
)
