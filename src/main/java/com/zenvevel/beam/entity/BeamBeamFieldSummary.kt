/*
 * Holds three integer counts in one immutable data class value.
 */
package com.zenvevel.beam.entity

data class BeamBeamFieldSummary(
    val beam_count: Int,
    val beam_finish_count: Int,
    val beam_not_finish_count: Int
)
