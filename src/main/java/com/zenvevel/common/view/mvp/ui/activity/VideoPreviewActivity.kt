package com.zenvevel.common.view.mvp.ui.activity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.C
import kotlinx.android.synthetic.main.activity_video_preview.*

/**
 * Plays one video, local or remote, given as extra C.NAME.URL.
 */
@Route(path = "/common/VideoPreviewActivity")
class VideoPreviewActivity : IBaseActivity<IPresenter>() {

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_video_preview

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("视频预览")
        val url = intent.getStringExtra(C.NAME.URL.name)
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        videoView.setMediaController(MediaController(this))
        videoView.setVideoURI(Uri.parse(url))
        videoView.start()
    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    companion object {
        @Suppress("FunctionName")
        fun Intent(context: Context, url: String) =
            android.content.Intent(context, VideoPreviewActivity::class.java).putExtra(C.NAME.URL.name, url)
    }
}
