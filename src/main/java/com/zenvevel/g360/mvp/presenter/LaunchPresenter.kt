/*
 * Holds the activity-scoped dependencies injected for LaunchContract's presenter and adds no
 * behaviour beyond what BasePresenter provides.
 */
package com.zenvevel.g360.mvp.presenter

import android.app.Application

import com.zenvevel.g360.mvp.contract.LaunchContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class LaunchPresenter @Inject constructor(model: LaunchContract.Model, rootView: LaunchContract.View) :
        BasePresenter<LaunchContract.Model, LaunchContract.View>(model, rootView) {

    /**
     * These fields are set by field injection after construction, so as lateinit fields they
     * cannot be read from the constructor.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application


}
