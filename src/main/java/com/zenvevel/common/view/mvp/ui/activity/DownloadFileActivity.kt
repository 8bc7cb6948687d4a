package com.zenvevel.common.view.mvp.ui.activity

import android.os.Bundle
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.FileDownUtil
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.FileE
import kotlinx.android.synthetic.main.activity_download_file.*
import org.simple.eventbus.EventBus
import java.io.File

/**
 * Downloads the file of extra "fileInfo" (a FileE) with progress, tells the screen that started
 * it through "change_file_status", then opens the file.
 */
class DownloadFileActivity : IBaseActivity<IPresenter>() {

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_download_file

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("文件下载")
        val file = intent.getParcelableExtra<FileE>("fileInfo")
        val url = file?.url
        if (url.isNullOrBlank()) {
            ToastUtil.show(baseContext, "文件地址无效")
            finish()
            return
        }
        tvName.text = file.name.ifBlank { FileUtil.getFileName(url) }
        FileDownUtil.startTask(this, url, object : FileDownUtil.DownListener {
            override fun downStartPre() {
                tvProgress.text = "0%"
            }

            override fun downProgress(progress: Float, curSize: Long, allSize: Long) {
                progressBar.progress = progress.toInt()
                tvProgress.text = "${progress.toInt()}%"
            }

            override fun downError() {
                tvProgress.text = "下载失败"
            }

            override fun downComplete(file: File) {
                progressBar.progress = 100
                tvProgress.text = "100%"
                EventBus.getDefault().post(EventBusObject(1), "change_file_status")
                FileUtil.openFile(this@DownloadFileActivity, file.absolutePath)
                finish()
            }
        })
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }
}
