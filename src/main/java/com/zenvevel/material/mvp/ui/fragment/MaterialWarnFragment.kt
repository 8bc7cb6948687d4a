/*
 * Shows a paged list of material warning records filtered by work site, material name,
 * specification, date range and warning level, and lets the user open, add or edit records. The
 * filter pickers are filled by presenter queries in a chain: a name result starts a specification
 * query, and the specification result resets that filter and, when a name click or site change
 * started the chain, reloads the list. Picker choices come back through onItemSelected, where
 * posDialog tells which filter the choice belongs to and position 0 always means no filter. Site
 * changes arrive from HomeActivity or through the event bus, and both reset every filter before
 * querying names again.
 */
package com.zenvevel.material.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.view.entity.OrganEvent
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.material.R
import com.zenvevel.material.di.component.DaggerMaterialWarnComponent
import com.zenvevel.material.di.module.MaterialWarnModule
import com.zenvevel.material.entity.MaterialStatisticE
import com.zenvevel.material.entity.QueryMaterialNameE
import com.zenvevel.material.entity.QueryMaterialSpecE
import com.zenvevel.material.mvp.contract.MaterialWarnContract
import com.zenvevel.material.mvp.presenter.MaterialWarnPresenter
import com.zenvevel.material.mvp.ui.activity.AddWarnActivity
import com.zenvevel.material.mvp.ui.activity.DetailsWarnActivity
import com.zenvevel.material.mvp.ui.activity.HomeActivity
import com.zenvevel.material.mvp.ui.adapter.AdapterMaterialWarn
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.material_fragment_into.*
import kotlin.Pair
import org.simple.eventbus.Subscriber
import javax.inject.Inject

/**
 * Acts as its own callback for list refresh, load-more, item-child clicks, view clicks, picker
 * selections and site selection.
 */
class MaterialWarnFragment : IBaseFragment<MaterialWarnPresenter>(), MaterialWarnContract.View, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemChildClickCallBack, View.OnClickListener, DialogUtil.OnItemSelectedListener, HomeActivity.OnSelectedWarnListener {

    @Inject
    lateinit var adapter: AdapterMaterialWarn

    /**
     * Adapter index of the row last clicked in onItemChildClick; onSuccessful removes the row at
     * this index, so it must still point at that row when the operation finishes.
     */
    private var curPosition: Int = 0
    /**
     * Set when the material-name card is clicked so that the next specification result reloads the
     * list; cleared once it has done so.
     */
    private var isClickMaterialName: Boolean = false
    /**
     * Set on a site change so that the specification result ending the re-query chain reloads the
     * list; cleared after use.
     */
    private var isClickSection: Boolean = false
    /**
     * Which picker is open: 1 is material name, 2 is specification, 3 is warning level;
     * onItemSelected branches on it.
     */
    private var posDialog: Int = 0
    /**
     * True until the first specification result arrives; that result, from the chain started in
     * initData, returns before any reload.
     */
    private var isOnce: Boolean = true

    /**
     * Read when the fragment object is created, before it is attached, so from the application
     * rather than the fragment's context.
     */
    private val organIdDefault: Int = DataHelper.getIntergerSF(AppManager.getAppManager().application, "permission_node_id")
    private var startDate: String = ""//开始时间
    /**
     * An empty end date means a single-day range, as set in onActivityResult.
     */
    private var endDate: String = ""//结束时间
    /**
     * Starts at the stored default and is replaced by onSelectedWarn or by the
     * update_material_warn event.
     */
    private var organId: Int = organIdDefault//工点编号
    /**
     * Once loaded, index 0 holds the "all materials" entry, and picking it maps to an empty name
     * filter.
     */
    private val listMaterialName: ArrayList<String> = arrayListOf()//材料名称选择数据列表
    private var materialName: String = ""//材料名称
    /**
     * Index 0 holds the "all models" entry once loaded; the rest depend on the current material
     * name.
     */
    private val listMaterialSpec: ArrayList<String> = arrayListOf()//材料规格选择数据列表
    private var materialSpec: String = ""//材料规格
    private val listWarnLevel: ArrayList<String> = arrayListOf()//警情选择数据列表
    private var warnLevel: String = ""//预警等级

    override fun useEventBus(): Boolean {
        return true
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // Builds the component with this fragment as the view and fills the @Inject adapter.
        DaggerMaterialWarnComponent.builder().appComponent(appComponent).materialWarnModule(MaterialWarnModule(this)).build().inject(this)
    }

    override fun initView(): Int {
        return R.layout.material_fragment_into
    }

    override fun initData(savedInstanceState: Bundle?) {
        listView.init(LinearLayoutManager(activity), adapter, this, this, false, onItemChildClickCallBack = this)

        cardMaterial.setOnClickListener(this)
        cardModel.setOnClickListener(this)
        cardDate.setOnClickListener(this)
        cardSection.setOnClickListener(this)
        ivAdd.setOnClickListener(this)

        //预警等级
        listWarnLevel.clear()
        // The "all" entry goes first, so picker position 0 means no level filter, matching
        // warnLevel = ""; the name query below then starts the name-then-spec chain.
        listWarnLevel.add(getString(R.string.material_all_warn))
        listWarnLevel.addAll(resources.getStringArray(R.array.material_warn_1evel).toMutableList())
        tvSection.text = listWarnLevel[0]
        warnLevel = ""

        //材料名称
        mPresenter?.queryMaterialNameSelect(false, organId)

    }

    override fun onLazyLoad() {
        // Used both for the first load and for every reload after a filter change.
        listView.forceRefresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cardMaterial//材料名称
            -> {
                // Marks that the list should reload once the specification list for the chosen
                // name arrives.
                isClickMaterialName = true
                // Names are fetched when none are cached; otherwise the cached list is shown right
                // away.
                if (listMaterialName.isEmpty() || listMaterialName.size == 0)
                    mPresenter?.queryMaterialNameSelect(true, organId)
                else
                    showSinglePickDialog(1)
            }
            R.id.cardModel//型号规格
            -> {
                // Specs for the current name are fetched when none are cached; otherwise the
                // cached list is shown.
                if (listMaterialSpec.isEmpty() || listMaterialSpec.size == 0)
                    mPresenter?.queryMaterialSpecSelect(true, materialName)
                else
                    showSinglePickDialog(2)
            }
            R.id.cardDate//起止时间
            -> {
                val intent = Intent(activity, DateChooseActivity::class.java)
                // The chosen range comes back in onActivityResult under this same request code.
                startActivityForResult(intent, requestCode_date)
            }
            R.id.cardSection//警情选择
            -> {
                showSinglePickDialog(3)
            }
            R.id.ivAdd//添加手工预警信息
            -> {
                // The add screen opens only when the permission query reports true.
                PermissionOperateUtil.queryPermission(activity!!, PermissionOperateUtil.ModuleParentEng.MaterialManagementUsageStatistics, PermissionOperateUtil.Action.UPLOAD) {
                    if (it) {
                        launchActivity(AddWarnActivity.newsIntent(activity!!, null, "add", false))
                    }
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == MaterialWarnFragment.requestCode_date) {
            // Expects a Pair of start and end under the "data" extra.
            val d = data?.getSerializableExtra("data") as Pair<*, *>
            // Equal ends mean a single day: if start and end are both D, startDate becomes D and
            // endDate becomes "", so the query gets only a start date.
            if (d.first == d.second) {//单日
                startDate = d.first.toString()
                endDate = ""
                tvStartDate.text = startDate
                tvEndDate.text = endDate
            } else {//多天
                startDate = d.first.toString()
                endDate = d.second.toString()
                tvStartDate.text = startDate
                tvEndDate.text = endDate
            }
            onLazyLoad()
        }
    }

    private fun showSinglePickDialog(pos: Int) {
        // Stored before the dialog opens so that onItemSelected can tell which list the picked
        // string came from.
        posDialog = pos
        when (pos) {
            1//材料名称
            -> {
                DialogUtil.showSinglePickDialog(activity!!, getString(R.string.material_select_material), listMaterialName, this)
            }
            2//型号规格
            -> {
                DialogUtil.showSinglePickDialog(activity!!, getString(R.string.material_select_model), listMaterialSpec, this)
            }
            3//预警等级
            -> {
                DialogUtil.showSinglePickDialog(activity!!, getString(R.string.material_select_warn), listWarnLevel, this)
            }
        }
    }

    override fun onItemSelected(selStr: String, position: Int) {
        when (posDialog) {
            1 -> {
                tvMaterial.text = selStr
                // Position 0 is "all materials" and clears the filter; the result is sent to the
                // spec query so the spec picker lists only that material's models.
                materialName = if (position == 0) "" else selStr
                mPresenter?.queryMaterialSpecSelect(true, materialName)
            }
            2 -> {
                tvModel.text = selStr
                // Position 0 clears the spec filter; any other pick filters by that model.
                materialSpec = if (position == 0) "" else selStr

            }
            3 -> {
                tvSection.text = selStr
                // Reads the level from the list by position; position 0 clears it.
                warnLevel = if (position == 0) "" else listWarnLevel[position]
            }
        }
        // A name pick does not reload here; the reload follows when the spec result arrives while
        // isClickMaterialName is still set.
        if (posDialog == 1) return
        onLazyLoad()
    }

    override fun loadListData() {
        // All six filters go to the query, and an empty string stands for no filter.
        mPresenter?.queryMaterialManagementUsageStatistics(organId, startDate, endDate, materialName, materialSpec, warnLevel)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun setQueryMaterialManagementUsageStatisticsSuc(listExt: NetListExt<MaterialStatisticE>) {
        // Stores the server's page total, which onLoadMore compares the page counter against.
        pageCount = listExt.total_pages
        listView.notifyData(listExt.result)
    }

    override fun setQueryMaterialManagementMaterialInformationNameSelectSuc(list: List<QueryMaterialNameE>) {
        // Rebuilds the list with "all" first and puts the name filter back to all.
        listMaterialName.clear()
        listMaterialName.add(getString(R.string.material_all_material))
        list.forEach {
            listMaterialName.add(it.material_information_name)
        }
        tvMaterial.text = listMaterialName[0]
        materialName = ""

        // Chains the spec query for all materials, so every new name list also refreshes the
        // specs.
        mPresenter?.queryMaterialSpecSelect(false, materialName)

    }

    override fun setQueryMaterialManagementMaterialInformationSpecSelectSuc(list: List<QueryMaterialSpecE>) {
        listMaterialSpec.clear()
        listMaterialSpec.add(getString(R.string.material_all_model))
        list.forEach {
            listMaterialSpec.add(it.material_information_specification)
        }
        tvModel.text = listMaterialSpec[0]
        // Every new spec list puts the spec filter back to all.
        materialSpec = ""

        // The first result comes from the startup chain and leaves loading to onLazyLoad.
        if (isOnce) {
            isOnce = false
            return
        }

        // A name click or a site change each reload the list once and clear their own flag.
        if (isClickMaterialName) {
            isClickMaterialName = false
            onLazyLoad()
        }
        if (isClickSection) {
            isClickSection = false
            onLazyLoad()
        }

    }

    override fun onSuccessful() {
        // With one row left, the list is reloaded rather than emptied by removal; otherwise only
        // the row at curPosition is removed.
        if (adapter.data.size == 1) {
            onLazyLoad()
        } else {
            adapter.data.removeAt(curPosition)
            adapter.notifyItemRemoved(curPosition)
        }
    }

    override fun onRefresh() {
        // The page counter restarts at 0, the first page.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // The counter moves first and is checked after: with pageCount 3, pages 0, 1 and 2 load,
        // and the call that makes page 3 shows no more.
        page++
        if (page < pageCount) {
            loadListData()
        } else {
            listView.setNoMore()
        }
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        // Remembered for onSuccessful.
        curPosition = position
        val e = adapter.data[position]
        if (clickId == R.id.itemContent) {
            launchActivity(DetailsWarnActivity.newsIntent(activity!!, e))
        } else if (clickId == R.id.btnEdit) {
            // The edit screen opens only when the permission query reports true.
            PermissionOperateUtil.queryPermission(activity!!, PermissionOperateUtil.ModuleParentEng.MaterialManagementUsageStatistics, PermissionOperateUtil.Action.DELETE) {
                if (it) {
                    launchActivity(AddWarnActivity.newsIntent(activity!!, e, "edit", false))
                }
            }

        }
    }

    override fun onSelectedWarn(selStr: String, sectionId: Int) {
        // Switching site puts the name, spec and level filters back to their "all" entries, then
        // queries names again; the chain ends in the spec result, which reloads because
        // isClickSection is set.
        organId = sectionId
        isClickSection = true
        // These checks keep index 0 from being read before a list has loaded.
        if (!listMaterialName.isEmpty() || listMaterialName.size > 0) {
            tvMaterial.text = listMaterialName[0]
            materialName = ""
        }
        if (!listMaterialSpec.isEmpty() || listMaterialSpec.size > 0) {
            tvModel.text = listMaterialSpec[0]
            materialSpec = ""
        }
        if (!listWarnLevel.isEmpty() || listWarnLevel.size > 0) {
            tvSection.text = listWarnLevel[0]
            warnLevel = ""
        }

        mPresenter?.queryMaterialNameSelect(false, organId)
    }

    @Subscriber(tag = "refresh_material_warn")
    private fun refreshData(any: Any?) {
        listView.forceRefresh()
    }

    @Subscriber(tag = "update_material_warn")
    private fun updateList(event: OrganEvent) {
        // Same reset as onSelectedWarn, but the list is also reloaded right away, not only after
        // the spec result.
        organId = event.organ_id
        isClickSection = true
        if (!listMaterialName.isEmpty() || listMaterialName.size > 0) {
            tvMaterial.text = listMaterialName[0]
            materialName = ""
        }
        if (!listMaterialSpec.isEmpty() || listMaterialSpec.size > 0) {
            tvModel.text = listMaterialSpec[0]
            materialSpec = ""
        }
        if (!listWarnLevel.isEmpty() || listWarnLevel.size > 0) {
            tvSection.text = listWarnLevel[0]
            warnLevel = ""
        }

        mPresenter?.queryMaterialNameSelect(false, organId)
        onLazyLoad()
    }

    companion object {
        fun newInstance() = MaterialWarnFragment()
        /**
         * Matched against requestCode in onActivityResult.
         */
        private const val requestCode_date = 2110
    }
}
