/*
 * Serializable progress record for a named item with optional bridge and beam lists.
 */
package com.zenvevel.bim.entity

import java.io.Serializable

class BimProgressE(
        val type: Int,
        val proName: String,
        val listBridge: List<BimBridgeE>?,
        val listBeam: List<BimBeamE>?

) :Serializable
