/*
 * Shows a paged list of rectification records that can be narrowed by section, status and date
 * range, and lets permitted users open a record or add a new one. The filter fields (organId,
 * status, startTime, endTime) are plain state. They are set by dialogs, activity results and
 * event-bus posts, and every such change ends in listView.forceRefresh. loadListData reads the
 * current filters each time it builds a request. The presenter answers through updateData for list
 * pages, loadListError on failure and setOrganList for the section choices, while page and
 * pageCount track how far paging has gone.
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
import com.zenvevel.quality.di.component.DaggerRectificationComponent
import com.zenvevel.quality.di.module.RectificationModule
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.entity.QualityEvent
import com.zenvevel.quality.entity.RectificationE
import com.zenvevel.quality.mvp.contract.RectificationContract
import com.zenvevel.quality.mvp.presenter.RectificationPresenter
import com.zenvevel.quality.mvp.ui.activity.RectificationAddActivity
import com.zenvevel.quality.mvp.ui.activity.RectificationDetailActivity
import com.zenvevel.quality.mvp.ui.adapter.AdapterRectification
import com.zenvevel.quality.request.RRectification
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.quality_fragment_rectification.*

import org.simple.eventbus.Subscriber

class RectificationFragment : IBaseFragment<RectificationPresenter>(), RectificationContract.View
                            , RefreshRecyclerView.OnRefreshCallBack
                            , RefreshRecyclerView.OnLoadMoreCallBack
                            , RefreshRecyclerView.OnItemClickCallBack
                            , View.OnClickListener {
    companion object {
        fun newInstance() = RectificationFragment()
    }

    @Inject
    lateinit var adapter: AdapterRectification

    private var startTime = ""
    private var endTime = ""

    // Index chosen in the status dialog, sent unchanged as rectify_status; it stays 0 until the
    // user picks a status.
    private var status = 0

    // Read once when the fragment is constructed (before it has a context, so from the
    // application); this value is what "all sections" resets organId to.
    private val organIdDefault = DataHelper.getIntergerSF(AppManager.getAppManager().application, "permission_node_id")//根节点ID
    private var organId = organIdDefault

    // Section entries from the presenter; organStrList holds the same names shifted by one place,
    // with the "all sections" entry at index 0.
    private var organList = listOf<OrganE>()
    private val organStrList = arrayListOf<String>()

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerRectificationComponent.builder().appComponent(appComponent)
            .rectificationModule(RectificationModule(this))
            .build()
            .inject(this)
    }

    override fun initView(): Int {
        return R.layout.quality_fragment_rectification
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Registers this fragment as the refresh, load-more and item-click callback for the list.
        listView.init(LinearLayoutManager(activity), adapter, this, this, false, this)

        rlSection.setOnClickListener(this)
        rlStatus.setOnClickListener(this)
        llRangeDate.setOnClickListener(this)
        btnAdd.setOnClickListener(this)
    }

    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlSection -> {//标段
                // The section list is fetched only while it is empty; once filled, later clicks
                // reopen the dialog from the cached lists.
                if (organList.isNullOrEmpty() || organStrList.isNullOrEmpty())
                    mPresenter?.queryOrgan()
                else
                    showSinglePickDialog()
            }
            R.id.rlStatus -> {//状态
                DialogUtil.showSinglePickDialog(activity!!, getString(R.string.status_choose)
                    , this.resources.getStringArray(R.array.quality_status_rectify).toList()
                    , DialogUtil.OnItemSelectedListener{ selStr: String, position: Int ->
                        status = position
                        tvStatus.text = selStr
                        listView.forceRefresh()
                    })
            }
            R.id.llRangeDate -> {//日期
                // 3003 must match the branch in onActivityResult that reads the chosen date range.
                startActivityForResult(Intent(activity, DateChooseActivity::class.java), 3003)
            }
            R.id.btnAdd -> {//增加一条新数据
                // Adding requires UPLOAD permission on the rectification module; when the check
                // fails nothing happens.
                PermissionOperateUtil.queryPermission(activity!!, PermissionOperateUtil.ModuleParentEng.QualityRectify
                    , PermissionOperateUtil.Action.UPLOAD) {bingo ->
                    if (bingo)
                        launchActivity(RectificationAddActivity::class.java)
                }
            }
        }
    }

    override fun onItemClick(position: Int) {
        PermissionOperateUtil.queryPermission(activity!!, PermissionOperateUtil.ModuleParentEng.QualityRectify
            , PermissionOperateUtil.Action.QUERY) {bingo ->
            if (bingo) {
                val intent = Intent(activity, RectificationDetailActivity::class.java)
                // The detail screen receives the record's rectify_id under the "id" key; position
                // indexes adapter.data directly.
                intent.putExtra("id", (adapter.data[position] as RectificationE).rectify_id)
                launchActivity(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled picker leaves the filters and the list untouched; only RESULT_OK updates a
        // filter and reloads.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2003 -> {//标段
                    intent?.getSerializableExtra("data")?.let {
                        // Only the first returned organisation is used, even if several come back.
                        val results = it as ArrayList<OrgEntity>
                        val orgE = results[0]
                        tvSingleChoice.text = orgE.node.organ//设置下拉框的文本
                        organId = orgE.node.organ_id
                    }
                }
                3003 -> {
                    intent?.getSerializableExtra("data").let { range ->
                        val (start, end) = range as Pair<*, *>
                        startTime = start.toString()
                        // A one-day range comes back with equal start and end, and endTime is then
                        // cleared: start "A" and end "A" show and send only startTime "A".
                        endTime = if (end == start) "" else end.toString()
                        tvStartDate.text = startTime
                        tvEndDate.text = endTime
                    }
                }
            }
            // Runs after either branch, so any accepted result reloads the list with the new
            // filters.
            onLazyLoad()
        }
    }

    override fun loadListData() {
        mPresenter?.getData(RRectification(page = page
            , organ_id = this@RectificationFragment.organId
            , start_time = startTime
            , end_time = endTime
            , rectify_status = status))
    }

    override fun loadListError() {
        // Undoes the increment made by onLoadMore so the failed page is requested again. A failure
        // on page 2 sets page back to 1, and the next load-more asks for 2 again; page 0 stays 0.
        if (page > 0) page--
        listView.loadFail()
    }

    override fun onRefresh() {
        // Pages are counted from 0, and a refresh always restarts from the first page.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // page is incremented before the comparison. With pageCount 3 and page 1, page becomes 2
        // and is loaded. At page 2 it becomes 3, which is not below 3, so the list is marked as
        // having no more.
        if (++page < pageCount)
            loadListData()
        else
            listView.setNoMore()
    }

    override fun updateData(data: NetListExt<RectificationE>) {
        // total_pages from the latest response is the bound that onLoadMore checks.
        pageCount = data.total_pages
        listView.notifyData(data.result)
    }

    override fun setOrganList(list: List<OrganE>) {
        organList = list
        // An empty section list only shows a toast and opens no dialog; organList stays empty, so
        // the next click queries again.
        if (organList.isEmpty())
            ToastUtil.show(activity, getString(R.string.default_no_data))
        else {
            // Cleared before rebuilding so that repeated queries do not duplicate names.
            if (!organStrList.isNullOrEmpty())
                organStrList.clear()
            //先添加一个“全部标段”
            organStrList.add(getString(R.string.all_section))
            for (e in organList) {
                organStrList.add(e.organ)
            }
            showSinglePickDialog()
        }
    }

    // Offers organStrList for selection. Position 0 is the "all sections" entry and maps to
    // organIdDefault; any other position maps back one place, so position 2 selects organList[1].
    private fun showSinglePickDialog() {
        DialogUtil.showSinglePickDialog(activity!!, getString(R.string.quality_select_section)
            , organStrList, DialogUtil.OnItemSelectedListener { selStr, position ->
                tvSingleChoice.text = selStr
                //把选择的标段ID传进来并刷新数据
                //选中了项目根节点就传项目ID
                organId = if (position == 0)
                    organIdDefault
                else
                    organList[position - 1].organ_id
                listView.forceRefresh()
            })
    }

    override fun useEventBus(): Boolean {
        return true
    }

    // Any post on this tag reloads the list with the current filters; the payload is ignored.
    @Subscriber(tag = "quality_update_rectification_list")
    private fun updateList(type: Any) {
        onLazyLoad()
    }

    /**
     * 从日期、标段签回来的也更新数据，实现共享
     */
    @Subscriber(tag = "quality_update_list_rectification")
    private fun refreshList(event :QualityEvent){
        // Type 1 carries a section (name and organ_id); any other type is treated as a date range
        // and replaces both startTime and endTime.
        if (event?.type == 1){
            tvSingleChoice.text = event.organ
            //把选择的标段ID传进来并刷新数据
            //选中了项目根节点就传项目ID
            organId = event.organ_id
        } else {
            startTime = event.startTime
            endTime = event.endTime
            tvStartDate.text = startTime
            tvEndDate.text = endTime
        }
        onLazyLoad()
    }
}
