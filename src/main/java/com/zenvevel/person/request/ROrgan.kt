package com.zenvevel.person.request

/**
 * The organisation tree under organ_node (0 asks for the account's own node, which the presenters
 * fill in); organ_type 0 asks for every type.
 */
data class ROrgan(
    var organ_node: Int,
    val organ_type: Int = 0
)
