/*
 * Shows the attendance home screen as a tabbed pager with punch and attendance tabs, plus a
 * leave-application tab only when a permission query returns true. Dagger injects the presenter,
 * initView supplies the layout, and initData builds matching title and fragment lists, then
 * attaches them to the tab layout from inside the permission callback.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerHomeComponent
import com.zenvevel.attendance.di.module.HomeModule
import com.zenvevel.attendance.mvp.contract.HomeContract
import com.zenvevel.attendance.mvp.presenter.HomePresenter
import com.zenvevel.attendance.mvp.ui.fragment.AttendanceFragment
import com.zenvevel.attendance.mvp.ui.fragment.LeaveFragment
import com.zenvevel.attendance.mvp.ui.fragment.PunchFragment
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.PermissionOperateUtil.ModuleParentEng
import com.zenvevel.common.widget.tabLayout.SlidingTabLayout
import com.jess.arms.di.component.AppComponent
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/attend/HomeActivity")
class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View {

    /**
     * Builds the home component from the app-wide component and a module holding this view, then
     * injects this activity's dependencies.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .homeModule(HomeModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.attend_activity_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Titles and fragments are parallel lists: the title at index i labels the fragment at
        // index i, so each add pair must stay together and in order.
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()

        //打卡
        titles.add(resources.getString(R.string.attend_punch_frg))
        fragments.add(PunchFragment.newInstance())

        //考勤
        titles.add(resources.getString(R.string.attend_attend_frg))
        fragments.add(AttendanceFragment.newInstance())

        //请假 根据权限判断是否显示
        PermissionOperateUtil.queryPermission(baseContext,ModuleParentEng.WorkerLeave,PermissionOperateUtil
                .Action.QUERY, needTip = false){isPersmission->
            if (isPersmission){
                titles.add(resources.getString(R.string.attend_leave_apply))
                fragments.add(LeaveFragment.newInstance())
            }
            // Attaching inside the callback lets the tabs include the leave tab when granted; this
            // line runs whether or not permission is granted.
            findViewById<SlidingTabLayout>(R.id.tabLayout).attachViewPager(findViewById<ViewPager>(R.id.viewPager), titles, fragments,this)
        }

    }

    private var fragments: MutableList<Fragment>? = null


    override fun useFragment(): Boolean {
        return true
    }

}
