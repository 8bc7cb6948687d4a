/*
 * Carries filter and paging values as an immutable data class; every property has a default, so
 * callers name only those they set.
 */
package com.zenvevel.material.request

data class RQueryMaterialInformation(
    val material_information_ids: String = "",
    val material_info_organ_id_union: Int = 0,
    val material_information_start: String = "",
    val material_information_end: String = "",
    val material_information_name: String = "",
    val material_information_specification: String = "",
    val page: Int = -1,
    val page_size: Int = 20
)
