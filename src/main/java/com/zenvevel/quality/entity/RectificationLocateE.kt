package com.zenvevel.quality.entity

/**
 * A place named by rectification orders, offered as a suggestion for the address; it reads as its
 * label.
 */
data class RectificationLocateE(val rectify_position: String = "") {
    /**
     * Only the position, so a default instance reads as empty text.
     */
    override fun toString(): String = rectify_position
}
