/*
 * Request body carrying a single organ_node integer to the server.
 */
package com.zenvevel.bim.request

data class RAllUnit(
    val organ_node: Int
)
