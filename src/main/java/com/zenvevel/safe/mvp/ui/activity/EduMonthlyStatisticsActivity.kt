/*
 * Shows a month calendar that marks the days on which one organ held education sessions. initData
 * builds the query key for the current month, registers this activity as the page listener and
 * starts the calendar view. When the view reports a page change, onPagerChanged updates the header
 * and the key and requests that month's statistics. The presenter answers through setListData,
 * which turns the per-day counts into the day numbers to mark.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.os.Bundle
import android.view.View

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.widget.calendarview.CalendarUtil
import com.zenvevel.common.widget.calendarview.listener.OnPagerChangeListener
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerEduMonthlyStatisticsComponent
import com.zenvevel.safe.di.module.EduMonthlyStatisticsModule
import com.zenvevel.safe.entity.EduMonthlyStatisticsE
import com.zenvevel.safe.mvp.contract.EduMonthlyStatisticsContract
import com.zenvevel.safe.mvp.presenter.EduMonthlyStatisticsPresenter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.safe_activity_edu_monthly_statistics.*

import java.util.Locale

class EduMonthlyStatisticsActivity : IBaseActivity<EduMonthlyStatisticsPresenter>(), EduMonthlyStatisticsContract.View, OnPagerChangeListener {

    private var month = 0
    private var organId = 0
    /**
     * Query key in year-month form with the month padded to two digits, so year Y and month 3 give
     * "Y-03".
     */
    private var time: String = ""
    private var year = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerEduMonthlyStatisticsComponent.builder().appComponent(appComponent)
                .eduMonthlyStatisticsModule(EduMonthlyStatisticsModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_edu_monthly_statistics
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_education_calendar)
        organId = intent.getIntExtra("organId", 0)
        val currentDateArr = CalendarUtil.getCurrentDate()
        // The month is read from index 1 of the current-date array and zero-padded; Locale.CHINA
        // fixes the number format.
        time = "${currentDateArr[0]}-${String.format(Locale.CHINA, "%02d", currentDateArr[1])}"

        // The listener is set before init, so any page change the view reports from init onward
        // reaches onPagerChanged.
        calendarView.setOnPagerChangeListener(this)
        calendarView.init()
    }

    override fun onPagerChanged(date: IntArray) {
        year = date[0]
        month = date[1]
        time = "${date[0]}-${String.format(Locale.CHINA, "%02d", date[1])}"
        // The header shows the year and padded month followed by the 年 and 月 markers.
        tvTime.text = "${date[0]}年${String.format(Locale.CHINA, "%02d", date[1])}月"

        getData()
    }

    /**
     * The buttons only page the calendar, and no query is issued here; clicks on other view ids
     * are ignored.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnLast -> calendarView.lastMonth()
            R.id.btnNext -> calendarView.nextMonth()
        }
    }

    private fun getData() {
        mPresenter?.querySafeEducationMonthStat(organId, time)
    }

    override fun setListData(list: List<EduMonthlyStatisticsE>) {
        // An empty result leaves the calendar's current marks as they are.
        if (list.isEmpty()) {
            return
        }

        // Only the first entry is read, and its education_list is taken as one entry per day, with
        // index 0 standing for day 1.
        val educationList = list[0].education_list
        // Days of the month (1-based) that had at least one education session
        val listDate = arrayListOf<Int>()
        for (i in educationList.indices) {
            // For example, counts [0, 2, 0, 1] give listDate [2, 4].
            if (educationList[i].education_counts > 0) {
                listDate.add(i + 1)
            }
        }
        calendarView.refreshDateBean1(listDate)
    }
}
