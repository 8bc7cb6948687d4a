/*
 * Shows a refreshable list of technical entries, with a date-range picker and a button that opens
 * the add screen. The list view calls back into onRefresh and onLoadMore, which reset or advance
 * page and then call loadListData. The chosen dates come back through onActivityResult under
 * request code 1110. A post on the "quality_update_list_technical" event-bus tag forces a refresh.
 */
package com.zenvevel.quality.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerTechnicalComponent
import com.zenvevel.quality.di.module.TechnicalModule
import com.zenvevel.quality.entity.TechnicalE
import com.zenvevel.quality.mvp.contract.TechnicalContract
import com.zenvevel.quality.mvp.presenter.TechnicalPresenter
import com.zenvevel.quality.mvp.ui.activity.TechnicalAddActivity
import com.zenvevel.quality.mvp.ui.adapter.AdapterTechnical
import com.jess.arms.di.component.AppComponent

import javax.inject.Inject

import kotlinx.android.synthetic.main.quality_fragment_technical.*

import org.simple.eventbus.Subscriber

class TechnicalFragment : IBaseFragment<TechnicalPresenter>(),
    TechnicalContract.View,
    RefreshRecyclerView.OnRefreshCallBack,
    RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemClickCallBack,
    View.OnClickListener {

    companion object {
        fun newInstance() = TechnicalFragment()
    }

    @Inject
    lateinit var adapter: AdapterTechnical

    /**
     * Selected date range as text; both are empty until a range is chosen, and endTime stays empty
     * for a single-day range.
     */
    private var startTime = ""
    private var endTime = ""
    override fun setupFragmentComponent(appComponent: AppComponent) {
        // Builds the Dagger component with this fragment as the module's view and injects adapter.
        // adapter is lateinit, so reading it before this runs throws.
        DaggerTechnicalComponent.builder().appComponent(appComponent)
            .technicalModule(TechnicalModule(this))
            .build()
            .inject(this)
    }

    override fun initView(): Int {
        return R.layout.quality_fragment_technical
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Uses this fragment for the refresh, load-more and item-click callbacks.
        listView.init(LinearLayoutManager(context), adapter, this, this, false, this)
        rlSection.setOnClickListener(this)
        llRangeDate.setOnClickListener(this)
        btnAdd.setOnClickListener(this)
    }

    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun loadListData() {
        val list = arrayListOf<TechnicalE>()
        for (i in 0..20){
            list.add(TechnicalE())
        }
        listView.notifyData(list,false)
    }

    override fun loadListError() {
       listView.loadFail()
    }

    override fun onRefresh() {
        // Paging restarts from page 0 on each refresh.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // page is incremented before the check. With pageCount 2 and page 0, page 1 is loaded; the
        // next call makes page 2, which is not below 2, so no-more is shown.
        if (++page < pageCount)
            loadListData()
        else
            listView.setNoMore()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlSection -> {//标段
            }
            R.id.llRangeDate -> {//日期
                // 1110 must match the branch in onActivityResult that reads the range.
                startActivityForResult(Intent(activity, DateChooseActivity::class.java), 1110)
            }
            R.id.btnAdd -> {//增加一条新数据
                launchActivity(TechnicalAddActivity::class.java)
            }
        }
    }

    override fun onItemClick(position: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1110 -> {
                    intent?.getSerializableExtra("data").let { range ->
                        val (start, end) = range as Pair<*, *>
                        startTime = start.toString()
                        // Equal start and end mean a single day, so endTime is cleared and
                        // tvEndDate shows nothing.
                        endTime = if (end == start) "" else end.toString()
                        tvStartDate.text = startTime
                        tvEndDate.text = endTime
                    }
                }
            }
        }
    }

    @Subscriber(tag = "quality_update_list_technical")
    private fun updateCount(type:Int){
        onLazyLoad()
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
