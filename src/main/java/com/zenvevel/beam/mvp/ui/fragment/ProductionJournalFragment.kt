/*
 * Hosts a two-page journal screen: a ViewPager of BeamJournalFragment pages, switched by a radio
 * group, with a month picker for the plan journal and a day picker for the progress journal.
 * Dagger injects both pages and initData configures them. An asynchronous permission query then
 * adds only the permitted pages and wires up the tabs, pager, pickers and calendar buttons.
 * Picking a date refreshes the visible page and posts a "beam_report_update" event, and the
 * calendar activities return a "time" extra that resets the matching picker. A tab requested early
 * is kept in currentTab and applied once setup finishes.
 */
package com.zenvevel.beam.mvp.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zenvevel.beam.R
import com.zenvevel.beam.di.component.DaggerProductionJournalComponent
import com.zenvevel.beam.di.module.ProductionJournalModule
import com.zenvevel.beam.mvp.contract.ProductionJournalContract
import com.zenvevel.beam.mvp.presenter.ProductionJournalPresenter
import com.zenvevel.beam.mvp.ui.activity.BeamCalendarActivity
import com.zenvevel.beam.mvp.ui.activity.MonthBeamActivity
import com.zenvevel.beam.mvp.ui.widget.BeamDateChooseMonthView
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.widget.datechooseview.DateChooseDayView
import com.jess.arms.di.component.AppComponent

import javax.inject.Inject

import kotlinx.android.synthetic.main.beam_fragment_production_journal.*

import org.simple.eventbus.EventBus

/**
 * 梁场生产日志
 */
class ProductionJournalFragment : IBaseFragment<ProductionJournalPresenter>(), ProductionJournalContract.View, DateChooseDayView.OnDateChooseCallback, BeamDateChooseMonthView.OnChooseCallback, DateChooseDayView.OnCalendarBtnCallback {

    companion object {
        fun newInstance(): ProductionJournalFragment = ProductionJournalFragment()
    }

    /**
     * The tab asked for through setCurrentTab, kept so initData can switch to it if the request
     * arrives before the pages exist.
     */
    private var currentTab = 0;

    /**
     * viewType tells the two pages apart by identity (===), so it relies on these two fields
     * holding separate objects.
     */
    @Inject
    lateinit var planFragment: BeamJournalFragment
    @Inject
    lateinit var progressFragment: BeamJournalFragment

    private val fragments = ArrayList<BeamJournalFragment>()

    /**
     * Clearing first means a repeated initData does not append the pages twice. Each page gets its
     * type before the permission result decides which pages are shown.
     */
    private fun initFragments() {
        fragments.clear()
        planFragment.setMouthType(2)
        progressFragment.setMouthType(1)
    }

    override fun initView(): Int {
        return R.layout.beam_fragment_production_journal
    }

    // The plan page (type 0) uses the month picker, the progress page the day picker
    fun changeDateList(pos: Int) {
        // Every page switch posts this event, including the initial call from initData.
        EventBus.getDefault().post(EventBusObject(1), "beam_report_update")
        viewMonthDate.visibility = if (pos == 0) View.VISIBLE else View.GONE
        calendarBtn.visibility = if (pos == 0) View.VISIBLE else View.GONE
        viewDayDate.visibility = if (pos == 0) View.GONE else View.VISIBLE
    }

    /**
     * 0 = monthly plan, 1 = daily progress: the journal on the current page, since only the
     * permitted pages are there (a daily-only user has the progress journal on page 0).
     */
    val viewType: Int
        get() {
            // getOrNull gives 0 while no page is present. Example: a user with only the daily
            // permission has fragments = [progressFragment], so at item 0 this returns 1.
            return if (fragments.getOrNull(myViewPager.currentItem) === progressFragment) 1 else 0
        }

    val selTime: Long
        get() {
            // The plan journal reads the month picker and the progress journal the day picker,
            // which matches how changeDateList shows them.
            return if (viewType == 0) {
                viewMonthDate.getSelectTime()
            } else {
                viewDayDate.getSelectTime()
            }
        }

    val isShowReportBtn: Boolean
        get() = true

    @SuppressLint("MissingPermission")
    override fun initData(savedInstanceState: Bundle?) {
        // initFragments reads the injected pages, so setupFragmentComponent must have run before
        // this.
        initFragments()
        // Only the pages the user is permitted to see are added
        PermissionOperateUtil.queryPermission(context!!, arrayOf(PermissionOperateUtil.ModuleParentEng.WisdomBeamMonthlyPlan, PermissionOperateUtil.ModuleParentEng.WisdomBeamDailyProgress), PermissionOperateUtil.Action.QUERY) {
            // With no result nothing is wired, and the pager keeps no adapter.
            if (it == null) return@queryPermission
            if (it.contains(PermissionOperateUtil.ModuleParentEng.WisdomBeamMonthlyPlan)) {
                fragments.add(planFragment)
                myRadioButton1.visibility = View.VISIBLE
            }
            if (it.contains(PermissionOperateUtil.ModuleParentEng.WisdomBeamDailyProgress)) {
                fragments.add(progressFragment)
                myRadioButton2.visibility = View.VISIBLE
            }
            // This listener and onPageSelected drive each other. The index guard here and the
            // checked-id guard below stop them from calling each other in a loop.
            myRadioGroup.setOnCheckedChangeListener { group, checkedId: Int ->
                val radioButton = myRadioGroup.findViewById<View>(checkedId)
                val index = myRadioGroup.indexOfChild(radioButton)
                if (index == myViewPager.currentItem) return@setOnCheckedChangeListener
                myViewPager.setCurrentItem(index, false)
            }
            // Child fragments are used because the pages are nested inside this fragment.
            myViewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

            }
            myViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    changeDateList(viewType)
                    if (myRadioGroup.checkedRadioButtonId == myRadioGroup.getChildAt(position).id) return
                    myRadioGroup.check(myRadioGroup.getChildAt(position).id)
                }

            })
            // The first page may be either journal, so its date picker is chosen by its type.
            changeDateList(viewType)
            viewMonthDate.callback = this
            viewDayDate.callback = this
            viewDayDate.calendarBtnCallback = this
            calendarBtn.setOnClickListener {
                startActivityForResult(Intent(activity, MonthBeamActivity::class.java), 10087)
            }
            // This applies a setCurrentTab call that came before the pages existed. Posting defers
            // the switch until after the adapter set above has been attached.
            if (fragments.size > 1 && currentTab == 1) {
                myViewPager.post {
                    myViewPager.setCurrentItem(1, true)
                }
            }
        }
    }

    fun setCurrentTab(index: Int) {
        // If the index is unchanged, the call has no effect.
        if (this.currentTab == index) return
        this.currentTab = index
        // Before setup, only currentTab is stored. With a single page there is no second item to
        // switch to.
        if (myViewPager != null && fragments.size > 1) {
            myViewPager.post {
                myViewPager.setCurrentItem(index, true)
            }
        }
    }

    override fun onLazyLoad() {
    }

    /**
     * A month choice reloads the visible page with the month picker's time.
     */
    override fun onChoose(year: Int, month: Int) {
        refreshData(viewMonthDate.getSelectTime())
    }

    override fun onDateChoose(year: Int, month: Int, day: Int) {
        refreshData(viewDayDate.getSelectTime())
    }

    private fun refreshData(currentTime: Long) {
        EventBus.getDefault().post(EventBusObject(1), "beam_report_update")
        // Only the visible page is refreshed. The other page is not refreshed here, even if it
        // uses the same date.
        fragments[myViewPager.currentItem].refreshData(currentTime)
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // This fills the @Inject fields, including both journal pages, from a module that wraps
        // this view.
        DaggerProductionJournalComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .productionJournalModule(ProductionJournalModule(this))
                .build()
                .inject(this)
    }

    override fun onCalendarBtnCallback() {
        // The result comes back in onActivityResult under request code 10086.
        startActivityForResult(Intent(activity, BeamCalendarActivity::class.java), 10086)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK && data != null) {
            // If the extra is missing, the current time is used.
            val time = data.getLongExtra("time", System.currentTimeMillis())
            // The result only goes to the day picker while the progress page is visible. Otherwise
            // it is dropped.
            if (viewType == 0) return
            viewDayDate.setNewData(time)
            // Position 0 is selected so that the returned date becomes the chosen one.
            viewDayDate.choosePosition(0)
        } else if (requestCode == 10087 && resultCode == Activity.RESULT_OK && data != null) {
            val time = data.getLongExtra("time", System.currentTimeMillis())
            // This is the month counterpart from calendarBtn (10087). It is ignored while the
            // progress page is visible.
            if (viewType == 1) return
            viewMonthDate.setNewData(time)
            viewMonthDate.choosePosition(0)
        }
    }

}
