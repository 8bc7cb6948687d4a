package com.zenvevel.common.view.entity

/**
 * An organisation node the account belongs to; its node id limits what the account sees.
 */
data class PermissionNode(
    val permission_node_id: Int,
    val organ_id: Int,
    val organ: String
)
