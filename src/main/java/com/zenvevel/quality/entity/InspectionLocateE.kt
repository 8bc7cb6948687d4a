package com.zenvevel.quality.entity

/**
 * A place where daily inspections were made, offered as a suggestion for the address; it reads as
 * its label.
 */
data class InspectionLocateE(val daily_inspection_position: String = "") {
    /**
     * Only the position, so a default instance reads as empty text.
     */
    override fun toString(): String = daily_inspection_position
}
