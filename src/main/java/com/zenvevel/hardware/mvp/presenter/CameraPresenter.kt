/*
 * Loads one page of cameras for an organ and hands the result to the list view. The request goes
 * through the model's observable and the shared RxUtils load transformer. The subscription reports
 * failures through the injected RxErrorHandler.
 */
package com.zenvevel.hardware.mvp.presenter

import android.app.Application

import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.base.NetListExt
import com.zenvevel.hardware.entity.CameraE
import com.zenvevel.hardware.mvp.contract.CameraContract
import com.zenvevel.hardware.request.RCamera
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class CameraPresenter @Inject constructor(model: CameraContract.Model, rootView: CameraContract.View) :
        BasePresenter<CameraContract.Model, CameraContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Each call sends one request for the given page, so the caller decides when to move to the
     * next page.
     */
    fun queryYsyVideo(organId: Int, page: Int) {
        mModel.queryYsyVideo(RCamera(organ_id_union = organId, page = page))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<CameraE>>(mErrorHandler) {
                    // Passes the whole wrapper on, so the view decides how to merge or replace its
                    // rows.
                    override fun onNext(t: NetListExt<CameraE>) {
                        mRootView.setListData(t)
                    }
                })
    }
}
