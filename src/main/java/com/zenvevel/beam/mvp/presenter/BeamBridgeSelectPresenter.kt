/*
 * Activity-scoped presenter that loads the bridge units for an organisation union id through its
 * model and hands the resulting list to the view.
 */
package com.zenvevel.beam.mvp.presenter

import android.app.Application

import com.zenvevel.beam.entity.ProjectInfoBridgeUnitE
import com.zenvevel.beam.mvp.contract.BeamBridgeSelectContract
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class BeamBridgeSelectPresenter
@Inject
constructor(model: BeamBridgeSelectContract.Model, rootView: BeamBridgeSelectContract.View) : BasePresenter<BeamBridgeSelectContract.Model, BeamBridgeSelectContract.View>(model, rootView) {

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    // The stream is composed with RxUtils.load against the view and this presenter before
    // subscribing. Errors reach mErrorHandler through ErrorHandleSubscriber, so the view receives
    // setBridgeList only on success, with the result field of the NetListExt.
    fun queryBridge(organIdUnion: Int) {
        mModel.queryProjectInfoBridgeUnit(organIdUnion).compose(RxUtils.load(mRootView, this)).subscribe(object : ErrorHandleSubscriber<NetListExt<ProjectInfoBridgeUnitE>>(mErrorHandler) {
            override fun onNext(t: NetListExt<ProjectInfoBridgeUnitE>) {
                mRootView.setBridgeList(t.result)
            }
        })
    }
}
