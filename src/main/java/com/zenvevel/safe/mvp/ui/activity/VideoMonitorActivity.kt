/*
 * Shows a paged, refreshable list of video monitoring entries for one organization id, starting
 * from the stored "permission_node_id". orgId is the shared filter: the section dialog and the
 * organization picker both replace it and force the list to reload. loadListData sends orgId with
 * the current page to the presenter. The presenter reports back through updateData, updateCount,
 * updateTop and updateOrg, and loadListError marks a failed load.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerVideoMonitorComponent
import com.zenvevel.safe.di.module.VideoMonitorModule
import com.zenvevel.safe.entity.MonitorE
import com.zenvevel.safe.mvp.contract.VideoMonitorContract
import com.zenvevel.safe.mvp.presenter.VideoMonitorPresenter
import com.zenvevel.safe.mvp.ui.adapter.AdapterVideo
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.safe_activity_video_monitor.*
import javax.inject.Inject

/**
 * @Description:    视频监控
 */
class VideoMonitorActivity : IBaseActivity<VideoMonitorPresenter>(), VideoMonitorContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemChildClickCallBack, DialogUtil.OnItemSelectedListener {

    @Inject
    lateinit var adapterVideo: AdapterVideo
    /**
     * Filter for list queries and the capture screen. It becomes 0 when the picker cannot resolve
     * an organization.
     */
    private var orgId = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerVideoMonitorComponent.builder()
            .appComponent(appComponent)
            .videoMonitorModule(VideoMonitorModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_video_monitor
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_video_monitor)
        orgId = DataHelper.getIntergerSF(baseContext, "permission_node_id")
        listView.init(
            LinearLayoutManager(this),
            adapterVideo,
            this,
            this,
            onItemChildClickCallBack = this
        )
        // Requests the violation count for the starting orgId; the result arrives in updateCount.
        mPresenter?.getViolateCount(orgId)
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.llCapture -> {
                // The capture screen opens only when the permission callback reports true, and it
                // carries the current orgId.
                PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.SafeSmartCapture,
                        PermissionOperateUtil.Action.QUERY){
                    if (it){
                        val intent = Intent(this, CaptureActivity::class.java)
                        intent.putExtra("organId", orgId)
                        startActivity(intent)
                    }
                }
            }
            R.id.rlSection -> {
                // Picking a section replaces orgId and its label, then forces a refresh so the
                // list matches the new section.
                SectionUtil.showDialog(this, this) { keyword, organId ->
                    orgId = organId
                    tvSection.text = keyword
                    listView.forceRefresh()
                }
            }
        }

    }

    override fun onRefresh() {
        // A refresh restarts from page 0, so pages are zero-based.
        setPage(0)
        loadListData()
    }

    override fun onLoadMore() {
        // The page is advanced before the bound check. With total_pages 3, loading more after page
        // 2 sets page 3, and 3 < 3 fails, so the list shows no more.
        setPage(getPage() + 1)
        if (getPage() < getPageCount()) {

            loadListData()
        } else {
            listView.setNoMore()
        }
    }

    override fun loadListData() {
        mPresenter?.queryVideo(getPage(), orgId)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
       // position indexes the adapter's current data, which updateTop may have reordered.
       val monitorE =  adapterVideo.data[position]
        when(clickId){
            R.id.itemContent->{
                val intent = Intent(this, MonitorPlayActivity::class.java)
                // Playback needs both a device serial and a channel; without either, a toast is
                // shown instead.
                if(monitorE.camera_dev_serial.isNullOrBlank() ||monitorE.camera_channel.isNullOrBlank() ){
                    ToastUtil.show(baseContext,getString(R.string.safe_monitor_err))
                    return
                }
                intent.putExtra("deviceSerial", monitorE.camera_dev_serial)
                intent.putExtra("channel", monitorE.camera_channel)
                intent.putExtra("control",monitorE.camera_control)
                startActivity(intent)
            }
            R.id.btnTop->{
                // The first row is already on top, so no request is sent for it.
                if(position == 0)return
                mPresenter?.top(position,monitorE.video_id)
            }

        }
    }

    override fun updateTop(position: Int) {
        // Runs after the presenter confirms the top request and moves that item to the front. For
        // example, position 3 becomes 0 and rows 0 to 2 shift down by one, and the whole list is
        // redrawn.
        val monitor = adapterVideo.data[position]
        adapterVideo.data.removeAt(position)
        adapterVideo.data.add(0,monitor)
        adapterVideo.notifyDataSetChanged()
    }

    override fun updateData(data: NetListExt<MonitorE>) {
        // Stores the page count that onLoadMore compares against.
        setPageCount(data.total_pages)
        listView.notifyData(data.result)
    }

    override fun updateOrg(org: ArrayList<String>) {
        DialogUtil.showSinglePickDialog(this, getString(R.string.safe_monitor_org), org, this)
    }

    override fun updateCount(count:Int) {
        tvCount.text = "$count"
    }

    override fun onItemSelected(selStr: String, position: Int) {
        // position indexes the presenter's organization list. If the presenter is null, the filter
        // falls back to 0 and the label is cleared.
        orgId = mPresenter?.getOrg(position)?.organ_id ?: 0
        tvSection.text = mPresenter?.getOrgStr(position) ?: ""
        listView.forceRefresh()
    }
}
