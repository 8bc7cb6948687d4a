/*
 * Request body holding a single organ_node integer for the server.
 */
package com.zenvevel.bim.request

data class RVideo(
    val organ_node: Int
)
