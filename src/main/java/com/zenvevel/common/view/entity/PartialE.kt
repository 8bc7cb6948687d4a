package com.zenvevel.common.view.entity

/**
 * One node of a project's build tree (a unit project, a bridge, a culvert...); the parts to report
 * on are queried per build node. leaves are the nodes under it.
 */
data class PartialE(
    val project_build_id: Int = 0,
    val project_build_name: String? = null,
    val project_build_type: Int = 0,
    val leaves: List<PartialE>? = null
)
