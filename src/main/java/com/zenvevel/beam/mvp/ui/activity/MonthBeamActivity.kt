/*
 * Lets the user pick a month of a year and returns a timestamp for it. Dagger injects the
 * presenter, and initData starts on the current year. Every year change goes through notifyData to
 * the presenter, whose answer arrives in setViewData. convertList turns the per-month summaries
 * into grid cells. Tapping a cell highlights it, puts the last day of that month in milliseconds
 * in the "time" extra with RESULT_OK, and calls killMyself.
 */
package com.zenvevel.beam.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.beam.R
import com.zenvevel.beam.di.component.DaggerMonthBeamComponent
import com.zenvevel.beam.di.module.MonthBeamModule
import com.zenvevel.beam.entity.WisdomBeamMonthlyPlanSummary
import com.zenvevel.beam.mvp.contract.MonthBeamContract
import com.zenvevel.beam.mvp.presenter.MonthBeamPresenter
import com.zenvevel.beam.mvp.ui.adapter.AdapterMonthBeam
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.view.entity.MonthE
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.beam_activity_month_beam.*

import java.util.Calendar

class MonthBeamActivity :
        IBaseActivity<MonthBeamPresenter>(),
        MonthBeamContract.View,
        BaseQuickAdapter.OnItemClickListener {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMonthBeamComponent
                .builder()
                .appComponent(appComponent)
                .monthBeamModule(MonthBeamModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.beam_activity_month_beam

    /**
     * Year on display; it is 0 until initData sets it to the current year, which happens before
     * the first query.
     */
    private var year: Int = 0
    /**
     * Chosen month, 1-based (January is 1); it is changed only by an item click.
     */
    private var month: Int = 1
    private val adapter = AdapterMonthBeam()

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.month_choose)
        findViewById<TextView>(R.id.tvRight).visibility = View.GONE
        year = Calendar.getInstance()[Calendar.YEAR]
        tvTime.text = year.toString()
        listView.layoutManager = GridLayoutManager(baseContext, 3)
        adapter.onItemClickListener = this
        listView.adapter = adapter
        notifyData()
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnNext -> {
                // Years after the current one are never shown, so Next stops here.
                if (year == Calendar.getInstance()[Calendar.YEAR]) return
                year++
                tvTime.text = year.toString()
                notifyData()
            }
            R.id.btnLast -> {
                year--
                tvTime.text = year.toString()
                notifyData()
            }
        }
    }

    override fun setViewData(result: List<WisdomBeamMonthlyPlanSummary>) {
        adapter.setNewData(convertList(result))
    }

    private fun convertList(list: List<WisdomBeamMonthlyPlanSummary>): List<MonthE> {
        val instance = Calendar.getInstance()
        // Calendar.MONTH is 0-based, so in May (4) the loop makes five cells, January to May. Any
        // other year gets all twelve.
        val instanceMonth = if (year == instance[Calendar.YEAR]) instance[Calendar.MONTH] else 11
        val resultList = ArrayList<MonthE>()
        // One cell per month up to now; a month is marked when its summary entry has states 1.
        for (it in 0..instanceMonth) resultList.add(MonthE(list.any { m -> m.month == it + 1 && m.states == 1 }))
        return resultList
    }

    private fun notifyData() {
        mPresenter?.queryWisdomBeamMonthlyPlanSummary(year.toString())
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        this.adapter.data.forEachIndexed { i, it -> it.selected = i == position }
        // Stored 1-based, which as a 0-based Calendar month is the month after the chosen one. For
        // December, position 11 gives 12, which the lenient Calendar rolls into January of the
        // next year, so day 0 still lands on December 31.
        this.month = position + 1
        this.adapter.notifyDataSetChanged()
        val instance = Calendar.getInstance()
        // Day 0 of the following month is the last day of the chosen month
        instance.set(year, month, 0, 0, 0, 0)
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent.putExtra("time", instance.timeInMillis))
        killMyself()
    }
}
