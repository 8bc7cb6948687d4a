/*
 * Drives a video monitoring screen. It pages through videos filtered by organ, builds and caches
 * an organ picker, pins a video to the top and fetches a capture count. queryOrg fills org and
 * orgStr together. orgStr has an extra leading label, so picker positions go through getOrg and
 * getOrgStr.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.entity.MonitorE
import com.zenvevel.safe.entity.VideoOrgE
import com.zenvevel.safe.mvp.contract.VideoMonitorContract
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RVideo
import com.zenvevel.safe.request.RVideoOrg
import com.zenvevel.safe.request.RVideoTop
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class VideoMonitorPresenter @Inject constructor(model: VideoMonitorContract.Model, rootView: VideoMonitorContract.View) :
        BasePresenter<VideoMonitorContract.Model, VideoMonitorContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Stays null until queryOrg receives a non-empty list, so getOrg returns null before then.
     */
    private var org: List<VideoOrgE>? = null
    private var orgStr: ArrayList<String> = arrayListOf() // 这里下标与org不同

    /**
     * When orgId is omitted, 0 is sent.
     */
    fun queryVideo(page: Int, orgId: Int = 0) {
        mModel.queryYsyVideo(RVideo(page, orgId))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<MonitorE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<MonitorE>) {
                        mRootView.updateData(t)
                    }
                })
    }

    fun queryOrg(id: Int) {
        // Once filled, orgStr is reused with no request, even if id differs from the first one
        // loaded.
        if (orgStr.isNotEmpty()) {
            mRootView.updateOrg(orgStr)
            return
        }
        mModel.queryYsyVideoOrgan(RVideoOrg(id))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<VideoOrgE>())
                .subscribe(object : ErrorHandleSubscriber<List<VideoOrgE>>(mErrorHandler) {
                    override fun onNext(t: List<VideoOrgE>) {
                        // An empty reply skips updateOrg and caches nothing, so the next call
                        // requests again.
                        if (t.isEmpty()) return
                        org = t
                        // Clearing first keeps a single leading label if two overlapping requests
                        // both reach here.
                        orgStr.clear()
                        orgStr.add(mApplication.resources.getString(R.string.safe_all_video))
                        org!!.forEach { orgStr.add(it.organ) }
                        mRootView.updateOrg(orgStr)
                    }
                })
    }

    fun getOrg(index: Int): VideoOrgE? {
        // Position i maps to org[i - 1]. With orgs [A, B], orgStr is [label, A, B]; index 0 and
        // index 3 give null, and index 2 gives B.
        if (org != null && index in 1..org!!.size) {
            return org?.get(index - 1)
        }
        return null
    }

    fun getOrgStr(index: Int): String? {
        // Out-of-range indexes return null instead of throwing: with three entries, -1 and 3 give
        // null.
        if (index < 0 || orgStr.size <= index) return null
        return orgStr[index]
    }

    fun top(position: Int, videoId: Int) {
        // position is never sent; it is only handed back to updateTop after the request emits.
        mModel.updateYsyVideoOrder(RVideoTop(videoId))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.updateTop(position)
                    }
                })
    }

    fun getViolateCount(organId: Int) {
        mModel.querySafeSmartCapture(RCapture(organId))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<CaptureE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<CaptureE>) {
                        // Only total_count reaches the view; the items are dropped.
                        mRootView.updateCount(t.total_count)
                    }
                })
    }
}
