package com.zenvevel.person.request

/**
 * The reportable parts of one build node of a section.
 */
data class RPartialChild(
    val project_build_id_union: Int,
    val organ_id: Int
)
