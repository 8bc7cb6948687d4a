/*
 * Shows a paged list of either monthly plans (type 2, the default) or daily progress entries (any
 * other type) for a date picked in a month or day chooser, and opens editor and calendar screens
 * from it. initData picks the visible chooser and adapter by type. Date changes, pull-to-refresh
 * and editor results all lead to loadListData, and the presenter answers through setMonthListData,
 * setDayListData or loadListError. Adding and editing entries first ask PermissionOperateUtil
 * about the matching module and action. type must be set before initData runs, since the layout,
 * adapter, queries and casts all branch on it.
 */
package com.zenvevel.log.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.datechooseview.DateChooseDayView
import com.zenvevel.log.R
import com.zenvevel.log.di.component.DaggerLogJournalComponent
import com.zenvevel.log.di.module.LogJournalModule
import com.zenvevel.log.entity.ProgressRateRateDailyProgress
import com.zenvevel.log.entity.ProgressRateRateMonthPlan
import com.zenvevel.log.mvp.contract.LogJournalContract
import com.zenvevel.log.mvp.presenter.LogJournalPresenter
import com.zenvevel.log.mvp.ui.activity.LogDayActivity
import com.zenvevel.log.mvp.ui.activity.LogDayCalendarActivity
import com.zenvevel.log.mvp.ui.activity.LogMonthActivity
import com.zenvevel.log.mvp.ui.activity.LogMonthCalendarActivity
import com.zenvevel.log.mvp.ui.adapter.LogDayAdapter
import com.zenvevel.log.mvp.ui.adapter.LogMonthAdapter
import com.zenvevel.log.mvp.ui.widget.LogDateChooseMonthView
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.log_fragment_journal.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LogJournalFragment : IBaseFragment<LogJournalPresenter>(), LogJournalContract.View, DateChooseDayView.OnDateChooseCallback, LogDateChooseMonthView.OnChooseCallback, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnItemChildClickCallBack, RefreshRecyclerView.OnLoadMoreCallBack, DateChooseDayView.OnCalendarBtnCallback {
    companion object {
        fun newInstance(): LogJournalFragment {
            val fragment = LogJournalFragment()
            return fragment
        }
    }

    /**
     * Only the value 2 takes the month branch; 1 and every other value take the day branch
     * throughout.
     */
    var type: Int = 2         //1按天（日志）  2按月（进度）             --rateRate-DailyProgress || MonthPlan

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerLogJournalComponent.builder()
                .appComponent(appComponent)
                .logJournalModule(LogJournalModule(this))
                .build()
                .inject(this)
    }

    override fun initView(): Int = R.layout.log_fragment_journal

    override fun initData(savedInstanceState: Bundle?) {
        if (type == 2) {
            viewMonthDate.visibility = View.VISIBLE
            calendarBtn.visibility = View.VISIBLE
            viewDayDate.visibility = View.GONE
            viewMonthDate.callback = this
            initListView(LogMonthAdapter())
        } else {
            viewMonthDate.visibility = View.GONE
            calendarBtn.visibility = View.GONE
            viewDayDate.visibility = View.VISIBLE
            viewDayDate.calendarBtnCallback = this
            viewDayDate.callback = this
            initListView(LogDayAdapter())
        }
        // The module is chosen once here and captured by the click listener, while the activity to
        // open is chosen again from type on each click.
        val eng = if (type == 2) {
            PermissionOperateUtil.ModuleParentEng.ProgressRateRateMonthPlan
        } else {
            PermissionOperateUtil.ModuleParentEng.ProgressRateRateDailyProgress
        }
        addImg.setOnClickListener {
            PermissionOperateUtil.queryPermission(activity!!, eng, PermissionOperateUtil.Action.UPLOAD) {
                if (it) {
                    if (type == 2) {
                        // Both editors use request code 10000, so a RESULT_OK return from either
                        // one triggers forceRefresh in onActivityResult.
                        startActivityForResult(Intent(activity, LogMonthActivity::class.java).putExtra("time", viewMonthDate.getSelectTime()), 10000)
                    } else {
                        startActivityForResult(Intent(activity, LogDayActivity::class.java).putExtra("time", viewDayDate.getSelectTime()), 10000)
                    }
                }
            }
        }
        calendarBtn.setOnClickListener {
            startActivityForResult(Intent(activity, LogMonthCalendarActivity::class.java), 1001)
        }
    }

    private fun <T> initListView(adapter: BaseAdapter<T>) {
        // The fragment itself is passed as the refresh, load-more and child-click callback. The
        // first fetch comes from onLazyLoad rather than from init.
        myRecycler.init(LinearLayoutManager(context), adapter, this, this, forceRefresh = false, onItemChildClickCallBack = this)
    }

    override fun onLazyLoad() {
        loadListData()
    }

    override fun onDateChoose(year: Int, month: Int, day: Int) {
        myRecycler.forceRefresh()
    }

    override fun onChoose(year: Int, month: Int) {
        myRecycler.forceRefresh()
    }

    override fun loadListData() {
        if (type == 2) {
            // The query key is the chooser's selected time in milliseconds formatted as
            // year-month. The day branch below formats to year-month-day instead.
            val time = TimeUtil.longToStr(viewMonthDate.getSelectTime(), SimpleDateFormat("yyyy-MM", Locale.CHINA))
            mPresenter?.queryProgressRateRateMonthPlan(time, getPage())
        } else {
            val time = TimeUtil.longToStr(viewDayDate.getSelectTime(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            mPresenter?.queryProgressRateRateDailyProgress(time, getPage())
        }
    }

    override fun setDayListData(listExt: NetListExt<ProgressRateRateDailyProgress>) {
        // The total_pages value from the server is stored here and bounds later page advances in
        // onLoadMore.
        setPageCount(listExt.total_pages)
        myRecycler.notifyData(listExt.result)
    }

    override fun setMonthListData(netListExt: NetListExt<ProgressRateRateMonthPlan>) {
        setPageCount(netListExt.total_pages)
        myRecycler.notifyData(netListExt.result)
    }

    override fun loadListError() {
        myRecycler.loadFail()
    }

    override fun onRefresh() {
        // Page numbering starts at 0, so a refresh always reloads the first page.
        setPage(0)
        loadListData()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onItemChildClick(position: Int, clickId: Int) {
        val eng = if (type == 2) {
            PermissionOperateUtil.ModuleParentEng.ProgressRateRateMonthPlan
        } else {
            PermissionOperateUtil.ModuleParentEng.ProgressRateRateDailyProgress
        }
        PermissionOperateUtil.queryPermission(activity!!, eng, PermissionOperateUtil.Action.UPDATE) {
            if (it) {
                val intent = Intent()
                if (type == 2) {
                    // position indexes the adapter's data. The cast holds only because initData
                    // installed the adapter matching the same type.
                    intent.putExtra("time", viewMonthDate.getSelectTime())
                            .putExtra("data", myRecycler.adappter!!.data[position] as ProgressRateRateMonthPlan)
                            .setClass(context!!, LogMonthActivity::class.java)
                } else {
                    intent.putExtra("time", viewDayDate.getSelectTime())
                            .putExtra("data", myRecycler.adappter!!.data[position] as ProgressRateRateDailyProgress)
                            .setClass(context!!, LogDayActivity::class.java)
                }
                startActivityForResult(intent, 10000)
            }
        }
    }

    /**
     * The page is advanced before the check. With total_pages 3, pages 0, 1 and 2 are requested;
     * the next call moves to 3, 3 >= 3 holds, and setNoMore runs without a request.
     */
    override fun onLoadMore() {
        setPage(getPage() + 1)
        if (getPage() >= getPageCount())
            myRecycler.setNoMore()
        else
            loadListData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes used: 10000 for the editors, 1000 for the day calendar and 1001 for the
        // month calendar. Other codes, and results other than RESULT_OK, are ignored.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            myRecycler.forceRefresh()
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            // If the calendar returned no "time" extra, the current system time is used.
            val timeCalendar = data.getLongExtra("time", System.currentTimeMillis())
            // A day-calendar result is dropped in month mode, because only the day chooser
            // consumes it.
            if (type == 2) return
            viewDayDate.setNewData(timeCalendar)
            // The chooser is rebuilt around the returned time, then position 0 of its new data is
            // selected.
            viewDayDate.choosePosition(0)
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            val timeCalendar = data.getLongExtra("time", System.currentTimeMillis())
            if (type == 1) return
            Calendar.getInstance().let {
                it.timeInMillis = timeCalendar
            }
            // Same flow as the day calendar, but for the month chooser; the result is ignored when
            // type is 1.
            viewMonthDate.setNewData(timeCalendar)
            viewMonthDate.choosePosition(0)
        }
    }

    /**
     * The day chooser's calendar button uses code 1000, separate from the month calendar's 1001,
     * so onActivityResult can route each result to the right chooser.
     */
    override fun onCalendarBtnCallback() {
        startActivityForResult(Intent(activity, LogDayCalendarActivity::class.java), 1000)
    }
}
