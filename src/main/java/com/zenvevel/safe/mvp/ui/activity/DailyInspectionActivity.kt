/*
 * Shows a paged, pull-to-refresh list of daily inspection records, filtered by organ node and date
 * range, and fetches each page through the injected presenter. Every filter change sets organId,
 * startTime or endTime and then forces a list refresh. The filter can change through the unit
 * dialog, the organ picker result, the date range result, the single-pick dialog or the event bus
 * tag. onRefresh restarts at page 0, and loadListData packs the current filters into RInspection.
 * updateData records pageCount, which onLoadMore uses to stop paging, and loadListError steps page
 * back.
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
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerDailyInspectionComponent
import com.zenvevel.safe.di.module.DailyInspectionModule
import com.zenvevel.safe.entity.DailyInspectionE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.DailyInspectionContract
import com.zenvevel.safe.mvp.presenter.DailyInspectionPresenter
import com.zenvevel.safe.mvp.ui.adapter.AdapterInspection
import com.zenvevel.safe.request.RInspection
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.safe_activity_daily_inspection.*
import org.simple.eventbus.Subscriber

class DailyInspectionActivity : IBaseActivity<DailyInspectionPresenter>(), DailyInspectionContract.View, RefreshRecyclerView.OnItemClickCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnRefreshCallBack {
    /**
     * Read once from shared preferences when the activity is constructed; it is the starting organ
     * filter and the value the "all" entry maps back to.
     */
    private val organIdDefault = DataHelper.getIntergerSF(AppManager.getAppManager().application, "permission_node_id")

    @Inject
    lateinit var adapterInspection: AdapterInspection

    /**
     * Empty until a date range result arrives; a single-day choice leaves endTime empty.
     */
    private var startTime: String = ""
    private var endTime: String = ""
    private var organId: Int = organIdDefault

    private var organList: List<OrganE> = emptyList()
    /**
     * Labels for the pick dialog; index 0 is the "all" label, so label i corresponds to
     * organList[i - 1].
     */
    private val organStrList: ArrayList<String> = arrayListOf()

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the Dagger component with this activity as the contract view, which fills
        // adapterInspection for initData to hand to the list.
        DaggerDailyInspectionComponent
            .builder()
            .appComponent(appComponent)
            .dailyInspectionModule(DailyInspectionModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_daily_inspection
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_daily_inspection)
        with(listView) {
            // This activity serves as the list's item-click, load-more and refresh callback.
            init(LinearLayoutManager(this@DailyInspectionActivity), adapterInspection, this@DailyInspectionActivity, this@DailyInspectionActivity, true, this@DailyInspectionActivity)
        }
    }

    /**
     * Any event posted with this tag reloads the list from the first page, whatever the payload;
     * it relies on useEventBus returning true.
     */
    @Subscriber(tag = "safe_update_inspection_list")
    private fun updateList(type: Any) {
        listView.forceRefresh()
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.rlSingleChoice -> {
                //单位选择
                SectionUtil.showDialog(this, this, complete = { name: String, id: Int ->
                    tvSingleChoice.text = name
                    organId = id
                    listView.forceRefresh()

                })
            }
            R.id.llRangeDate -> {
                val intent = Intent(this, DateChooseActivity::class.java)
                // The request code 2110 is matched in onActivityResult to read the chosen date
                // pair.
                startActivityForResult(intent, 2110)
            }
            R.id.btnAdd -> {
                PermissionOperateUtil.queryPermission(
                    context = this,
                    module_parent_eng = PermissionOperateUtil.ModuleParentEng.SafeDailyInspection,
                    action = PermissionOperateUtil.Action.UPLOAD,
                    onActionGet = { isOperate ->
                        if (isOperate == true) {
                            launchActivity(DailyInspectionAddActivity::class.java)
                        }
                    })
            }
        }
    }


    override fun onItemClick(position: Int) {
        PermissionOperateUtil.queryPermission(
            context = this,
            module_parent_eng = PermissionOperateUtil.ModuleParentEng.SafeDailyInspection,
            action = PermissionOperateUtil.Action.QUERY,
            onActionGet = { isOperate ->
                if (isOperate == true)                 {
                    val intent = Intent(this, DailyInspectionDetailActivity::class.java)
                    // The position indexes the adapter's data directly, and the item's
                    // daily_inspection_id travels as the "id" extra.
                    intent.putExtra("id", (adapterInspection.data[position] as DailyInspectionE).daily_inspection_id)
                    launchActivity(intent)
                }
            }
        )

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled results leave the filters unchanged and skip the refresh.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // organ chosen
                2003 -> {
                    intent?.let {
                        (it.getSerializableExtra("data") as ArrayList<OrgEntity>?)?.let { orgEntities ->
                            val orgEntity = orgEntities[0]
                            tvSingleChoice.text = orgEntity.node.organ
                            organId = orgEntity.node.organ_id
                            listView.forceRefresh()
                        }
                    }
                }
                // date range chosen
                2110 -> {
                    val date = intent?.getSerializableExtra("data") as Pair<*, *>
                    // When both ends of the pair are equal, only a start day is kept and the end
                    // is cleared; otherwise both bounds are stored as strings.
                    if (date.first == date.second) {
                        startTime = date.first.toString()
                        endTime = ""
                        tvStartDate.text = startTime
                        tvEndDate.text = endTime
                    } else {
                        startTime = date.first.toString()
                        endTime = date.second.toString()
                        tvStartDate.text = startTime
                        tvEndDate.text = endTime
                    }
                }
            }

            // Runs for every OK result with either request code, after its branch has updated the
            // filters.
            listView.forceRefresh()
        }

    }

    override fun onRefresh() {
        // Pages are zero-based, so a refresh always requests the first page again.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // Example: with pageCount 3, successive calls load pages 1 and 2, then page becomes 3 and
        // the list is marked as having no more.
        page += 1
        if (page < pageCount) {
            loadListData()
        } else {
            listView.setNoMore()

        }
    }

    override fun loadListData() {
        mPresenter?.getData(RInspection(organ_node = organId, daily_inspection_start = startTime, daily_inspection_end = endTime, page = page))
    }

    override fun loadListError() {
        // Undoes the increment from onLoadMore so the next load-more retries the same page; a
        // failed first page stays at 0.
        if (page > 0) page--
        listView.loadFail()
    }

    override fun updateData(data: NetListExt<DailyInspectionE>) {
        // Stored for onLoadMore's bound check before the rows are handed to the list.
        pageCount = data.total_pages
        listView.notifyData(data.result)
    }

    override fun setOrganList(list: List<OrganE>) {
        this.organList = list
        // An empty result shows a toast and returns without rebuilding the labels or opening the
        // dialog.
        if (organList.isEmpty()) {
            ToastUtil.show(this, getString(R.string.default_no_data))
            return
        }
        // Cleared so that repeated calls do not append the labels a second time.
        if (organStrList.isNotEmpty()) {
            organStrList.clear()
        }
        organStrList.add(getString(R.string.all))
        for (licenseE in this.organList) {
            organStrList.add(licenseE.organ)
        }
        showSinglePickDialog()

    }

    private fun showSinglePickDialog() {
        val title = getString(R.string.safe_select_section)
        DialogUtil.showSinglePickDialog(this, title, organStrList, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                tvSingleChoice.text = selStr
                // Example: position 0 restores organIdDefault, and position 2 selects
                // organList[1].organ_id.
                organId = when (position) {
                    0 -> {
                        this@DailyInspectionActivity.organIdDefault
                    }
                    else -> {
                        this@DailyInspectionActivity.organList[position - 1].organ_id
                    }
                }
                listView.forceRefresh()
            }

        })
    }

    override fun useEventBus(): Boolean {
        // Enables the event bus registration that updateList depends on.
        return true
    }

}
