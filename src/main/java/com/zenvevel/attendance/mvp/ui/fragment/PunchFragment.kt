package com.zenvevel.attendance.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerPunchComponent
import com.zenvevel.attendance.di.module.PunchModule
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.entity.PunchE
import com.zenvevel.attendance.mvp.contract.PunchContract
import com.zenvevel.attendance.mvp.presenter.PunchPresenter
import com.zenvevel.attendance.mvp.ui.activity.LeaveDetailActivity
import com.zenvevel.attendance.mvp.ui.activity.PunchAddActivity
import com.zenvevel.attendance.mvp.ui.activity.PunchDetailActivity
import com.zenvevel.attendance.mvp.ui.adapter.AdapterPunch
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.widget.RefreshRecyclerView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import java.util.Calendar
import javax.inject.Inject
import kotlinx.android.synthetic.main.attend_fragment_punch.*
import org.simple.eventbus.Subscriber

/**
 * The punches of a month, one row per day, newest first. A day with punches opens its latest
 * punch; a day on leave opens the leave that covers it; the button below clocks in.
 */
class PunchFragment : IBaseFragment<PunchPresenter>(), PunchContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnItemClickCallBack, View.OnClickListener {

    companion object {
        /** The attend_status value of a half day on leave. */
        const val STATUS_LEAVE = 4

        fun newInstance() = PunchFragment()
    }

    @Inject
    lateinit var adapter: AdapterPunch

    /**
     * The month shown starts as the one current when the fragment is created.
     */
    private var year = Calendar.getInstance().get(Calendar.YEAR)
    /** 1-based */
    private var month = Calendar.getInstance().get(Calendar.MONTH) + 1

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerPunchComponent.builder().appComponent(appComponent)
            .punchModule(PunchModule(this))
            .build().inject(this)
    }

    override fun initView() = R.layout.attend_fragment_punch

    override fun initData(savedInstanceState: Bundle?) {
        listView.init(LinearLayoutManager(context), adapter, this, null, false, this)
        btnPunch.setOnClickListener(this)
        btnLast.setOnClickListener(this)
        btnNext.setOnClickListener(this)
        showMonth()
    }

    override fun onLazyLoad() {
        // The first query waits until the fragment is actually shown.
        load()
    }

    /**
     * The pull only asks again: the loading dialog shows the query, and a month the server has
     * nothing for (an error) must not leave the list stuck refreshing.
     */
    override fun onRefresh() {
        listView.finishRefresh()
        load()
    }

    private fun load() {
        // With no stored user nothing is asked.
        val user = DataHelper.getDeviceData<LoginE>(context, "user") ?: return
        mPresenter?.queryData(user.account_id, year, month)
    }

    override fun updateData(data: List<PunchE>) {
        listView.setNewData(data)
    }

    /** Another month: the shown one's days go, its own are asked for. */
    private fun changeMonth() {
        showMonth()
        // Rows are cleared before asking, so a failed query leaves the list empty rather than
        // showing the previous month.
        listView.clear()
        load()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnPunch -> startActivity(Intent(activity, PunchAddActivity::class.java))
            R.id.btnLast -> {
                // Going back from January gives December of the year before.
                if (month == 1) {
                    year--
                    month = 12
                } else month--
                changeMonth()
            }
            R.id.btnNext -> {
                // Months after the current one have no punches yet.
                val now = Calendar.getInstance()
                // Months are compared as year*12+month, with Calendar.MONTH (0-based) plus 1. In
                // year Y, month 5 gives Y*12+5 against the same, so Next does nothing.
                if (year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) return
                // Going on from December gives January of the next year.
                if (month == 12) {
                    year++
                    month = 1
                } else month++
                changeMonth()
            }
        }
    }

    private fun showMonth() {
        tvMonth.text = getString(R.string.attend_month, year, month)
    }

    override fun onItemClick(position: Int) {
        val day = adapter.data[position]
        // Punches win over leave: a day with any punch opens its first entry, even if a half is on
        // leave.
        val punch = day.attend_list?.firstOrNull()
        when {
            punch != null -> startActivity(Intent(activity, PunchDetailActivity::class.java).putExtra("data", punch))
            // A day on leave without punches needs its leave looked up by date; the answer arrives
            // in updateLeave.
            day.attend_morning_status == STATUS_LEAVE || day.attend_afternoon_status == STATUS_LEAVE ->
                mPresenter?.queryLeave(day.punch_date, day.attend_afternoon_status, day.attend_morning_status)
            else -> ToastUtil.show(context, R.string.no_data)
        }
    }

    /**
     * Opens the leave as the server returned it.
     */
    override fun updateLeave(leave: LeaveE) {
        startActivity(Intent(activity, LeaveDetailActivity::class.java).putExtra("leaveInfo", leave))
    }

    /**
     * A punch just made (PunchAddActivity) shows in the list.
     */
    @Subscriber(tag = "update_punch")
    private fun updatePunch(any: Any?) {
        // Reloads whichever month is selected, not necessarily the current one.
        load()
    }

    override fun useEventBus() = true
}
