package com.zenvevel.common.widget.calendar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.zenvevel.common.R

/**
 * A day cell of the calendar: always as tall as it is wide, its background showing the cell's
 * [CalendarItem.itemType].
 */
class SquareLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    /**
     * Chosen days (alone or as the ends of a range) get a filled circle in the theme colour,
     * days inside a range a light band, marked days a ring; [TYPE_NONE] clears the background.
     */
    fun setBackGround(itemType: Int) {
        val theme = ContextCompat.getColor(context, R.color.color_theme)
        background = when (itemType) {
            TYPE_SINGLE, TYPE_START, TYPE_END -> GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(theme)
            }
            TYPE_MIDDLE -> GradientDrawable().apply {
                setColor(ColorUtils.setAlphaComponent(theme, 0x40))
            }
            TYPE_MARK -> GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1) * 2, theme)
            }
            else -> null
        }
    }

    companion object {
        const val TYPE_NONE = 0
        /** the only chosen day */
        const val TYPE_SINGLE = 1
        /** first day of a chosen range */
        const val TYPE_START = 2
        /** a day between the ends of a chosen range */
        const val TYPE_MIDDLE = 3
        /** last day of a chosen range */
        const val TYPE_END = 4
        /** a day marked by [com.zenvevel.common.widget.calendarview.CalendarView.refreshDateBean1] */
        const val TYPE_MARK = 5
    }
}
