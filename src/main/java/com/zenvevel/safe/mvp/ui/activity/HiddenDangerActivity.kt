/*
 * Paged list of hidden-danger records, filtered by organ and date range. Refresh resets the page
 * to 0 and load-more advances it, and both go through loadListData. loadListData sends the current
 * organId, startTime, endTime and page to the presenter, and updateData stores the page count and
 * hands the results to the list. The date range comes back from DateChooseActivity in
 * onActivityResult. The organ comes from a single-choice dialog whose list is fetched from the
 * presenter on first use, and both filter changes force a list refresh. Adding or opening a record
 * first passes a permission check.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerHiddenDangerComponent
import com.zenvevel.safe.di.module.HiddenDangerModule
import com.zenvevel.safe.entity.HiddenDangerE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.HiddenDangerContract
import com.zenvevel.safe.mvp.presenter.HiddenDangerPresenter
import com.zenvevel.safe.mvp.ui.adapter.AdapterDanger
import com.zenvevel.safe.request.RDanger
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.safe_activity_hidden_danger.*

import javax.inject.Inject

import org.simple.eventbus.Subscriber

class HiddenDangerActivity : IBaseActivity<HiddenDangerPresenter>(),
        HiddenDangerContract.View,
        RefreshRecyclerView.OnItemClickCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
        RefreshRecyclerView.OnRefreshCallBack {

    /**
     * Handles the "safe_update_hidden_danger_list" event: the payload is ignored and the list is
     * forced to refresh.
     */
    @Subscriber(tag = "safe_update_hidden_danger_list")
    private fun updateList(type: Any?) {
        listView.forceRefresh()
    }

    @Inject
    lateinit var adapterDanger: AdapterDanger

    /**
     * Organ id stored under "permission_node_id" in the app preferences, read once when the
     * activity is created. It is both the starting filter and the value behind the "all" entry in
     * the dialog.
     */
    private val organIdDefault = DataHelper.getIntergerSF(AppManager.getAppManager().application, "permission_node_id")

    private var startTime: String = ""
    private var endTime: String = ""
    private var organId: Int = organIdDefault
    /**
     * Fetched organs; organStrList mirrors them shifted by one, with the "all" label at index 0.
     */
    private var organList: List<OrganE> = listOf()
    private var organStrList = arrayListOf<String>()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHiddenDangerComponent.builder().appComponent(appComponent)
                .hiddenDangerModule(HiddenDangerModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_hidden_danger
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_daily_hidden_danger)
        listView.init(LinearLayoutManager(this), adapterDanger, this, this, onItemClickCallBack = this)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    fun btnClick(view: View) {
        when (view.id) {
            // Request code 2110 is matched in onActivityResult to read the chosen range.
            R.id.llRangeDate -> startActivityForResult(Intent(this, DateChooseActivity::class.java), 2110)
            R.id.btnAdd -> {
                PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.SafeTrouble, PermissionOperateUtil.Action.UPLOAD) {
                    if (it) {
                        launchActivity(HiddenDangerAddActivity::class.java)
                    }
                }
            }
            R.id.rlSingleChoice -> {
                // Organs are fetched only while nothing is cached, and setOrganList then opens the
                // dialog; later clicks reuse the cached lists.
                if (organList.isEmpty() || organStrList.isEmpty()) mPresenter?.queryOrgan() else showSinglePickDialog()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2110) {
                // The "data" extra is read as a Pair. Equal ends mean a single day, so a pair
                // ("X", "X") gives startTime "X" and an empty endTime.
                val datePair = data?.getSerializableExtra("data") as Pair<*, *>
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
            // Any OK result reloads the list, whatever its request code.
            listView.forceRefresh()
        }
    }

    /* 加载数据 */
    override fun loadListData() {
        // The page is 0 after a refresh and grows by one with each load-more.
        mPresenter?.getData(RDanger(organId, startTime, endTime, getPage()))
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun onRefresh() {
        setPage(0)
        loadListData()
    }

    override fun onLoadMore() {
        setPage(getPage() + 1)
        // The page is incremented before this check and stays incremented. With a page count of 3,
        // load-more from page 2 moves to page 3, fails 3 < 3 and marks the list as having no more.
        if (getPage() < getPageCount()) {
            loadListData()
        } else {
            listView.setNoMore()
        }
    }

    override fun onItemClick(position: Int) {
        PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.SafeTrouble, PermissionOperateUtil.Action.QUERY) {
            if (it) {
                val intent = Intent(this, HiddenDangerAddActivity::class.java)
                // The position indexes the adapter's current data, and that record's trouble_id
                // goes out as the "id" extra.
                intent.putExtra("id", adapterDanger.data[position].trouble_id)
                launchActivity(intent)
            }
        }
    }

    override fun updateData(data: NetListExt<HiddenDangerE>) {
        // total_pages bounds the later load-more calls.
        setPageCount(data.total_pages)
        listView.notifyData(data.result)
    }

    override fun setOrganList(list: List<OrganE>) {
        organList = list
        // The empty list is still stored, so the next click on the organ selector queries again.
        if (list.isEmpty()) {
            ToastUtil.show(this, this.getString(R.string.default_no_data))
            return
        }
        // Cleared before refilling so that repeated loads do not duplicate entries.
        if (organStrList.isNotEmpty()) organStrList.clear()
        organStrList.add(getString(R.string.all))
        organList.forEach {
            organStrList.add(it.organ)
        }
        showSinglePickDialog()
    }

    private fun showSinglePickDialog() {
        val string1 = getString(R.string.safe_select_section)
        DialogUtil.showSinglePickDialog(this, string1, organStrList, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                tvSingleChoice.text = selStr
                // Position 0 is the "all" entry, the organs follow it
                organId = if (position == 0) organIdDefault else organList[position - 1].organ_id
                listView.forceRefresh()
            }
        })
    }
}
