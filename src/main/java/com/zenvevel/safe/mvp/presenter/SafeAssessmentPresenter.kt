/*
 * Backs a fragment that pages through assessment results for an organ within a time range, and
 * fetches the organ choices for the current permission node. Each request goes through
 * RxUtils.load and an ErrorHandleSubscriber bound to mErrorHandler, so the view is called only
 * with successful results.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.AssessmentE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.SafeAssessmentContract
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RSafeAssessment
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class SafeAssessmentPresenter @Inject constructor(model: SafeAssessmentContract.Model, rootView: SafeAssessmentContract.View) :
        BasePresenter<SafeAssessmentContract.Model, SafeAssessmentContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    fun querySafeExamine(organId: Int, startTime: String, endTime: String, page: Int) {
        // RSafeAssessment takes endTime before startTime and organId before page, the reverse of
        // this method's parameters; reordering one list without the other swaps the values.
        mModel.querySafeExamine(RSafeAssessment(endTime, startTime, organId, page))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<AssessmentE>>(mErrorHandler) {
                    // setListData gets the whole NetListExt wrapper, not only its items.
                    override fun onNext(t: NetListExt<AssessmentE>) {
                        mRootView.setListData(t)
                    }
                })
    }

    fun queryOrgan() {
        // Reads the integer saved under permission_node_id through DataHelper, and the organ
        // request is scoped to that node.
        val nodeId = DataHelper.getIntergerSF(mApplication, "permission_node_id")
        // Only this call passes true as a third argument to RxUtils.load, and NetListExtFunc
        // reduces the reply to a plain list.
        mModel.queryOrgan(ROrgan(permission_node_id = nodeId))
                .compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc<OrganE>())
                .subscribe(object : ErrorHandleSubscriber<List<OrganE>>(mErrorHandler) {
                    override fun onNext(t: List<OrganE>) {
                        mRootView.setOrganList(t)
                    }
                })
    }
}
