package com.zenvevel.common.widget.calendarview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.widget.calendar.CalendarAdapter
import com.zenvevel.common.widget.calendar.CalendarItem
import com.zenvevel.common.widget.calendar.SquareLayout
import com.zenvevel.common.widget.calendarview.listener.OnDayClickListener
import com.zenvevel.common.widget.calendarview.listener.OnPagerChangeListener

/**
 * A calendar of [CalendarAdapter] cells, seven to a row, weeks starting on Sunday. It works in
 * one of two ways:
 * - month pages: [init] shows the current month, [lastMonth] and [nextMonth] page through months,
 *   each shown month is reported to [onPagerChangeListener]; [refreshDateBean1] marks days of it.
 * - date choice: [setEffect] lists the months from [MONTHS_BEFORE] months ago to [MONTHS_AFTER]
 *   months ahead under month headers; effect 1 chooses one day, effect 2 a range, read back with
 *   [getSel2].
 * In both ways a tap on a day is also reported to the [OnDayClickListener].
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val calendarAdapter = CalendarAdapter()

    /** 0: month pages; 1: choose one day; 2: choose a range */
    private var effect = 0
    private var canAfter = true

    /** the month shown in month pages, month 1-based */
    private var year = 0
    private var month = 0

    /** chosen days as "yyyy-MM-dd"; selEnd stays null until the second tap of a range */
    private var selStart: String? = null
    private var selEnd: String? = null

    private var onDayClickListener: OnDayClickListener? = null

    /**
     * Told of every month shown in month pages. Some screens assign it, others call
     * [setOnPagerChangeListener]; both set the same listener.
     */
    var onPagerChangeListener: OnPagerChangeListener? = null
        @JvmName("assignOnPagerChangeListener") set

    init {
        layoutManager = GridLayoutManager(context, 7).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // a month header fills its whole row
                override fun getSpanSize(position: Int): Int =
                    if (calendarAdapter.getItemViewType(position) == 1) 7 else 1
            }
        }
        calendarAdapter.onClick = { dateStr, _ -> onDayTap(dateStr) }
        adapter = calendarAdapter
        CalendarUtil.getCurrentDate().let {
            year = it[0]
            month = it[1]
        }
    }

    fun setOnPagerChangeListener(listener: OnPagerChangeListener?) {
        onPagerChangeListener = listener
    }

    fun setOnDayClickListener(listener: OnDayClickListener?) {
        onDayClickListener = listener
    }

    /**
     * Switches to month pages on the current month and reports it.
     */
    fun init() {
        effect = 0
        CalendarUtil.getCurrentDate().let {
            year = it[0]
            month = it[1]
        }
        showMonth()
    }

    fun lastMonth() {
        if (month == 1) {
            year--
            month = 12
        } else month--
        showMonth()
    }

    fun nextMonth() {
        if (month == 12) {
            year++
            month = 1
        } else month++
        showMonth()
    }

    /**
     * Marks the given days (1-based days of the shown month) and clears the marks of all others.
     */
    fun refreshDateBean1(days: List<Int>) {
        calendarAdapter.data.forEach {
            if (it.dateType != -1000 && it.dayStr.isNotEmpty()) {
                it.itemType = if (it.dayStr.toInt() in days) SquareLayout.TYPE_MARK else SquareLayout.TYPE_NONE
            }
        }
        calendarAdapter.notifyDataSetChanged()
    }

    /**
     * Switches to choosing dates: 1 chooses one day, 2 a range. The list opens on the current
     * month and any earlier choice is dropped.
     */
    fun setEffect(type: Int) {
        effect = type
        selStart = null
        selEnd = null
        showChoiceMonths()
    }

    /**
     * With false, days after today can no longer be tapped; a choice reaching past today is
     * dropped.
     */
    fun setCanAfter(canAfter: Boolean) {
        this.canAfter = canAfter
        if (!canAfter) {
            val today = today()
            if ((selEnd ?: selStart ?: "") > today) {
                selStart = null
                selEnd = null
            }
        }
        if (effect == 0) showMonth() else showChoiceMonths()
    }

    /** True while no day is chosen. */
    fun isEmpty(): Boolean = selStart == null

    /**
     * Hands the choice to [callback] as ("yyyy-MM-dd", "yyyy-MM-dd"), start first. A single day
     * (effect 1, or a range with one tap) comes as the same date twice. Nothing is called while
     * [isEmpty].
     */
    fun getSel2(callback: (String, String) -> Unit) {
        val start = selStart ?: return
        callback(start, selEnd ?: start)
    }

    private fun onDayTap(dateStr: String) {
        if (effect != 0) {
            if (effect == 1) {
                selStart = dateStr
                selEnd = dateStr
            } else {
                val start = selStart
                when {
                    // a new range starts on the first tap and after a finished range
                    start == null || selEnd != null -> {
                        selStart = dateStr
                        selEnd = null
                    }
                    // tapping before the start moves the start
                    dateStr < start -> selStart = dateStr
                    else -> selEnd = dateStr
                }
            }
            calendarAdapter.data.forEach {
                if (it.dateType != -1000 && it.dateStr.isNotEmpty()) it.itemType = choiceType(it.dateStr)
            }
            calendarAdapter.notifyDataSetChanged()
        }
        val parts = dateStr.split("-").map { it.toInt() }
        onDayClickListener?.onDayClick(parts[0], parts[1], parts[2])
    }

    private fun choiceType(dateStr: String): Int {
        val start = selStart ?: return SquareLayout.TYPE_NONE
        val end = selEnd ?: start
        return when {
            start == end -> if (dateStr == start) SquareLayout.TYPE_SINGLE else SquareLayout.TYPE_NONE
            dateStr == start -> SquareLayout.TYPE_START
            dateStr == end -> SquareLayout.TYPE_END
            dateStr > start && dateStr < end -> SquareLayout.TYPE_MIDDLE
            else -> SquareLayout.TYPE_NONE
        }
    }

    private fun showMonth() {
        calendarAdapter.setNewData(monthItems(year, month, false))
        onPagerChangeListener?.onPagerChanged(intArrayOf(year, month))
    }

    private fun showChoiceMonths() {
        val now = CalendarUtil.getCurrentDate()
        // months counted from year 0, so adding and subtracting crosses years
        val current = now[0] * 12 + now[1] - 1
        val last = if (canAfter) current + MONTHS_AFTER else current
        val items = mutableListOf<CalendarItem>()
        var currentHeader = 0
        for (m in current - MONTHS_BEFORE..last) {
            if (m == current) currentHeader = items.size
            items.addAll(monthItems(m / 12, m % 12 + 1, true))
        }
        calendarAdapter.setNewData(items)
        (layoutManager as GridLayoutManager).scrollToPositionWithOffset(currentHeader, 0)
    }

    /**
     * The cells of one month: an optional header, blank cells up to the first weekday, then the
     * days. Saturdays are dateType 101 and Sundays 102, other days 0; days after today are -1
     * (not tappable) unless [canAfter].
     */
    private fun monthItems(year: Int, month: Int, header: Boolean): List<CalendarItem> {
        val items = mutableListOf<CalendarItem>()
        if (header) items.add(CalendarItem(monthStr = "${year}年${month}月", dateType = -1000))
        val offset = CalendarUtil.getFirstWeekOfMonth(year, month) - 1
        repeat(offset) { items.add(CalendarItem(dateType = -1)) }
        val today = today()
        for (day in 1..CalendarUtil.getMonthDays(year, month)) {
            val dateStr = CalendarUtil.dateStr(year, month, day)
            val type = when {
                !canAfter && dateStr > today -> -1
                (offset + day - 1) % 7 == 6 -> 101
                (offset + day - 1) % 7 == 0 -> 102
                else -> 0
            }
            items.add(CalendarItem(dayStr = day.toString(), dateStr = dateStr, dateType = type,
                itemType = if (effect == 0) SquareLayout.TYPE_NONE else choiceType(dateStr)))
        }
        return items
    }

    private fun today() = CalendarUtil.getCurrentDate().let { CalendarUtil.dateStr(it[0], it[1], it[2]) }

    companion object {
        /** how far back the date choice reaches, in months */
        const val MONTHS_BEFORE = 24
        /** how far ahead the date choice reaches when days after today are allowed */
        const val MONTHS_AFTER = 12
    }
}
