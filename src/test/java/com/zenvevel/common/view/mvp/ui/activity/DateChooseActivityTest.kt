/*
 * Tests the date range screen. Days are tapped in the calendar list by their "yyyy-MM-dd" string.
 * Confirming with nothing picked keeps the screen open and shows a toast. Confirming after a range
 * is picked finishes the screen with RESULT_OK and the two days as a Pair under "data".
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.app.Activity
import android.view.View
import com.zenvevel.AppRun
import com.zenvevel.common.R
import com.zenvevel.common.widget.calendar.CalendarAdapter
import com.zenvevel.common.widget.calendarview.CalendarUtil
import com.zenvevel.common.widget.calendarview.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DateChooseActivityTest {

    /** Taps the calendar cell of [date] ("yyyy-MM-dd") once the list shows it. */
    private fun tapDay(calendar: CalendarView, date: String) {
        // The day is found in the adapter's data by its dateStr, then the test waits for its cell,
        // because the row may not be laid out yet.
        val position = (calendar.adapter as CalendarAdapter).data.indexOfFirst { it.dateStr == date }
        var cell: View? = null
        AppRun.until { cell = calendar.findViewHolderForAdapterPosition(position)?.itemView; cell != null }
        cell!!.performClick()
    }

    @Test
    fun twoTappedDaysGoBackAsThePairUnderData() {
        val activity = Robolectric.buildActivity(DateChooseActivity::class.java).setup().get()
        val calendar = activity.findViewById<CalendarView>(R.id.calendarView)
        val now = CalendarUtil.getCurrentDate()
        // Days 3 and 12 of the current month are always in the shown month, and start comes before
        // end.
        val start = CalendarUtil.dateStr(now[0], now[1], 3)
        val end = CalendarUtil.dateStr(now[0], now[1], 12)

        // nothing picked yet: the screen stays and asks for a date
        activity.findViewById<View>(R.id.tvRight).performClick()
        assertFalse(activity.isFinishing)
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast())

        // Tapping the later day first checks that a second tap on an earlier day moves the start
        // instead of closing a reversed range. The third tap then closes the range.
        tapDay(calendar, end)
        tapDay(calendar, start)   // before the first tap: becomes the new start
        tapDay(calendar, end)
        activity.findViewById<View>(R.id.tvRight).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Pair is Serializable and compared by value, so the two date strings must match exactly
        // and in start-then-end order.
        assertEquals(start to end, shadowOf(activity).resultIntent.getSerializableExtra("data"))
    }
}
