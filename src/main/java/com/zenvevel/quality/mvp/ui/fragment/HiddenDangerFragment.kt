/*
 * Shows a paged, pull-to-refresh list of hidden danger records, filtered by an organ id and a date
 * range held in the fragment's fields. Every refresh resets the page to 0 and asks the presenter
 * for data with an RDanger built from the current filters. The presenter answers through
 * updateData or loadListError. Picking dates (request code 2110) or a section changes the filters
 * and then forces a refresh. The organ list is fetched from the presenter only when no cached copy
 * exists. Adding a record or opening one first passes a permission query.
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
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerHiddenDangerComponent
import com.zenvevel.quality.di.module.HiddenDangerModule
import com.zenvevel.quality.entity.HiddenDangerE
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.HiddenDangerContract
import com.zenvevel.quality.mvp.presenter.HiddenDangerPresenter
import com.zenvevel.quality.mvp.ui.activity.HiddenDangerAddActivity
import com.zenvevel.quality.mvp.ui.adapter.AdapterDanger
import com.zenvevel.quality.request.RDanger
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import kotlinx.android.synthetic.main.quality_fragment_hidden_danger.*
import org.simple.eventbus.Subscriber

class HiddenDangerFragment : IBaseFragment<HiddenDangerPresenter>(), View.OnClickListener, HiddenDangerContract.View,
    RefreshRecyclerView.OnItemClickCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnRefreshCallBack {
    companion object {
        fun newInstance(): HiddenDangerFragment {
            return HiddenDangerFragment()
        }
    }

    @Inject
    lateinit var adapterDanger: AdapterDanger

    /**
     * Read once, when the fragment is built, from the shared preferences key "permission_node_id".
     * It is both the starting filter and the id used for the "all sections" choice.
     */
    private val organIdDefault = DataHelper.getIntergerSF(AppManager.getAppManager().application, "permission_node_id")
    /**
     * Start and end dates sent with each request. Both stay empty until a range comes back from
     * the date chooser.
     */
    private var startTime = ""
    private var endTime = ""
    private var organId = organIdDefault
    /**
     * Labels for the picker. Index 0 is the all-sections label, and index i matches organList[i -
     * 1].
     */
    private val organStrList = arrayListOf<String>()
    private var organList: List<OrganE> = listOf()

    /**
     * Any event posted with this tag reloads the list from page 0. It is delivered only because
     * useEventBus returns true.
     */
    @Subscriber(tag = "quality_update_hidden_danger_list")
    private fun updateList(any: Any) {
        listView.forceRefresh()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerHiddenDangerComponent.builder()
            .appComponent(appComponent)
            .hiddenDangerModule(HiddenDangerModule(this))
            .build()
            .inject(this)
    }

    override fun initView(): Int {
        return R.layout.quality_fragment_hidden_danger
    }

    override fun initData(savedInstanceState: Bundle?) {
        listView.init(LinearLayoutManager(context), adapterDanger, this, this, false, this)
        rlSingleChoice.setOnClickListener(this)
        llRangeDate.setOnClickListener(this)
        btnAdd.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llRangeDate -> {
                startActivityForResult(Intent(context, DateChooseActivity::class.java), 2110)
            }
            R.id.rlSingleChoice -> {
                // Reuses the cached lists when both are filled. Otherwise queryOrgan runs, and the
                // presenter replies through setOrganList, which opens the picker.
                if (organList.isNotEmpty() && organStrList.isNotEmpty()) showSinglePickDialog()
                else mPresenter?.queryOrgan()
            }
            R.id.btnAdd -> {
                // The add screen opens only if the UPLOAD permission check reports true.
                PermissionOperateUtil.queryPermission(context!!, PermissionOperateUtil.ModuleParentEng.QualityTrouble, PermissionOperateUtil.Action.UPLOAD) {
                    if (it) launchActivity(HiddenDangerAddActivity::class.java)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2110 -> {
                    // The chooser returns a Pair of dates under "data".
                    val datePair = data?.getSerializableExtra("data") as Pair<*, *>
                    // Equal ends mean a single day. For example, picking the same date twice sets
                    // startTime to that date and clears endTime.
                    if (datePair.first == datePair.second) {
                        startTime = datePair.first.toString()
                        endTime = ""
                        tvStartDate.text = startTime
                        tvEndDate.text = endTime
                    } else {
                        startTime = datePair.first.toString()
                        endTime = datePair.second.toString()
                        tvStartDate.text = startTime
                        tvEndDate.text = endTime
                    }
                }
            }
            // Runs for any OK result, so the list reloads with the new dates.
            listView.forceRefresh()
        }
    }

    override fun loadListData() {
        mPresenter?.getData(RDanger(organId, startTime, endTime, getPage()))
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun onRefresh() {
        // Pages count from 0.
        setPage(0)
        loadListData()
    }

    override fun onLoadMore() {
        // The page is raised before the check. With total_pages 3, pages 0, 1 and 2 load, and the
        // next call reaches 3 and stops with setNoMore.
        setPage(getPage() + 1)
        if (getPage() < getPageCount()) loadListData()
        else listView.setNoMore()
    }

    override fun onItemClick(position: Int) {
        PermissionOperateUtil.queryPermission(context!!, PermissionOperateUtil.ModuleParentEng.QualityTrouble, PermissionOperateUtil.Action.QUERY) {
            if (it) {
                val icon = Intent(context, HiddenDangerAddActivity::class.java)
                // The position indexes the adapter's data. The record's trouble_id goes to the
                // same add activity under "id".
                val bean = adapterDanger.data[position]
                icon.putExtra("id", bean.trouble_id)
                startActivity(icon)
            }
        }
    }

    override fun updateData(data: NetListExt<HiddenDangerE>) {
        // The page count is stored before the rows are shown, and onLoadMore checks against it.
        setPageCount(data.total_pages)
        listView.notifyData(data.result)
    }

    override fun setOrganList(list: List<OrganE>) {
        organList = list
        // An empty reply shows a toast and no dialog. organList stays empty, so the next tap
        // queries again.
        if (organList.isEmpty()) {
            ToastUtil.show(context, getString(R.string.default_no_data))
            return
        }

        // Rebuilding from scratch keeps repeated fetches from adding duplicate labels.
        if (organStrList.isNotEmpty()) organStrList.clear()
        organStrList.add(getString(R.string.all_section))
        organList.forEach {
            organStrList.add(it.organ)
        }
        showSinglePickDialog()
    }

    private fun showSinglePickDialog() {
        DialogUtil.showSinglePickDialog(context!!, getString(R.string.quality_select_section), organStrList,
            object : DialogUtil.OnItemSelectedListener {
                // For example, position 2 selects organList[1].organ_id, while position 0 restores
                // organIdDefault.
                override fun onItemSelected(selStr: String, position: Int) {
                    tvSingleChoice.text = selStr
                    // position 0 is the "all sections" entry
                    organId = if (position == 0) organIdDefault else organList[position - 1].organ_id
                    listView.forceRefresh()
                }
            })
    }
}
