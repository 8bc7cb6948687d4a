package com.zenvevel.safe.request

/**
 * Query for the places already used by inspections or rectifications; zero leaves a field unset,
 * so RQueryLocate() asks for every place.
 */
data class RQueryLocate(
    val organ_id_union: Int = 0,
    val page: Int = 0,
    val page_size: Int = 0
)
