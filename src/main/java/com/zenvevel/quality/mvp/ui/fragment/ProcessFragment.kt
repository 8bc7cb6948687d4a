/*
 * Shows a paged, refreshable list of quality process inspection records that can be filtered by
 * section, date range and a type index. Every filter change, whether from a click, a pick dialog,
 * an activity result or an event-bus message, updates the filter fields and then calls onLazyLoad
 * to force the list to refresh. Loading sends the current page and filters to the presenter. The
 * presenter answers through setListData, and the total page count it stores is what stops
 * onLoadMore. Opening the add screen first passes a module upload-permission check and then a
 * location permission request.
 */
package com.zenvevel.quality.mvp.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerProcessComponent
import com.zenvevel.quality.di.module.ProcessModule
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.entity.ProcessE
import com.zenvevel.quality.entity.QualityEvent
import com.zenvevel.quality.mvp.contract.ProcessContract
import com.zenvevel.quality.mvp.presenter.ProcessPresenter
import com.zenvevel.quality.mvp.ui.activity.ProcessAddActivity
import com.zenvevel.quality.mvp.ui.activity.ProcessDetailActivity
import com.zenvevel.quality.mvp.ui.adapter.AdapterProcess
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import kotlin.Pair

import kotlinx.android.synthetic.main.quality_fragment_rectification.*

import org.simple.eventbus.Subscriber

/**
 * Passes itself to listView.init as the refresh, load-more and item-click callback, and to each
 * view in initData as the click listener.
 */
class ProcessFragment : IBaseFragment<ProcessPresenter>(), ProcessContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemClickCallBack, View.OnClickListener {

    companion object {
        /**
         * Request code for the permission settings page; a RESULT_OK return with it retries
         * requestPermission.
         */
        private const val ACTION_FILLOUT = 1112

        fun newInstance(): ProcessFragment {
            return ProcessFragment()
        }
    }

    /**
     * Filled by setupFragmentComponent; onItemClick reads its data by row position.
     */
    @Inject
    lateinit var adapter: AdapterProcess

    /**
     * Index of the entry picked from typeList, sent to the presenter as the type filter; it starts
     * at 0.
     */
    private var state = 0
    /**
     * Read from shared preferences when the fragment is constructed, and restored as organId
     * whenever the leading "all sections" entry is picked.
     */
    private val organIdDefault: Int = DataHelper.getIntergerSF(AppManager.getAppManager().application, "permission_node_id")
    private var startTime = ""
    private var endTime = ""
    private var organId = organIdDefault
    /**
     * Its resource order defines the meaning of each state index.
     */
    private var typeList = listOf<String>()
    private var organList = listOf<OrganE>()
    /**
     * Index i + 1 here matches organList index i, because setOrganList puts "all sections" at
     * index 0.
     */
    private val organStrList = ArrayList<String>()

    /**
     * Injects the adapter and hands this view to ProcessModule, so it must run before initData
     * uses the adapter.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerProcessComponent
            .builder()
            .appComponent(appComponent)
            .processModule(ProcessModule(this))
            .build()
            .inject(this)
    }

    override fun initView(): Int {
        return R.layout.quality_fragment_rectification
    }

    override fun initData(savedInstanceState: Bundle?) {
        typeList = resources.getStringArray(R.array.quality_process_type).toList()
        listView.init(LinearLayoutManager(context), adapter,
            this, this, false, this)

        rlSection.setOnClickListener(this)
        llRangeDate.setOnClickListener(this)
        btnAdd.setOnClickListener(this)
        rlStatus.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.rlSection -> SectionUtil.showDialog(context!!, this) { name, id ->
                tvSingleChoice.text = name
                organId = id
                onLazyLoad()
            }
            // Date range picker
            R.id.llRangeDate -> startActivityForResult(Intent(activity, DateChooseActivity::class.java), 3004)
            R.id.btnAdd -> {
                // Only a granted upload permission for this module goes on to the location
                // permission request.
                PermissionOperateUtil.queryPermission(activity!!,
                    PermissionOperateUtil.ModuleParentEng.QualityProcessInspection,
                    PermissionOperateUtil.Action.UPLOAD) { if(it) requestPermission() }
            }
            R.id.rlStatus -> showSinglePickDialog(getString(R.string.select_type), typeList, "type")
        }
    }

    private fun requestPermission() {
        PermissionUtil.requestPermission(this,
            object : PermissionUtil.PermissionCallBack {
                override fun onGranted() {
                    launchActivity(Intent(activity, ProcessAddActivity::class.java).putExtra("type", 1))
                }

                override fun onFail() {
                    ToastUtil.show(activity, getString(R.string.permission_fail_tip))
                    // Opens the app settings page with ACTION_FILLOUT, so a RESULT_OK return from
                    // it triggers a retry.
                    PermissionUtil.toSetPage(activity!!, ACTION_FILLOUT)
                }
            },
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    override fun onItemClick(position: Int) {
        PermissionOperateUtil.queryPermission(activity!!,
            PermissionOperateUtil.ModuleParentEng.QualityProcessInspection,
            PermissionOperateUtil.Action.QUERY) {
            if (it) {
                // The position indexes adapter.data directly, so it has to match the list the
                // adapter currently holds.
                val id = adapter.data[position].process_inspection_id
                val intent = Intent(activity, ProcessDetailActivity::class.java)
                intent.putExtra("id", id)
                launchActivity(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored, so the filters stay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ACTION_FILLOUT -> //上传权限
                {
                    requestPermission()
                }
                2004 -> //获取部门
                {
                    if (data != null) {
                        AppLog.i("requestCode = $requestCode")
                        // Only the first selected entry is used, and its node supplies both the
                        // label and the id.
                        val list = data.getSerializableExtra("data") as ArrayList<OrgEntity>?
                        if (list != null) {
                            val organ = list[0].node
                            tvSingleChoice.text = organ.organ
                            organId = organ.organ_id
                            onLazyLoad()
                        }
                    }
                }
                3004 -> {
                    val date = data?.getSerializableExtra("data") as Pair<*, *>
                    startTime = date.first.toString()
                    // A single-day pick, for example a pair with the same first and second day,
                    // leaves endTime blank and shows only the start date.
                    endTime = if(date.first == date.second) "" else date.second.toString()
                    tvStartDate.text = startTime
                    tvEndDate.text = endTime
                    onLazyLoad()
                }
            }
        }
    }

    /**
     * Every filter change and every event-bus refresh ends here.
     */
    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun onRefresh() {
        // page and pageCount come from IBaseFragment, and a refresh restarts from page 0.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        page += 1
        // With total_pages = 3, pages 0, 1 and 2 load; the next call raises page to 3, which is >=
        // 3, so setNoMore runs and no request is sent.
        if (page >= pageCount) {
            listView.setNoMore()
        } else {
            loadListData()
        }
    }

    override fun setListData(listExt: NetListExt<ProcessE>) {
        // Stores the server's page total for the check in onLoadMore.
        pageCount = listExt.total_pages
        listView.notifyData(listExt.result)
    }

    override fun setOrganList(list: List<OrganE>) {
        organList = list
        if (organList.isEmpty()) {
            ToastUtil.show(activity, getString(R.string.default_no_data))
        } else {
            // The list is cleared before it is rebuilt, so repeated calls do not pile up entries.
            organStrList.run { if (isNotEmpty()) organStrList.clear() }
            organStrList.add(getString(R.string.all_section))
            for (item in organList) {
                organStrList.add(item.organ)
            }
            showSinglePickDialog(getString(R.string.quality_select_section), organStrList, "organ")
        }
    }

    override fun loadListData() {
        // Arguments go in the order the presenter takes them, with endTime before startTime;
        // nothing loads while mPresenter is null.
        if (mPresenter != null) (mPresenter as ProcessPresenter).queryQualityProcessInspection(page, organId, endTime, startTime, state)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    private fun showSinglePickDialog(title: String, list: List<String>, type: String) {
        DialogUtil.showSinglePickDialog(activity!!, title, list, object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    when(type) {
                        "organ" -> {
                            // For example, position 2 maps to organList[1].organ_id.
                            tvSingleChoice.text = selStr
                            // Position 0 is the "all sections" entry
                            organId = if (position == 0) organIdDefault else organList[position - 1].organ_id
                        }
                        "type" -> {
                            // The position becomes the type filter directly, so it relies on
                            // typeList's order.
                            state = position
                            tvStatus.text = selStr
                        }
                    }
                    // Any selection, whether a section or a type, reloads the list.
                    onLazyLoad()
                }

            })
    }

    @Subscriber(tag = "quality_update_process_list")
    private fun refreshList(type: Int) {
        onLazyLoad()
    }

    @Subscriber(tag = "quality_update_list_process")
    private fun refreshList1(event: QualityEvent) {
        // Type 1 carries a section change; any other type carries a date range.
        if (event.type == 1) {
            tvSingleChoice.text = event.organ
            organId = event.organ_id
        } else {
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
