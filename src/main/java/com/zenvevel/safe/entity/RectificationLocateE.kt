package com.zenvevel.safe.entity

/**
 * A place named by an earlier rectification; its text is the place label.
 */
data class RectificationLocateE(
    val position: String = ""
) {
    /**
     * Only position is returned, so any list that displays items through toString shows just the
     * place.
     */
    override fun toString(): String = position
}
