/*
 * Builds a tabbed safety-education screen whose tabs depend on the modules the permission query
 * returns. It also tracks the organ id that the statistics button sends. Organ picks come back
 * through onActivityResult, where getOrgan takes the first picked OrgEntity and posts it on the
 * event bus under a tag chosen by the request code, so the matching tab can react.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.widget.tabLayout.OnTabSelectListener
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerSafeEducationComponent
import com.zenvevel.safe.di.module.SafeEducationModule
import com.zenvevel.safe.entity.SafeEvent
import com.zenvevel.safe.mvp.contract.SafeEducationContract
import com.zenvevel.safe.mvp.presenter.SafeEducationPresenter
import com.zenvevel.safe.mvp.ui.fragment.PreEducationFragment
import com.zenvevel.safe.mvp.ui.fragment.SafeAssessmentFragment
import com.zenvevel.safe.mvp.ui.fragment.SafeCommunicationFragment
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.safe_activity_education.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * @Description:    安全教育
 */
class SafeEducationActivity : IBaseActivity<SafeEducationPresenter>(), SafeEducationContract.View,
    OnTabSelectListener {

    /**
     * Zero means no organ has been chosen yet. Only the pre-education result or the
     * "safe_update_organ_id" event sets it.
     */
    private var organId = 0


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSafeEducationComponent.builder()
            .appComponent(appComponent)
            .safeEducationModule(SafeEducationModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_education
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Keeps up to three off-screen pages alive, so switching tabs does not recreate their
        // fragments.
        viewPager.offscreenPageLimit = 3
        val mTitles = ArrayList<String>()
        val mFragments = ArrayList<Fragment>()
        // Titles and fragments are filled inside the callback in the order the module names
        // arrive, so index i of mTitles labels index i of mFragments.
        PermissionOperateUtil.queryPermission(baseContext, arrayOf(PermissionOperateUtil.ModuleParentEng.SafeEducation,PermissionOperateUtil.ModuleParentEng.SafeExamine,PermissionOperateUtil.ModuleParentEng.SafeCommunicate),
                PermissionOperateUtil.Action.QUERY
        ){eng->
            if(eng.isNullOrEmpty()){
                // With no module returned there is nothing to show, so the screen closes.
                finish()
                return@queryPermission
            }
            eng.forEach {
                when(it){
                    PermissionOperateUtil.ModuleParentEng.SafeEducation->{
                        mTitles.add(resources.getString(R.string.safe_pre_education))
                        mFragments.add(PreEducationFragment.newInstance())
                    }
                    PermissionOperateUtil.ModuleParentEng.SafeExamine->{
                        mTitles.add(resources.getString(R.string.safe_assessment))
                        mFragments.add(SafeAssessmentFragment.newInstance())
                    }
                    else->{
                        // Any module other than education or examine yields the communication tab.
                        mTitles.add(resources.getString(R.string.safe_communication))
                        mFragments.add(SafeCommunicationFragment.newInstance())
                    }
                }
            }
            // Tabs are attached only after both lists are complete, and the listener is set after
            // that.
            tabLayout.attachViewPager2(viewPager,mTitles,mFragments,this)
            tabLayout.setOnTabSelectListener(this)

        }


    }

    fun btnClick(view: View) {
        // Passes the current organId as the "organId" extra. For example, 0 shows the select-organ
        // toast, while 42 opens the statistics screen with 42.
        if (organId == 0) {
            ToastUtil.show(this, getString(R.string.safe_please_select_organ))
            return
        }
        val intent = Intent(this, EduMonthlyStatisticsActivity::class.java)
        intent.putExtra("organId", organId)
        launchActivity(intent)
    }

    override fun onTabSelect(position: Int) {
        // The date button is shown only at tab position 0, whichever module holds it.
        if (position == 0)
            btnDate.visibility = View.VISIBLE
        else
            btnDate.visibility = View.GONE
    }

    override fun onTabReselect(position: Int) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored, so organId keeps its previous value.
        if (resultCode != RESULT_OK)
            return
        // Each request code picks the tag for one tab's list: 21001 for pre-education, 21002 for
        // assessment and 21003 for communication.
        when (requestCode) {
            21001 -> getOrgan(
                data,
                "safe_update_list_pre_education"
            )
            21002 -> getOrgan(
                data,
                "safe_update_list_assessment"
            )
            21003 -> getOrgan(
                data,
                "safe_update_list_communication"
            )
        }
    }

    private fun getOrgan(data: Intent?, tag: String) {
        // Reads the picked organs from the "data" extra and uses only the first entry. A missing
        // extra does nothing.
        data?.getSerializableExtra("data")?.let {
            val orgEntityLists = it as ArrayList<OrgEntity>
            val orgEntityList = orgEntityLists[0]
            // Only the pre-education pick changes organId.
            if (tag == "safe_update_list_pre_education")
                organId = orgEntityList.node.organ_id
            // Posts the organ name and id under the given tag, so only subscribers to that tag
            // receive it.
            EventBus.getDefault().post(
                SafeEvent(
                    orgEntityList.node.organ,
                    orgEntityList.node.organ_id
                ), tag
            )
        }
    }

    @Subscriber(tag = "safe_update_organ_id")
    private fun updateOrganIs(eve: EventBusObject<Int>) {
        organId = eve.value
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun useFragment(): Boolean {
        return true
    }
}
