package com.zenvevel.safe.request

/**
 * The organisations under a node that have monitor videos.
 */
data class RVideoOrg(
    val organ_node: Int
)
