/*
 * Shows one pre-job education in the education detail layout. It first replaces the layout's
 * description labels with pre-job wording, shows the extra include and hides the result button. It
 * then fills the fields, media and attachments from the parcelable extra. Tapping a file opens the
 * copy on the device if there is one; otherwise it remembers the row and starts
 * DownloadFileActivity. An event-bus message tagged "change_file_status" then redraws that
 * remembered row, which is why useEventBus returns true.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.di.component.AppComponent
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerPreEducationDetailComponent
import com.zenvevel.safe.di.module.PreEducationDetailModule
import com.zenvevel.safe.entity.PreEducationE
import com.zenvevel.safe.mvp.contract.PreEducationDetailContract
import com.zenvevel.safe.mvp.presenter.PreEducationDetailPresenter
import com.zenvevel.safe.mvp.ui.adapter.AdapterFileList
import kotlinx.android.synthetic.main.safe_activity_education_detail.*
import org.simple.eventbus.Subscriber
import javax.inject.Inject

/**
 * Detail of one pre-job education (extra "preEducation"), shown as its list hands it over: theme,
 * educator, section, time, trainees, content, media and attached files, which open when on the
 * device and are downloaded otherwise.
 */
class PreEducationDetailActivity : IBaseActivity<PreEducationDetailPresenter>(), PreEducationDetailContract.View,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Filled by the component built in setupActivityComponent; it is used only when the record has
     * video URLs.
     */
    @Inject
    lateinit var adapterVideo: AdapterVideo

    private val adapterFileList = AdapterFileList()

    /** The file row whose download was started last, redrawn when the download reports back. */
    private var clickItem = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPreEducationDetailComponent.builder()
                .appComponent(appComponent)
                .preEducationDetailModule(PreEducationDetailModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_education_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_pre_education_detail)
        // These label replacements run before the extra is read, so they stay even when the extra
        // is missing.
        tvNameDesc.text = getString(R.string.safe_pre_education_theme)
        tvTypeDesc.text = getString(R.string.safe_pre_education_educator)
        tvDateDesc.text = getString(R.string.safe_pre_education_date)
        tvObjectDesc.text = getString(R.string.safe_pre_education_object)
        tvContentDesc.text = getString(R.string.safe_pre_education_content)
        includeOther.visibility = View.VISIBLE
        btnResult.visibility = View.GONE
        adapterFileList.onItemClickListener = this
        fileList.layoutManager = LinearLayoutManager(this)
        fileList.adapter = adapterFileList
        // The file list sits inside the page, so it scrolls with the page and not on its own.
        fileList.isNestedScrollingEnabled = false

        // Without the extra, the screen keeps its labels but all of its fields stay empty.
        val education = intent.getParcelableExtra<PreEducationE>("preEducation") ?: return
        tvName.text = education.education_theme
        // The account name is shown under the educator label, and the organisation goes into the
        // extra include.
        tvType.text = education.account_name
        tvOtherAgency.text = education.organ
        tvDate.text = education.education_time
        tvObject.text = education.education_target
        tvContent.text = education.education_content
        // A null list counts as empty, and entries with a null url are dropped. For example,
        // videos with urls [a, null] give [a].
        val videoUrls = education.video_list.orEmpty().mapNotNull { it.url }
        val pictureUrls = education.pic_list.orEmpty().mapNotNull { it.url }
        // Without media the attachment block is hidden; otherwise each empty half hides itself.
        if (videoUrls.isEmpty() && pictureUrls.isEmpty()) {
            layoutFj.visibility = View.GONE
        } else {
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
            } else {
                pictureList.addItem(pictureUrls)
            }
        }
        // A null or empty file list hides the whole attachment block.
        if (education.file_list.isNullOrEmpty()) {
            annexFile.visibility = View.GONE
        } else {
            annexFile.visibility = View.VISIBLE
            adapterFileList.setNewData(education.file_list)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val file = adapterFileList.data[position]
        // A null url is checked as an empty string.
        if (FileUtil.hasFile(this, file.url.orEmpty())) {
            // If no local path is found for the url, the tap does nothing.
            FileUtil.getFilePathByUrl(this, file.url.orEmpty())?.let { FileUtil.openFile(this, it) }
        } else {
            // Only the most recent download's row is remembered. If two downloads are started,
            // only the second row is redrawn when either one reports back.
            clickItem = position
            launchActivity(Intent(this, DownloadFileActivity::class.java).putExtra("fileInfo", file))
        }
    }

    @Subscriber(tag = "change_file_status")
    fun changeFileStatus(value: EventBusObject<Int>) {
        // The event's value is not read; the redraw lets the row show the file's new state.
        adapterFileList.notifyItemChanged(clickItem)
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
