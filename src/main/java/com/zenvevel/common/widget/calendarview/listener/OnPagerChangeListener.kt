package com.zenvevel.common.widget.calendarview.listener

/**
 * Told each time the calendar shows a month.
 */
interface OnPagerChangeListener {
    /** [date] holds the year at index 0 and the 1-based month at index 1. */
    fun onPagerChanged(date: IntArray)
}
