/*
 * Serves as the quality module's tabbed home screen. initData asks PermissionOperateUtil which of
 * four quality modules the user may query, then builds one tab per permitted module in the order
 * the names come back, adds the technical tab, and attaches them to the view pager.
 * onActivityResult turns organ-picker and time-picker results into QualityEvents on EventBus, each
 * tagged with the list that should refresh. useEventBus and useFragment return true so the base
 * activity supports this event traffic and the hosted fragments.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerHomeComponent
import com.zenvevel.quality.di.module.HomeModule
import com.zenvevel.quality.entity.QualityEvent
import com.zenvevel.quality.mvp.contract.HomeContract
import com.zenvevel.quality.mvp.presenter.HomePresenter
import com.zenvevel.quality.mvp.ui.fragment.HiddenDangerFragment
import com.zenvevel.quality.mvp.ui.fragment.InspectionFragment
import com.zenvevel.quality.mvp.ui.fragment.ProcessFragment
import com.zenvevel.quality.mvp.ui.fragment.RectificationFragment
import com.zenvevel.quality.mvp.ui.fragment.TechnicalFragment
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.quality_activity_home.*

import org.simple.eventbus.EventBus

/**
 * ARouter navigation opens this screen by this path string.
 */
@Route(path = "/quality/HomeActivity")
class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .homeModule(HomeModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.quality_activity_home
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun useFragment(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Titles and fragments are filled in step, so index n of each describes the same tab;
        // adding to only one would pair titles with the wrong pages.
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        // The lambda receives the permitted module names, and the tabs are built only inside it.
        PermissionOperateUtil.queryPermission(baseContext, arrayOf(
                PermissionOperateUtil.ModuleParentEng.QualityDailyInspection,
                PermissionOperateUtil.ModuleParentEng.QualityTrouble,
                PermissionOperateUtil.ModuleParentEng.QualityProcessInspection,
                PermissionOperateUtil.ModuleParentEng.QualityRectify
        ), PermissionOperateUtil.Action.QUERY) {
            when {
                // With none of the modules permitted there would be no tabs, so the screen
                // closes.
                it.isNullOrEmpty() -> finish()
                else -> {
                    for (name in it) {
                        // Any name not matched above, including QualityProcessInspection, falls to
                        // else and gets the process inspection tab.
                        when (name) {
                            PermissionOperateUtil.ModuleParentEng.QualityDailyInspection -> {
                                titles.add(resources.getString(R.string.quality_inspection))
                                fragments.add(InspectionFragment.newInstance())
                            }
                            PermissionOperateUtil.ModuleParentEng.QualityTrouble -> {
                                titles.add(resources.getString(R.string.quality_danger))
                                fragments.add(HiddenDangerFragment.newInstance())
                            }
                            PermissionOperateUtil.ModuleParentEng.QualityRectify -> {
                                titles.add(resources.getString(R.string.quality_rectification))
                                fragments.add(RectificationFragment.newInstance())
                            }
                            else -> {
                                titles.add(resources.getString(R.string.quality_process_inspection))
                                fragments.add(ProcessFragment.newInstance())
                            }
                        }
                    }
                    // The technical briefings have no permission of their own, so their tab
                    // always comes last.
                    titles.add(resources.getString(R.string.quality_technical))
                    fragments.add(TechnicalFragment.newInstance())
                    // Only here are the tabs attached, so the pager stays empty until the
                    // permission query has answered.
                    tabLayout.attachViewPager(viewPager, titles, fragments, this)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored. In codes 200x the result comes from an organ
        // picker and in 300x from a time picker; the last digit picks the list tag: 2 is
        // inspection, 3 is rectification, 4 is process. Any other code is ignored.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            2002 -> getOrgan(data, "quality_update_list_inspection")
            2003 -> getOrgan(data, "quality_update_list_rectification")
            2004 -> getOrgan(data, "quality_update_list_process")
            3002 -> getTime(data, "quality_update_list_inspection")
            3003 -> getTime(data, "quality_update_list_rectification")
            3004 -> getTime(data, "quality_update_list_process")
        }
    }

    /**
     * Only the first entry of the serializable "data" list is used, and it is cast to OrgEntity.
     * Its organ name and id go out as a type 1 event, while a null intent or missing extra posts
     * nothing.
     */
    private fun getOrgan(data: Intent?, tag: String) {
        (data?.getSerializableExtra("data") as ArrayList<*>?)?.let { list ->
            (list[0] as OrgEntity).let { entity ->
                EventBus.getDefault().post(QualityEvent(1, entity.node.organ, entity.node.organ_id), tag)
            }
        }
    }

    /**
     * Posts a type 2 event from the "data" Pair. With start X and end Y, endTime is Y's string
     * form; if both halves are equal, endTime is sent as an empty string.
     */
    private fun getTime(data: Intent?, tag: String) {
        (data?.getSerializableExtra("data") as Pair<*, *>).let { time ->
            EventBus.getDefault().post(QualityEvent(2,
                    startTime = time.first.toString(),
                    endTime = if (time.first == time.second) "" else time.second.toString()
            ), tag)
        }
    }

}
