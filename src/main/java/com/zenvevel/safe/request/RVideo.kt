package com.zenvevel.safe.request

/**
 * A page of the monitor videos of one organisation (0 for all).
 */
data class RVideo(
    val page: Int,
    val organ_id_union: Int,
    val page_size: Int = 20
)
