package com.zenvevel.material.request

/**
 * Asks for the organisations of one section (0: all) of one type (70: the teams; 0: any).
 */
data class RQueryOrgan(
    val section_id: Int = 0,
    val organ_type: Int = 0
)
