/*
 * Base activity that adapts screen density, places the toolbar under the status bar, and hides the
 * soft keyboard when a touch lands outside the focused text field. Loading dialogs are
 * reference-counted: showLoading and hideLoading share showLoadingCount and one lazily created
 * layer, so the dialog stays up until every show has a matching hide. onDestroy zeroes the count
 * and dismisses the layer so no dialog outlives the activity. Subclasses can turn off density
 * adaptation or the transparent status bar by overriding the two open hooks.
 */
package com.zenvevel.common.base

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.core.view.MarginLayoutParamsCompat

import com.zenvevel.common.R
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.StatusBarUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DeviceUtils

import me.jessyan.autosize.AutoSizeCompat

import per.goweii.anylayer.Layer

abstract class IBaseActivity<P : IPresenter> : PageActivity<P>(), BaseView {

    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private var loadingView: Layer? = null
    /**
     * Number of showLoading calls not yet matched by hideLoading.
     */
    private var showLoadingCount: Int = 0

    /**
     * When enabled, the density conversion runs on every resource lookup, before the resources are
     * returned.
     */
    override fun getResources(): Resources {
        if (this.useAutoSize()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        }
        return super.getResources()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // Push the toolbar below the status bar, keeping its other margins
        findViewById<View>(R.id.toolbar)?.let {
            // If the toolbar's layout params are not MarginLayoutParams, its start, end and bottom
            // margins are all set to 0.
            DeviceUtil.setMargins(it,
                (if (it.layoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(it.layoutParams as ViewGroup.MarginLayoutParams) else 0),
                statusBarHeight,
                (if (it.layoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(it.layoutParams as ViewGroup.MarginLayoutParams) else 0),
                (if (it.layoutParams is ViewGroup.MarginLayoutParams) it.layoutParams as ViewGroup.MarginLayoutParams else null)?.bottomMargin ?: 0)
        }
    }

    /**
     * The framework calls this for each view it inflates, so the transparent status bar is applied
     * again on every call.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        if (this.useTransparentStatusBar()) {
            StatusBarUtil.setStatusBarTransparent(this)
        }
        return super.onCreateView(name, context, attrs)
    }

    override fun useFragment(): Boolean {
        return false
    }

    override fun useEventBus(): Boolean {
        return false
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun showLoading() {
        showLoadingCount++
        if (loadingView == null) {
            loadingView = DialogUtil.showLoading(this)
        }
        // Shows only when not already visible, so nested calls only raise the count.
        if (loadingView != null && !loadingView!!.isShow()) {
            loadingView?.show()
        }
    }

    /**
     * Example: show, show, hide leaves the count at 1 and the dialog up; a second hide brings it
     * to 0 and dismisses it. A hide at count 0 changes nothing.
     */
    override fun hideLoading() {
        if (showLoadingCount > 0) showLoadingCount--
        if (loadingView != null && loadingView!!.isShow() && showLoadingCount == 0) {
            loadingView?.dismiss()
        }
    }

    override fun showMessage(message: String) {
        ArmsUtils.snackbarText(message)
    }

    override fun showMessage(msg: Int) {
        showMessage(resources.getString(msg))
    }

    override fun killMyself() {
        finish()
    }

    fun launchActivity(cls: Class<*>) {
        launchActivity(Intent(this, cls))
    }

    override fun onDestroy() {
        showLoadingCount = 0
        if (loadingView != null && loadingView?.isShow()!!) {
            loadingView?.dismiss()
        }
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * Subclasses return false to keep the default status bar.
     */
    open fun useTransparentStatusBar(): Boolean {
        return true
    }

    /**
     * Subclasses return false to skip the density conversion in getResources.
     */
    open fun useAutoSize(): Boolean {
        return true
    }

    /**
     * Acts only on ACTION_DOWN, and always passes the event on to super so the touch is still
     * handled normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                DeviceUtils.hideSoftKeyboard(baseContext, v)
                if (v != null) v.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // True when the focused view is an EditText and the touch falls outside it
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            // The bounds are strict, so a touch exactly on the field's edge counts as outside and
            // hides the keyboard.
            return !(event.x > left && event.x < right
                && event.y > top && event.y < bottom)
        }
        return false
    }

}
