/*
 * Lets the user pick a day from a month calendar and returns it to the caller as epoch
 * milliseconds under the "time" extra. Whenever the calendar reports a page change, onPagerChanged
 * records the shown year and month, updates the header and asks the presenter for that month's
 * summary. The presenter answers through setCalendarData, which marks the days whose entry has a
 * positive state. Clicking any day ends the activity with RESULT_OK.
 */
package com.zenvevel.log.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.widget.calendarview.CalendarView
import com.zenvevel.common.widget.calendarview.listener.OnDayClickListener
import com.zenvevel.common.widget.calendarview.listener.OnPagerChangeListener
import com.zenvevel.log.R
import com.zenvevel.log.di.component.DaggerLogDayCalendarComponent
import com.zenvevel.log.di.module.LogDayCalendarModule
import com.zenvevel.log.entity.ProgressRateRateDailyProgressMonthSummary
import com.zenvevel.log.mvp.contract.LogDayCalendarContract
import com.zenvevel.log.mvp.presenter.LogDayCalendarPresenter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.log_activity_log_day_calendar.*

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class LogDayCalendarActivity : IBaseActivity<LogDayCalendarPresenter>(), LogDayCalendarContract.View,View.OnClickListener,OnPagerChangeListener {

    /**
     * Last page reported by onPagerChanged; month is 1-based, as the calendar view gives it.
     */
    private var year:Int = 0
    private var month:Int = 0


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLogDayCalendarComponent.builder()
            .appComponent(appComponent)
            .logDayCalendarModule(LogDayCalendarModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.log_activity_log_day_calendar
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.log_date_picker))

        findViewById<TextView>(R.id.tvRight).visibility = View.GONE

        btnLast.setOnClickListener(this)
        btnNext.setOnClickListener(this)

        calendarView.setOnPagerChangeListener(this)
        // The pager listener is attached before init(), so any page change reported during init
        // already reaches onPagerChanged.
        calendarView.init()
        calendarView.setOnDayClickListener(object : OnDayClickListener {
            override fun onDayClick(year: Int, month: Int, day: Int) {
                val calendar = Calendar.getInstance()
                // The calendar view's months are 1-based and java.util.Calendar's are 0-based, so
                // month 3 becomes index 2; the hour and minute keep the current time of day from
                // getInstance().
                calendar.set(year, month-1, day)
                setResult(RESULT_OK, Intent().putExtra("time", calendar.timeInMillis))
                killMyself()
            }
        })

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnLast->{
                calendarView.lastMonth()
            }
            R.id.btnNext->{
                calendarView.nextMonth()
            }
        }
    }

    override fun onPagerChanged(date: IntArray) {
        year = date[0]
        month = date[1]
        // Month is zero-padded, so month 3 shows as "03" here and the query key takes the form
        // "<year>-03".
        tvTime.text = "${year}年${String.format(Locale.CHINA,"%02d",month)}月"
        mPresenter?.queryProgressRateRateDailyProgressMonthSummary("$year-${String.format(Locale.CHINA,"%02d",month)}")
    }


    override fun setCalendarData(result: List<ProgressRateRateDailyProgressMonthSummary>) {
        // An empty summary leaves the marks already drawn untouched.
        if (result.isEmpty())return
        val list = ArrayList<Int>()
        for (i in result.indices){
            // The list index stands for the day minus one, so the summary must be ordered by day
            // starting from day 1: a positive state at index 4 marks day 5, while a null entry or
            // null state is skipped.
            if (result[i]?.states?.let { it > 0 } == true){
                list.add(i+1)
            }
        }
        calendarView.refreshDateBean1(list)
    }

}
