/*
 * Shows one daily inspection record. initData reads the "id" extra and asks the presenter for its
 * detail, and updateData then fills the person, place, time and content views from a
 * DailyInspectionE. The attachment section lists the record's videos through the Dagger-injected
 * AdapterVideo and its pictures through the picture list, hiding whichever part has nothing to
 * show.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.os.Bundle
import android.view.View

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerDailyInspectionDetailComponent
import com.zenvevel.quality.di.module.DailyInspectionDetailModule
import com.zenvevel.quality.entity.DailyInspectionE
import com.zenvevel.quality.mvp.contract.DailyInspectionDetailContract
import com.zenvevel.quality.mvp.presenter.DailyInspectionDetailPresenter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.quality_activity_daily_inspection_detail.*

import javax.inject.Inject

/**
 * Function: 日常巡检 巡检详情
 *
 */
class DailyInspectionDetailActivity : IBaseActivity<DailyInspectionDetailPresenter>(), DailyInspectionDetailContract.View {
    /**
     * Stays 0 when the starting intent carries no "id" extra, and that 0 is still sent to the
     * presenter.
     */
    private var id = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDailyInspectionDetailComponent.builder()
                .appComponent(appComponent)
                .dailyInspectionDetailModule(DailyInspectionDetailModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.quality_activity_daily_inspection_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.quality_inspection_detail)
        id = intent.getIntExtra("id", 0)
        // The safe call means no request is made if the presenter has not been injected.
        mPresenter?.getDetail(id)
    }

    /**
     * Dagger fills this inside setupActivityComponent, so it must not be read before injection
     * runs or lateinit throws.
     */
    @Inject
    lateinit var adapterVideo: AdapterVideo

    override fun updateData(data: DailyInspectionE) {
        tvPerson.text = data.daily_inspection_account_name
        // With organ "A", an empty position shows "A" and position "B" shows "A-B".
        tvAddress.text = if (data.daily_inspection_position.isEmpty()) {
            "${data.organ}"
        } else {
            "${data.organ}-${data.daily_inspection_position}"
        }
        tvTime.text = "${data.daily_inspection_date}  ${data.daily_inspection_time}"
        tvContent.text = data.daily_inspection_content

        // Both lists keep the order of the entity's lists and may hold null URLs.
        val videoUrls: ArrayList<String?> = ArrayList()
        val picUrls: ArrayList<String?> = ArrayList()
        for (video in data.video_list) {
            videoUrls.add(video.url)
        }
        for (pic in data.pic_list) {
            picUrls.add(pic.url)
        }
        // With no attachments the whole attachment layout is hidden, and the early return skips
        // the per-list handling below.
        if (videoUrls.isEmpty() && picUrls.isEmpty()) {
            layoutFj.visibility = View.GONE
            return
        }
        // Each list is hidden together with its own label, so an empty section leaves no heading
        // behind.
        if (videoUrls.isEmpty()) {
            videoList.visibility = View.GONE
            videoTv.visibility = View.GONE
        } else {
            adapterVideo.notifyData(videoUrls)
            videoList.setData(adapterVideo)
        }
        if (picUrls.isEmpty()) {
            pictureList.visibility = View.GONE
            picTv.visibility = View.GONE
        } else {
            pictureList.addItem(picUrls)
        }
    }
}
