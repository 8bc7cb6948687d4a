/*
 * Carries filter and paging values plus account and single-id properties, all with defaults, so
 * copy(page = 2) changes just one value.
 */
package com.zenvevel.material.request

data class RQueryMaterialName(
    val account_id_union: Int = 0,
    val material_info_organ_id_union: Int = 0,
    val material_information_id: Int = 0,
    val material_information_ids: String = "",
    val material_information_name: String = "",
    val material_information_specification: String = "",
    val material_information_submit_time: String = "",
    val page: Int = -1,
    val page_size: Int = 20
)
