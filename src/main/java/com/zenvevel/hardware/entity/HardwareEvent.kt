/*
 * Immutable carrier of an organ name and its id, with defaults for both.
 */
package com.zenvevel.hardware.entity

data class HardwareEvent(
    val organ: String = "",
    val organ_id: Int =0
) {

}
