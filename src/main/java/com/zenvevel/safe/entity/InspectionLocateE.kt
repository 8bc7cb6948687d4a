package com.zenvevel.safe.entity

/**
 * A place named by an earlier daily inspection; its text is the place label.
 */
data class InspectionLocateE(
    val position: String = ""
) {
    /**
     * A widget that renders items through toString shows only the place text.
     */
    override fun toString(): String = position
}
