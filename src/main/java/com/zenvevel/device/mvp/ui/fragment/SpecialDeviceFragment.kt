/*
 * Shows a paged list of special equipment devices that can be filtered by organization, status
 * type and date range, and opens add, detail or edit screens only after a permission check passes.
 * Each filter change and each of the two tagged bus events updates its field and then calls
 * onLazyLoad, which forces the list to refresh. That refresh resets page to zero and calls
 * loadListData, which sends the current organId, status, startTime, endTime and page to the
 * presenter. The presenter answers through setListData, which stores the page count that
 * onLoadMore checks, or through loadListError.
 */
package com.zenvevel.device.mvp.ui.fragment

import android.app.Activity
import android.content.Context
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
import com.zenvevel.device.di.component.DaggerSpecialDeviceComponent
import com.zenvevel.device.di.module.SpecialDeviceModule
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.entity.DeviceEvent
import com.zenvevel.device.mvp.contract.SpecialDeviceContract
import com.zenvevel.device.mvp.presenter.SpecialDevicePresenter
import com.zenvevel.device.mvp.ui.activity.SpecialDeviceDetailActivity
import com.zenvevel.device.mvp.ui.activity.SpecialDeviceAddActivity
import com.zenvevel.device.mvp.ui.adapter.AdapterSpecial
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import kotlinx.android.synthetic.main.device_fragment_common.*
import org.simple.eventbus.Subscriber

class SpecialDeviceFragment : IBaseFragment<SpecialDevicePresenter>(), SpecialDeviceContract.View, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemChildClickCallBack, View.OnClickListener {


    @Inject
    lateinit var adapterSpecial: AdapterSpecial

    /**
     * Read once, when the fragment is built, from stored app data under "permission_node_id"; it
     * is the organ filter until the section dialog or a refresh event replaces it.
     */
    private val organIdDefault = DataHelper.getIntergerSF(AppManager.getAppManager().application, "permission_node_id")
    private var organId = organIdDefault
    /**
     * Index into statusList chosen in the type dialog, sent to the presenter as is; 0 until the
     * user picks.
     */
    private var status: Int = 0
    private var statusList = listOf<String>()
    /**
     * Both dates stay empty until a range comes back from the date screen.
     */
    private var startTime = ""
    private var endTime = ""

    companion object {
        fun newInstance(): SpecialDeviceFragment {
            return SpecialDeviceFragment()
        }
    }




    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerSpecialDeviceComponent
                .builder()
                .appComponent(appComponent)
                .specialDeviceModule(SpecialDeviceModule(this))
                .build()
                .inject(this)
    }


    override fun initView(): Int {
        return R.layout.device_fragment_common
    }

    override fun initData(savedInstanceState: Bundle?) {
        statusList = resources.getStringArray(R.array.device_status_special).toList()
        listView.init(LinearLayoutManager(activity), adapterSpecial, this, this, false, onItemChildClickCallBack = this)

        rlOrgan.setOnClickListener(this)
        rlType.setOnClickListener(this)
        rlTime.setOnClickListener(this)
        btnAdd.setOnClickListener(this)

    }


    override fun onLazyLoad() { //懒加载 触发刷新数据
        listView.forceRefresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlOrgan -> {
                // The label and organId are set before reloading, so the new query already uses
                // the chosen organ.
                SectionUtil.showDialog(requireContext(), this) { name, id ->
                    tvOrgan.text = name
                    organId = id
                    onLazyLoad()
                }
            }
            R.id.rlType -> {
                showSinglePickDialog()
            }
            R.id.rlTime -> {
                // Request code 20003 is the one onActivityResult matches to read the chosen range.
                startActivityForResult(Intent(activity, DateChooseActivity::class.java), 20003)
            }

            R.id.btnAdd -> {
                // functionType is 1 here and 2 in the edit branch of onItemChildClick, both
                // opening the same add activity.
                PermissionOperateUtil.queryPermission(requireActivity(), PermissionOperateUtil.ModuleParentEng.EquipmentDevice, PermissionOperateUtil.Action.UPLOAD) {
                    if (it) launchActivity(Intent(activity, SpecialDeviceAddActivity::class.java).putExtra("functionType", 1))
                }
            }
        }
    }

    override fun onItemChildClick(position: Int, vId: Int) {
        // position indexes the adapter's current data directly, before any permission check.
        val info = adapterSpecial.data[position]
        when (vId) {
            R.id.rlContent -> {
                PermissionOperateUtil.queryPermission(requireActivity(), PermissionOperateUtil.ModuleParentEng.EquipmentDevice, PermissionOperateUtil.Action.QUERY) {
                    if (it) launchActivity(Intent(activity, SpecialDeviceDetailActivity::class.java).putExtra("deviceInfo", info as Parcelable))
                }
            }
            R.id.rlEdit -> {
                PermissionOperateUtil.queryPermission(requireActivity(), PermissionOperateUtil.ModuleParentEng.EquipmentDevice, PermissionOperateUtil.Action.UPDATE) {
                    if (it) launchActivity(Intent(activity, SpecialDeviceAddActivity::class.java)
                            .putExtra("functionType", 2).putExtra("deviceInfo", info as Parcelable))
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other codes, or that are not OK, are ignored and leave the filters
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 20003) {
            if (llDate.visibility == View.GONE) llDate.visibility = View.VISIBLE
            if (tvTimeDesc.visibility == View.VISIBLE) tvTimeDesc.visibility = View.GONE
            // The date screen returns its range as a serializable Pair under "data".
            val time = data?.getSerializableExtra("data") as Pair<*, *>
            startTime = time.first.toString()
            // If first and second are equal, for example both "A", endTime becomes "" and the end
            // label shows blank; if they differ, second is used as the end.
            endTime = time.run { if (first == second) "" else second.toString() }
            tvStartDate.text = startTime
            tvEndDate.text = endTime
            onLazyLoad()
        }
    }

    override fun onRefresh() {
        // Page numbering starts at 0, so a refresh always asks for the first page again.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // page is raised before the check: with pageCount 3, pages 0, 1 and 2 load, and the call
        // that reaches page 3 only marks the list as having no more.
        page++
        if (page >= pageCount) {
            //已经到底了  page = pageTotal 不加载
            listView.setNoMore()
        } else {
            loadListData()
        }
    }

    override fun setListData(listExt: NetListExt<DeviceE>) {
        // total_pages from the latest response sets the limit the next onLoadMore compares
        // against.
        pageCount = listExt.total_pages
        listView.notifyData(listExt.result)
    }

    override fun loadListData() {
        // The query is skipped if no presenter is attached.
        mPresenter?.queryEquipmentDevice(organId, status, startTime, endTime, page)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    private fun showSinglePickDialog() {
        DialogUtil.showSinglePickDialog(requireActivity() as Context, getString(R.string.select_type), statusList, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                // The picked position, not the text, becomes the status filter; the text only
                // updates the label.
                status = position
                tvType.text = selStr
                onLazyLoad()
            }
        })
    }

    //接收新增修改所需机构信息
    @Subscriber(tag = "refresh_special_device")
    private fun refreshList(d: DeviceEvent) {
        // The organ from the event replaces the current organ filter, so the list then shows that
        // organ.
        tvOrgan.text = d.organ
        organId = d.organ_id
        onLazyLoad()
    }

    //接收新增修改列表数据信息
    @Subscriber(tag = "update_special_device")
    private fun updateList(type: Int){
        // Any update reloads with the filters already set, whatever type value arrives.
        onLazyLoad()
    }


    /**
     * Returning true opts this fragment into the event bus that delivers the two tagged subscriber
     * methods.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
