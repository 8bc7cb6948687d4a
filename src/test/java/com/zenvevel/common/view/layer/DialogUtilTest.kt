/*
 * Tests DialogUtil's two pickers on a plain FkActivity. The single-choice test covers confirming
 * with no choice, then confirming after a tap. pickDate opens the date picker with a preset date
 * and limits, confirms it at once and returns the formatted text the listener got.
 */
package com.zenvevel.common.view.layer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.AppRun
import com.zenvevel.common.R
import com.zenvevel.common.view.mvp.ui.activity.FkActivity
import com.zenvevel.common.widget.DatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogUtilTest {
    /**
     * JUnit builds a new test instance for every test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(FkActivity::class.java).setup().get()

    @Test
    fun singlePickReturnsThePickedItemAndRefusesNone() {
        var picked: Pair<String, Int>? = null
        DialogUtil.showSinglePickDialog(activity, "选择单位", listOf("一工区", "二工区", "三工区"), object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                picked = selStr to position
            }
        })
        val determine = AppRun.view<TextView>(activity, R.id.btnDetermine)!!
        // With no row chosen, confirming shows the please_select_one toast and never calls the
        // listener.
        determine.performClick()
        assertEquals(activity.getString(R.string.please_select_one), ShadowToast.getTextOfLatestToast())
        assertNull(picked)

        val list = AppRun.view<RecyclerView>(activity, R.id.listView)!!
        // The list must be measured and laid out before the view holder of row 1 can be found and
        // tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        determine.performClick()
        assertEquals("二工区" to 1, picked)
        // After a valid pick the dialog closes, so its confirm button is no longer found.
        assertNull("closed", AppRun.view<View>(activity, R.id.btnDetermine))
    }

    /**
     * pre holds year, month, day, hour and minute, while min and max hold year, month and day. The
     * function fails unless the dialog is dismissed by the confirm tap.
     */
    private fun pickDate(pre: IntArray, min: IntArray, max: IntArray): String? {
        var picked: String? = null
        DialogUtil.showDatePickerDialog(activity, object : DatePickerDialog.OnDateSelectedListener {
            override fun onDateSelected(values: IntArray?, names: Array<String>?, formatted: String?) {
                picked = formatted
            }
        }, preDate = pre, minDate = min, maxDate = max)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.findViewById<View>(R.id.btnDetermine).performClick()
        assertFalse(dialog.isShowing)
        return picked
    }

    @Test
    fun datePickerReturnsThePickedDateWithinItsLimits() {
        // The leap day inside the limits is accepted as is, formatted as "yyyy-MM-dd HH:mm".
        assertEquals("2024-02-29 10:30", pickDate(intArrayOf(2024, 2, 29, 10, 30), intArrayOf(2024, 1, 1), intArrayOf(2024, 12, 31)))
        // the last day the limits allow is offered, a later one is brought back to it
        assertEquals("2024-12-31 08:05", pickDate(intArrayOf(2024, 12, 31, 8, 5), intArrayOf(2024, 1, 1), intArrayOf(2024, 12, 31)))
        // A preset after maxDate (2025-03-01) is brought back to 2024-12-31. Only the date part is
        // compared, so the time after clamping is left unchecked.
        assertEquals("2024-12-31", pickDate(intArrayOf(2025, 3, 1, 8, 5), intArrayOf(2024, 1, 1), intArrayOf(2024, 12, 31)).orEmpty().substring(0, 10))
    }
}
