/*
 * Builds the safety home as a three-column grid of entries. Each entry is a title, an icon and a
 * screen class, paired with the permission modules that unlock it. The modules of every entry are
 * sent in a single permission query. Its callback either closes the screen or fills the adapter
 * with the entries that have at least one granted module. Tapping a cell reads the class from the
 * adapter's current data, so positions always match what is shown.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.PermissionOperateUtil.ModuleParentEng
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerHomeComponent
import com.zenvevel.safe.di.module.HomeModule
import com.zenvevel.safe.mvp.contract.HomeContract
import com.zenvevel.safe.mvp.presenter.HomePresenter
import com.zenvevel.safe.mvp.ui.adapter.AdapterHome
import kotlinx.android.synthetic.main.safe_activity_home.*

/**
 * The safety home, opened by the main screen's safety tile. Its entries are the safety screens the
 * account may query, in a fixed order; each entry opens its screen, which checks its own finer
 * permissions.
 */
@Route(path = "/safe/HomeActivity")
class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View {

    // Created here rather than injected, so it is ready before initData fills it.
    private val adapter = AdapterHome()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .homeModule(HomeModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_home)
        // Three cells to a row.
        listView.layoutManager = GridLayoutManager(this, 3)
        listView.adapter = adapter
        // The position indexes adapter.data, which holds only the filtered entries, so the screen
        // that opens is the one in the tapped cell.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, adapter.data[position].third))
        }
        // Entries in display order, each with the permission modules that show it.
        val entries = listOf(
                Triple(R.string.safe_daily_hidden_danger, R.drawable.safe_icon_danger, HiddenDangerActivity::class.java) to
                        listOf(ModuleParentEng.SafeTrouble),
                Triple(R.string.safe_daily_inspection, R.drawable.safe_icon_inspection, DailyInspectionActivity::class.java) to
                        listOf(ModuleParentEng.SafeDailyInspection),
                Triple(R.string.safe_rectification, R.drawable.safe_icon_rectification, RectificationActivity::class.java) to
                        listOf(ModuleParentEng.SafeRectify),
                Triple(R.string.safe_education, R.drawable.safe_icon_education, SafeEducationActivity::class.java) to
                        listOf(ModuleParentEng.SafeEducation, ModuleParentEng.SafeExamine, ModuleParentEng.SafeCommunicate),
                Triple(R.string.safe_video_monitor, R.drawable.safe_icon_monitor, VideoMonitorActivity::class.java) to
                        listOf(ModuleParentEng.YsyVideo, ModuleParentEng.SafeSmartCapture)
        )
        // The query sends every module of every entry together: 1+1+1+3+2, which is 8 modules.
        PermissionOperateUtil.queryPermission(baseContext, entries.flatMap { it.second }.toTypedArray(),
                PermissionOperateUtil.Action.QUERY) { granted ->
            // With none of the modules permitted there is nothing to open, so the screen closes.
            if (granted.isNullOrEmpty()) {
                // An empty or null answer means no entry can be shown.
                finish()
                // Leaves the callback so that a finishing screen is not filled.
                return@queryPermission
            }
            // An entry is kept if any of its modules is granted. If the answer holds only
            // SafeExamine, the grid shows just the education entry. The explicit type argument
            // makes the list element type match AdapterHome's item type.
            adapter.setNewData(entries.filter { entry -> entry.second.any { it in granted } }
                    .map { it.first }.toMutableList<Triple<Int, Int, Class<*>>>())
        }
    }
}
