/*
 * Shows the current user's leave records as a paged, pull-to-refresh list, filtered by leave type
 * and by a date range. Every reload goes through loadListData, which builds an RLeave from the
 * filter fields and the page counter and hands it to the presenter. The presenter answers through
 * update or loadListError. Reloads come from the first lazy load, a new filter, an OK result from
 * a child screen, or an update_leave event.
 */
package com.zenvevel.attendance.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerLeaveComponent
import com.zenvevel.attendance.di.module.LeaveModule
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.contract.LeaveContract
import com.zenvevel.attendance.mvp.presenter.LeavePresenter
import com.zenvevel.attendance.mvp.ui.activity.LeaveAddActivity
import com.zenvevel.attendance.mvp.ui.activity.LeaveDetailActivity
import com.zenvevel.attendance.mvp.ui.adapter.AdapterLeave
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.attend_fragment_leave.*
import org.simple.eventbus.Subscriber

class LeaveFragment : IBaseFragment<LeavePresenter>(),
    LeaveContract.View,
    RefreshRecyclerView.OnRefreshCallBack,
    RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemClickCallBack,
    View.OnClickListener,
    DialogUtil.OnItemSelectedListener {

    companion object {
        fun newInstance() = LeaveFragment()
    }

    @Inject
    lateinit var adapter: AdapterLeave

    /**
     * Index of the picked entry in the attend_leave_type array, sent unchanged as leave_type; it
     * is 0 until the user picks one.
     */
    private var type = 0
    /**
     * Both dates stay empty strings until a range is picked, and endTime is emptied again when a
     * single day is chosen.
     */
    private var startTime = ""
    private var endTime = ""


    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerLeaveComponent.builder().appComponent(appComponent)
            .leaveModule(LeaveModule(this))
            .build().inject(this)
    }

    override fun initView() = R.layout.attend_fragment_leave

    override fun initData(savedInstanceState: Bundle?) {
        listView.init(LinearLayoutManager(context), adapter, this, this, false, onItemClickCallBack = this)

        btnAdd.setOnClickListener(this)
        rlSection.setOnClickListener(this)
        llRangeDate.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAdd -> {
                // The add screen opens only if upload rights for worker leave are granted; request
                // code 1112 makes a successful add refresh the list in onActivityResult.
                PermissionOperateUtil.queryPermission(context!!,
                    PermissionOperateUtil.ModuleParentEng.WorkerLeave,
                    PermissionOperateUtil.Action.UPLOAD) { result ->
                    if (result) { // 有权限
                        val intent = Intent(activity, LeaveAddActivity::class.java)
                            .putExtra("type", "add")
                        startActivityForResult(intent, 1112)
                    }
                }
            }
            R.id.rlSection -> {
                DialogUtil.showSinglePickDialog(
                    activity!!,
                    getString(R.string.attend_leave_type),
                    resources.getStringArray(R.array.attend_leave_type).toList(),
                    this
                )
            }
            R.id.llRangeDate -> {
                startActivityForResult(Intent(activity, DateChooseActivity::class.java), 1110)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK, so a cancelled picker or add screen changes nothing; any OK
        // result, including 1112, ends in a forced refresh.
        if (resultCode == -1) {
            if (requestCode == 1110) {
                val rangeDate = data?.getSerializableExtra("data") as Pair<*, *>
                // If both ends of the range are the same day, only startTime is kept, and endTime
                // and its label are cleared.
                if (rangeDate.first == rangeDate.second) {
                    startTime = rangeDate.first.toString()
                    endTime = ""
                    tvStartDate.text = startTime
                    tvEndDate.text = endTime
                } else {
                    startTime = rangeDate.first.toString()
                    endTime = rangeDate.second.toString()
                    tvStartDate.text = startTime
                    tvEndDate.text = endTime
                }
            }
            listView.forceRefresh()
        }
    }

    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun onRefresh() {
        // Starts again from the first page; only loadListError ever moves page back.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // With pageCount 3, two calls load pages 1 and 2; the third raises page to 3 and only
        // marks the list as having no more, without moving page back.
        page++
        if (page >= pageCount) {
            listView.setNoMore()
        } else {
            loadListData()
        }
    }

    override fun loadListError() {
        // Undoes onLoadMore's step so the next load-more asks for the failed page again; a failed
        // first page stays at 0.
        if (page > 0) page--
        listView.loadFail()
    }

    override fun loadListData() {
        // Without a stored user, the login screen opens and no query is sent, so this call brings
        // neither update nor loadListError.
        if (DataHelper.getDeviceData<LoginE>(context, "user") == null) {
            launchActivity(LoginActivity::class.java)
            return
        }
        mPresenter?.queryData(RLeave(
            account_id_union = (DataHelper.getDeviceData<LoginE>(context, "user") as LoginE).account_id,
            leave_end = endTime,
            leave_start = startTime,
            leave_type = type,
            page = page
        ))
    }

    override fun update(data: NetListExt<LeaveE>) {
        // The server's total_pages becomes the bound that onLoadMore checks.
        pageCount = data.total_pages
        listView.notifyData(data.result)
    }

    override fun onItemClick(position: Int) {
        val mAdapter = adapter.data[position]
        val intent = Intent(activity, LeaveDetailActivity::class.java)
        intent.putExtra("leaveInfo", mAdapter)
        startActivity(intent)
    }

    override fun onItemSelected(selStr: String, position: Int) {
        tvSection.text = selStr
        // A new type restarts the list from page 0 through forceRefresh.
        type = position
        listView.forceRefresh()
    }

    @Subscriber(tag = "update_leave")
    private fun updateData(any: Any?) {
        listView.forceRefresh()
    }

    /**
     * Opts this fragment into the event bus, which the update_leave subscriber relies on.
     */
    override fun useEventBus() = true

}
