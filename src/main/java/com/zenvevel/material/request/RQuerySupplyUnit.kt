/*
 * Six immutable, defaulted values in a data class; page defaults to -1 and page_size to 20.
 */
package com.zenvevel.material.request

data class RQuerySupplyUnit(
        val supply_unit_ids: String = "",
        val supply_unit_organ_id_union: Int = 0,
        val supply_unit_start: String = "",
        val supply_unit_end: String = "",
        val page: Int = -1,
        val page_size: Int = 20,
)
