/*
 * Shows a paged list of safety-communication records filtered by organization and date range, and
 * opens a detail screen for a tapped record. Filters can change through the section dialog, the
 * date-choice result (request 3110), the organization result (21003), the single-pick dialog built
 * in setOrganList, or an event-bus message. Each of these sets organId, startTime or endTime and
 * then calls onLazyLoad, which force-refreshes the list. A refresh resets page to 0 and asks the
 * presenter for that page, while load-more advances page until it reaches pageCount. Data flows
 * back through setListData, which stores the page total and hands the results to listView.
 */
package com.zenvevel.safe.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerSafeCommunicationComponent
import com.zenvevel.safe.di.module.SafeCommunicationModule
import com.zenvevel.safe.entity.CommunicationE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.SafeEvent
import com.zenvevel.safe.mvp.contract.SafeCommunicationContract
import com.zenvevel.safe.mvp.presenter.SafeCommunicationPresenter
import com.zenvevel.safe.mvp.ui.activity.CommunicationDetailActivity
import com.zenvevel.safe.mvp.ui.adapter.AdapterCommunication
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.safe_fragment_list.*
import org.simple.eventbus.Subscriber

/**
 * 安全沟通 列表
 */
class SafeCommunicationFragment: IBaseFragment<SafeCommunicationPresenter>(), SafeCommunicationContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemClickCallBack,View.OnClickListener,DialogUtil.OnItemSelectedListener {
    companion object {
        fun newInstance() = SafeCommunicationFragment()
    }
    /**
     * Filled by the Dagger component built in setupFragmentComponent, so it must be injected
     * before initData passes it to listView.
     */
    @Inject
    lateinit var adapterCommunication: AdapterCommunication

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerSafeCommunicationComponent.builder().appComponent(appComponent).safeCommunicationModule(SafeCommunicationModule(this)).build().inject(this)
    }

    override fun initView() = R.layout.safe_fragment_list

    private var startTime = ""
    private var endTime  = ""
    /**
     * Read once from shared preferences when the fragment is constructed, and restored whenever
     * the "all" entry (position 0) is picked.
     */
    private val organIdDefault = DataHelper.getIntergerSF(AppManager.getAppManager().application, "permission_node_id").toInt()
    private var organId = organIdDefault
    private var organList = listOf<OrganE>()
    /**
     * Labels for the single-pick dialog. Index 0 is always "all", and index i above 0 shows
     * organList[i - 1].
     */
    private val organStrList = arrayListOf<String>()

    override fun initData(savedInstanceState: Bundle?) {
        // This fragment is passed as the refresh, load-more and item-click callback, so those list
        // events reach onRefresh, onLoadMore and onItemClick below.
        listView.init(LinearLayoutManager(activity), adapterCommunication, this, this, false, onItemClickCallBack = this)
        rlSection.setOnClickListener(this)
        llRangeDate.setOnClickListener(this)
    }

    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.rlSection    -> {
                   // The dialog callback supplies the chosen name and id, and the list reloads
                   // with the new organId.
                   SectionUtil.showDialog(context!!,this){ name,id->
                       tvSection.text = name
                       organId = id
                       onLazyLoad()
                   }
            }
            R.id.llRangeDate  -> {
                // The request code 3110 is matched in onActivityResult to read back the chosen
                // date range.
                startActivityForResult(Intent(activity, DateChooseActivity::class.java),3110)
            }
        }
    }

    override fun onItemClick(position: Int) {
        PermissionOperateUtil.queryPermission(
            activity!!,
            PermissionOperateUtil.ModuleParentEng.SafeCommunicate,
            PermissionOperateUtil.Action.QUERY
        ) { hasPermission ->
            if (hasPermission) {
                // position indexes adapterCommunication.data directly, and the tapped record is
                // passed whole as the "communicationInfo" extra.
                adapterCommunication.data[position].let {
                    val intent = Intent(activity, CommunicationDetailActivity::class.java)
                    intent.putExtra("communicationInfo", it)
                    launchActivity(intent)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled, and any successful result ends in onLazyLoad,
        // including request codes that neither branch matches.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode){
                3110 -> {
                    val date = data?.getSerializableExtra("data") as Pair<*, *>
                    startTime = date.first.toString()
                    // A range whose ends are equal is stored as a start date only. For example, a
                    // pair (x, x) gives startTime x and endTime "".
                    endTime = if (date.first == date.second)"" else date.second.toString()
                    tvStartDate.text = startTime
                    tvEndDate.text = endTime
                }
                21003 -> {
                    data?.let {
                        (it.getSerializableExtra("data") as ArrayList<*>?)?.let { list ->
                            list[0].apply {
                                this as OrgEntity
                                tvSection.text = node.organ
                                organId = node.organ_id
                            }
                        }
                    }
                }
            }
            onLazyLoad()
        }
    }


    //==============================获取数据=====================================================
    private fun getListData(){
        mPresenter?.querySafeCommunicate(organId,startTime,endTime,page)
    }

    override fun onRefresh() {
        // Paging starts from 0, so onLoadMore's first request asks for page 1.
        page = 0
        getListData()
    }

    override fun onLoadMore() {
        // With pageCount 3, pages 0, 1 and 2 are fetched. The next call makes page 3, which is not
        // below 3, so the list is marked as having no more.
        page++
        if (page < pageCount) {
            getListData()
        } else {
            listView.setNoMore()
        }
    }

    override fun loadListData() {
    }

    override fun setListData(listExt: NetListExt<CommunicationE>) {
        // Stores the page total that onLoadMore compares against.
        pageCount = listExt.total_pages
        listView.notifyData(listExt.result)
    }

    override fun setOrganList(list: List<OrganE>) {
        this.organList = list
        // An empty list only shows a toast and opens no dialog, but organList is still replaced
        // first.
        if(list.isEmpty()){
            ToastUtil.show(activity,getString(R.string.default_no_data))
        }else{
            if (organStrList.isNotEmpty()) {
                organStrList.clear()
            }
            organStrList.add(getString(R.string.all))
            organList.forEach { organStrList.add(it.organ) }
            showSinglePickDialog()
        }
    }

    override fun loadListError() {
        // Rolls back the page that failed to load, so the next load-more requests it again. Page 0
        // is never decremented.
        if (page > 0) page--
        listView.loadFail()
    }

    private fun showSinglePickDialog() {
        DialogUtil.showSinglePickDialog(activity!!,getString(R.string.safe_select_partial_item), organStrList, this)
    }

    override fun onItemSelected(selStr: String, position: Int) {
        tvSection.text = selStr
        organId = when(position){
            // Position 0 means "all". Any other position is offset by one, so position 2 selects
            // organList[1].
            0-> organIdDefault
            else -> organList[position -1].organ_id
        }
        onLazyLoad()
    }
    /**
     * Returning true subscribes the fragment to the event bus, which is how refreshList receives
     * its messages.
     */
    override fun useEventBus(): Boolean = true

    @Subscriber(tag = "safe_update_list_communication")
    private fun refreshList(event: SafeEvent) {
        tvSection.text = event.organ
        organId = event.organ_id
        onLazyLoad()
    }

}
