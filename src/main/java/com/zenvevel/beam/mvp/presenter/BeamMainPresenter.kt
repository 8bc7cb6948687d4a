/*
 * Activity-scoped presenter that holds only the injected error handler, application and app
 * manager; it defines no requests, so nothing here reads those fields.
 */
package com.zenvevel.beam.mvp.presenter

import android.app.Application
import com.zenvevel.beam.mvp.contract.BeamMainContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@ActivityScope
class BeamMainPresenter @Inject constructor(model: BeamMainContract.Model, rootView: BeamMainContract.View)
    : BasePresenter<BeamMainContract.Model, BeamMainContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mAppManager: AppManager
}
