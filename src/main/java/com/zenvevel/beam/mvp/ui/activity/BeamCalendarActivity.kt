/*
 * Lets the user pick a day on a month calendar and returns it as epoch milliseconds under the
 * "time" extra. The previous and next buttons page the calendar view. Each page change updates the
 * header and asks the presenter for that month's summary. setCalendarData then marks the days
 * whose summary has a positive state.
 */
package com.zenvevel.beam.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.zenvevel.beam.R
import com.zenvevel.beam.di.component.DaggerBeamCalendarComponent
import com.zenvevel.beam.di.module.BeamCalendarModule
import com.zenvevel.beam.entity.BeamDailyProgressMonthSummary
import com.zenvevel.beam.mvp.contract.BeamCalendarContract
import com.zenvevel.beam.mvp.presenter.BeamCalendarPresenter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.widget.calendarview.listener.OnPagerChangeListener
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.beam_activity_calendar.*

import java.util.Calendar
import java.util.Locale

class BeamCalendarActivity : IBaseActivity<BeamCalendarPresenter>(), BeamCalendarContract.View, View.OnClickListener, OnPagerChangeListener {

    /**
     * Both fields are written only in onPagerChanged and stay 0 until the calendar first reports a
     * page.
     */
    private var year: Int = 0
    private var month: Int = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerBeamCalendarComponent
                .builder()
                .appComponent(appComponent)
                .beamCalendarModule(BeamCalendarModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.beam_activity_calendar
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.beam_date_picker))

        // The shared title bar's right-hand action is not used on this screen.
        findViewById<TextView>(R.id.tvRight).visibility = View.GONE

        btnLast.setOnClickListener(this)
        btnNext.setOnClickListener(this)
        // The listener is assigned before init(), so any page change the view reports from then
        // on, including during init, reaches onPagerChanged.
        calendarView.onPagerChangeListener = this
        calendarView.init()
        calendarView.setOnDayClickListener { year, month, day ->
            val calendar = Calendar.getInstance()
            // The month given here is 1-based, while Calendar months are 0-based; for example, day
            // 5 of month 3 in 2024 becomes set(2024, 2, 5), which is 5 March. The hour and minute
            // keep the current time, because only the date fields are set.
            calendar.set(year, month - 1, day)
            setResult(Activity.RESULT_OK, Intent().putExtra("time", calendar.timeInMillis))
            killMyself()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnLast -> {
                calendarView.lastMonth()
            }
            R.id.btnNext -> {
                calendarView.nextMonth()
            }
        }
    }

    override fun onPagerChanged(date: IntArray) {
        year = date[0]
        month = date[1]
        // For year 2024 and month 3, the header reads "2024年03月"; %02d pads single-digit months.
        tvTime.text = "${year}年${String.format(Locale.CHINA, "%02d", month)}月"

        // The month key uses the same padding, for example "2024-03".
        mPresenter?.queryWisdomBeamDailyProgressMonthSummary("$year-${String.format(Locale.CHINA, "%02d", month)}")
    }

    override fun setCalendarData(list: List<BeamDailyProgressMonthSummary>) {
        val days = arrayListOf<Int>()
        // Each entry names its day; any positive states marks that day.
        list.forEach { item ->
            if (item.states > 0) days.add(item.day)
        }

        // There is no empty check, so an empty list is passed on as well.
        calendarView.refreshDateBean1(days)
    }
}
