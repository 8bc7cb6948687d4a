/*
 * Shows a paged, refreshable list of cameras for one organisation, and opens the add, detail and
 * organisation-picker screens. Refresh and load-more go through loadListData to the presenter with
 * the current organId and page. The presenter answers through setListData or loadListError.
 * Event-bus messages either change the organisation or just force a reload through onLazyLoad.
 */
package com.zenvevel.hardware.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.hardware.R
import com.zenvevel.hardware.di.component.DaggerCameraComponent
import com.zenvevel.hardware.di.module.CameraModule
import com.zenvevel.hardware.entity.CameraE
import com.zenvevel.hardware.entity.HardwareEvent
import com.zenvevel.hardware.mvp.contract.CameraContract
import com.zenvevel.hardware.mvp.presenter.CameraPresenter
import com.zenvevel.hardware.mvp.ui.activity.CameraAddActivity
import com.zenvevel.hardware.mvp.ui.activity.CameraDetailActivity
import com.zenvevel.hardware.mvp.ui.adapter.AdapterCamera
import com.jess.arms.di.component.AppComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.hardware_fragment_carmera.*
import org.simple.eventbus.Subscriber

class CameraFragment : IBaseFragment<CameraPresenter>(), CameraContract.View,
        View.OnClickListener, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemClickCallBack {

    companion object {
        fun newInstance(): CameraFragment {
            return CameraFragment()
        }
    }

    @Inject
    lateinit var adapterCamera: AdapterCamera

    /**
     * Organisation filter sent with each query; it starts at 0 until an update_list_safe event
     * replaces it.
     */
    private var organId: Int = 0

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerCameraComponent
                .builder()
                .appComponent(appComponent)
                .cameraModule(CameraModule(this))
                .build()
                .inject(this)
    }

    override fun initView(): Int {
        return R.layout.hardware_fragment_carmera
    }

    override fun initData(savedInstanceState: Bundle?) {
        // This fragment is the refresh, load-more and item-click callback, so list paging runs
        // through onRefresh and onLoadMore below.
        listView.init(LinearLayoutManager(context), adapterCamera, this, this, false, this)
        btnAdd.setOnClickListener(this)
        rlOrgan.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAdd -> {
                launchActivity(CameraAddActivity::class.java)
            }
            R.id.rlOrgan -> {
                NavigateUtil.newIntent("/personnel/OrgChoose").putExtra("organNode", 0)?.navigation(activity, 11113)
            }
        }
    }

    override fun onItemClick(position: Int) {
        // The position indexes the adapter's data directly, so it must be within the loaded rows.
        val camera = adapterCamera.data[position]
        val intent = Intent(activity, CameraDetailActivity::class.java)
        intent.putExtra("cameraInfo", camera)
        launchActivity(intent)
    }

    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // Pages count from zero against total_pages: with pageCount 3, pages 0, 1 and 2 load, and
        // reaching 3 marks the list as having no more.
        page++
        if (page >= pageCount)
            listView.setNoMore()
        else
            loadListData()
    }

    override fun setListData(listExt: NetListExt<CameraE>) {
        // The pageCount is replaced on every response, so a changed total affects the next
        // load-more check.
        pageCount = listExt.total_pages
        listView.notifyData(listExt.result)
    }

    override fun loadListData() {
        mPresenter?.queryYsyVideo(organId, page)
    }

    override fun loadListError() {
        listView.loadFail()
    }


    @Subscriber(tag = "update_list_safe")
    private fun updateList(event: HardwareEvent) {
        tvOrgan.text = event.organ
        organId = event.organ_id
        onLazyLoad()
    }

    @Subscriber(tag = "refresh_list_safe")
    private fun refreshList(type: Int) {
        onLazyLoad()
    }

    override fun useEventBus() = true

}
