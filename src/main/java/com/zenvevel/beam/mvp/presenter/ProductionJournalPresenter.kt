/*
 * Joins the host page's model and view through BasePresenter. Dagger sets the error handler, the
 * application and the app manager after the constructor has run, so they can be used only once
 * injection is finished. This class does not use them itself.
 */
package com.zenvevel.beam.mvp.presenter

import android.app.Application
import com.zenvevel.beam.mvp.contract.ProductionJournalContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

/**
 * Presenter for the production journal host page; it issues no requests itself.
 */
@FragmentScope
class ProductionJournalPresenter @Inject constructor(model: ProductionJournalContract.Model, rootView: ProductionJournalContract.View)
    : BasePresenter<ProductionJournalContract.Model, ProductionJournalContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mAppManager: AppManager
}
