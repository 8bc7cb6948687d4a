/*
 * A vertical list for picking one of the recent months, backed by MonthChooseAdapter with one
 * DateBean per month. On inflation it attaches a layout manager, the adapter and a click listener,
 * then loads the current month and the six before it. A click on a new row, choosePosition and
 * notice all pass the chosen year and month to callback, and choosePos keeps the index that notice
 * reports again.
 */
package com.zenvevel.log.mvp.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.widget.datechooseview.DateBean
import com.zenvevel.common.widget.datechooseview.MonthChooseAdapter
import java.util.Calendar

class LogDateChooseMonthView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    private var choosePos = 0

    private val adapter = MonthChooseAdapter()

    private var minDate: Long = -1L
    private var maxDate: Long = -1L

    var callback: OnChooseCallback? = null

    init {
        Calendar.getInstance().let {
            maxDate = it.timeInMillis
            it.set(2019, 0, 1)
            minDate = it.timeInMillis
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)
        setAdapter(adapter)

        // Tapping the row that is already chosen does nothing, so the callback only fires on a
        // change.
        adapter.setOnItemClickListener { _, _, i ->
            if (i != adapter.choosePosition) {
                choosePos = i
                adapter.chooseDate(i)
                val bean = adapter.data[i] as DateBean
                callback?.onChoose(bean.year, bean.month)
            }
        }
        setNewData()
    }


    /**
     * Unlike a click, this reports to the callback even when position is already chosen; position
     * must index adapter.data.
     */
    fun choosePosition(position: Int) {
        choosePos = position
        adapter.chooseDate(position)
        val bean = adapter.data[position] as DateBean
        callback?.onChoose(bean.year, bean.month)
    }

    // Lists the month of startTime and the six months before it, newest first; the newest is checked.
    fun setNewData(startTime: Long = System.currentTimeMillis()) {
        val list = ArrayList<DateBean>()
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        start.timeInMillis = startTime
        end.timeInMillis = startTime
        end.add(Calendar.MONTH, -6)

        // The loop runs while start is not before end, so the month of end is included: startTime
        // in March gives seven rows, March back to the previous September, with months stored
        // 1-based because Calendar.MONTH counts from 0.
        while (start >= end) {
            val bean = DateBean(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1)
            list.add(bean)
            start.add(Calendar.MONTH, -1)
        }

        // The first pass always runs because start equals startTime, so list[0] exists.
        list[0].check = true
        adapter.setNewData(list)
    }

    /**
     * Nothing happens while callback is null.
     */
    fun notice() {
        callback?.let { callback ->
            val bean = adapter.data[choosePos] as DateBean
            callback.onChoose(bean.year, bean.month)
        }
    }

    fun getSelectedPosition(): Int = adapter.choosePosition

    fun getSelectTime(): Long = (adapter.data[adapter.choosePosition] as DateBean).timeInSecond


    interface OnChooseCallback {
        fun onChoose(year: Int, month: Int)
    }

}
