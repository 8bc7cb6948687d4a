/*
 * Shows one daily inspection record. initData takes the record id from the launching intent and
 * asks the presenter for its details. The presenter later passes the loaded entity to updateData.
 * updateData fills the text fields, then collects the non-null video and picture URLs. The whole
 * attachment block is hidden when both lists are empty, and otherwise each section is hidden on
 * its own when its list is empty.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.os.Bundle
import android.view.View

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerDailyInspectionDetailComponent
import com.zenvevel.safe.di.module.DailyInspectionDetailModule
import com.zenvevel.safe.entity.DailyInspectionE
import com.zenvevel.safe.mvp.contract.DailyInspectionDetailContract
import com.zenvevel.safe.mvp.presenter.DailyInspectionDetailPresenter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.safe_activity_daily_inspection_detail.*

import javax.inject.Inject

class DailyInspectionDetailActivity : IBaseActivity<DailyInspectionDetailPresenter>(), DailyInspectionDetailContract.View {
    @Inject
    lateinit var adapterVideo: AdapterVideo
    /**
     * Record id from the "id" extra; it stays 0 when the extra is absent, and that 0 is still sent
     * to the presenter.
     */
    private var inspectionId = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDailyInspectionDetailComponent.builder().appComponent(appComponent)
                .dailyInspectionDetailModule(DailyInspectionDetailModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_daily_inspection_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_daily_inspection_detail)
        inspectionId = intent.getIntExtra("id", 0)
        mPresenter?.getDetail(inspectionId)
    }

    override fun updateData(data: DailyInspectionE) {
        tvPerson.text = data.daily_inspection_account_name
        // Organ and position are joined with a hyphen, so organ "A" and position "B" give "A-B".
        // An empty position shows the organ alone, with no trailing hyphen.
        tvAddress.text = if (data.daily_inspection_position.isEmpty()) "${data.organ}" else "${data.organ}-${data.daily_inspection_position}"
        tvTime.text = "${data.daily_inspection_date}  ${data.daily_inspection_time}"
        // Only the value 1 reads as yes; any other value, including 0, shows the "not" string.
        tvSourceRisk.text = getString(if (data.daily_inspection_danger_area == 1) R.string.`is` else R.string.not)
        tvContent.text = data.daily_inspection_content

        val videoUrls: ArrayList<String> = arrayListOf()
        val pictureUrls: ArrayList<String> = arrayListOf()
        // Entries whose url is null are skipped, so the URL lists can be shorter than video_list
        // and pic_list.
        data.video_list.forEach {
            it.url?.let(videoUrls::add)
        }
        data.pic_list.forEach {
            it.url?.let(pictureUrls::add)
        }
        // This early return means the per-section branches below run only when at least one
        // attachment exists.
        if (videoUrls.isEmpty() && pictureUrls.isEmpty()){
            layoutFj.visibility = View.GONE
            return
        }

        if (videoUrls.isEmpty()) {
            videoList.visibility = View.GONE
            videoTv.visibility = View.GONE
        } else {
            // The adapter is given the URLs before it is attached to the list view.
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
}
