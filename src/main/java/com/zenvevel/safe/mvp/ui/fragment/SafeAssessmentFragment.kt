/*
 * Shows a paged list of safety assessments filtered by an organisation id and an optional start
 * and end date. Filters can come from the section dialog, the date-choosing activity (request
 * 2110), a result with request 21002, the single-pick organ dialog or an event-bus message. Each
 * of these stores the new filter and calls onLazyLoad, which forces the list to refresh. On
 * refresh, page is reset to 0 and getListData asks the presenter for that page. The presenter
 * answers through setListData, which records total_pages so onLoadMore knows when to stop. Tapping
 * an item checks query permission before opening the detail activity.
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
import com.zenvevel.safe.di.component.DaggerSafeAssessmentComponent
import com.zenvevel.safe.di.module.SafeAssessmentModule
import com.zenvevel.safe.entity.AssessmentE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.SafeEvent
import com.zenvevel.safe.mvp.contract.SafeAssessmentContract
import com.zenvevel.safe.mvp.presenter.SafeAssessmentPresenter
import com.zenvevel.safe.mvp.ui.activity.AssessmentDetailActivity
import com.zenvevel.safe.mvp.ui.adapter.AdapterAssessment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.safe_fragment_list.*
import org.simple.eventbus.Subscriber

class SafeAssessmentFragment : IBaseFragment<SafeAssessmentPresenter>(), SafeAssessmentContract.View, RefreshRecyclerView.OnRefreshCallBack,
    RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemClickCallBack,
    DialogUtil.OnItemSelectedListener, View.OnClickListener {

    @Inject
    lateinit var adapterAssessment: AdapterAssessment

    /**
     * Organisation id read from shared preferences under "permission_node_id". It is the starting
     * filter and is restored when the "all" entry at position 0 is picked in the organ dialog.
     */
    private val organIdDefault = DataHelper.getIntergerSF(AppManager.getAppManager().application, "permission_node_id")
    private var organId = organIdDefault
    /**
     * An empty string means no date bound. It is passed to the presenter query unchanged.
     */
    private var startTime: String = ""
    private var endTime: String = ""

    companion object {

        fun newInstance(): SafeAssessmentFragment {
            return SafeAssessmentFragment()
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerSafeAssessmentComponent.builder().appComponent(appComponent).safeAssessmentModule(SafeAssessmentModule(this)).build().inject(this)
    }

    override fun initView(): Int {
        return R.layout.safe_fragment_list
    }

    override fun initData(savedInstanceState: Bundle?) {

        listView.init(LinearLayoutManager(activity), adapterAssessment, this, this, false, this)
        rlSection.setOnClickListener(this)
        llRangeDate.setOnClickListener(this)
    }

    /**
     * Every filter change ends here, so the list reloads with the current organId, startTime and
     * endTime.
     */
    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun loadListData() {
    }

    override fun onRefresh() {
        page = 0
        getListData()
    }

    override fun onLoadMore() {
        // page is incremented before the comparison. With pageCount 3, pages 1 and 2 are fetched,
        // and the next call (page 3) marks the list as having no more data.
        page++
        if (page < pageCount) {
            getListData()
        } else {
            listView.setNoMore()
        }
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlSection -> {
                SectionUtil.showDialog(requireContext(), this) { name, organ_id ->
                    tvSection.text = name
                    organId = organ_id
                    onLazyLoad()
                }

            }
            // 2110 is the request code matched in onActivityResult to read the chosen date range.
            R.id.llRangeDate -> startActivityForResult(Intent(activity, DateChooseActivity::class.java), 2110)
        }
    }

    override fun onItemClick(position: Int) {
        val context = activity!!
        // The detail screen opens only when the QUERY check for SafeExamine passes. Otherwise the
        // tap has no effect.
        PermissionOperateUtil.queryPermission(context, PermissionOperateUtil.ModuleParentEng.SafeExamine, PermissionOperateUtil.Action.QUERY) {
            if (it) {
                val item = adapterAssessment.data[position]
                val intent = Intent(context, AssessmentDetailActivity::class.java)
                intent.putExtra("assessmentInfo", item)
                launchActivity(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2110 -> {
                    val date = data?.getSerializableExtra("data") as Pair<*, *>
                    startTime = date.first.toString()
                    // When start and end are equal, endTime is cleared, so a single day is queried
                    // with only a start date.
                    endTime = if (date.first != date.second) date.second.toString() else ""
                    tvStartDate.text = startTime
                    tvEndDate.text = endTime
                }
                21002 -> {
                    // The first organisation in the returned list becomes the filter. A null list
                    // leaves the filter as it was, but the list still reloads below.
                    val list = data?.getSerializableExtra("data") as ArrayList<OrgEntity>?
                    if (list != null) {
                        tvSection.text = list[0].node.organ
                        organId = list[0].node.organ_id
                    }
                }
            }
            // Any OK result reloads the list, even when its request code matches neither branch.
            onLazyLoad()
        }
    }

    override fun useEventBus(): Boolean {
        return true;
    }

    private fun getListData() {
        mPresenter?.querySafeExamine(organId, startTime, endTime, page)
    }

    override fun setListData(listExt: NetListExt<AssessmentE>) {
        // Stores the page total that bounds onLoadMore.
        pageCount = listExt.total_pages
        listView.notifyData(listExt.result)
    }

    private var organList = listOf<OrganE>()
    private val organStrList = arrayListOf<String>()
    override fun setOrganList(list: List<OrganE>) {
        organList = list
        if (organList.isEmpty()) {
            ToastUtil.show(activity, getString(R.string.default_no_data))
        } else {
            // The labels are rebuilt on each call with "all" first and then one label per organ.
            // Label index i therefore maps to organList[i - 1].
            if (!organStrList.isEmpty()) {
                organStrList.clear()
            }
            organStrList.add(getString(R.string.all))
            for (organE in organList) {
                organStrList.add(organE.organ)
            }
            showSinglePickDialog()
        }
    }

    /**
     * 在单选弹窗中显示组织列表
     */
    private fun showSinglePickDialog() {
        DialogUtil.showSinglePickDialog(requireActivity(), getString(R.string.safe_select_partial_item), organStrList, this)
    }

    override fun onItemSelected(selStr: String, position: Int) {
        tvSection.text = selStr
        // Position 0 is the "all" label and maps back to the default id. For example, position 2
        // selects organList[1].organ_id.
        organId = if (position == 0) organIdDefault else organList[position - 1].organ_id
        onLazyLoad()
    }

    /**
     * Receives a SafeEvent posted on the event bus with this tag, which works because useEventBus
     * returns true. The event's organ becomes the filter, then the list reloads.
     */
    @Subscriber(tag = "safe_update_list_assessment")
    private fun refreshList(event: SafeEvent) {
        tvSection.text = event.organ
        organId = event.organ_id
        onLazyLoad()
    }
}
