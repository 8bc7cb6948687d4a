/*
 * Shows one news item passed in through the "dynamicE" intent extra: its title, time, publisher,
 * source, body and attached files. The body is shown in one of two ways. When news_type is 1,
 * AgentWeb, hosted in webContent, loads news as an address. Otherwise the inline webView renders
 * news as HTML markup. Tapping an attachment opens a file already on the device, or launches
 * DownloadFileActivity and remembers the row, which the "change_file_status" event later redraws.
 */
package com.zenvevel.dynamic.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.dynamic.R
import com.zenvevel.dynamic.di.component.DaggerDetailsComponent
import com.zenvevel.dynamic.di.module.DetailsModule
import com.zenvevel.dynamic.entity.DynamicE
import com.zenvevel.dynamic.mvp.contract.DetailsContract
import com.zenvevel.dynamic.mvp.presenter.DetailsPresenter
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterFileList
import com.jess.arms.di.component.AppComponent
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient

import javax.inject.Inject

import kotlinx.android.synthetic.main.dynamic_activity_details.*
import org.simple.eventbus.Subscriber

class DetailsActivity : IBaseActivity<DetailsPresenter>(), DetailsContract.View, RefreshRecyclerView.OnItemClickCallBack {

    /**
     * Filled by the inject call in setupActivityComponent; initData binds it to fileList and fills
     * it from file_list.
     */
    @Inject
    lateinit var adapter: AdapterFileList
    private lateinit var webSettings: WebSettings
    /**
     * Assigned at the top of initData; as a lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dynamicE: DynamicE
    /**
     * Only assigned in the news_type 1 branch.
     */
    private lateinit var agentWeb: AgentWeb
    /**
     * Row of the last file sent to the download screen; changeFileStatus redraws only this row, so
     * starting a second download replaces it.
     */
    private var posItem = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDetailsComponent.builder()
                .appComponent(appComponent)
                .detailsModule(DetailsModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.dynamic_activity_details
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.dynamic_project_details)

        // The !! throws if the extra is missing; newsIntent always puts it under the same key.
        dynamicE = intent.getParcelableExtra<DynamicE>("dynamicE")!!
        tvName.text = dynamicE.news_title
        tvTime.text = dynamicE.news_time
        tvPublisher.text = dynamicE.account_name
        tvSource.text = "来源：${dynamicE.news_from}"

        // Type 1 treats news as an address to load; any other value treats it as HTML markup.
        if (dynamicE.news_type == 1) {
            initAgentWeb()

            webContent.visibility = View.VISIBLE
            webView.visibility = View.GONE

        } else {
            initWebSetting()

            webContent.visibility = View.GONE
            webView.visibility = View.VISIBLE
            // about:blank is the base URL and no history URL is given, so the markup is rendered
            // from the string alone.
            webView.loadDataWithBaseURL("about:blank", dynamicE.news, "text/html", "UTF-8", null)

        }

        // No refresh or load-more callbacks are passed, only this activity for item clicks.
        fileList.init(LinearLayoutManager(this), adapter, null, null, false,this)
        // Both a null and an empty list hide the attachment section.
        if (!dynamicE.file_list.isNullOrEmpty()) {
            layoutFile.visibility = View.VISIBLE
            adapter.setNewData(dynamicE.file_list)
        } else {
            layoutFile.visibility = View.GONE
        }

    }

    private fun initAgentWeb() {
        // A separate WebView is built and handed to AgentWeb below; the layout's webView stays
        // hidden in this branch.
        val webSetting = WebView(this)
        webSetting.isHorizontalScrollBarEnabled = false
        webSetting.isVerticalScrollBarEnabled = false
        webSetting.overScrollMode = View.OVER_SCROLL_NEVER

        // -1 is MATCH_PARENT, so the web content fills webContent; ASK makes AgentWeb ask the user
        // before a link opens another app.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContent, RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.color_theme))
                .setWebViewClient(WebViewClient())
                .setWebChromeClient(WebChromeClient())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .interceptUnkownUrl()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .setWebView(webSetting)
                .createAgentWeb()
                .ready()
                .go(dynamicE.news)

    }

    private fun initWebSetting() {
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false
        webView.overScrollMode = View.OVER_SCROLL_NEVER

        // Only used for the inline webView; JavaScript is on for the markup while file access is
        // turned off.
        webSettings = webView.settings
        webSettings.loadsImagesAutomatically = true    //加载网络图片
        webSettings.useWideViewPort = true
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.allowFileAccess = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.setSupportZoom(false)

        webView.setWebChromeClient(WebChromeClient())
        webView.setWebViewClient(WebViewClient())

    }

    override fun onItemClick(position: Int) {
        // The adapter's data comes from file_list, so each entry is cast to FileE.
        val it = adapter.data[position] as FileE
        // If the path lookup returns null, the tap does nothing.
        if (FileUtil.hasFile(this, it.url)) {//已有文件，点击打开
            FileUtil.getFilePathByUrl(this, it.url)?.let { path -> FileUtil.openFile(this, path) }
        } else {//无文件，点击进入下载界面
            // Saved before leaving so the status event can redraw the same row.
            posItem = position
            launchActivity(Intent(this, DownloadFileActivity::class.java).apply { putExtra("fileInfo", it) })
        }
    }

    //更改下载状态
    @Subscriber(tag = "change_file_status")
    fun changeFileStatus(value: EventBusObject<Int>) {
        // The event's value is ignored; the row redraw picks up the new download status.
        adapter.notifyItemChanged(posItem)
    }

    /**
     * Returning true opts this activity into event-bus registration, which changeFileStatus relies
     * on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    companion object{
        /**
         * Uses the same "dynamicE" key that initData reads.
         */
        fun newsIntent(activity: Activity, dynamicE: DynamicE): Intent {
            return Intent(activity, DetailsActivity::class.java).apply { putExtra("dynamicE", dynamicE) }
        }
    }
}
