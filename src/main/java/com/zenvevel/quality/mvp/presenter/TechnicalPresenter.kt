/*
 * Supplies the technical briefing fragment with a presenter that defines no calls of its own, only
 * the framework's model, view and injected fields.
 */
package com.zenvevel.quality.mvp.presenter

import android.app.Application
import com.zenvevel.quality.mvp.contract.TechnicalContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

/**
 * The technical briefing list fills itself, so its presenter asks for nothing.
 */
@FragmentScope
class TechnicalPresenter @Inject
constructor(model: TechnicalContract.Model, rootView: TechnicalContract.View) :
        BasePresenter<TechnicalContract.Model, TechnicalContract.View>(model, rootView) {
    // Dagger fills this field after construction, as it does the two below; none of them is read
    // in this class.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application
}
