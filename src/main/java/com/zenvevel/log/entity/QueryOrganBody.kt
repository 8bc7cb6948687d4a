/*
 * Carries organ query parameters; every field has a default, so it can be built with no arguments,
 * giving page -1 and page_size 20.
 */
package com.zenvevel.log.entity

data class QueryOrganBody(
    val organ: String = "",
    val organ_child_node: String = "",
    val organ_company: String = "",
    val organ_id: Int = 0,
    val organ_ids: String = "",
    val organ_node: Int = 0,
    val organ_parent_node: String = "",
    val organ_pid: Int = 0,
    val organ_search: String = "",
    val organ_type: Int = 40,
    val page: Int = -1,
    val page_size: Int = 20
)
