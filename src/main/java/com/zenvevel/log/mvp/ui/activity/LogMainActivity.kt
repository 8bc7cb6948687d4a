/*
 * Builds the tabs of the log home from a permission check on the month-plan and daily-progress
 * modules. Both tab fragments come from injection, get a type in initFragments, and are then added
 * as tabs in the order the permission callback returns the granted modules. A null or empty result
 * closes the activity.
 */
package com.zenvevel.log.mvp.ui.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.log.R
import com.zenvevel.log.di.component.DaggerLogMainComponent
import com.zenvevel.log.di.module.LogMainModule
import com.zenvevel.log.mvp.contract.LogMainContract
import com.zenvevel.log.mvp.presenter.LogMainPresenter
import com.zenvevel.log.mvp.ui.fragment.LogJournalFragment
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.log_activity_main.*

import javax.inject.Inject

/**
 * The site log home, opened from Settings by its route: a tab per list the account may see.
 */
@Route(path = "/log/LogMainActivity")
class LogMainActivity : IBaseActivity<LogMainPresenter>(),  LogMainContract.View {

    private var fragments: List<LogJournalFragment>? = null
    @Inject
    lateinit var dayFragment: LogJournalFragment
    @Inject
    lateinit var monthFragment: LogJournalFragment

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLogMainComponent.builder()
                .appComponent(appComponent)
                .logMainModule(LogMainModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.log_activity_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Types are set before any tab attaches, and this depends on injection having run in
        // setupActivityComponent.
        initFragments()
        val titles = ArrayList<String>()
        val fragments = ArrayList<LogJournalFragment>()
        val engs = arrayOf(PermissionOperateUtil.ModuleParentEng.ProgressRateRateMonthPlan,PermissionOperateUtil.ModuleParentEng.ProgressRateRateDailyProgress)
        PermissionOperateUtil.queryPermission(baseContext,engs, PermissionOperateUtil.Action.QUERY) { result ->
            if (result.isNullOrEmpty())finish()
            else{
                result.forEach {
                    // Any granted module other than daily progress gets the plan tab backed by
                    // monthFragment.
                    when(it){
                        PermissionOperateUtil.ModuleParentEng.ProgressRateRateDailyProgress->{
                            titles.add(resources.getString(R.string.log_schedule))
                            fragments.add(dayFragment)
                        }
                        else->{
                            titles.add(resources.getString(R.string.log_plan))
                            fragments.add(monthFragment)
                        }
                    }
                }
                mTabLayout.attachViewPager(myViewPager, titles, fragments, this)
                // The "progress" extra selects the second tab, which exists only when both modules
                // are granted and is the schedule tab only if the daily-progress module comes
                // second in the result.
                if (fragments.size>1){
                    if (intent.getStringExtra("extra")=="progress"){
                        // Posted so the switch runs after the current attach work on the pager has
                        // finished.
                        myViewPager.post { mTabLayout.setCurrentTab(1, true) }
                    }
                }
            }
        }

    }

    override fun useFragment(): Boolean {
        return true
    }

    private fun initFragments(){
        // Type 2 backs the plan tab and type 1 the schedule tab.
        monthFragment.type = 2
        dayFragment.type = 1
    }

}
