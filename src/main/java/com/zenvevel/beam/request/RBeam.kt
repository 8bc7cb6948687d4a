/*
 * Request data holding one organ_node value that defaults to zero.
 */
package com.zenvevel.beam.request

data class RBeam(
        val organ_node: Int = 0,
)
