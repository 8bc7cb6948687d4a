/*
 * Plain record of two string fields plus a mutable isCheck flag.
 */
package com.zenvevel.beam.entity

data class Component(
    val bridge_component_num: String,
    val bridge_item_number: String,
    var isCheck: Boolean
)
