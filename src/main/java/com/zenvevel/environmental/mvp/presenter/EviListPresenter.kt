/*
 * Presenter for the environmental list screen: it forwards a REvi request to the model and, unlike
 * EviHomePresenter, applies no NetListExtFunc mapping. The view therefore receives the whole
 * NetListExt wrapper, whose total_pages and result fields drive paging in the list activity.
 * Errors go to RxErrorHandler first, and the view then receives null.
 */
package com.zenvevel.environmental.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.environmental.EviChartE
import com.zenvevel.environmental.REvi
import com.zenvevel.environmental.mvp.contract.EviListContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class EviListPresenter @Inject
constructor(model: EviListContract.Model, rootView: EviListContract.View) :
        BasePresenter<EviListContract.Model, EviListContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun getChartData(r:REvi) {
        mModel.queryProtectionEnvironmental(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<EviChartE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<EviChartE>) {
                        // The full wrapper is passed on so the view can read both the page count
                        // and the per-type lists.
                        mRootView.updateData(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // Null tells the view the load failed; EviListActivity treats it as zero
                        // pages and end of data.
                        mRootView.updateData(null)
                    }
                })
    }

}
