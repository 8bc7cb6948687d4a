package com.zenvevel.safe.request

/**
 * Organisation query. Every field has a default, so callers name only the filters they use:
 * organ_node with organ_type for the sections of a node, permission_node_id for the organisations
 * one permission node sees.
 */
data class ROrgan(
    val organ: String? = null,
    val organ_child_node: String? = null,
    val organ_company: String? = null,
    val organ_id: Int = 0,
    val organ_ids: String? = null,
    val organ_node: Int = 0,
    val organ_parent_node: String? = null,
    val organ_pid: Int = 0,
    val organ_search: String? = null,
    val organ_type: Int = 0,
    val page: Int = -1,
    val page_size: Int = 20,
    val permission_node_id: Int = 0
)
