/*
 * Lets the user pick a month of a year and hands it back to the caller as a timestamp. initData
 * sets the year to the current one and asks the presenter for that year's month summaries. The
 * presenter answers through setViewData, which turns them into MonthE cells for the grid adapter.
 * btnClick moves the shared year field back or forward and asks again. Tapping a cell marks it
 * selected, sets month and returns the end of that month before closing.
 */
package com.zenvevel.log.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.view.entity.MonthE
import com.zenvevel.log.R
import com.zenvevel.log.di.component.DaggerLogMonthCalendarComponent
import com.zenvevel.log.di.module.LogMonthCalendarModule
import com.zenvevel.log.entity.ProgressRateRateMonthPlanSummary
import com.zenvevel.log.mvp.contract.LogMonthCalendarContract
import com.zenvevel.log.mvp.presenter.LogMonthCalendarPresenter
import com.zenvevel.log.mvp.ui.adapter.LogMonthCalendarAdapter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.log_activity_log_month_calendar.*

import java.util.Calendar

class LogMonthCalendarActivity : IBaseActivity<LogMonthCalendarPresenter>(), LogMonthCalendarContract.View,
        BaseQuickAdapter.OnItemClickListener {

    private val adapter = LogMonthCalendarAdapter()
    /**
     * Zero until initData sets the current year; the query, convertList and the returned date all
     * read it.
     */
    private var year = 0
    /**
     * One-based after a click, and passed straight to Calendar.set, whose month field is
     * zero-based.
     */
    private var month = 1

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLogMonthCalendarComponent.builder()
            .appComponent(appComponent)
            .logMonthCalendarModule(LogMonthCalendarModule(this))
            .build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.log_activity_log_month_calendar
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.month_choose)

        findViewById<TextView>(R.id.tvRight).visibility = View.GONE
        year = Calendar.getInstance()[Calendar.YEAR]
        tvTime.text = year.toString()
        // Three columns lay a full year of twelve cells out as four rows.
        listView.layoutManager = GridLayoutManager(baseContext, 3)
        adapter.onItemClickListener = this
        listView.adapter = adapter
        notifyData()

    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnNext -> {
                // Next stops at the current year, so no future year is ever shown; Last has no
                // lower bound.
                if (year == Calendar.getInstance()[Calendar.YEAR]) return
                tvTime.text = (++year).toString()
                notifyData()
            }
            R.id.btnLast -> {
                tvTime.text = (--year).toString()
                notifyData()
            }
        }
    }


    private fun notifyData() {
        // The answer does not come back here; the presenter delivers it through setViewData.
        mPresenter?.queryProgressRateRateMonthPlanSummary(year.toString())
    }

    override fun setViewData(result: List<ProgressRateRateMonthPlanSummary>) {
        adapter.setNewData(convertList(result))
    }

    /**
     * Example: in May Calendar.MONTH is 4, so lastMonth is 4 and the current year gets five cells.
     * With no summaries each cell is a blank MonthE; otherwise the first lastMonth + 1 summaries,
     * in the order given, become cells flagged when states is 1.
     */
    private fun convertList(list: List<ProgressRateRateMonthPlanSummary>): MutableList<MonthE> {
        val instance = Calendar.getInstance()
        // Current year only shows months up to now; past years show all twelve
        val lastMonth =
            if (year == instance[Calendar.YEAR]) instance[Calendar.MONTH]
            else 11
        val list1 = mutableListOf<MonthE>()
        if (list.isEmpty()) {
            if (lastMonth >= 0)
                repeat(lastMonth + 1) { list1.add(MonthE()) }
        } else
            list.toMutableList().subList(0, lastMonth + 1).forEach { list1.add(MonthE(it.states == 1)) }
        return list1
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        this.adapter.data.forEachIndexed { index, monthE ->
            monthE.selected = index == position
        }
        // Position is zero-based, so month becomes one-based here.
        month = position + 1
        this.adapter.notifyDataSetChanged()

        // Example: tapping the second cell gives month 2, which Calendar reads as March, so day 0
        // yields the last day of February at midnight.
        val instance = Calendar.getInstance()
        // Day 0 of the following month is the last day of the selected month
        instance.set(year,  month, 0, 0, 0, 0)
        val intent = Intent()
        // The caller reads the time in milliseconds from the "time" extra; the result is set
        // before killMyself so it goes out with the close.
        setResult(Activity.RESULT_OK, intent.putExtra("time", instance.timeInMillis))
        killMyself()
    }

}
