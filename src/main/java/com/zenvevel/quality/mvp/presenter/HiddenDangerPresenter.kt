/*
 * Backs the hidden-danger list screen, which loads a page of records and the organ list used for
 * filtering. getData sends the caller's RDanger query to the model and hands the whole NetListExt
 * wrapper to updateData. queryOrgan unwraps its response into a plain list for setOrganList.
 */
package com.zenvevel.quality.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.quality.entity.HiddenDangerE
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.HiddenDangerContract
import com.zenvevel.quality.request.RDanger
import com.zenvevel.quality.request.ROrgan
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class HiddenDangerPresenter @Inject
constructor(model: HiddenDangerContract.Model, rootView: HiddenDangerContract.View) :
        BasePresenter<HiddenDangerContract.Model, HiddenDangerContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    // The NetListExt is passed on unwrapped, so the view gets the wrapper around the records
    // rather than a plain list.
    fun getData(r: RDanger) {
        mModel.queryQualityTroubleList(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<HiddenDangerE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<HiddenDangerE>) {
                        mRootView.updateData(t)
                    }
                })
    }

    // Uses the node id saved under "permission_node_id" and organ type 40. NetListExtFunc turns
    // the response into a List of OrganE before it reaches the view.
    fun queryOrgan() {
        mModel.queryOrgan(ROrgan(node_id_union = DataHelper.getIntergerSF(mApplication, "permission_node_id"),
                organ_type = 40))
                .compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc<OrganE>())
                .subscribe(object : ErrorHandleSubscriber<List<OrganE>>(mErrorHandler) {
                    override fun onNext(t: List<OrganE>) {
                        mRootView.setOrganList(t)
                    }
                })
    }
}
