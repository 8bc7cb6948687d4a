package com.zenvevel.quality.mvp.presenter

import android.annotation.SuppressLint
import android.app.Application
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.quality.mvp.contract.RectificationRejectContract
import com.zenvevel.quality.request.RRectificationReject
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * Activity-scoped presenter for turning down a reply to a rectification order.
 */
@ActivityScope
class RectificationRejectPresenter @Inject constructor(model: RectificationRejectContract.Model, rootView: RectificationRejectContract.View)
    : BasePresenter<RectificationRejectContract.Model, RectificationRejectContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Turns down reply [replyId] of rectification order [id] in the signed-in account's name: the
     * videos are compressed, then videos and pictures are uploaded together and the rejection is
     * sent with their names.
     */
    @SuppressLint("CheckResult")
    fun submit(videoList: List<FileE>, pictureList: List<String>, id: Int, replyId: Int, content: String, date: String, time: String) {
        // The account id is read once, before any upload starts. The rejection carries this value
        // however long the uploads take.
        val accountId = DataHelper.getIntergerSF(mApplication, "accountId")
        // Compression comes first, so the upload sees only compressed video paths. Pictures are
        // passed through untouched.
        RxUtils.videoCompression(mApplication, videoList)
                .flatMap {
                    // Videos first, then pictures. That order is kept in the single upload list.
                    val list = ArrayList<String>()
                    list.addAll(it)
                    list.addAll(pictureList)
                    // The empty second argument treats every file as new, so all of them are
                    // uploaded.
                    RxUtils.getFileName(mApplication, list, "")
                }
                .flatMap {
                    // The uploaded names come back as one list; index 0 holds the videos, 1 the
                    // pictures.
                    val names = RxUtils.getFileName(it)
                    // getFileName(it) must yield at least two entries. Otherwise reading names[1]
                    // throws and no rejection is sent.
                    mModel.denyQualityRectifyReply(RRectificationReject(id, replyId, accountId, content, date, time, names[0], names[1]))
                }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // Runs only after the rejection call emits. Errors go to the error handler
                    // alone.
                    override fun onNext(t: Any) {
                        mRootView.submitSuccessful()
                    }
                })
    }
}
