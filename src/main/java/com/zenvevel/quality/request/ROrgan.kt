package com.zenvevel.quality.request

/**
 * Query for organisations (QueryOrgan). Callers set the node they are scoped to, through
 * organ_node, permission_node_id or node_id_union, and optionally the organisation type; null and
 * 0 ask for nothing.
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
    val permission_node_id: Int = 0,
    val node_id_union: Int = 0
)
