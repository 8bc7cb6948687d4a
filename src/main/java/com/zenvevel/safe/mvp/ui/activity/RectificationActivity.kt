/*
 * Shows a paged list of rectification records that can be filtered by organ, status and date
 * range, and opens the add and detail screens only after a permission check. The current filters
 * are kept in fields, and each filter change forces a list refresh. loadListData sends every
 * filter together with the page number to the presenter. The presenter answers through updateData,
 * which stores the total page count that onLoadMore checks, or through loadListError, which steps
 * the page back. The organ picker data is requested only while the cached lists are empty, and
 * those lists must stay aligned, with an extra "all" entry at index 0.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerRectificationComponent
import com.zenvevel.safe.di.module.RectificationModule
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.RectificationE
import com.zenvevel.safe.mvp.contract.RectificationContract
import com.zenvevel.safe.mvp.presenter.RectificationPresenter
import com.zenvevel.safe.mvp.ui.adapter.AdapterRectification
import com.zenvevel.safe.request.RRectification
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.safe_activity_rectification.*
import org.simple.eventbus.Subscriber
import javax.inject.Inject

class RectificationActivity : IBaseActivity<RectificationPresenter>(), RectificationContract.View, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemClickCallBack {

    @Inject
    lateinit var adapter: AdapterRectification

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerRectificationComponent.builder().appComponent(appComponent)
            .rectificationModule(RectificationModule(this))
            .build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.safe_activity_rectification

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_rectification)
        // The activity itself acts as the refresh, load-more and item-click callback, so the list
        // calls onRefresh, onLoadMore and onItemClick below.
        listView.init(LinearLayoutManager(this), adapter, this, this, true, this)
    }


    /**
     * A value of 0 means no organ filter, which is what choosing "all" in the picker sets. status
     * holds the chosen position in the status_rectify array. The times stay empty until a date
     * range is chosen.
     */
    private var organNode: Int = 0
    private var status: Int = 0
    private var startTime: String = ""
    private var endTime: String = ""

    fun btnClick(view: View?) {
        when (view?.id) {
            R.id.btnProject -> {
                // The picker data is loaded lazily: the presenter replies through setOrganList,
                // which then opens the dialog itself.
                if (organList.isNullOrEmpty() || organStrList.isNullOrEmpty()) {
                    mPresenter?.queryOrgan()
                } else {
                    showSinglePickDialog()
                }
            }
            R.id.rlStatus -> {
                val dataList = resources.getStringArray(R.array.status_rectify).toList()
                DialogUtil.showSinglePickDialog(this, getString(R.string.status_choose), dataList, object : DialogUtil.OnItemSelectedListener {
                    override fun onItemSelected(selStr: String, position: Int) {
                        status = position
                        tvStatus.text = selStr
                        listView.forceRefresh()
                    }
                })
            }
            R.id.llRangeDate -> {
                val intent = Intent(this, DateChooseActivity::class.java)
                // Request code 3110 must match the branch in onActivityResult that reads the
                // returned date pair.
                startActivityForResult(intent, 3110)
            }
            R.id.btnAdd -> {
                PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.SafeRectify, PermissionOperateUtil.Action.UPLOAD) { has ->
                    if (has) {
                        launchActivity(RectificationAddActivity::class.java)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave every filter unchanged and do not refresh.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            2003 -> data?.apply {
                val chooseOrgan = getSerializableExtra("data") as ArrayList<*>?
                chooseOrgan?.let {
                    // Only the first entry of the returned list is used, and its organ_id becomes
                    // the filter.
                    val organ = it[0] as OrgEntity
                    tvProject.text = organ.node.organ
                    organNode = organ.node.organ_id
                    listView.forceRefresh()
                }
            }
            3110 -> {
                val itemResult = data?.getSerializableExtra("data") as Pair<*, *>
                // When both ends of the pair are equal, the range is one day: only the start is
                // kept and the end is cleared. For example, choosing the same day twice sends that
                // day as star_time and an empty end_time.
                if (itemResult.first == itemResult.second) {
                    startTime = itemResult.first.toString()
                    endTime = ""
                    tvStartDate.text = startTime
                    tvEndDate.text = endTime
                } else {
                    startTime = itemResult.first.toString()
                    endTime = itemResult.second.toString()
                    tvStartDate.text = startTime
                    tvEndDate.text = endTime
                }
                listView.forceRefresh()
            }
        }
    }

    /* --- list模板  --- */
    override fun loadListData() {
        mPresenter?.getData(RRectification(
            page = page,
            organ_id = organNode,
            star_time = startTime,
            end_time = endTime,
            rectify_status = status
        ))
    }

    override fun loadListError() {
        // This undoes the increment made by onLoadMore, so the next load-more asks for the same
        // page again. Page 0 is never taken below zero.
        if (page > 0) page--
        listView.loadFail()
    }

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // Pages are zero-based and page is incremented before the check. With pageCount 3, pages
        // 0, 1 and 2 load, and the increment to 3 marks the list as having no more data.
        page++
        if (page < pageCount) {
            loadListData()
        } else {
            listView.setNoMore()
        }
    }

    override fun onItemClick(position: Int) {
        PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.SafeRectify, PermissionOperateUtil.Action.QUERY) { has ->
            if (has) {
                val intent = Intent(this, RectificationDetailActivity::class.java)
                // Passes the tapped row's rectify_id to the detail screen under the key "id".
                intent.putExtra("id", (adapter.data[position] as RectificationE).rectify_id)
                launchActivity(intent)
            }
        }
    }

    override fun updateData(data: NetListExt<RectificationE>) {
        // total_pages from the latest response sets the bound that onLoadMore checks.
        this.pageCount = data.total_pages
        listView.notifyData(data.result)
    }

    /* --- 选择组织机构模板  --- */
    private var organList = listOf<OrganE>()
    private val organStrList: ArrayList<String> = arrayListOf()
    override fun setOrganList(list: List<OrganE>) {
        this.organList = list
        if (organList.isNullOrEmpty()) {
            ToastUtil.show(this, getString(R.string.default_no_data))
        } else {
            // Clearing the list first stops repeated replies from adding duplicate entries.
            if (!organStrList.isNullOrEmpty()) organStrList.clear()
            organStrList.add(getString(R.string.all))
            organList.forEach {
                organStrList.add(it.organ)
            }
            showSinglePickDialog()
        }
    }

    private fun showSinglePickDialog() {
        DialogUtil.showSinglePickDialog(this, getString(R.string.safe_select_section), organStrList as List<String>, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                tvProject.text = selStr
                // Picker position 0 is the "all" entry, so every organ is shifted by one. For
                // example, position 2 maps to organList[1].
                organNode = if (position == 0) 0 else organList[position - 1].organ_id
                listView.forceRefresh()
            }
        })
    }

    /* --- Eventbus --- */

    override fun useEventBus(): Boolean = true

    /**
     * Any event posted with this tag forces a refresh that keeps the current filters. The payload
     * is ignored.
     */
    @Subscriber(tag = "safe_update_rectification_list")
    private fun updateList(type: Any) {
        listView.forceRefresh()
    }
}
