/*
 * Holds the one organ id union that a bridge-unit query needs.
 */
package com.zenvevel.beam.entity

data class QueryProjectInfoBridgeUnitBody(
        val bridge_unit_organ_id_union: Int
)
