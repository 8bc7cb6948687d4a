/*
 * Shows a vertical list of recent months, newest first, and reports the picked year and month to
 * an optional callback. onFinishInflate sets up the list and fills it from the current time. After
 * that, a tap, choosePosition or notice sends the chosen entry's year and month to callback, and
 * setNewData can rebuild the list from another start time.
 */
package com.zenvevel.beam.mvp.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.widget.datechooseview.DateBean
import com.zenvevel.common.widget.datechooseview.MonthChooseAdapter
import java.util.Calendar

class BeamDateChooseMonthView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var choosePos = 0
    private val adapter = MonthChooseAdapter()
    private var minDate = -1L
    private var maxDate = -1L

    init {
        val instance = Calendar.getInstance()
        maxDate = instance.timeInMillis
        instance.set(2019, 0, 1)
        minDate = instance.timeInMillis
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)
        setAdapter(adapter)
        // Taps on the row that is already selected are ignored, so the callback fires only on a
        // change; choosePosition below has no such check.
        adapter.setOnItemClickListener { _, _, position ->
            if (position != adapter.choosePosition) {
                choosePos = position
                adapter.chooseDate(position)
                val bean = adapter.data[position]
                callback?.onChoose(bean.year, bean.month)
            }
        }
        setNewData()
    }

    var callback: OnChooseCallback? = null

    fun choosePosition(position: Int) {
        choosePos = position
        adapter.chooseDate(position)
        val bean = adapter.data[position]
        callback?.onChoose(bean.year, bean.month)
    }

    /**
     * Walks back one month at a time from startTime to six months before it, both ends included,
     * so seven entries result: a start in month 3 yields 3, 2, 1, 12, 11, 10, 9. Calendar.MONTH is
     * zero-based, hence the + 1, and the first entry (the start month) is pre-checked.
     */
    fun setNewData(startTime: Long = System.currentTimeMillis()) {
        val list = ArrayList<DateBean>()
        val instance = Calendar.getInstance()
        val instanceBegin = Calendar.getInstance()
        instance.timeInMillis = startTime
        instanceBegin.timeInMillis = startTime
        instanceBegin.add(Calendar.MONTH, -6)
        while (instance >= instanceBegin) {
            list.add(DateBean(instance[Calendar.YEAR], instance[Calendar.MONTH] + 1))
            instance.add(Calendar.MONTH, -1)
        }
        list[0].isCheck = true
        adapter.setNewData(list)
    }

    /**
     * Re-sends the last position chosen in this view without changing the adapter's selection.
     */
    fun notice() {
        callback?.onChoose(adapter.data[choosePos].year, adapter.data[choosePos].month)
    }

    fun getSelectedPosition() = adapter.choosePosition

    fun getSelectTime() = adapter.data[adapter.choosePosition].timeInSecond

    interface OnChooseCallback {
        fun onChoose(year: Int, month: Int)
    }
}
