/*
 * Shows a paged, pull-to-refresh list of either daily progress logs or monthly plans for one
 * stored time, chosen by viewType. A refresh or load-more calls loadListData, which formats the
 * time as a day or month string and asks the presenter for a page. The presenter answers through
 * setLogData or setMonthData, which store the page count and fill the list, or through
 * loadListError. Tapping an item checks update permission and then opens the matching report
 * screen. A "refresh_beam" event whose value matches viewType reloads the list.
 */
package com.zenvevel.beam.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.beam.R
import com.zenvevel.beam.di.component.DaggerBeamJournalComponent
import com.zenvevel.beam.di.module.BeamJournalModule
import com.zenvevel.beam.entity.BeamDailyProgress
import com.zenvevel.beam.entity.BeamMonthlyPlan
import com.zenvevel.beam.mvp.contract.BeamJournalContract
import com.zenvevel.beam.mvp.presenter.BeamJournalPresenter
import com.zenvevel.beam.mvp.ui.activity.BeamDayReportActivity
import com.zenvevel.beam.mvp.ui.activity.BeamMonthReportActivity
import com.zenvevel.beam.mvp.ui.adapter.BeamLogAdapter
import com.zenvevel.beam.mvp.ui.adapter.BeamMonthAdapter
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.beam_fragment_journal.*
import org.simple.eventbus.Subscriber
import java.text.SimpleDateFormat
import java.util.Locale

class BeamJournalFragment : IBaseFragment<BeamJournalPresenter>(),
    BeamJournalContract.View,
    RefreshRecyclerView.OnRefreshCallBack,
    RefreshRecyclerView.OnItemChildClickCallBack,
    RefreshRecyclerView.OnLoadMoreCallBack {

    companion object {

        fun newInstance(): BeamJournalFragment {

            val fragment = BeamJournalFragment()
            return fragment
        }
    }

    // 1 = daily progress log, 2 = monthly plan
    private var viewType: Int = 2
    /**
     * Holds the selected time in whole seconds; refreshData replaces it, and it is sent both to
     * the presenter (formatted) and to the report screens.
     */
    private var time: Long = System.currentTimeMillis() / 1000

    override fun useEventBus() = true

    /**
     * initData reads viewType once to pick the adapter, so call this before the view is set up; a
     * value other than 1 or 2 leaves the list without an adapter and makes loadListData request
     * nothing.
     */
    fun setMouthType(type: Int) {
        viewType = type
    }

    override fun onLazyLoad() {
        // The first load waits until the fragment is lazily shown rather than happening at
        // creation.
        myRecycler.forceRefresh()
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerBeamJournalComponent
            .builder()
            .appComponent(appComponent)
            .beamJournalModule(BeamJournalModule(this))
            .build()
            .inject(this)
    }

    override fun initView(): Int = R.layout.beam_fragment_journal

    override fun initData(savedInstanceState: Bundle?) {
        when (viewType) {
            1 -> {
                initListView(BeamLogAdapter())
            }
            2 -> {
                initListView(BeamMonthAdapter())
            }
        }
    }

    private fun <T> initListView(adapter: BaseAdapter<T>?) {
        // The fragment itself is passed as the recycler's refresh, item-click and load-more
        // callbacks.
        myRecycler.init(
            LinearLayoutManager(context),
            adapter,
            this, this, false, null, this
        )
    }

    /**
     * Stores the new time before the null check so a later refresh uses it even when the view is
     * not yet created; a refresh already in progress reloads with the new time.
     */
    fun refreshData(currentTime: Long) {
        time = currentTime

        myRecycler ?: return

        if (myRecycler.isRefreshing) onRefresh() else myRecycler.forceRefresh()
    }

    override fun onRefresh() {
        // page and pageCount come from the base class; resetting page to 0 makes the reload start
        // from the first page.
        page = 0
        loadListData()
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        // Any viewType other than 2 is checked against the daily progress module.
        var eng =
            if (viewType == 2) PermissionOperateUtil.ModuleParentEng.WisdomBeamMonthlyPlan else PermissionOperateUtil.ModuleParentEng.WisdomBeamDailyProgress
        PermissionOperateUtil.queryPermission(
            activity!!,
            eng,
            PermissionOperateUtil.Action.UPDATE
        ) { flag ->
            if (flag) {
                val intent = Intent()
                // The list's time goes with the item so the report screen works on the same date
                // the list was loaded for.
                intent.putExtra("time", time)
                when (viewType) {
                    1 -> {
                        // The cast relies on the adapter matching viewType, which initData
                        // guarantees; position indexes the adapter's current data.
                        intent.putExtra("data", myRecycler.adappter!!.data[position] as BeamDailyProgress)
                        intent.setClass(this.context!!, BeamDayReportActivity::class.java)
                    }
                    2 -> {
                        intent.putExtra("data", myRecycler.adappter!!.data[position] as BeamMonthlyPlan)
                        intent.setClass(this.context!!, BeamMonthReportActivity::class.java)
                    }
                }
                launchActivity(intent)
            }
        }
    }

    override fun onLoadMore() {
        // page is advanced before the check and stays advanced; with pageCount 3, pages 1 and 2
        // load, and the next call reaches 3 and only marks the list as complete.
        page++
        if (page >= pageCount) {
            myRecycler.setNoMore()
            return
        }

        loadListData()
    }

    override fun loadListData() {
        // Type 1 asks by day (pattern "yyyy-MM-dd") and any other type by month ("yyyy-MM"), both
        // formatted from the same time.
        val s =
            if (viewType == 1) {
                TimeUtil.longToStr(
                    time, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                )
            } else {
                TimeUtil.longToStr(
                    time, SimpleDateFormat("yyyy-MM", Locale.CHINA)
                )
            }
        when (viewType) {
            1 -> {
                mPresenter?.getLogData(s, page)
            }
            2 -> {
                mPresenter?.getMonthData(s, page)
            }
        }
    }

    override fun setLogData(netListExt: NetListExt<BeamDailyProgress>) {
        // Each response overwrites pageCount, which onLoadMore uses to decide when to stop.
        pageCount = netListExt.total_pages
        myRecycler.notifyData(netListExt.result)
    }

    override fun setMonthData(netListExt: NetListExt<BeamMonthlyPlan>) {
        pageCount = netListExt.total_pages
        myRecycler.notifyData(netListExt.result)
    }

    override fun loadListError() {
        myRecycler.loadFail()
    }

    @Subscriber(tag = "refresh_beam")
    private fun refreshView(event: EventBusObject<Int>) {
        // Both list types listen on the same tag, so the value picks which one reloads.
        if (event.value == viewType) {
            myRecycler.forceRefresh()
        }
    }

}
