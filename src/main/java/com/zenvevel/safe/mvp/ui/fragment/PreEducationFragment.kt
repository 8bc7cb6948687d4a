/*
 * Shows a paged, pull-to-refresh list of pre-education records, filtered by organization and by
 * date range. The organization can come from the section dialog, the single-pick dialog, the
 * organization picker result or an event-bus message. The dates come from the date chooser
 * activity. Each filter change updates organId, startTime or endTime and then calls onLazyLoad to
 * reload the list. Refresh and load-more ask the presenter for one page, and the presenter answers
 * through setListData or loadListError. Organization changes made in this fragment are posted
 * under the tag "safe_update_organ_id".
 */
package com.zenvevel.safe.mvp.ui.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerPreEducationComponent
import com.zenvevel.safe.di.module.PreEducationModule
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.PreEducationE
import com.zenvevel.safe.entity.SafeEvent
import com.zenvevel.safe.mvp.contract.PreEducationContract
import com.zenvevel.safe.mvp.presenter.PreEducationPresenter
import com.zenvevel.safe.mvp.ui.activity.AddPreEducationActivity
import com.zenvevel.safe.mvp.ui.activity.PreEducationDetailActivity
import com.zenvevel.safe.mvp.ui.adapter.AdapterPreEducation
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import kotlinx.android.synthetic.main.safe_fragment_list.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class PreEducationFragment : IBaseFragment<PreEducationPresenter>(), PreEducationContract.View, RefreshRecyclerView.OnRefreshCallBack
        , RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemClickCallBack, View.OnClickListener, DialogUtil.OnItemSelectedListener {

    @Inject
    lateinit var adapterPreEducation: AdapterPreEducation
    // Read from shared preferences under "permission_node_id" when the fragment is constructed. It
    // is the starting organId and is restored when "all" is picked.
    private val organIdDefault = DataHelper.getIntergerSF(AppManager.getAppManager().application, "permission_node_id")
    private var startTime = ""
    private var endTime = ""
    // Organization filter sent with every list query. It is replaced by each dialog, picker or
    // event-bus selection.
    private var organId = organIdDefault
    // Kept in the same order as organStrList minus its leading "all" entry, so dialog position p
    // maps to organList[p - 1].
    private var organList: List<OrganE> = listOf()
    private var organStrList = ArrayList<String>()

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerPreEducationComponent.builder()
                .appComponent(appComponent)
                .preEducationModule(PreEducationModule(this))
                .build()
                .inject(this)
    }

    override fun initView(): Int {
        return R.layout.safe_fragment_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        btnAdd.visibility = View.VISIBLE

        // The fragment itself serves as the refresh, load-more and item-click callback for the
        // list.
        listView.init(LinearLayoutManager(activity), adapterPreEducation, this, this, false, this)

        rlSection.setOnClickListener(this)
        llRangeDate.setOnClickListener(this)
        btnAdd.setOnClickListener(this)
    }

    // Every filter change goes through here, so the list is reloaded after any change.
    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlSection -> {
                // context!! throws if the fragment is not attached when the section row is tapped.
                SectionUtil.showDialog(context!!, this) { organ_name, organ_id ->
                    tvSection.text = organ_name
                    organId = organ_id
                    EventBus.getDefault().post(EventBusObject(organId), "safe_update_organ_id")
                    onLazyLoad()
                }
            }
            // Request code 1110 is handled in onActivityResult, which reads the chosen date pair
            // from the result.
            R.id.llRangeDate -> startActivityForResult(Intent(activity, DateChooseActivity::class.java), 1110)
            R.id.btnAdd -> {
                // Adding goes ahead only when the upload permission check answers true. The
                // location permissions are requested after that.
                PermissionOperateUtil.queryPermission(activity!!, PermissionOperateUtil.ModuleParentEng.SafeEducation, PermissionOperateUtil.Action.UPLOAD) {
                    if (it) {
                        requestPermission()
                    }
                }
            }
        }
    }

    // If location access is granted, the add screen opens with request code 1111. If not, a toast
    // is shown and the settings page opens with 1112. An OK result from settings calls this method
    // again, so the request repeats.
    private fun requestPermission() {
        PermissionUtil.requestPermission(this, object : PermissionUtil.PermissionCallBack {
            override fun onGranted() {
                startActivityForResult(Intent(activity, AddPreEducationActivity::class.java), 1111)
            }

            override fun onFail() {
                ToastUtil.show(activity, getString(R.string.permission_fail_tip))
                PermissionUtil.toSetPage(activity!!, 1112)
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onItemClick(position: Int) {
        // Opening a record needs the query permission. The clicked adapter item is passed as the
        // "preEducation" extra.
        PermissionOperateUtil.queryPermission(activity!!, PermissionOperateUtil.ModuleParentEng.SafeEducationAndInspection, PermissionOperateUtil.Action.QUERY) {
            if (it) {
                adapterPreEducation.data[position].run {
                    launchActivity(Intent(activity, PreEducationDetailActivity::class.java).apply {
                        putExtra("preEducation", this@run)
                    })
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so a cancelled picker leaves the filters
        // unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1110 -> {
                    // The cast is to a non-null Pair, so it throws if data or the "data" extra is
                    // missing.
                    val dateRange = data?.getSerializableExtra("data") as Pair<*, *>
                    startTime = dateRange.first.toString()
                    // A single-day pick sends the same value as both ends. For example, ("a", "a")
                    // gives startTime "a" and a blank endTime, so the end label is cleared.
                    endTime = if (dateRange.first == dateRange.second) "" else dateRange.second.toString()
                    tvStartDate.text = startTime
                    tvEndDate.text = endTime
                    onLazyLoad()
                }
                // Reloads after a record was added, so the new entry appears.
                1111 -> {
                    onLazyLoad()
                }
                1112 -> {
                    requestPermission()
                }
                // organization chosen from the organization picker
                21001 -> {
                    if (data != null) {
                        val list = data.getSerializableExtra("data") as ArrayList<*>?
                        if (list != null) {
                            // Only the first selected organization is used. Its node supplies both
                            // the label and the id.
                            val organ = list[0] as OrgEntity
                            tvSection.text = organ.node.organ
                            organId = organ.node.organ_id
                            EventBus.getDefault().post(EventBusObject(organId), "safe_update_organ_id")
                            onLazyLoad()
                        }
                    }
                }
            }
        }
    }

    // Page numbering starts at 0.
    override fun onRefresh() {
        setPage(0)
        getListData()
    }

    override fun onLoadMore() {
        // The page is incremented before it is checked. With pageCount 3 and page 2, the page
        // becomes 3, which is not less than 3, so no-more is shown instead of a request.
        setPage(getPage() + 1)
        if (getPage() < getPageCount())
            getListData()
        else
            listView.setNoMore()
    }

    private fun getListData() {
        mPresenter?.querySafeEducation(organId, startTime, endTime, getPage())
    }

    override fun setListData(listExt: NetListExt<PreEducationE>) {
        // Stores the total page count that onLoadMore compares against.
        setPageCount(listExt.total_pages)
        listView.notifyData(listExt.result)
    }

    override fun loadListData() {
    }

    override fun setOrganList(list: List<OrganE>) {
        organList = list
        if (organList.isEmpty()) {
            ToastUtil.show(activity, getString(R.string.default_no_data))
        } else {
            // Clears the labels from an earlier call so they are not duplicated. The "all" label
            // is then put at position 0.
            if (organStrList.isNotEmpty()) organStrList.clear()
            organStrList.add(getString(R.string.all))
            for (organ in organList) {
                organStrList.add(organ.organ)
            }
            showSinglePickDialog()
        }
    }

    override fun loadListError() {
        // Undoes the increment from onLoadMore so that a retry asks for the same page. When the
        // page is 0 it is left as it is.
        if (getPage() > 0) setPage(getPage() - 1)
        listView.loadFail()
    }

    private fun showSinglePickDialog() {
        DialogUtil.showSinglePickDialog(activity!!, getString(R.string.safe_select_organ), organStrList, this)
    }

    override fun onItemSelected(selStr: String, position: Int) {
        tvSection.text = selStr
        // Position 0 is the "all" entry, which maps back to the default id. Any other position is
        // shifted by one into organList.
        organId =
                if (position == 0) {
                    organIdDefault
                } else {
                    organList[position - 1].organ_id
                }
        EventBus.getDefault().post(EventBusObject(organId), "safe_update_organ_id")
        onLazyLoad()
    }

    @Subscriber(tag = "safe_update_list_pre_education")
    private fun refreshList(event: SafeEvent) {
        tvSection.text = event.organ
        organId = event.organ_id
        onLazyLoad()
    }

    override fun useEventBus(): Boolean {
        // Returning true opts this fragment into event-bus handling, which refreshList relies on.
        return true
    }

    companion object {
        fun newInstance(): PreEducationFragment {
            return PreEducationFragment()
        }
    }
}
