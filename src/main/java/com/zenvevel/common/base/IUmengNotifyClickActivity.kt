/*
 * Base activity for screens opened from a push notification click. It sets up the window and
 * toolbar, shows loading, scales density and forwards push payloads. When the window gains or
 * loses focus, it pushes the toolbar below the status bar. A single loading layer is shared
 * through a counter, so nested showLoading and hideLoading calls close it only once the last one
 * ends. Every resource lookup re-applies screen density adaptation. onMessage passes a non-blank
 * "body" extra to the subclass's handlePushMsg.
 */
package com.zenvevel.common.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.MarginLayoutParams

import androidx.annotation.CallSuper

import com.zenvevel.common.R
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.StatusBarUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils

import me.jessyan.autosize.AutoSizeCompat

import per.goweii.anylayer.Layer

abstract class IUmengNotifyClickActivity<P : IPresenter> : IBaseUmengNotifyClickActivity<P>(), BaseView {

    protected var page = 0
    /**
     * Cancelled in onDestroy, so any timer a subclass stores here stops with the activity.
     */
    protected var timer: RxTimer? = null
    protected var pageCount = 1
    /**
     * Number of showLoading calls not yet matched by hideLoading, e.g. two shows then one hide
     * leaves 1 and keeps the dialog up.
     */
    private var showLoadingCount = 0
    /**
     * Built lazily on the first showLoading and reused after that, so only one loading layer
     * exists per activity.
     */
    private var loadingView: Layer? = null

    @CallSuper
    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // Runs during layout inflation, so the status bar is transparent before content appears;
        // subclasses opt out through useTransparentStatusBar.
        if (useTransparentStatusBar()) {
            StatusBarUtil.setStatusBarTransparent(this)
        }
        return super.onCreateView(name, context, attrs)
    }

    @CallSuper
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Screens without a view with this id are left untouched.
        val toolbar = findViewById<View>(R.id.toolbar)
        if (toolbar != null) {
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect) // 测量屏幕
            // Only the top margin changes; start, end and bottom keep their current values, or 0
            // when the params carry no margins.
            DeviceUtil.setMargins(
                toolbar,
                if (toolbar.layoutParams is MarginLayoutParams) (toolbar.layoutParams as MarginLayoutParams).marginStart else 0,
                rect.top, //状态栏高度
                if (toolbar.layoutParams is MarginLayoutParams) (toolbar.layoutParams as MarginLayoutParams).marginEnd else 0,
                if (toolbar.layoutParams is MarginLayoutParams) (toolbar.layoutParams as MarginLayoutParams).bottomMargin else 0
            )
        }
    }

    open fun useTransparentStatusBar(): Boolean {
        return true
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun showLoading() {
        // Counted before the layer is created, so every show needs a matching hide.
        showLoadingCount++
        if (loadingView == null) {
            loadingView = DialogUtil.showLoading(this)
        }
        loadingView?.let {
            // Already visible layers are not shown again; the extra call only raises the count.
            if (it.isShow.not()) {
                it.show()
            }
        }
    }

    override fun hideLoading() {
        // Clamped at 0, so an unmatched hideLoading cannot make the count negative and block later
        // dismissals.
        if (showLoadingCount > 0) showLoadingCount--
        loadingView?.let {
            if (it.isShow && showLoadingCount == 0) {
                it.dismiss()
            }
        }
    }

    override fun showMessage(message: String) {
        ArmsUtils.snackbarText(message)
    }

    override fun showMessage(msg: Int) {
        showMessage(resources.getString(msg))
    }

    fun launchActivity(cls: Class<*>) {
        launchActivity(Intent(this, cls))
    }

    override fun killMyself() {
        finish()
    }

    override fun onDestroy() {
        // Reset first so the layer is dismissed even if shows are still unmatched.
        showLoadingCount = 0
        loadingView?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
        timer?.cancel()
        super.onDestroy()
    }

    override fun useEventBus(): Boolean {
        return false
    }

    override fun useFragment(): Boolean {
        return false
    }

    /**
     * Every resource access passes here, so density is re-adapted each time. Landscape and tablets
     * in portrait are given a fixed size value, and phones in portrait use the global setting.
     */
    override fun getResources(): Resources {
        if (useAutoSize()) {
            val res = super.getResources()
            if (res.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                AutoSizeCompat.autoConvertDensity(
                    super.getResources(),
                    1334f,
                    true
                )
            } else {//竖屏
                if (DeviceUtil.isPad(baseContext)) {
                    AutoSizeCompat.autoConvertDensity(
                        super.getResources(),
                        1333.3334f,
                        true
                    )
                } else {
                    AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
                }
            }
        }
        // The adaptation calls change the display metrics of these same resources, so the plain
        // super result already carries them.
        return super.getResources()
    }

    open fun useAutoSize(): Boolean {
        return true
    }

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        // A null intent, a missing extra or a blank string returns early without calling
        // handlePushMsg.
        val body = intent?.getStringExtra("body")
        if (body.isNullOrBlank()) {
            return
        }
        handlePushMsg(body)
    }

    /**
     * 处理友盟推送消息
     */
    abstract fun handlePushMsg(msgBody: String)
}
