/*
 * Sends a reply to a rectification for the confirm screen. It first compresses the videos, then
 * makes one upload of the combined paths, then calls uploadSafeRectifyReply with the returned
 * names. The reply is never sent if compression or upload fails. The account id is read from
 * preferences only at sending time. Success reaches the view through submitSuccessful; failures go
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
import com.zenvevel.safe.mvp.contract.RectificationConfirmContract
import com.zenvevel.safe.request.RRectificationReply
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class RectificationConfirmPresenter @Inject constructor(model: RectificationConfirmContract.Model, rootView: RectificationConfirmContract.View) :
        BasePresenter<RectificationConfirmContract.Model, RectificationConfirmContract.View>(model, rootView) {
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
     * Replies to rectification [id] as the signed-in account: the videos are compressed and
     * uploaded with the pictures first, so the reply carries their file names.
     */
    @SuppressLint("CheckResult")
    fun submit(videoList: List<FileE>, picList: List<String>, id: Int, content: String) {
        // The original FileE entries are not uploaded; only the paths that compression emits go
        // on.
        RxUtils.videoCompression(mApplication, videoList)
                .flatMap {
                    // A fresh list keeps picList unchanged and puts the compressed video paths
                    // before the pictures.
                    val list = ArrayList<String>()
                    list.addAll(it)
                    list.addAll(picList)
                    RxUtils.getFileName(mApplication, list, "")
                }
                .flatMap {
                    // Index 0 holds the video names and index 1 the picture names.
                    val names = RxUtils.getFileName(it)
                    // RRectificationReply takes its five values by position: rectification id,
                    // account id, content, then the video names and the picture names.
                    mModel.uploadSafeRectifyReply(RRectificationReply(id, DataHelper.getIntergerSF(mApplication, "accountId"),
                            content, names[0], names[1]))
                }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // Any emitted value counts as success; the response body is not inspected.
                    override fun onNext(t: Any) {
                        mRootView.submitSuccessful()
                    }
                })
    }
}
