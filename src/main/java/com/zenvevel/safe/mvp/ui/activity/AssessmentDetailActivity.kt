/*
 * Shows the details of one assessment that the launching Intent passes under "assessmentInfo":
 * text fields, video and picture attachments, and a list of attached files. Dagger injects
 * dependencies in setupActivityComponent, and initData then builds the file list and fills every
 * view through setViewData. Tapping a file opens it if a local copy exists. Otherwise it starts
 * DownloadFileActivity and stores the tapped position in clickItem. A later event tagged
 * "change_file_status" redraws only that stored row.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerAssessmentDetailComponent
import com.zenvevel.safe.di.module.AssessmentDetailModule
import com.zenvevel.safe.entity.AssessmentE
import com.zenvevel.safe.mvp.contract.AssessmentDetailContract
import com.zenvevel.safe.mvp.presenter.AssessmentDetailPresenter
import com.zenvevel.safe.mvp.ui.adapter.AdapterFileList
import com.jess.arms.di.component.AppComponent

import javax.inject.Inject

import kotlinx.android.synthetic.main.safe_activity_education_detail.*

import org.simple.eventbus.Subscriber

/**
 * @desc 考核详情
 */
class AssessmentDetailActivity : IBaseActivity<AssessmentDetailPresenter>(), AssessmentDetailContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Filled by the Dagger injection in setupActivityComponent, and must be ready before
     * setViewData hands it video URLs.
     */
    @Inject
    lateinit var adapterVideo: AdapterVideo

    private lateinit var adapterFileList: AdapterFileList

    /**
     * Row of the file last sent to download, read by changeFileStatus. Defaults to 0 until a file
     * without a local copy is tapped.
     */
    private var clickItem: Int = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerAssessmentDetailComponent
                .builder()
                .appComponent(appComponent)
                .assessmentDetailModule(AssessmentDetailModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_education_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_assessment_detail)
        includeOther.visibility = View.VISIBLE
        annexFile.visibility = View.VISIBLE
        tvContentDesc.text = getString(R.string.safe_assessment_content)

        // Must be created before setViewData, which calls setNewData on it.
        adapterFileList = AdapterFileList().apply {
            onItemClickListener = this@AssessmentDetailActivity
        }
        fileList.layoutManager = LinearLayoutManager(this)
        fileList.adapter = adapterFileList
        // Turning nested scrolling off lets the surrounding scroll container move the list as part
        // of the page.
        fileList.isNestedScrollingEnabled = false
        setViewData()
    }

    private fun setViewData() {
        // The non-null assertion throws if the launching Intent carries no "assessmentInfo" extra.
        val assessmentInfo = intent.getParcelableExtra<AssessmentE>("assessmentInfo")!!
        tvName.text = assessmentInfo.examine_name
        tvType.text = assessmentInfo.examine_type
        tvOtherAgency.text = assessmentInfo.organ
        tvDate.text = assessmentInfo.examine_time
        tvObject.text = assessmentInfo.parters
        tvContent.text = assessmentInfo.examine_content
        // The score is always left blank here.
        tvScore.text = ""
        val videoUrls = ArrayList<String>()
        val pictureUrls = ArrayList<String>()
        // Both list fields are asserted non-null, and entries whose url is null are skipped.
        // Example: two pictures and no videos hide the video views, keep layoutFj visible and add
        // both pictures.
        assessmentInfo.video_list!!.forEach {
            it.url?.let(videoUrls::add)
        }
        assessmentInfo.pic_list!!.forEach {
            it.url?.let(pictureUrls::add)
        }
        if (videoUrls.isEmpty() && pictureUrls.isEmpty())
            layoutFj.visibility = View.GONE
        else {
            if (videoUrls.isEmpty()) {
                videoList.visibility = View.GONE
                videoTv.visibility = View.GONE
            } else {
                adapterVideo.notifyData(videoUrls)
                videoList.setData(adapterVideo)
            }
            if (pictureUrls.isEmpty()) {
                pictureList.visibility = View.GONE
                picTv.visibility = View.GONE
            } else
                pictureList.addItem(pictureUrls)
        }
        // The file section is hidden when file_list is null or empty.
        if (assessmentInfo.file_list == null || assessmentInfo.file_list!!.isEmpty())
            annexFile.visibility = View.GONE
        else {
            annexFile.visibility = View.VISIBLE
            adapterFileList.setNewData(assessmentInfo.file_list)
        }
    }

    /**
     * The clicked view is ignored, and the result screen opens with no extras.
     */
    fun btnClick(view: View) {
        launchActivity(AssessmentResultActivity::class.java)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val fileInfo = adapterFileList.data[position]
        // A null url is checked and resolved as an empty string.
        if (FileUtil.hasFile(this, fileInfo.url.orEmpty())) {
            val filePath = FileUtil.getFilePathByUrl(this, fileInfo.url.orEmpty())
            // If no path resolves, the tap does nothing.
            if (filePath != null) FileUtil.openFile(this, filePath)
        } else {
            // Stored so that the download-finished event can redraw this row's status.
            clickItem = position
            launchActivity(Intent(this, DownloadFileActivity::class.java).apply {
                putExtra("fileInfo", fileInfo)
            })
        }
    }

    /**
     * The payload is ignored, and only the row at clickItem is redrawn.
     */
    @Subscriber(tag = "change_file_status")
    fun changeFileStatus(value: EventBusObject<Int>) {
        adapterFileList.notifyItemChanged(clickItem)
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
