package com.zenvevel.common.widget.calendarview.listener

/**
 * Told of a tap on a day; month is 1-based.
 */
fun interface OnDayClickListener {
    /**
     * month runs 1 to 12, unlike Calendar.MONTH, which starts at 0.
     */
    fun onDayClick(year: Int, month: Int, day: Int)
}
