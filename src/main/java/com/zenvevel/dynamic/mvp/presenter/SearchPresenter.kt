/*
 * BasePresenter's constructor binds the search model and view. Apart from that the presenter holds
 * only the injected error handler, application and app manager, all filled by Dagger after
 * construction.
 */
package com.zenvevel.dynamic.mvp.presenter

import android.app.Application
import com.zenvevel.dynamic.mvp.contract.SearchContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * The screen loads nothing, so its presenter has no work of its own.
 */
@ActivityScope
class SearchPresenter @Inject constructor(model: SearchContract.Model, rootView: SearchContract.View) :
    BasePresenter<SearchContract.Model, SearchContract.View>(model, rootView) {
    /**
     * Filled by Dagger after construction; reading it earlier throws.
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
