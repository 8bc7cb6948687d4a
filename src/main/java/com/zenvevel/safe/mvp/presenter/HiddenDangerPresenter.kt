/*
 * Presenter for the hidden-danger list screen. It fetches records matching the caller's RDanger
 * filter and the organization list the view needs. Both calls go through RxUtils.load and report
 * errors to the injected RxErrorHandler.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.HiddenDangerE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.HiddenDangerContract
import com.zenvevel.safe.request.RDanger
import com.zenvevel.safe.request.ROrgan
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class HiddenDangerPresenter @Inject constructor(model: HiddenDangerContract.Model, rootView: HiddenDangerContract.View) :
    BasePresenter<HiddenDangerContract.Model, HiddenDangerContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * The wrapper is passed on without unwrapping, so updateData receives the whole NetListExt
     * rather than a bare list.
     */
    fun getData(r: RDanger) {
        mModel
            .querySafeTroubleList(r)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<HiddenDangerE>>(mErrorHandler) {
                override fun onNext(t: NetListExt<HiddenDangerE>) {
                    mRootView.updateData(t)
                }
            })
    }

    fun queryOrgan() {
        // Uses the same node and organ_type 40 as the add screen's organization query, but
        // delivers the result to setOrganList.
        mModel.queryOrgan(ROrgan(organ_node = DataHelper.getIntergerSF(mApplication, "permission_node_id"), organ_type = 40))
            .compose(RxUtils.load(mRootView, this, true))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<OrganE>>(mErrorHandler) {
                override fun onNext(t: List<OrganE>) {
                    mRootView.setOrganList(t)
                }
            })
    }

}
