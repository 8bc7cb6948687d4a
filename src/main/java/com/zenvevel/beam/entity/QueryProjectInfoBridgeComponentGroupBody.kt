/*
 * Holds the filter and paging fields of one bridge-component group query as an immutable value.
 */
package com.zenvevel.beam.entity

/**
 * Only the project id union is required; the other fields have defaults, including a page_size of
 * 20.
 */
data class QueryProjectInfoBridgeComponentGroupBody(
        val bridge_component_project_id_union: Int,
        val bridge_component_id: Int = 0,
        val bridge_component_bim_number: String = "",
        val bridge_component_ids: String = "",
        val bridge_component_number: String = "",
        val bridge_component_organ_id_union: Int = 0,
        val bridge_component_type: Int = 8,
        val bridge_item_number: String = "",
        val page: Int = -1,
        val page_size: Int = 20
)
