/*
 * Presenter for the environmental home screen. Each method asks the model for data, composes
 * RxUtils.load with the view and this presenter, maps the response through NetListExtFunc into a
 * plain list and hands the result to the view. On failure the error first goes to the injected
 * RxErrorHandler, then the view receives null, so the view's update methods must accept null as
 * the failed-load state.
 */
package com.zenvevel.environmental.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.environmental.EviChartE
import com.zenvevel.environmental.EviLast
import com.zenvevel.environmental.REvi
import com.zenvevel.environmental.mvp.contract.EviHomeContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class EviHomePresenter @Inject
constructor(model: EviHomeContract.Model, rootView: EviHomeContract.View) :
        BasePresenter<EviHomeContract.Model, EviHomeContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    // Passes the caller's request to the model unchanged; the view gets the mapped chart list on
    // success or null on error.
    fun getChartData(r:REvi) {
        mModel.queryProtectionEnvironmental(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<EviChartE>>(mErrorHandler) {
                    override fun onNext(t: List<EviChartE>) {
                        mRootView.updateChartData(t)
                    }

                    override fun onError(t: Throwable) {
                        // Lets RxErrorHandler report the error before the view is cleared.
                        super.onError(t)
                        mRootView.updateChartData(null)
                    }
                })
    }

    // Requests the latest reading for one organ, building the REvi request from organ_id alone.
    fun queryLast(organ_id: Int) {
        mModel.queryProtectionEnvironmentalLast(REvi(organ_id))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<EviLast>>(mErrorHandler) {
                    override fun onNext(t: List<EviLast>) {
                        // Only the first entry is used; an empty list gives null, which reaches
                        // the view exactly as a failed request does.
                        mRootView.updateLast(t.getOrNull(0))
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.updateLast(null)
                    }
                })
    }
}
