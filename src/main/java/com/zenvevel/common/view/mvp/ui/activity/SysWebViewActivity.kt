/*
 * Shows a web page named by the "url" and "title" intent extras, under a toolbar drawn beneath a
 * transparent status bar. The status bar is made transparent while views are created. The
 * setContentView override then sets the toolbar's top margin to the status bar height. onCreate
 * reads the extras, sets the title, and configures and loads the WebView only when both extras are
 * non-blank.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.marginEnd
import androidx.core.view.marginStart

import com.zenvevel.common.R
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.StatusBarUtil
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import kotlinx.android.synthetic.main.activity_sys_web_view.*

class SysWebViewActivity : AppCompatActivity() {
    private var title: String? = null
    private var url: String? = null
    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // Makes the status bar transparent while views are created; the toolbar margin set in
        // setContentView keeps the content clear of it.
        StatusBarUtil.setStatusBarTransparent(this)

        return super.onCreateView(name, context, attrs)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)

        // Only the toolbar's top margin is replaced, e.g. a status bar 72 px tall gives a top
        // margin of 72. Start, end and bottom margins are kept, and a missing toolbar is skipped.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        val view = findViewById<View>(R.id.toolbar)
        view?.run {
            DeviceUtil.setMargins(
                this,
                this.marginStart,
                statusBarHeight,
                this.marginEnd,
                (this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sys_web_view)
        title = intent.getStringExtra("title")
        url = intent.getStringExtra("url")
        setTitle(title)

        // Returns early, leaving the page blank, if either extra is null or blank. A title of ""
        // stops loading even when the url is valid.
        title?.takeIf { it.isNotBlank() }?.takeIf { url?.isNotBlank() == true }
            ?: return
        initWebView()
        webView.loadUrl(url)
    }

    // Hides both scrollbars, stops over-scroll and enables JavaScript with zoom turned off, then
    // installs the AgentWeb chrome and view clients.
    private fun initWebView() {
        webView.isHorizontalScrollBarEnabled = false//水平不显示滚动条
        webView.isVerticalScrollBarEnabled = false //垂直不显示滚动条
        webView.overScrollMode = View.OVER_SCROLL_NEVER//禁止越界滚动
        webView.settings.run {
            loadsImagesAutomatically = true
            useWideViewPort = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            defaultTextEncodingName = "UTF-8"
            allowUniversalAccessFromFileURLs = true
            setSupportZoom(false)
        }
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebViewClient()
    }


}
