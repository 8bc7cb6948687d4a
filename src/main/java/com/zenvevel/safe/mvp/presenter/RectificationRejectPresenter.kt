/*
 * Sends a denial of one reply to a rectification for the reject screen. It compresses the videos,
 * uploads them together with the pictures, then calls denySafeRectifyReply with the returned
 * names. Nothing is denied if compression or upload fails. The account id is read from preferences
 * only when the denial is built. Success reaches the view through submitSuccessful; failures go
 * only to the injected error handler.
 */
package com.zenvevel.safe.mvp.presenter

import android.annotation.SuppressLint
import android.app.Application
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.safe.mvp.contract.RectificationRejectContract
import com.zenvevel.safe.request.RRectificationReject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class RectificationRejectPresenter @Inject constructor(model: RectificationRejectContract.Model, rootView: RectificationRejectContract.View) :
        BasePresenter<RectificationRejectContract.Model, RectificationRejectContract.View>(model, rootView) {
    /**
     * Dagger sets this field after construction; the subscriber in submit uses it.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Denies reply [replyId] of rectification [id] as the signed-in account, on the given date and
     * time: the videos are compressed and uploaded with the pictures first, so the denial carries
     * their file names.
     */
    @SuppressLint("CheckResult")
    fun submit(videoList: List<FileE>, pictureList: List<String>, id: Int, replyId: Int, content: String, date: String, time: String) {
        // Only the paths that compression emits are uploaded, not the original FileE entries.
        RxUtils.videoCompression(mApplication, videoList)
                .flatMap {
                    // A fresh list keeps pictureList unchanged and puts the video paths before the
                    // pictures.
                    val list = ArrayList<String>()
                    list.addAll(it)
                    list.addAll(pictureList)
                    RxUtils.getFileName(mApplication, list, "")
                }
                .flatMap {
                    // Index 0 holds the video names and index 1 the picture names.
                    val names = RxUtils.getFileName(it)
                    // RRectificationReject takes eight values by position: id, replyId, account,
                    // content, date, time, then the video names and the picture names. date and
                    // time are sent as the caller passed them.
                    mModel.denySafeRectifyReply(RRectificationReject(id, replyId, DataHelper.getIntergerSF(mApplication, "accountId"),
                            content, date, time, names[0], names[1]))
                }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // Any emitted value counts as success; the body is not read.
                    override fun onNext(t: Any) {
                        mRootView.submitSuccessful()
                    }
                })
    }
}
