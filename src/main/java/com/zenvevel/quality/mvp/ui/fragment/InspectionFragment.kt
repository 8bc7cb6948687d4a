/*
 * Shows a paged, filterable list of daily inspection records, with filters for organization and
 * date range. The refresh list widget calls onRefresh and onLoadMore, which set the page and ask
 * the presenter for data built from organId, startTime, endTime and page. The presenter answers
 * through updateData or loadListError. Filter values come from a pick dialog, activity results or
 * event-bus events, and each change ends in a forced list refresh, while adding or opening a
 * record first waits on a permission query.
 */
package com.zenvevel.quality.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerInspectionComponent
import com.zenvevel.quality.di.module.InspectionModule
import com.zenvevel.quality.entity.DailyInspectionE
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.entity.QualityEvent
import com.zenvevel.quality.mvp.contract.InspectionContract
import com.zenvevel.quality.mvp.presenter.InspectionPresenter
import com.zenvevel.quality.mvp.ui.activity.DailyInspectionAddActivity
import com.zenvevel.quality.mvp.ui.activity.DailyInspectionDetailActivity
import com.zenvevel.quality.mvp.ui.adapter.AdapterInspection
import com.zenvevel.quality.request.RInspection
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import kotlinx.android.synthetic.main.quality_fragment_process.*

import org.simple.eventbus.Subscriber

class InspectionFragment : IBaseFragment<InspectionPresenter>(), InspectionContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemClickCallBack, View.OnClickListener {

    companion object {
        fun newInstance(): InspectionFragment {
            return InspectionFragment()
        }
    }

    // Fragment 数据
    @Inject lateinit var adapterInspection: AdapterInspection
    /**
     * Read from the application, since organId below takes it while the fragment is constructed,
     * before it has a context; this value also serves as the "all" filter.
     */
    private val organIdDefault by lazy { DataHelper.getIntergerSF(AppManager.getAppManager().application, "permission_node_id") }
    /**
     * Set from the date screen's result or from a QualityEvent, and sent unchanged in every list
     * request.
     */
    private var startTime = ""
    private var endTime = ""
    private var organId = organIdDefault
    /**
     * Kept in step with organStrList: index 0 of organStrList is the "all" label and index i holds
     * organList[i - 1].organ, which showSinglePickDialog relies on to map a position back to an
     * id.
     */
    private var organList = listOf<OrganE>()
    private var organStrList = arrayListOf<String>()

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerInspectionComponent
            .builder()
            .appComponent(appComponent)
            .inspectionModule(InspectionModule(this))
            .build()
            .inject(this)
    }

    override fun initView(): Int {
        return R.layout.quality_fragment_process
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The fragment itself is passed as the refresh, load-more and item-click callback.
        listView.init(
            LinearLayoutManager(context),
            adapterInspection,
            this,
            this,
            false,
            this
        )

        rlSingleChoice.setOnClickListener(this)
        llRangeDate.setOnClickListener(this)
        btnAdd.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlSingleChoice -> {
                // Organizations are fetched only while the cached lists are empty; the presenter's
                // reply arrives in setOrganList, which opens the dialog itself.
                if (organList.isEmpty() || organStrList.isEmpty())
                    mPresenter?.queryOrgan()
                else
                    showSinglePickDialog()
            }
            R.id.llRangeDate ->
                startActivityForResult(Intent(activity, DateChooseActivity::class.java), 3002)

            R.id.btnAdd -> {
                // The add screen opens only when the callback delivers exactly true; false or null
                // does nothing.
                PermissionOperateUtil.queryPermission(activity!!,PermissionOperateUtil.ModuleParentEng.QualityDailyInspection,PermissionOperateUtil.Action.UPLOAD){permis->
                    if (permis==true)launchActivity(Intent(activity,DailyInspectionAddActivity::class.java))
                }
            }
        }
    }

    override fun onItemClick(position: Int) {
        // position indexes adapter data directly, and the record's daily_inspection_id goes to the
        // detail screen under the "id" key.
        PermissionOperateUtil.queryPermission(activity!!,PermissionOperateUtil.ModuleParentEng.QualityDailyInspection,PermissionOperateUtil.Action.QUERY){permis->
            if (permis==true)launchActivity(
                Intent(
                    activity,
                    DailyInspectionDetailActivity::class.java
                ).putExtra("id", adapterInspection.data[position].daily_inspection_id)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled screen leaves every filter unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    3002 -> {
                        val pair = data?.getSerializableExtra("data") as Pair<*, *>
                        startTime = pair.first.toString()
                        // When the start and end are equal, endTime becomes empty: a pair (X, X)
                        // gives startTime "X" and endTime "", so one day is sent as a start time
                        // only.
                        endTime = pair.second.toString().let {
                            if (pair.first == pair.second) "" else it
                        }
                        tvStartDate.text = startTime
                        tvEndDate.text = endTime
                    }
                    2002 -> if (data != null) {
                        data.getSerializableExtra("data")?.let {
                            (it as List<OrgEntity>?)?.let { list ->
                                val node = list[0]
                                tvSingleChoice.text = node.node.organ
                                organId = node.node.organ_id
                                listView.forceRefresh()
                            }
                        }
                    }
                }
                // Runs for any OK result, so every accepted result ends in a forced list refresh.
                onLazyLoad()
            }
        }
    }

    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun onRefresh() {
        // Restarting at page 0 makes a new filter load from the first page; page and pageCount are
        // inherited fields.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // With pageCount 3, pages 0, 1 and 2 load, and the call that raises page to 3 only marks
        // the list as having no more data.
        page++
        if (page >= pageCount) {
            listView.setNoMore()
        } else {
            loadListData()
        }
    }

    override fun loadListData() {
        mPresenter?.getData(RInspection(organId, startTime, endTime, page))
    }

    override fun loadListError() {
        // Rolls back the increment from onLoadMore so the next load-more asks for the same page
        // again; page 0 is never lowered.
        if (page > 0) page--
        listView.loadFail()
    }

    override fun updateData(data: NetListExt<DailyInspectionE>) {
        // The server's total_pages bounds later load-more calls.
        pageCount = data.total_pages
        listView.notifyData(data.result)
    }

    override fun setOrganList(list: List<OrganE>) {
        organList = list
        // Returns before organStrList is rebuilt; because organList is now empty, the next tap
        // queries again.
        if (organList.isNullOrEmpty()) {
            ToastUtil.show(activity, getString(R.string.default_no_data))
            return
        }
        // Cleared first so repeated queries do not append duplicate names.
        if (organStrList.isNotEmpty())
            organStrList.clear()
        organStrList.add(getString(R.string.all_section))
        organList.forEach {
            organStrList.add(it.organ)
        }
        showSinglePickDialog()
    }

    private fun showSinglePickDialog() {
        DialogUtil.showSinglePickDialog(
            activity!!,
            getString(R.string.quality_select_section),
            organStrList,
            object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    tvSingleChoice.text = selStr
                    // Position 0 ("all") restores organIdDefault; position 2, for example, picks
                    // organList[1].organ_id.
                    organId =
                        if (position == 0) {
                            organIdDefault
                        } else
                            organList[position - 1].organ_id
                    listView.forceRefresh()
                }
            })
    }

    /**
     * Any post with this tag reloads with the current filters; the payload is ignored.
     */
    @Subscriber(tag = "quality_update_inspection_list")
    private fun updateList(type: Any) {
        onLazyLoad()
    }

    @Subscriber(tag = "quality_update_list_inspection")
    private fun refreshList1(event: QualityEvent) {
        // Type 1 changes only the organization. Any other type sets both dates as given, without
        // the equal-date handling used for the date screen's result.
        if (event.type==1){
            tvSingleChoice.text = event.organ
            organId = event.organ_id
        }
        else
        {
            startTime = event.startTime
            endTime = event.endTime
            tvStartDate.text = startTime
            tvEndDate.text = endTime
        }
        onLazyLoad()
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
