/*
 * Hosts a tabbed screen with a monitor page and a production journal page, each shown only if the
 * user may query its modules. initData asks PermissionOperateUtil which of three modules may be
 * queried, builds matching titles and fragments from the answer, and attaches them to the tab
 * layout and view pager; with no permission at all the activity finishes. Both fragments are
 * injected by Dagger in setupActivityComponent. The add and search buttons follow the current page
 * through switchRightView and switchReportBtn, and a "beam_report_update" event also refreshes the
 * add button. After an upload permission check, the add button opens a monthly or daily report
 * screen chosen by the journal's view type.
 */
package com.zenvevel.beam.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvevel.beam.R
import com.zenvevel.beam.di.component.DaggerBeamMainComponent
import com.zenvevel.beam.di.module.BeamMainModule
import com.zenvevel.beam.mvp.contract.BeamMainContract
import com.zenvevel.beam.mvp.presenter.BeamMainPresenter
import com.zenvevel.beam.mvp.ui.fragment.BeamFragment
import com.zenvevel.beam.mvp.ui.fragment.ProductionJournalFragment
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.PermissionOperateUtil.Action
import com.zenvevel.common.util.PermissionOperateUtil.ModuleParentEng
import com.zenvevel.common.view.entity.UnityTzE
import com.zenvevel.common.widget.tabLayout.OnTabSelectListener
import com.jess.arms.di.component.AppComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.beam_activity_main.*
import org.simple.eventbus.Subscriber

@Route(path = "/field/BeamMainActivity")
class BeamMainActivity : IBaseActivity<BeamMainPresenter>(), BeamMainContract.View {
    @Inject
    lateinit var beamFragment: BeamFragment

    @Inject
    lateinit var productionJournalFragment : ProductionJournalFragment
    /**
     * Read from the "tz" extra in initData; when it is non-null the search icon stays hidden and
     * the value is handed to beamFragment.
     */
    var tz : UnityTzE? = null
    /** Whether the monitor tab is there; it is page 0 when it is. */
    private var monitorShown = false

    override fun useEventBus(): Boolean {
        return true
    }

    override fun useFragment(): Boolean {
        return true
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerBeamMainComponent
                .builder()
                .appComponent(appComponent)
                .beamMainModule(BeamMainModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.beam_activity_main
    }

    /**
     * The event's Int payload is not read; any "beam_report_update" message only recomputes the
     * add button's visibility.
     */
    @Subscriber(tag = "beam_report_update")
    private fun changeTimeDay(time : EventBusObject<Int>){
        switchReportBtn()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val titles = arrayListOf<String>()
        val engs = arrayOf(ModuleParentEng.WisdomBeamDailyProgressInfo, ModuleParentEng.WisdomBeamMonthlyPlan, ModuleParentEng.WisdomBeamDailyProgress)
        val fragments = arrayListOf<Fragment>()
        // Read before the permission query so the callback can pass it to beamFragment.
        tz = intent.getParcelableExtra("tz")
        PermissionOperateUtil.queryPermission(baseContext, engs, Action.QUERY) { engs ->
            if (engs == null || engs.isEmpty()) {
                finish()
            } else {
                if (engs.contains(ModuleParentEng.WisdomBeamDailyProgressInfo)) {
                    titles.add(resources.getString(R.string.beam_monitor))
                    monitorShown = true
                    beamFragment.setTzInfo(tz)
                    fragments.add(beamFragment)
                    if(tz == null){
                        searchImg.visibility = View.VISIBLE
                    }
                }
                // Either journal permission adds the journal tab, which is index 1 when the
                // monitor tab exists and index 0 otherwise.
                if (engs.contains(ModuleParentEng.WisdomBeamMonthlyPlan) || engs.contains(ModuleParentEng.WisdomBeamDailyProgress)) {
                    titles.add(resources.getString(R.string.beam_production_journal))
                    fragments.add(productionJournalFragment)
                }
                mTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabSelect(position: Int) {
                        switchRightView(position)
                        switchReportBtn()
                    }

                    override fun onTabReselect(position: Int) {

                    }
                })
                // Titles and fragments are appended in the same order, so a tab's position is also
                // its pager page index.
                mTabLayout.attachViewPager(myViewPager, titles, fragments, this)
                // Open the production journal tab directly when the caller asks for it
                if(fragments.size > 1 && intent.hasExtra("extra")){
                    // Posted so the tab switch runs after the pager has been attached; an "extra"
                    // of "progress" also moves the journal to its own tab 1.
                    myViewPager.post {
                        mTabLayout.setCurrentTab(1, true)
                        if(intent.getStringExtra("extra") == "progress"){
                            productionJournalFragment.setCurrentTab(1)
                        }
                    }
                }
            }
        }

        btnAdd.setOnClickListener {
            // The module checked for upload follows the journal's view type: 0 checks the monthly
            // plan, any other value checks daily progress.
            PermissionOperateUtil.queryPermission(this
                ,if(productionJournalFragment.viewType == 0) ModuleParentEng.WisdomBeamMonthlyPlan else ModuleParentEng.WisdomBeamDailyProgress
                , PermissionOperateUtil.Action.UPLOAD) {
                if (it) {
                    val intent = Intent()
                    // The journal's selected time goes to the report screen under the "time" key.
                    intent.putExtra("time", productionJournalFragment.selTime)
                    when (productionJournalFragment.viewType) {
                        0 -> intent.setClass(this, BeamMonthReportActivity::class.java)
                        1 -> intent.setClass(this, BeamDayReportActivity::class.java)
                    }
                    launchActivity(intent)
                }
            }

        }

        // Search is only made visible for the monitor page, so this always targets beamFragment.
        searchImg.setOnClickListener {
            beamFragment.showSearchView()
        }
    }

    /**
     * The monitor page shows search (when no tz) and hides add; a journal page shows add and hides search.
     * On tab select switchReportBtn runs after this, so on a journal page the journal has the last
     * word on add.
     */
    private fun switchRightView(position: Int){
        // Without monitor permission page 0 is the journal, so this branch is skipped and add
        // shows there. For example, with both tabs, position 1 reaches the else branch.
        if(monitorShown && position == 0){
            btnAdd.visibility = View.GONE
            if(tz == null){
                searchImg.visibility = View.VISIBLE
            }
        }else{
            btnAdd.visibility = View.VISIBLE
            searchImg.visibility = View.GONE
        }
    }

    private fun switchReportBtn(){
        // The monitor page never shows the add button, whatever the journal reports; on journal pages the
        // journal decides.
        if(monitorShown && myViewPager.currentItem == 0){
            btnAdd.visibility = View.GONE
            return
        }
        if(productionJournalFragment.isShowReportBtn){
            btnAdd.visibility = View.VISIBLE
        }else{
            btnAdd.visibility = View.GONE
        }
    }
}
