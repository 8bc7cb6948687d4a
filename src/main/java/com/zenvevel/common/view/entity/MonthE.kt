package com.zenvevel.common.view.entity

/**
 * One month cell of a year's month picker: upload tells whether that month already has a plan,
 * selected is the tapped cell.
 */
data class MonthE(val upload: Boolean = false) {
    var selected: Boolean = false
}
