package com.zenvevel.quality.request

/**
 * Query for the places used before (address suggestions), optionally of one section; 0 asks for
 * all.
 */
data class RQueryLocate(
    val position_organ_id_union: Int = 0,
    val page: Int = -1,
    val page_size: Int = 20
)
