package com.zenvevel.bim.entity

import java.io.Serializable

/**
 * A beam yard's name with its total and finished piece counts; Serializable like BimProgressE,
 * which carries a list of these.
 */
class BimBeamE(
    val name: String,
    val numTotal: Int,
    val numDone: Int

) : Serializable
