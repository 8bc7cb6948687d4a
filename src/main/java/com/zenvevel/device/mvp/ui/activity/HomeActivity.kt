/*
 * Builds the device home screen: a tab layout tied to a pager with three fragments (summary,
 * common, special), and setScanScroll is given false. When a launched screen returns RESULT_OK,
 * onActivityResult maps its request code to a refresh tag. getOrgan then posts the first chosen
 * organisation on the default EventBus under that tag, so only handlers subscribed to that tag
 * receive it.
 */
package com.zenvevel.device.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.device.R
import com.zenvevel.device.di.component.DaggerHomeComponent
import com.zenvevel.device.di.module.HomeModule
import com.zenvevel.device.entity.DeviceEvent
import com.zenvevel.device.mvp.contract.HomeContract
import com.zenvevel.device.mvp.presenter.HomePresenter
import com.zenvevel.device.mvp.ui.fragment.CommonDeviceFragment
import com.zenvevel.device.mvp.ui.fragment.DeviceSummaryFragment
import com.zenvevel.device.mvp.ui.fragment.SpecialDeviceFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.device_activity_home.*

import org.simple.eventbus.EventBus

/**
 * The ARouter path that other modules use to open this screen without a direct class reference.
 */
@Route(path = "/device/HomeActivity")
class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View {

    override fun useEventBus() = true

    override fun useFragment() = true

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent.builder()
            .appComponent(appComponent)
            .homeModule(HomeModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.device_activity_home

    override fun initData(savedInstanceState: Bundle?) {
        viewPager.setScanScroll(false)
        // Titles and fragments are matched by position: index 0 is the summary, 1 is common
        // devices, 2 is special devices.
        tabLayout.attachViewPager(
            viewPager,
            mutableListOf(
                getString(R.string.device_summary_equipment),
                getString(R.string.device_common),
                getString(R.string.device_special)
            ),
            mutableListOf(
                DeviceSummaryFragment.newInstance(),
                CommonDeviceFragment.newInstance(),
                SpecialDeviceFragment.newInstance()
            ),
            this
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, and unknown request codes, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Each request code picks one tab's tag: 10001 goes to the summary, 10002 to common
            // devices, 10003 to special devices.
            when (requestCode) {
                10001 -> {
                    getOrgan(data, "refresh_device_summary")
                }
                10002 -> {
                    getOrgan(data, "refresh_common_device")
                }
                10003 -> {
                    getOrgan(data, "refresh_special_device")
                }
            }
        }
    }

    private fun getOrgan(data: Intent?, tag: String) {
        // If there is no "data" extra, nothing is posted.
        data?.getSerializableExtra("data")?.let {
            val arrayList = it as ArrayList<OrgEntity>
            // Only the first selected organisation is used; any others are dropped.
            val first = arrayList[0]
            // The event carries the organ name and id, and the tag limits delivery to receivers
            // registered for it.
            EventBus.getDefault().post(DeviceEvent(first.node.organ, first.node.organ_id), tag)
        }
    }
}
