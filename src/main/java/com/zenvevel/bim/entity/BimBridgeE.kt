/*
 * Serializable record pairing a name with total and finished counts.
 */
package com.zenvevel.bim.entity

import java.io.Serializable

class BimBridgeE(
    val name: String,
    val numTotal: Int,
    val numDone: Int

) : Serializable
