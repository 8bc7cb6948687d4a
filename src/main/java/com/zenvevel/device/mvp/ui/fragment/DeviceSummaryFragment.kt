/*
 * Shows a paged, pull-to-refresh list of device summaries, filtered by an organization id and a
 * device-type index. Any filter change calls onLazyLoad, which forces the list to refresh; this
 * can come from the organ dialog, the type picker or a tagged event-bus message. The list then
 * calls onRefresh or onLoadMore, which set the page and request data through loadListData. Results
 * come back through setDataList, or through loadListError on failure. organId, mType and page are
 * read at request time, so each one must be updated before the refresh is triggered.
 */
package com.zenvevel.device.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.device.R
import com.zenvevel.device.di.component.DaggerDeviceSummaryComponent
import com.zenvevel.device.di.module.DeviceSummaryModule
import com.zenvevel.device.entity.DeviceEvent
import com.zenvevel.device.entity.SummaryE
import com.zenvevel.device.mvp.contract.DeviceSummaryContract
import com.zenvevel.device.mvp.presenter.DeviceSummaryPresenter
import com.zenvevel.device.mvp.ui.adapter.AdapterSummary
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.device_fragment_device_summary.*
import org.simple.eventbus.Subscriber
import javax.inject.Inject

class DeviceSummaryFragment : IBaseFragment<DeviceSummaryPresenter>(), DeviceSummaryContract.View, View.OnClickListener, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack {

    companion object {
        fun newInstance(): DeviceSummaryFragment {
            return DeviceSummaryFragment()
        }
    }

    @Inject
    lateinit var adapterSummary: AdapterSummary
    /**
     * Holds the position chosen in the type picker and is sent as the type filter; it is 0 until a
     * type is picked.
     */
    private var mType = 0
    /**
     * Read when the fragment instance is constructed, before it is attached (so from the
     * application, not the fragment's context); the value is captured once and later organ picks
     * replace only organId.
     */
    private val organIdDefault = DataHelper.getIntergerSF(AppManager.getAppManager().application, "permission_node_id")
    private var organId = organIdDefault//机构id
    /**
     * Stays empty until initData fills it from the device_type string array, so the picker's
     * positions follow that array's order.
     */
    private var typeList = listOf<String>()

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerDeviceSummaryComponent
            .builder()
            .appComponent(appComponent)
            .deviceSummaryModule(DeviceSummaryModule(this))
            .build()
            .inject(this)
    }

    override fun initView(): Int = R.layout.device_fragment_device_summary

    override fun initData(savedInstanceState: Bundle?) {
        typeList = resources.getStringArray(R.array.device_type).toList()

        listView.init(LinearLayoutManager(activity), adapterSummary, this, this, false)
        rlOrgan.setOnClickListener(this)
        rlType.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlOrgan -> {
                SectionUtil.showDialog(
                    context!!,
                    this
                ) { name, id ->
                    tvOrgan.text = name
                    organId = id
                    // organId is assigned before the refresh so that the forced reload queries the
                    // newly chosen organization.
                    onLazyLoad()
                }
            }
            R.id.rlType -> showSingPickerDialog()
        }
    }

    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun onRefresh() {
        // Resetting to page 0 makes every refresh reload from the first page, whatever page was
        // reached before.
        setPage(0)
        loadListData()
    }

    override fun onLoadMore() {
        // The page is advanced before the check. With pageCount 3, pages 0–2 load; the next
        // load-more sets page 3, 3 >= 3 marks the list as having no more, and no request is sent.
        setPage(page + 1)
        if (page >= pageCount)
            listView.setNoMore()
        else
            loadListData()
    }

    override fun setDataList(listExt: NetListExt<SummaryE>) {
        // pageCount comes from each response's total_pages, so later load-more checks use the
        // latest count.
        pageCount = listExt.total_pages
        listView.notifyData(listExt.result)
    }

    override fun loadListData() {
        mPresenter?.queryEquipmentDeviceSummary(organId, mType, page)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    private fun showSingPickerDialog() {
        DialogUtil.showSinglePickDialog(activity!!,getString(R.string.device_select_type),typeList,object :DialogUtil.OnItemSelectedListener{
            override fun onItemSelected(selStr: String, position: Int) {
                tvType.text = selStr
                mType = position
                onLazyLoad()
            }

        })
    }

    @Subscriber(tag = "refresh_device_summary")
    private fun refreshList(event: DeviceEvent) {
        // An event replaces both the shown organ name and the id used by the next request.
        tvOrgan.text = event.organ
        organId = event.organ_id
        onLazyLoad()
    }

    @Subscriber(tag = "update_special_device")
    private fun updateList(type: Int) {
        onLazyLoad()
    }

    @Subscriber(tag = "update_common_device")
    private fun updateList2(type: Int) {
        onLazyLoad()
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
