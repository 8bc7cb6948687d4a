/*
 * Immutable data holding a bridge component's name, two integer codes and its component list.
 */
package com.zenvevel.beam.entity

data class ProjectInfoBridgeComponentGroupE(
    val bridge_component_name: String,
    val bridge_component_project_id_union: Int,
    val bridge_component_type: Int,
    val component_list: List<Component>,
)
