/*
 * Beam piece counts returned by queryWisdomBeamBeamFieldSummary in BimApi.
 */
package com.zenvevel.bim.entity

data class BeamStaE(

        /*梁片总数*/
        val beam_count: Int,
        /*已完成*/
        val beam_finish_count: Int,
        /*未完成*/
        val beam_not_finish_count: Int

)
