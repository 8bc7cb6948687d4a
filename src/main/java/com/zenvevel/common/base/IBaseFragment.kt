/*
 * Base fragment that reference-counts its loading dialog the same way as the activity base. It
 * also holds back first data loading until the fragment's activity is created and the fragment is
 * visible. Flags set in onActivityCreated and lazyLoad gate onLazyLoad, so it runs at most once
 * per instance, on whichever of those two callbacks meets both conditions.
 */
package com.zenvevel.common.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils

import per.goweii.anylayer.Layer

abstract class IBaseFragment<P : IPresenter> : PageFragment<P>(), BaseView {
    private var loadingView: Layer? = null
    private var showLoadingCount = 0
    /**
     * Set in onActivityCreated; until then lazyLoad does nothing.
     */
    private var isPrepared = false
    /**
     * Once true, later visibility changes never call onLazyLoad again.
     */
    private var isLazyLoaded = false

    override fun showLoading() {
        showLoadingCount++
        if (loadingView == null) {
            // With no context the layer stays null and nothing is shown, but the count has still
            // gone up.
            loadingView = context?.run { DialogUtil.showLoading(this) }
        }
        if (loadingView != null && !loadingView?.isShow()!!) {
            loadingView?.show()
        }
    }

    override fun hideLoading() {
        // Dismisses only when the count returns to 0; extra calls at 0 are no-ops.
        if (showLoadingCount > 0) showLoadingCount--
        if (loadingView != null && loadingView?.isShow()!! && showLoadingCount == 0) {
            loadingView?.dismiss()
        }
    }

    override fun onDestroy() {
        showLoadingCount = 0
        if (loadingView != null && loadingView?.isShow()!!) {
            loadingView?.dismiss()
        }
        super.onDestroy()
    }

    override fun useEventBus(): Boolean {
        return false
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {

    }

    override fun showMessage(message: String) {
        ArmsUtils.snackbarText(message)
    }

    override fun showMessage(msg: Int) {
        showMessage(resources.getString(msg))
    }

    override fun setData(data: Any?) {

    }

    override fun killMyself() {
    }

    fun launchActivity(cls: Class<*>) {
        launchActivity(Intent(context, cls))
    }

    /**
     * Inflates the layout id returned by the abstract initView(), without attaching it to
     * container.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(initView(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isPrepared = true
        lazyLoad()
    }

    /**
     * This can arrive before onActivityCreated; lazyLoad then returns early, and the later
     * onActivityCreated call triggers the load.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    abstract fun initView(): Int
    abstract fun onLazyLoad()

    // Runs onLazyLoad once, after the view is ready and the fragment is visible
    private fun lazyLoad() {
        // userVisibleHint defaults to true, so a fragment whose hint is never changed loads as
        // soon as its activity is created.
        if (!userVisibleHint || !isPrepared || isLazyLoaded) return
        isLazyLoaded = true
        onLazyLoad()
    }

}
