/*
 * Shows one communication record that arrives in the launching intent, filling a detail layout
 * shared with the education screen and relabelling its captions for this record type. initData
 * creates the document adapter before setViewData fills it, so that order must hold. Tapping a
 * document either opens an already-downloaded copy or remembers the row and starts
 * DownloadFileActivity. An event tagged "change_file_status" then redraws the remembered row, and
 * clickItem is the only state linking the click handler and that subscriber.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerCommunicationDetailComponent
import com.zenvevel.safe.di.module.CommunicationDetailModule
import com.zenvevel.safe.entity.CommunicationE
import com.zenvevel.safe.mvp.contract.CommunicationDetailContract
import com.zenvevel.safe.mvp.presenter.CommunicationDetailPresenter
import com.zenvevel.safe.mvp.ui.adapter.AdapterFileList
import com.jess.arms.di.component.AppComponent

import javax.inject.Inject

import kotlinx.android.synthetic.main.safe_activity_education_detail.*

import org.simple.eventbus.Subscriber

class CommunicationDetailActivity: IBaseActivity<CommunicationDetailPresenter>(), CommunicationDetailContract.View, BaseQuickAdapter.OnItemClickListener {
    /**
     * Filled by the injection in setupActivityComponent; setViewData feeds it the video URLs.
     */
    @Inject
    lateinit var adapterVideo: AdapterVideo
    private lateinit var adapterFileList: AdapterFileList
    /**
     * Row of the last document sent for download; it starts at 0, so an event before any such tap
     * redraws row 0.
     */
    private var clickItem = 0


    /**
     * Builds the component with a module holding this view, then injects fields such as
     * adapterVideo.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerCommunicationDetailComponent
            .builder()
            .appComponent(appComponent)
            .communicationDetailModule(CommunicationDetailModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_education_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_communication_detail)
        includeOther.visibility = View.VISIBLE
        // Shown here, but setViewData hides it again when the record has no documents.
        annexFile.visibility = View.VISIBLE

        tvNameDesc.text = getString(R.string.safe_communication_name)
        tvTypeDesc.text = getString(R.string.safe_communication_type)
        tvDateDesc.text = getString(R.string.safe_communication_date)
        tvObjectDesc.text = getString(R.string.safe_receiver_1)
        tvContentDesc.text = getString(R.string.safe_communication_content)
        // The shared layout's assessment-result entry has no handler on this screen.
        btnResult.visibility = View.GONE

        // Must exist before setViewData, which calls setNewData on it.
        adapterFileList = AdapterFileList()
        adapterFileList.setOnItemClickListener(this)
        fileList.layoutManager = LinearLayoutManager(this)
        fileList.adapter = adapterFileList
        // Keeps the list from scrolling on its own, so it moves with the page.
        fileList.isNestedScrollingEnabled = false
        setViewData()
    }

    private fun setViewData(){
        // Callers must put a CommunicationE under "communicationInfo"; the cast throws otherwise.
        val model = intent.getParcelableExtra<Parcelable>("communicationInfo") as CommunicationE
        tvName.text = model.communicate_name
        tvType.text = model.communicate_type
        tvOtherAgency.text = model.organ
        tvDate.text = model.communicate_time
        tvObject.text = model.parters
        tvContent.text = model.communicate_content

        //查看视频图片附件信息
        val listVideoUrl = ArrayList<String>()
        val listPhotoUrl = ArrayList<String>()
        // Both lists must be non-null; entries with a null url are skipped, so three videos with
        // one missing url give two URLs.
        for(m in model.video_list!!){
            m.url?.let(listVideoUrl::add)
        }
        for(m in model.pic_list!!){
            m.url?.let(listPhotoUrl::add)
        }
        // The attachment block is hidden only when neither list has a URL; otherwise each half is
        // hidden on its own.
        if(listVideoUrl.isEmpty() && listPhotoUrl.isEmpty()){
            layoutFj.visibility = View.GONE
        }else{
            if(listVideoUrl.isEmpty()){
                videoList.visibility = View.GONE
                videoTv.visibility = View.GONE
            }else{
                adapterVideo.notifyData(listVideoUrl)
                videoList.setData(adapterVideo)
            }
            if(listPhotoUrl.isEmpty()){
                pictureList.visibility = View.GONE
                picTv.visibility = View.GONE
            }else{
                pictureList.addItem(listPhotoUrl)
            }
        }
        //查看文档附件信息
        if (model.file_list.isNullOrEmpty()) {
            // Reached for both a null and an empty file_list.
            annexFile.visibility = View.GONE
        } else {
            annexFile.visibility = View.VISIBLE
            adapterFileList.setNewData(model.file_list)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model = adapterFileList.data[position]
        // A null url is checked as an empty string.
        if (FileUtil.hasFile(this, model.url.orEmpty())){
            val urlPath = FileUtil.getFilePathByUrl(this, model.url.orEmpty())
            // If no local path is found, the tap does nothing.
            if (urlPath != null){
                FileUtil.openFile(this, urlPath)
            }
        }else{
            // Stored so the download-status event can refresh this row.
            this.clickItem = position
            val intent = Intent(this, DownloadFileActivity::class.java)
            intent.putExtra("fileInfo", model)
            launchActivity(intent)
        }
    }

    /**
     * Only the stored row is redrawn; the event's value is not read.
     */
    @Subscriber(tag = "change_file_status")
    fun changeFileStatus(value: EventBusObject<Int>){
        adapterFileList.notifyItemChanged(clickItem)
    }
}
