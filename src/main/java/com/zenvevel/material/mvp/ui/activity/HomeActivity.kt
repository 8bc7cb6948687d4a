/*
 * Hosts a two-tab material screen whose pages are built at runtime from the user's permissions: an
 * entry-count page and a dosage-warning page. Section choices reach the pages by two routes. The
 * presenter's organ list and the single-pick callback call the warning fragment directly through
 * listener. The section dialog and activity results post OrganEvent on EventBus, tagged with the
 * page they target. The warning fragment must have attached before organ data or a pick arrives,
 * because that is when listener is assigned.
 */
package com.zenvevel.material.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.OrganEvent
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.tabLayout.OnTabSelectListener
import com.zenvevel.material.R
import com.zenvevel.material.di.component.DaggerHomeComponent
import com.zenvevel.material.di.module.HomeModule
import com.zenvevel.material.entity.QueryOrganE
import com.zenvevel.material.mvp.contract.HomeContract
import com.zenvevel.material.mvp.presenter.HomePresenter
import com.zenvevel.material.mvp.ui.fragment.MaterialIntoFragment
import com.zenvevel.material.mvp.ui.fragment.MaterialWarnFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.material_activity_home.*
import org.simple.eventbus.EventBus

@Route(path = "/material/HomeActivity")
class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View, OnTabSelectListener,
    DialogUtil.OnItemSelectedListener {
    /**
     * Assigned only in onAttachFragment when a MaterialWarnFragment attaches, and being lateinit
     * it throws if read before that.
     */
    private lateinit var listener: OnSelectedWarnListener
    private var sectionId: Int = 0

    /**
     * These three lists stay index-aligned: entry i of listSection and listSectionId both come
     * from listOrgan[i], so a dialog position maps directly to an id.
     */
    private val listSection = arrayListOf<String>()
    private val listSectionId = arrayListOf<Int>()
    private val listOrgan = arrayListOf<QueryOrganE>()
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent
            .builder()
            .appComponent(appComponent)
            .homeModule(HomeModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.material_activity_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Keeps up to two pages on either side alive, so both fragments are retained across tab
        // switches.
        viewPager.offscreenPageLimit = 2
        viewPager.setScanScroll(false)
        // Hides the section label and arrow before any tab exists.
        onTabSelect(0)

        val fragmentList = arrayListOf<Fragment>()
        val titleList = arrayListOf<String>()
        PermissionOperateUtil.queryPermission(
            baseContext, arrayOf(
                PermissionOperateUtil.ModuleParentEng.MaterialManagementApproachCount,
                PermissionOperateUtil.ModuleParentEng.MaterialManagementDosageWarning
            ), PermissionOperateUtil.Action.QUERY
        ) {
            // A null or empty grant list leaves nothing to show, so the screen closes.
            if (it.isNullOrEmpty()) {
                finish()
                return@queryPermission
            }
            it.forEach {
                // Any granted module other than the entry count adds the warning page, and tabs
                // follow the order of the returned grants.
                when (it) {
                    PermissionOperateUtil.ModuleParentEng.MaterialManagementApproachCount -> {
                        titleList.add(resources.getString(R.string.material_into))
                        fragmentList.add(MaterialIntoFragment.newInstance())
                    }
                    else -> {
                        titleList.add(resources.getString(R.string.material_warning))
                        fragmentList.add(MaterialWarnFragment.newInstance())
                    }
                }
            }
            tabLayout.attachViewPager2(viewPager, titleList, fragmentList, this@HomeActivity)
            tabLayout.setOnTabSelectListener(this@HomeActivity)
        }
    }

    override fun onTabSelect(position: Int) {
        // The section label and arrow show only on the tab at position 1.
        if (position == 1) {
            tvSection.visibility = View.VISIBLE
            ivDown.visibility = View.VISIBLE
        } else {
            tvSection.visibility = View.GONE
            ivDown.visibility = View.GONE
        }
    }

    override fun onTabReselect(position: Int) {}

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is MaterialWarnFragment)
            listener = fragment
    }


    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvSection, R.id.ivDown -> {
                // The picked name becomes the label and is posted only to subscribers of the
                // warning tag.
                SectionUtil.showDialog(this, this) { name, id ->
                    tvSection.text = name
                    EventBus.getDefault().post(OrganEvent(name, id), "update_material_warn")
                }
            }
        }
    }

    private fun showSinglePickDialog() {
        DialogUtil.showSinglePickDialog(
            this,
            getString(R.string.material_select_part),
            listSection,
            this
        )
    }

    interface OnSelectedWarnListener {
        fun onSelectedWarn(selStr: String, sectionId: Int)
    }

    override fun setQueryOrganSuc(list: List<QueryOrganE>) {
        listOrgan.clear()
        listSection.clear()
        listSectionId.clear()

        // A leading entry with id 0, labelled with the all-sections string, is prepended. For
        // example, two returned organs give three entries, and position 2 then selects the second
        // returned organ's id.
        listOrgan.add(QueryOrganE(0, getString(R.string.material_all_part)))
        listOrgan.addAll(list)
        listOrgan.forEach {
            listSection.add(it.organ)
            listSectionId.add(it.organ_id)
        }
        // Resets the selection to that leading entry and pushes it to the warning fragment.
        tvSection.text = listOrgan[0].organ
        sectionId = listOrgan[0].organ_id
        listener.onSelectedWarn(listOrgan[0].organ, sectionId)
    }

    override fun onItemSelected(selStr: String, position: Int) {
        tvSection.text = selStr
        // The position indexes listSectionId, which relies on the list order built in
        // setQueryOrganSuc.
        sectionId = listSectionId[position]
        listener.onSelectedWarn(selStr, sectionId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled: 2111 routes to the entry page's tag and 2112 to the
        // warning page's tag, and other codes are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                2111 -> getOrgan(data, "update_material_into", requestCode)
                2112 -> getOrgan(data, "update_material_warn", requestCode)
            }
        }
    }

    private fun getOrgan(data: Intent?, tag: String, requestCode: Int) {
        (data?.getSerializableExtra("data") as ArrayList<*>?)?.let {
            val data = it[0] as OrgEntity
            // Only the warning result changes the visible label, since the label is shown on that
            // tab.
            if (requestCode == 2112)
                tvSection.text = data.node.organ
            EventBus.getDefault()
                .post(OrganEvent(data.node.organ, data.node.organ_id), tag)
        }
    }

    override fun useFragment(): Boolean {
        return true
    }

    override fun useEventBus(): Boolean {
        return true
    }

}
