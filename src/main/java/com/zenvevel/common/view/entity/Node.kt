/*
 * Holds one serializable node record as a data class.
 */
package com.zenvevel.common.view.entity

import java.io.Serializable

/**
 * organ_id, organ_pid, organ_type and account_counts have no defaults and must be passed; only
 * checked_counts and checked are mutable.
 */
data class Node(
    val organ: String = "",
    val organ_company: String = "",
    val organ_parent_node: String = "",
    val organ_parent_node_name: String = "",
    val organ_id: Int,
    val organ_pid: Int,
    val organ_type: Int,
    val account_counts: Int,
    var checked_counts: Int = 0,
    var checked: Boolean = false
) : Serializable
