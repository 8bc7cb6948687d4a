/*
 * Shows a vertical list of seven days, newest first, plus a calendar button for choosing one day.
 * onFinishInflate connects the button, the list and the item clicks, then fills the list from the
 * current time. List clicks, the date-picker dialog and choosePosition all update the adapter's
 * checked position and selDate, and report year, 1-based month and day through
 * OnDateChooseCallback. The dialog is bounded from the first day of the current month up to the
 * moment the view was created.
 */
package com.zenvevel.common.widget.datechooseview

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.R
import java.util.Calendar

class DateChooseDayView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Both bounds are set once in init and are never moved when setNewData is called with another
     * start time.
     */
    private var maxDate: Long = -1L
    private var minDate: Long = -1L

    var callback: OnDateChooseCallback? = null
    var calendarBtnCallback: OnCalendarBtnCallback? = null

    /**
     * Holds the selected day with a 1-based month; getSelectTime and notice read it, and the
     * dialog opens on it.
     */
    private var selDate: DateBean? = null
    private val adapter = DateChooseAdapter()
    /**
     * Created on first use and then reused, so its bounds and button handlers are set only once.
     */
    private var datePickerDialog: DatePickerDialog? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.datechooseview_day_layout, this, true)

        Calendar.getInstance().let {
            maxDate = it.timeInMillis
            it[Calendar.DATE] = 1
            minDate = it.timeInMillis
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<RelativeLayout>(R.id.calendarBtn).setOnClickListener {
            // An outside calendarBtnCallback replaces the built-in dialog completely.
            if (calendarBtnCallback == null) showDatePickerDialog()
            else calendarBtnCallback?.onCalendarBtnCallback()
        }

        findViewById<RecyclerView>(R.id.dateView).let {
            it.layoutManager = LinearLayoutManager(context)
            findViewById<RecyclerView>(R.id.dateView).setHasFixedSize(true)
            it.adapter = adapter
        }

        adapter.setOnItemClickListener { _, _, position ->
            if (position != adapter.choosePosition) {
                adapter.chooseDate(position)
                val data = adapter.data[position]
                selDate = data
                callback?.onDateChoose(data.year, data.month, data.day)
            }
        }

        setNewData()
    }

    private fun showDatePickerDialog() {
        if (datePickerDialog == null) {
            datePickerDialog = DatePickerDialog(context, 0, null, -1, -1, -1).apply {
                datePicker.maxDate = maxDate
                datePicker.minDate = minDate
                setButton(DialogInterface.BUTTON_NEGATIVE, this@DateChooseDayView.context.resources.getString(R.string.cancel)) { _, _ -> }
                setButton(DialogInterface.BUTTON_POSITIVE, this@DateChooseDayView.context.resources.getString(R.string.ensure)) { _, _ ->
                    datePickerDialog?.let {
                        it.datePicker.let {
                            // DatePicker months run 0–11 and DateBean months run 1–12, hence the +
                            // 1.
                            val position = getPositionAtData(it.year, it.month + 1, it.dayOfMonth)
                            // A date that is not among the seven listed days gives -1 and is
                            // ignored. A match on the already-chosen day still updates selDate
                            // through getPositionAtData but fires no callback.
                            if (position >= 0 && position != adapter.choosePosition) {
                                adapter.chooseDate(position)
                                this@DateChooseDayView.findViewById<RecyclerView>(R.id.dateView).scrollToPosition(position)
                                callback?.onDateChoose(it.year, it.month + 1, it.dayOfMonth)
                            }
                        }
                    }
                }
            }
        }
        selDate?.let {
            // Converts back to the picker's 0-based month so the dialog opens on the current
            // selection.
            datePickerDialog?.datePicker?.updateDate(it.year, it.month - 1, it.day)
        }

        datePickerDialog?.show()
    }

    /**
     * Unlike a list click, this fires the callback even when the position is already chosen.
     */
    fun choosePosition(position: Int) {
        adapter.chooseDate(position).let {
            selDate = adapter.data[position]
            selDate?.let {
                callback?.onDateChoose(it.year, it.month, it.day)
            }
        }
    }

    /**
     * Builds startTime's day and the six days before it, newest first. A start on the 10th gives
     * the 10th down to the 4th. Both calendars keep the same time of day, so the >= comparison
     * takes exactly seven entries.
     */
    fun setNewData(startTime: Long = System.currentTimeMillis()) {
        val newData = mutableListOf<DateBean>()
        Calendar.getInstance().let { cl ->
            Calendar.getInstance().let { cl1 ->
                cl.timeInMillis = startTime
                cl1.timeInMillis = startTime
                cl1.add(Calendar.DAY_OF_YEAR, -6)

                while (cl >= cl1) {
                    newData.add(DateBean(cl[Calendar.YEAR], cl[Calendar.MONTH] + 1, cl[Calendar.DAY_OF_MONTH], cl[Calendar.DAY_OF_WEEK]))
                    cl.add(Calendar.DATE, -1)
                }
            }
        }
        // The list always holds at least startTime's own day, so index 0 exists and becomes the
        // checked selection.
        newData[0].check = true
        selDate = newData[0]
        adapter.setNewData(newData)
    }

    private fun getPositionAtData(year: Int, month: Int, day: Int): Int {
        // indexOf uses DateBean equality against a bean built from only year, month and day.
        val position = adapter.data.indexOf(DateBean(year, month, day))
        if (position >= 0) selDate = adapter.data[position]
        return position
    }

    fun getSelectedPosition() = adapter.choosePosition

    /**
     * Returns 0 when nothing is selected.
     */
    fun getSelectTime() = selDate?.timeInSecond ?: 0L

    /**
     * Sends the current selection to the callback again, and does nothing when no callback is set.
     */
    fun notice() {
        callback?.let { cb ->
            selDate!!.let {
                cb.onDateChoose(it.year, it.month, it.day)
            }
        }
    }

    /**
     * Every caller in this class passes a 1-based month.
     */
    interface OnDateChooseCallback {
        fun onDateChoose(year: Int, month: Int, day: Int)
    }

    interface OnCalendarBtnCallback {
        fun onCalendarBtnCallback()
    }
}
