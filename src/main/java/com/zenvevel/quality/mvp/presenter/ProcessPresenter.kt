/*
 * Serves a fragment that lists process inspections: it fetches the organ list used for filtering
 * and pages through inspection records. The organ query reads the permission node id saved through
 * DataHelper, so that stored value decides which organs come back. Both requests pass through
 * RxUtils.load with the view and this presenter. Only the organ query adds the extra true flag.
 * Errors go to the injected RxErrorHandler rather than to the view callbacks.
 */
package com.zenvevel.quality.mvp.presenter

import android.annotation.SuppressLint
import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.entity.ProcessE
import com.zenvevel.quality.mvp.contract.ProcessContract
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RProcess
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@FragmentScope
class ProcessPresenter @Inject constructor(model: ProcessContract.Model, rootView: ProcessContract.View)
    : BasePresenter<ProcessContract.Model, ProcessContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    //查询分部
    @SuppressLint("CheckResult")
    fun queryOrgan() {
        // The stored node id is the only non-constant ROrgan argument and sits sixth in its list;
        // every other argument is null or 0.
        val nodeId = DataHelper.getIntergerSF(mApplication, "permission_node_id")
        mModel.queryOrgan(ROrgan(null, null, null, 0, null, nodeId, null, 0, null, 0, 0, 0))
                .compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<OrganE>>(mErrorHandler) {
                    override fun onNext(t: List<OrganE>) {
                        mRootView.setOrganList(t)
                    }
                })
    }

    //工序检查分页查询
    @SuppressLint("CheckResult")
    fun queryQualityProcessInspection(page: Int, organId: Int, endTime: String, startTime: String, state: Int) {
        // The argument order differs from this method's. A fixed 0 follows page, null sits between
        // endTime and startTime, and startTime comes after endTime.
        mModel.queryQualityProcessInspection(RProcess(page, 0, organId, endTime, null, startTime, state))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<ProcessE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<ProcessE>) {
                        // The whole NetListExt wrapper is handed to the view rather than just the
                        // list. queryOrgan, by contrast, unwraps its result with NetListExtFunc.
                        mRootView.setListData(t)
                    }
                })
    }
}
