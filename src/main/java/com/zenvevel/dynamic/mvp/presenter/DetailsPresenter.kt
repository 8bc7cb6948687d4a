/*
 * BasePresenter's constructor binds the details model and view. Beyond that the presenter only
 * receives the injected error handler, application and app manager, which it must not read before
 * field injection has run.
 */
package com.zenvevel.dynamic.mvp.presenter

import android.app.Application
import com.zenvevel.dynamic.mvp.contract.DetailsContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * The screen loads nothing, so its presenter has no work of its own.
 */
@ActivityScope
class DetailsPresenter @Inject constructor(model: DetailsContract.Model, rootView: DetailsContract.View) :
    BasePresenter<DetailsContract.Model, DetailsContract.View>(model, rootView) {
    /**
     * Filled by Dagger after construction, since lateinit fields cannot be constructor arguments
     * here.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    /**
     * Injected after construction, like the field above.
     */
    @Inject
    lateinit var mApplication: Application

    /**
     * Injected after construction as well.
     */
    @Inject
    lateinit var mAppManager: AppManager
}
