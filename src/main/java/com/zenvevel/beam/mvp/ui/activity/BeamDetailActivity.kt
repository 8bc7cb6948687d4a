/*
 * Shows a beam detail web page and lets the user share it. When the intent has a "pieceNum" extra,
 * the page URL is not known yet: the presenter is asked for the piece, and updateBeamPiece stores
 * its URL and then builds the web view. Otherwise, the "url" extra is loaded directly, if it is
 * not blank. The url field is shared by both paths and by the share button. Share results come
 * back through onActivityResult and are forwarded to the share SDK.
 */
package com.zenvevel.beam.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route

import com.zenvevel.beam.R
import com.zenvevel.beam.di.component.DaggerBeamDetailComponent
import com.zenvevel.beam.di.module.BeamDetailModule
import com.zenvevel.beam.entity.BeamPieceE
import com.zenvevel.beam.mvp.contract.BeamDetailContract
import com.zenvevel.beam.mvp.presenter.BeamDetailPresenter
import com.zenvevel.beam.request.RBeamPiece
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.di.component.AppComponent
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.android.synthetic.main.beam_activity_detail.*

@Route(path = "/field/BeamDetailActivity")
class BeamDetailActivity : IBaseActivity<BeamDetailPresenter>(), BeamDetailContract.View {

    // Set only by initAgentWeb.
    private var agentWeb: AgentWeb? = null
    // Holds the page that is loaded and shared; on the piece path it is replaced by the piece's
    // URL.
    private var url: String? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerBeamDetailComponent
                .builder()
                .appComponent(appComponent)
                .beamDetailModule(BeamDetailModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.beam_activity_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.beam_title)

        url = intent.getStringExtra("url")
        // The presence of "pieceNum" alone selects the piece path, even when a "url" extra is also
        // present.
        val hasPiece = intent.hasExtra("pieceNum")
        if (hasPiece) {
            // When the extra is missing, 0 is sent to the presenter.
            val beamId = intent.getIntExtra("beamId", 0)
            // BIM sends the id as a String (the JSON text); an Int extra is read as well.
            val beamInfoId = intent.getStringExtra("beamInfoId")?.toIntOrNull() ?: intent.getIntExtra("beamInfoId", 0)
            val pieceId = intent.getStringExtra("pieceNum")
            mPresenter?.getPiece(RBeamPiece(beamId, beamInfoId, pieceId!!))
        } else {
            // A null or blank URL leaves the page empty and builds no web view.
            if (!url.isNullOrBlank()) {
                initAgentWeb()
            }
        }
    }

    // Builds a new WebView and AgentWeb on each call and loads the current value of url.
    private fun initAgentWeb() {
        val webView = WebView(this)
        // Inside with, this is the OVER_SCROLL_NEVER constant, so overscroll effects and both
        // scroll bars are turned off.
        with(View.OVER_SCROLL_NEVER) {
            webView.isHorizontalScrollBarEnabled = false
            webView.isVerticalScrollBarEnabled = false
            webView.overScrollMode = this
        }
        // The web view fills webContent, because -1 is MATCH_PARENT for both width and height.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContent, RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.color_theme))
                .setWebViewClient(WebViewClient())
                .setWebChromeClient(WebChromeClient())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .interceptUnkownUrl()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .setWebView(webView)
                .createAgentWeb()
                .ready()
                .go(url)
    }

    fun btnClick(view: View) {
        // Only btnShare is handled; any other view id does nothing.
        when (view.id) {
            R.id.btnShare -> {
                // Nothing to share until a page is known, for example while the piece request is
                // still pending.
                val umWeb = UMWeb(url ?: return)
                // The activity title becomes the share title.
                umWeb.setTitle(title.toString())
                umWeb.setDescription("梁场详情")
                umWeb.setThumb(UMImage(this, R.mipmap.app_logo_round))
                DialogUtil.showShareDialog(this, ShareAction(this).withMedia(umWeb))
            }
        }
    }

    // Calling super first, then forwarding, lets the share SDK see results from the share dialog.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    // url must be assigned before initAgentWeb, because that method loads the field.
    override fun updateBeamPiece(piece: BeamPieceE) {
        url = piece.url
        initAgentWeb()
    }
}
