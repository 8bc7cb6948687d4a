/*
 * Activity-scoped presenter for the camera-detail screen that holds the injected error handler,
 * app manager and Application and starts no requests.
 */
package com.zenvevel.hardware.mvp.presenter

import android.app.Application

import com.zenvevel.hardware.mvp.contract.CameraDetailContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class CameraDetailPresenter @Inject constructor(model: CameraDetailContract.Model, rootView: CameraDetailContract.View) :
        BasePresenter<CameraDetailContract.Model, CameraDetailContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application
}
