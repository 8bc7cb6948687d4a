/*
 * Routed hardware home screen that hosts a tab layout with one CameraFragment under the
 * module_device title, and opts into the event bus and fragment support. When an organisation
 * chooser returns OK, the request code chooses the tag that the choice is rebroadcast on: 11111
 * through 11115 map to the personnel, device, safe, quality and environment list updates. getOrgan
 * wraps the first chosen organisation's name and id in a HardwareEvent and posts it under that
 * tag, so only subscribers to that tag react.
 */
package com.zenvevel.hardware.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.hardware.R
import com.zenvevel.hardware.di.component.DaggerHomeComponent
import com.zenvevel.hardware.di.module.HomeModule
import com.zenvevel.hardware.entity.HardwareEvent
import com.zenvevel.hardware.mvp.contract.HomeContract
import com.zenvevel.hardware.mvp.presenter.HomePresenter
import com.zenvevel.hardware.mvp.ui.fragment.CameraFragment
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.hardware_activity_home.*
import org.simple.eventbus.EventBus

@Route(path = "/hardware/HomeActivity")
class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View {
    /**
     * fragments is assigned in initData; reading it before then throws.
     */
    private lateinit var fragments: List<Fragment>

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent.builder()
            .appComponent(appComponent)
            .homeModule(HomeModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int =
        R.layout.hardware_activity_home

    override fun useEventBus(): Boolean = true

    override fun useFragment(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        fragments = mutableListOf(
            CameraFragment.newInstance()
        )
        // One title is passed for the one fragment, so adding a fragment needs a matching title at
        // the same position.
        tabLayout.attachViewPager(viewPager, mutableListOf(resources.getString(R.string.module_device)), fragments, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK, and request codes outside 11111 to 11115, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                11111 -> getOrgan(data, "update_list_personnel")
                11112 -> getOrgan(data, "update_list_device")
                11113 -> getOrgan(data, "update_list_safe")
                11114 -> getOrgan(data, "update_list_quality")
                11115 -> getOrgan(data, "update_list_environment")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getOrgan(data: Intent?, tag: String) {
        // Nothing is posted when data or its "data" extra is null; otherwise only the first
        // OrgEntity in the list is used.
        data?.getSerializableExtra("data")?.let {
            it as ArrayList<OrgEntity>
            val entity = it[0]
            EventBus.getDefault().post(HardwareEvent(entity.node.organ, entity.node.organ_id), tag)
        }
    }
}
