package com.zenvevel.material.entity

/**
 * One specification the spec picker offers.
 */
data class QueryMaterialSpecE(
    val material_information_specification: String
)
