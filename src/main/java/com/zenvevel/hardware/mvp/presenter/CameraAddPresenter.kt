/*
 * Drives the add-camera screen by turning picture paths and form fields into one RCameraAdd
 * submission and telling the view when it succeeds. Because flatMap chains the steps, the camera
 * request starts only after the picture step emits its file names. An error in either step goes to
 * the injected RxErrorHandler, and the view's success callback does not run.
 */
package com.zenvevel.hardware.mvp.presenter

import android.app.Application

import com.zenvevel.common.util.RxUtils
import com.zenvevel.hardware.mvp.contract.CameraAddContract
import com.zenvevel.hardware.request.RCameraAdd
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class CameraAddPresenter @Inject constructor(model: CameraAddContract.Model, rootView: CameraAddContract.View) :
        BasePresenter<CameraAddContract.Model, CameraAddContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Fields are passed through unchanged: name becomes camera, chinnel becomes camera_channel,
     * organId becomes organ_id_union, and ezopen, rtmp and rtsp fill the matching video fields.
     */
    fun uploadYsyVideo(picList: List<String>, name: String, chinnel: String, isControl: Int, serial: String, organId: Int,
                       ezopen: String, rtmp: String, rtsp: String) {
        // Uploads the pictures first, then submits the camera with the resulting file names
        RxUtils.getFileName(mApplication, picList, "")
                .flatMap { items -> mModel.uploadYsyVideo(RCameraAdd(camera = name, camera_channel = chinnel, camera_control = isControl,
                        camera_dev_serial = serial, organ_id_union = organId, video_ezopen = ezopen, video_rtmp = rtmp, video_rtsp = rtsp, camera_pic = items)) }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // The response body is ignored, and only its arrival counts as success.
                    override fun onNext(t: Any) {
                        mRootView.uploadSuccessful()
                    }
                })
    }
}
