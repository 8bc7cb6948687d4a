/*
 * Shows a paged list of material intake records, filtered by material name, model, date range and
 * organization. Each filter lives in a field, and any change ends in onLazyLoad, which forces a
 * list refresh; onRefresh and onLoadMore call loadListData, which sends the current filters to the
 * presenter, and the success callback supplies the rows and the page count. Material names load at
 * start, and each name load chains a model load so the model list always matches the chosen name.
 * Event-bus posts can also trigger a reload or set the organization filter.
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
import com.zenvevel.common.util.PermissionOperateUtil.Action.UPDATE
import com.zenvevel.common.util.PermissionOperateUtil.Action.UPLOAD
import com.zenvevel.common.util.PermissionOperateUtil.ModuleParentEng.MaterialManagementApproachCount
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.view.entity.OrganEvent
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.material.R
import com.zenvevel.material.di.component.DaggerMaterialIntoComponent
import com.zenvevel.material.di.module.MaterialIntoModule
import com.zenvevel.material.entity.MaterialIntoE
import com.zenvevel.material.entity.QueryMaterialNameE
import com.zenvevel.material.entity.QueryMaterialSpecE
import com.zenvevel.material.entity.QueryOrganE
import com.zenvevel.material.mvp.contract.MaterialIntoContract
import com.zenvevel.material.mvp.presenter.MaterialIntoPresenter
import com.zenvevel.material.mvp.ui.activity.AddIntoActivity
import com.zenvevel.material.mvp.ui.activity.DetailsIntoActivity
import com.zenvevel.material.mvp.ui.adapter.AdapterMaterialInto
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import kotlinx.android.synthetic.main.material_fragment_into.*

import org.simple.eventbus.Subscriber

class MaterialIntoFragment : IBaseFragment<MaterialIntoPresenter>(), MaterialIntoContract.View, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemChildClickCallBack, View.OnClickListener, DialogUtil.OnItemSelectedListener {
    companion object {
        fun newInstance(): MaterialIntoFragment {
            return MaterialIntoFragment()
        }
    }

    @Inject
    lateinit var adapter: AdapterMaterialInto

    /**
     * Set when the material card is tapped and cleared by the model callback, which then reloads
     * the list once.
     */
    private var isClickMaterialName = false
    // Which pick dialog is open: 1 material name, 2 model, 3 section
    private var posDialog = 0

    /**
     * Read once from stored preferences when the fragment is created; it is the starting
     * organization filter.
     */
    private val organIdDefault = DataHelper.getIntergerSF(AppManager.getAppManager().application, "permission_node_id")

    /**
     * An empty string sends no date bound; endDate stays empty when a single day is picked.
     */
    private var startDate = ""
    private var endDate = ""
    private var organId = organIdDefault
    /**
     * An empty value means every material, matching the "all" entry at index 0 of the pick lists.
     */
    private var materialName = ""
    private var materialModel = ""

    /**
     * Index 0 of each list is always an "all" label.
     */
    private val listMaterialName = ArrayList<String>()
    private val listMaterialSpec = ArrayList<String>()
    private val listSection = ArrayList<String>()
    /**
     * Kept in the same order as listSection, so a dialog position indexes both lists.
     */
    private val listSectionId = ArrayList<Int>()

    private val listOrgan = ArrayList<QueryOrganE>()
    private val mapOrgan = HashMap<String, List<QueryOrganE>>()

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMaterialIntoComponent
            .builder()
            .appComponent(appComponent)
            .materialIntoModule(MaterialIntoModule(this))
            .build()
            .inject(this)
    }

    override fun initView(): Int = R.layout.material_fragment_into

    override fun initData(savedInstanceState: Bundle?) {
        listView.init(LinearLayoutManager(activity), adapter, this, this, false, onItemChildClickCallBack = this)
        cardMaterial.setOnClickListener(this)
        cardModel.setOnClickListener(this)
        cardDate.setOnClickListener(this)
        cardSection.setOnClickListener(this)
        ivAdd.setOnClickListener(this)

        // Fetches names at start so the pick dialog has entries; the success callback then fetches
        // models.
        mPresenter?.queryMaterialNameSelect(false)
    }

    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cardMaterial -> {
                isClickMaterialName = true
                // The lists load on demand, so an empty list triggers a fetch instead of a dialog;
                // after that fetch the list reloads but no dialog opens.
                if (listMaterialName.isEmpty() || listMaterialName.size == 0) {
                    mPresenter?.queryMaterialNameSelect(true)
                } else {
                    showSinglePickDialog(1)
                }
            }
            R.id.cardModel -> {
                if (listMaterialSpec.isEmpty() || listMaterialSpec.size == 0) {
                    // The model query is scoped to the chosen name; an empty name requests all
                    // models.
                    mPresenter?.queryMaterialSpecSelect(true, materialName)
                } else {
                    showSinglePickDialog(2)
                }
            }
            R.id.cardDate -> {
                // The request code 2110 is matched in onActivityResult.
                startActivityForResult(Intent(activity, DateChooseActivity::class.java), 2110)
            }

            R.id.cardSection -> {
                SectionUtil.showDialog(context!!, this) { organName, organ ->
                    tvSection.text = organName
                    organId = organ
                    onLazyLoad()
                }
            }


            R.id.ivAdd -> {
                // The add screen opens only if the UPLOAD permission check passes; it gets no
                // record and "add" mode.
                PermissionOperateUtil.queryPermission(activity!!, MaterialManagementApproachCount, UPLOAD) {
                    if (it) launchActivity(AddIntoActivity.newsIntent(activity!!, null, "add", false))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && requestCode == 2110) {
            if (requestCode == 2110) {
                val pair = data?.getSerializableExtra("data") as Pair<*, *>
                startDate = pair.first.toString()
                // If both ends of the returned pair are equal, for example (d, d), startDate
                // becomes d and endDate stays empty.
                endDate = if (pair.first == pair.second) "" else pair.second.toString()
                tvStartDate.text = startDate
                tvEndDate.text = endDate
            }
            // Reloads only on an OK result; a cancelled pick leaves the filters as they were.
            onLazyLoad()
        }
    }

    private fun showSinglePickDialog(pos: Int) {
        // Stored so onItemSelected knows which list the chosen position belongs to.
        posDialog = pos
        when (posDialog) {
            1 -> DialogUtil.showSinglePickDialog(activity!!, getString(R.string.material_select_material), listMaterialName, this)
            2 -> DialogUtil.showSinglePickDialog(activity!!, getString(R.string.material_select_model), listMaterialSpec, this)
            3 -> DialogUtil.showSinglePickDialog(activity!!, getString(R.string.material_select_part), listSection, this)
        }
    }

    override fun onItemSelected(selStr: String, position: Int) {
        when (posDialog) {
            1 -> {
                tvMaterial.text = selStr
                // Position 0 is the "all" label, so choosing it clears the filter instead of
                // sending the label text.
                materialName = if (position == 0) "" else selStr
                mPresenter?.queryMaterialSpecSelect(true, materialName)
            }
            2 -> {
                tvModel.text = selStr
                materialModel = if (position == 0) "" else selStr
            }
            3 -> {
                tvSection.text = selStr
                organId = listSectionId[position]
            }
        }
        // After a name pick the reload waits for the model list to return, because that callback
        // resets the model filter and then refreshes.
        if (posDialog == 1) return
        onLazyLoad()
    }

    override fun loadListData() {
        mPresenter?.queryMaterialManagementApproachCount(organId, startDate, endDate, materialName, materialModel)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    /**
     * The total page count goes to the base class so onLoadMore can tell when to stop.
     */
    override fun setQueryMaterialManagementApproachCountSuc(listExt: NetListExt<MaterialIntoE>) {
        super.setPageCount(listExt.total_pages)
        listView.notifyData(listExt.result)
    }

    override fun setQueryMaterialManagementMaterialInformationNameSelectSuc(list: List<QueryMaterialNameE>) {
        listMaterialName.clear()
        listMaterialName.add(getString(R.string.material_all_material))
        list.map {
            listMaterialName.add(it.material_information_name)
        }
        // Resets the name filter to "all" and reloads models without scoping, so a stale model
        // never pairs with the new name list.
        tvMaterial.text = listMaterialName[0]
        materialName = ""
        mPresenter?.queryMaterialSpecSelect(false, materialName)
    }

    override fun setQueryMaterialManagementMaterialInformationSpecSelectSuc(list: List<QueryMaterialSpecE>) {
        listMaterialSpec.clear()
        listMaterialSpec.add(getString(R.string.material_all_model))
        list.map {
            listMaterialSpec.add(it.material_information_specification)
        }
        tvModel.text = listMaterialSpec[0]
        materialModel = ""
        // The refresh happens only when a tap started the chain, not on the load at start.
        if (isClickMaterialName) {
            isClickMaterialName = false
            onLazyLoad()
        }
    }

    override fun setQueryOrganSuc(list: List<QueryOrganE>) {
        listOrgan.clear()
        listSection.clear()
        listSectionId.clear()

        // A leading "all" entry with id 0 makes section position 0 mean every organization.
        listOrgan.add(QueryOrganE(0, getString(R.string.material_all_part)))
        list.map { listOrgan.add(it) }

        listOrgan.map {
            listSection.add(it.organ)
            listSectionId.add(it.organ_id)
        }

        tvSection.text = listOrgan[0].organ
        // Resets the filter to that "all" id, replacing the stored default, without reloading.
        organId = listOrgan[0].organ_id
    }

    override fun onRefresh() {
        // Paging starts from 0 on every refresh.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // Pre-increment: with pageCount 3 and page 2 already loaded, ++page gives 3, which is not
        // below 3, so no-more is shown.
        if (++page < pageCount)
            loadListData()
        else
            listView.setNoMore()
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        // The row is looked up by its adapter position before the clicked view is checked.
        val supplierE = adapter.data[position]
        when {
            clickId == R.id.itemContent -> {
                launchActivity(DetailsIntoActivity.newsIntent(activity!!, supplierE))
            }
            clickId == R.id.btnEdit -> {
                // Edit opens only with the UPDATE permission and passes the tapped record in
                // "edit" mode.
                PermissionOperateUtil.queryPermission(activity!!, MaterialManagementApproachCount, UPDATE) {
                    if (it) launchActivity(AddIntoActivity.newsIntent(activity!!, supplierE, "edit", false))
                }
            }
        }
    }

    /**
     * Any post with this tag reloads the list with the current filters; the payload is ignored.
     */
    @Subscriber(tag = "refresh_material_into")
    private fun refreshData(any: Any) {
        onLazyLoad()
    }

    /**
     * Takes the organization name and id from the event, then reloads.
     */
    @Subscriber(tag = "update_material_into")
    private fun updateList(event: OrganEvent) {
        tvSection.text = event.organ
        organId = event.organ_id
        onLazyLoad()
    }


    override fun useEventBus() = true

}
