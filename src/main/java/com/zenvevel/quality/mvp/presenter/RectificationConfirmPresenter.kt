/*
 * Sends a reply to a rectification order in three chained steps. RxUtils.videoCompression handles
 * the videos, RxUtils.getFileName uploads videos and pictures as one list, and the split names go
 * into an RRectificationReply for the model. The view's submitSuccessful runs only after the model
 * call emits, and any failure along the way goes to the RxErrorHandler.
 */
package com.zenvevel.quality.mvp.presenter

import android.annotation.SuppressLint
import android.app.Application
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.quality.mvp.contract.RectificationConfirmContract
import com.zenvevel.quality.request.RRectificationReply
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * One instance per activity component; Dagger fills the three lateinit fields after construction.
 */
@ActivityScope
class RectificationConfirmPresenter @Inject constructor(model: RectificationConfirmContract.Model, rootView: RectificationConfirmContract.View)
    : BasePresenter<RectificationConfirmContract.Model, RectificationConfirmContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Replies to rectification order [id]: the videos are compressed, then videos and pictures are
     * uploaded together and the reply is sent with their names.
     */
    @SuppressLint("CheckResult")
    fun submit(videoList: List<FileE>, picList: List<String>, id: Int, content: String) {
        // Compression has to finish first, because its output, not videoList itself, is what gets
        // uploaded.
        RxUtils.videoCompression(mApplication, videoList)
                .flatMap {
                    // Videos go in before pictures, and the split at the next step relies on that
                    // order.
                    val list = ArrayList<String>()
                    list.addAll(it)
                    list.addAll(picList)
                    RxUtils.getFileName(mApplication, list, "")
                }
                .flatMap {
                    // The uploaded names come back as one list; index 0 holds the videos, 1 the
                    // pictures.
                    val names = RxUtils.getFileName(it)
                    // The positional arguments map in turn to rectify_id_union,
                    // rectify_reply_content, rectify_reply_video and rectify_reply_pic.
                    mModel.uploadQualityRectifyReply(RRectificationReply(id, content, names[0], names[1]))
                }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        // This is not reached on error, so the screen is only ever told of
                        // success.
                        mRootView.submitSuccessful()
                    }
                })
    }
}
