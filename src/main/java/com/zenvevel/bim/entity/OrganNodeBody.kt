/*
 * Request body holding an organ_node id for queryRoadBaseBuildStat.
 */
package com.zenvevel.bim.entity

class OrganNodeBody(
        val organ_node: Int
)
