/*
 * Holds one calendar row; dateType decides header, disabled or selectable.
 */
package com.zenvevel.common.widget.calendar

class CalendarItem (
    val dayStr: String = "",
    val monthStr: String = "",
    val dateStr: String = "",
    val dateType: Int = 0,
    var itemType: Int = 0
)
