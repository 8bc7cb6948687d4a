/*
 * Records a pre-job education session as one Rx chain. The videos are compressed, their paths are
 * merged with the picture paths and handed to RxUtils.getFileName, and the resulting names are
 * split and written onto the request. The model then uploads the request. Success goes to the
 * view's addSuccessful, and a failure in any step goes to the injected RxErrorHandler.
 */
package com.zenvevel.safe.mvp.presenter

import android.annotation.SuppressLint
import android.app.Application
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.safe.mvp.contract.AddPreEducationContract
import com.zenvevel.safe.request.RUploadPreEducation
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * One instance per activity component, built by Dagger from the screen's model and view.
 */
@ActivityScope
class AddPreEducationPresenter @Inject constructor(model: AddPreEducationContract.Model, rootView: AddPreEducationContract.View) :
        BasePresenter<AddPreEducationContract.Model, AddPreEducationContract.View>(model, rootView) {
    /**
     * Receives every error in the chain, from compression, naming or upload.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Application context handed to the RxUtils compression and naming steps.
     */
    @Inject
    lateinit var mApplication: Application

    /**
     * Records a pre-job education session: the videos are compressed and uploaded with the
     * pictures first, so the record carries their file names.
     */
    @SuppressLint("CheckResult")
    fun submit(videoList: List<FileE>, picList: List<String>, r: RUploadPreEducation) {
        RxUtils.videoCompression(mApplication, videoList)
                .flatMap {
                    // Merges the compressed video paths with the picture paths so one getFileName
                    // call handles both.
                    val list = ArrayList<String>()
                    list.addAll(it)
                    list.addAll(picList)
                    RxUtils.getFileName(mApplication, list, "")
                }
                .flatMap {
                    // Index 0 holds the video names and index 1 the picture names.
                    val names = RxUtils.getFileName(it)
                    r.education_video = names[0]
                    r.education_pic = names[1]
                    // The request is changed in place, so the caller's r holds the names
                    // afterwards.
                    mModel.uploadSafeEducation(r)
                }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        // Runs for each upload response without looking at its body.
                        mRootView.addSuccessful()
                    }
                })
    }
}
