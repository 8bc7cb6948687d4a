/*
 * Presenter for the detail contract. It holds the model and view through BasePresenter and gets an
 * error handler, an app manager and the Application through injection, but it adds no methods of
 * its own.
 */
package com.zenvevel.pdf.mvp.presenter

import android.app.Application

import com.zenvevel.pdf.mvp.contract.PdfDetailContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class PdfDetailPresenter @Inject constructor(model: PdfDetailContract.Model, rootView: PdfDetailContract.View) :
        BasePresenter<PdfDetailContract.Model, PdfDetailContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mApplication: Application

}
