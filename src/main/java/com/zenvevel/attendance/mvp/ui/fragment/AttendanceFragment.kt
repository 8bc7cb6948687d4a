/*
 * Shows one month of the logged-in user's attendance on a calendar. onLazyLoad starts
 * calendarView, and each month it shows arrives in onPagerChanged, which clears the previous days
 * and counts and asks the presenter for the new month. updateData then stores the (day, morning,
 * afternoon) triples, marks the abnormal days and recounts. Day taps read the stored triples, and
 * an "update_punch" event reloads the month already shown.
 */
package com.zenvevel.attendance.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerAttendanceComponent
import com.zenvevel.attendance.di.module.AttendanceModule
import com.zenvevel.attendance.mvp.contract.AttendanceContract
import com.zenvevel.attendance.mvp.presenter.AttendancePresenter
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.widget.calendarview.listener.OnDayClickListener
import com.zenvevel.common.widget.calendarview.listener.OnPagerChangeListener
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.attend_fragment_attendance.*
import org.simple.eventbus.Subscriber

/**
 * The month's attendance as a calendar: days with a missing or abnormal half are marked, the
 * month's normal, abnormal and leave days are counted, and a tapped day shows its morning and
 * afternoon results.
 */
class AttendanceFragment : IBaseFragment<AttendancePresenter>(), AttendanceContract.View,
    View.OnClickListener, OnPagerChangeListener, OnDayClickListener {

    /**
     * Status codes of the second and third triple elements; they also index attend_status for the
     * day's labels.
     */
    companion object {
        private const val MISSING = 0
        private const val NORMAL = 1
        private const val ABNORMAL = 2
        private const val NOT_YET = 3
        private const val LEAVE = 4

        fun newInstance() = AttendanceFragment()
    }

    /**
     * Stays 0 until the calendar reports its first month; updatePunch uses that to skip reloading.
     */
    private var year = 0
    private var month = 0
    /** the shown month's days: (day, morning status, afternoon status) */
    private var days = listOf<Triple<Int, Int, Int>>()

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerAttendanceComponent.builder().appComponent(appComponent)
            .attendanceModule(AttendanceModule(this))
            .build().inject(this)
    }

    override fun initView() = R.layout.attend_fragment_attendance

    override fun initData(savedInstanceState: Bundle?) {
        calendarView.setOnPagerChangeListener(this)
        calendarView.setOnDayClickListener(this)
        btnLast.setOnClickListener(this)
        btnNext.setOnClickListener(this)
    }

    override fun onLazyLoad() {
        calendarView.init()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnLast -> calendarView.lastMonth()
            R.id.btnNext -> calendarView.nextMonth()
        }
    }

    /** The calendar shows a month: its attendance is asked for. */
    override fun onPagerChanged(date: IntArray) {
        // The year and the month number the calendar reports, passed unchanged to the title and to
        // the query.
        year = date[0]
        month = date[1]
        tvMonth.text = getString(R.string.attend_month, year, month)
        // Cleared first so that counts and taps during the load do not show the previous month's
        // days.
        days = listOf()
        tvDay.text = ""
        showCounts()
        loadMonth()
    }

    private fun loadMonth() {
        // Without a stored user nothing is asked for, and the month stays empty.
        val user = DataHelper.getDeviceData<LoginE>(context, "user") ?: return
        mPresenter?.queryAttend(user.account_id, year, month)
    }

    override fun updateData(list: ArrayList<Triple<Int, Int, Int>>) {
        days = list
        // A day is marked when either half is missing or abnormal: (5, 1, 0) marks day 5, while
        // (6, 1, 4) does not.
        calendarView.refreshDateBean1(list.filter { isAbnormal(it.second) || isAbnormal(it.third) }.map { it.first })
        showCounts()
    }

    private fun isAbnormal(status: Int) = status == MISSING || status == ABNORMAL

    private fun showCounts() {
        // A day is counted unless both halves are NOT_YET. The counts may overlap: (9, 4, 2) adds
        // one to abnormal and one to leave.
        val counted = days.filter { it.second != NOT_YET || it.third != NOT_YET }
        // Normal needs both halves NORMAL; (3, 1, 4) counts only as leave.
        tvNormal.text = counted.count { it.second == NORMAL && it.third == NORMAL }.toString()
        tvAbnormal.text = counted.count { isAbnormal(it.second) || isAbnormal(it.third) }.toString()
        tvLeave.text = counted.count { it.second == LEAVE || it.third == LEAVE }.toString()
    }

    override fun onDayClick(year: Int, month: Int, day: Int) {
        val status = resources.getStringArray(R.array.attend_status)
        // A day missing from the list, because it is not loaded yet or has no record, shows
        // no_data.
        val d = days.find { it.first == day }
        tvDay.text = if (d == null) getString(R.string.no_data) else getString(
            R.string.attend_day_status, month, day, status.getOrElse(d.second) { "" }, status.getOrElse(d.third) { "" }
        )
    }

    /** A punch just made counts in the month shown. */
    @Subscriber(tag = "update_punch")
    private fun updatePunch(any: Any?) {
        // Before any month is shown there is nothing to reload.
        if (year != 0) loadMonth()
    }

    override fun useEventBus() = true
}
