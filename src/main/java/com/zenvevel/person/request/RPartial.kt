package com.zenvevel.person.request

/**
 * The build tree of the project section organ_id.
 */
data class RPartial(val organ_id: Int)
