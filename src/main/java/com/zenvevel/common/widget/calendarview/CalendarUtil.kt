package com.zenvevel.common.widget.calendarview

import java.util.Calendar
import java.util.Locale

object CalendarUtil {

    /**
     * Today as year, 1-based month and day of month.
     */
    fun getCurrentDate(): IntArray = Calendar.getInstance().let {
        intArrayOf(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH])
    }

    /** "yyyy-MM-dd" for a 1-based month; these strings sort in date order. */
    fun dateStr(year: Int, month: Int, day: Int): String =
        String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day)

    /** Number of days of a 1-based month. */
    fun getMonthDays(year: Int, month: Int): Int = Calendar.getInstance().run {
        clear()
        set(year, month - 1, 1)
        getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /** Calendar.DAY_OF_WEEK (1 = Sunday) of the first day of a 1-based month. */
    fun getFirstWeekOfMonth(year: Int, month: Int): Int = Calendar.getInstance().run {
        clear()
        set(year, month - 1, 1)
        get(Calendar.DAY_OF_WEEK)
    }
}
