/*
 * Lists an organisation's common devices page by page and lets the user filter, open, add and edit
 * them. The organisation, nursing state and date range live in fields, and loadListData sends all
 * of them with the current page. Each filter change, whether from a dialog, the date screen or the
 * event bus, reloads through onLazyLoad. Each response updates pageCount, which onLoadMore checks.
 * Opening, adding and editing each wait for a permission check.
 */
package com.zenvevel.device.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.device.R
import com.zenvevel.device.di.component.DaggerCommonDeviceComponent
import com.zenvevel.device.di.module.CommonDeviceModule
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.entity.DeviceEvent
import com.zenvevel.device.mvp.contract.CommonDeviceContract
import com.zenvevel.device.mvp.presenter.CommonDevicePresenter
import com.zenvevel.device.mvp.ui.activity.CommonDeviceAddActivity
import com.zenvevel.device.mvp.ui.activity.CommonDeviceDetailActivity
import com.zenvevel.device.mvp.ui.adapter.AdapterCommon
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import kotlinx.android.synthetic.main.device_fragment_common.*
import org.simple.eventbus.Subscriber

/**
 * The common devices (type 1) of an organisation, filtered by nursing state and arrival dates;
 * adds, opens and edits them.
 */
class CommonDeviceFragment : IBaseFragment<CommonDevicePresenter>(), CommonDeviceContract.View, RefreshRecyclerView.OnRefreshCallBack,
    RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemChildClickCallBack, View.OnClickListener {

    @Inject
    lateinit var adapterCommon: AdapterCommon

    /**
     * Starts as the integer saved under "permission_node_id"; the organisation dialog and the
     * refresh_common_device event replace it.
     */
    private var organId = DataHelper.getIntergerSF(AppManager.getAppManager().application, "permission_node_id")
    private var checkStatus: Int = 0
    private var statusList = listOf<String>()
    /**
     * Both dates stay empty until a range is picked in DateChooseActivity, and are sent to the
     * presenter as they stand.
     */
    private var startTime = ""
    private var endTime = ""

    companion object {
        fun newInstance(): CommonDeviceFragment {
            return CommonDeviceFragment()
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerCommonDeviceComponent
            .builder()
            .appComponent(appComponent)
            .commonDeviceModule(CommonDeviceModule(this))
            .build()
            .inject(this)
    }

    override fun initView(): Int = R.layout.device_fragment_common

    override fun initData(savedInstanceState: Bundle?) {
        statusList = resources.getStringArray(R.array.device_status_common).toList()
        // This fragment serves as the list's refresh, load-more and child-click callbacks.
        listView.init(LinearLayoutManager(activity), adapterCommon, this, this, false, onItemChildClickCallBack = this)

        rlOrgan.setOnClickListener(this)
        rlType.setOnClickListener(this)
        rlTime.setOnClickListener(this)
        btnAdd.setOnClickListener(this)
    }

    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlOrgan -> SectionUtil.showDialog(requireContext(), this) { name, id ->
                tvOrgan.text = name
                organId = id
                onLazyLoad()
            }
            R.id.rlType -> DialogUtil.showSinglePickDialog(requireActivity(), getString(R.string.select_type), statusList, object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    // The position is the nursing state sent: 0 all, 1 normal, 2 not nursed, 3 due.
                    checkStatus = position
                    tvType.text = selStr
                    onLazyLoad()
                }
            })
            // Request code 20002 is matched in onActivityResult to read the picked range.
            R.id.rlTime -> startActivityForResult(Intent(activity, DateChooseActivity::class.java), 20002)
            // Adding needs the UPLOAD permission; functionType 1 here, and 2 for editing below,
            // tells the screen which of the two it is doing.
            R.id.btnAdd -> PermissionOperateUtil.queryPermission(requireActivity(), PermissionOperateUtil.ModuleParentEng.EquipmentDevice, PermissionOperateUtil.Action.UPLOAD) {
                if (it) launchActivity(Intent(activity, CommonDeviceAddActivity::class.java).putExtra("functionType", 1))
            }
        }
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        // The position indexes the adapter's current data, so it must match the rows on screen.
        val info = adapterCommon.data[position]
        when (clickId) {
            // Opening a device needs QUERY permission and passes only its id; editing needs UPDATE
            // and passes the whole device as a Parcelable.
            R.id.rlContent -> PermissionOperateUtil.queryPermission(requireActivity(), PermissionOperateUtil.ModuleParentEng.EquipmentDevice, PermissionOperateUtil.Action.QUERY) {
                if (it) launchActivity(Intent(activity, CommonDeviceDetailActivity::class.java).putExtra("id", info.device_id))
            }
            R.id.rlEdit -> PermissionOperateUtil.queryPermission(requireActivity(), PermissionOperateUtil.ModuleParentEng.EquipmentDevice, PermissionOperateUtil.Action.UPDATE) {
                if (it) launchActivity(Intent(activity, CommonDeviceAddActivity::class.java)
                    .putExtra("functionType", 2).putExtra("deviceInfo", info as Parcelable))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 20002) {
            llDate.visibility = View.VISIBLE
            tvTimeDesc.visibility = View.GONE
            // The result arrives under the "data" extra as a Pair of the picked start and end
            // values.
            val time = data?.getSerializableExtra("data") as Pair<*, *>
            startTime = time.first.toString()
            // One day picked twice is sent as a start date only.
            endTime = time.run { if (first == second) "" else second.toString() }
            tvStartDate.text = startTime
            tvEndDate.text = endTime
            onLazyLoad()
        }
    }

    override fun onRefresh() {
        // A refresh always restarts at page 0, so loaded pages are counted from 0.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // With pageCount 3, pages 0, 1 and 2 load. The next call raises page to 3, which equals
        // pageCount, so the list is marked as having no more instead of asking again.
        page++
        if (page >= pageCount) listView.setNoMore() else loadListData()
    }

    override fun setListData(listExt: NetListExt<DeviceE>) {
        // Each response replaces pageCount with the server's total, so onLoadMore always checks
        // against the latest count.
        pageCount = listExt.total_pages
        listView.notifyData(listExt.result)
    }

    override fun loadListData() {
        mPresenter?.queryEquipmentDevice(organId, checkStatus, startTime, endTime, page)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    /** An organisation picked on the home screen for this list. */
    @Subscriber(tag = "refresh_common_device")
    private fun refreshList(d: DeviceEvent) {
        // Does the same as picking an organisation in the dialog: updates the label and the
        // filter, then reloads.
        tvOrgan.text = d.organ
        organId = d.organ_id
        onLazyLoad()
    }

    /** A common device was added or edited. */
    @Subscriber(tag = "update_common_device")
    private fun updateList(type: Int) {
        onLazyLoad()
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
