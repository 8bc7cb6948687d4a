/*
 * Shows a screen with two message-list tabs in one pager: pending messages of type 2 and
 * notifications of type 1. A right-hand toggle opens or closes a batch-handling layer on the
 * fragment of the current tab. The cancel text on tvRight marks the layer as open. The presenter
 * delivers per-tab badge counts through updateMsgCount. EventBus events trigger recounts or close
 * the layer. fragments is lateinit, so initData must run before any click, key or event handler
 * touches it.
 */
package com.zenvevel.msgcenter.mvp.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.widget.HViewPager
import com.zenvevel.common.widget.tabLayout.OnTabSelectListener
import com.zenvevel.common.widget.tabLayout.SlidingTabLayout
import com.zenvevel.msgcenter.R
import com.zenvevel.msgcenter.di.component.DaggerMsgComponent
import com.zenvevel.msgcenter.di.module.MsgModule
import com.zenvevel.msgcenter.mvp.contract.MsgContract
import com.zenvevel.msgcenter.mvp.presenter.MsgPresenter
import com.zenvevel.msgcenter.mvp.ui.fragment.MsgListFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

import kotlin.Triple

import kotlinx.android.synthetic.main.msg_activity_msg.*

import org.simple.eventbus.EventBus

@Route(path = "/msg/HomeActivity")
class MsgActivity : IBaseActivity<MsgPresenter>(), MsgContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMsgComponent
                .builder()
                .appComponent(appComponent)
                .msgModule(MsgModule(this))
                .build()
                .inject(this)
    }

    /**
     * Passed to both fragments and to every count request; it is empty when the intent carries no
     * parentTag extra.
     */
    private var parentTag: String = ""

    override fun useEventBus(): Boolean = true
    override fun useFragment(): Boolean = true

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.msg_activity_msg

    override fun initData(savedInstanceState: Bundle?) {
        parentTag = intent.getStringExtra("parentTag") ?: ""
        viewPager.setScanScroll(false)
        // tab 0: pending messages (type 2), tab 1: notifications (type 1)
        fragments = mutableListOf(
                MsgListFragment.newInstance(2, parentTag),
                MsgListFragment.newInstance(1, parentTag))
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Changing tabs while the handling layer is open resets the toggle and closes the
                // layer.
                if (tvRight.text == getString(R.string.cancel))
                    hideLayer()
            }

            override fun onTabReselect(position: Int) {
            }
        })
        tabLayout.attachViewPager(viewPager, arrayOf(resources.getString(R.string.msg_wait), resources.getString(R.string.msg_notify)).toMutableList(), fragments, this)
        // Requests one count per tab; the results arrive later through updateMsgCount.
        mPresenter?.getNewMsgCount(DataHelper.getIntergerSF(baseContext, "accountId"), 2, parentTag)
        mPresenter?.getNewMsgCount(DataHelper.getIntergerSF(baseContext, "accountId"), 1, parentTag)
    }

    private lateinit var fragments: MutableList<MsgListFragment>

    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnBack -> {
                if (tvRight.text == getString(R.string.cancel))
                    hideLayer()
                else
                    killMyself()
            }
            R.id.tvRight -> {
                // isSelected holds the toggle state, and showLayer and hideLayer keep it in step
                // with the text.
                if (tvRight.isSelected)
                    hideLayer()
                else
                    showLayer()
            }
        }
    }

    /**
     * Type 1 puts its badge on tab 1, and any other type puts it on tab 0, so type 2 updates tab
     * 0. When isOperate is true, the type is posted under update_list so the lists can reload.
     */
    override fun updateMsgCount(msg_type: Int, count: Int, isOperate: Boolean) {
        if (msg_type == 1)
            tabLayout.showMsg(1, count)
        else
            tabLayout.showMsg(0, count)
        if (isOperate) EventBus.getDefault().post(msg_type, "update_list")
    }

    private fun showLayer() {
        tvRight.isSelected = true
        tvRight.setText(R.string.cancel)
        // Only the fragment of the visible tab enters batch mode.
        fragments[tabLayout.currentItem].showLayer()
    }

    private fun hideLayer() {
        tvRight.isSelected = false
        tvRight.text = getString(R.string.msg_handle_all)
        fragments[tabLayout.currentItem].hideLayer()
    }

    /**
     * first is the message type; second and third go to the presenter unchanged, together with
     * parentTag.
     */
    @org.simple.eventbus.Subscriber(tag = "update_msgcount_list")
    fun updateCount(msgList: Triple<Int, String, Boolean>) {
        mPresenter?.getNewMsgCount(DataHelper.getIntergerSF(baseContext, "accountId"), msgList.first, parentTag, msgList.second, msgList.third)
    }

    @org.simple.eventbus.Subscriber(tag = "handle_over")
    fun cancelHandle(any: Any? = null) {
        hideLayer()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back while the layer is open closes the layer and consumes the key instead of leaving
        // the screen, matching the btnBack check.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            if (tvRight.text == getString(R.string.cancel)) {
                hideLayer()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
