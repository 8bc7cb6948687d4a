/*
 * Runs a keyword search for the view: it asks the model for the wrapped response, applies the
 * shared loading transformer and unwraps the list. It then hands the list to the view, and errors
 * go to the injected RxErrorHandler.
 */
package com.zenvevel.pdf.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.pdf.entity.PdfE
import com.zenvevel.pdf.mvp.contract.HomeContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class HomePresenter @Inject constructor(model: HomeContract.Model, rootView: HomeContract.View) :
        BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mApplication: Application

    fun getPdfData(keywords: String) {
        val model = mModel.getPdfData(keywords)
        // RxUtils.load gets both the view and this presenter, and it is composed before map, so it
        // acts on the raw response stream.
        model.compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<PdfE>())
                .subscribe(object : ErrorHandleSubscriber<List<PdfE>>(mErrorHandler) {
                    // Runs once for each emitted list, and an empty list reaches the view
                    // unchanged.
                    override fun onNext(data: List<PdfE>) {
                        mRootView.setPdfList(data)
                    }
                })
    }

}
