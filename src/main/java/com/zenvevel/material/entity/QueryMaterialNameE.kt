package com.zenvevel.material.entity

/**
 * One material name the name picker offers.
 */
data class QueryMaterialNameE(
    val material_information_name: String
)
