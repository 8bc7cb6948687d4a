/*
 * Loads one process inspection record by id and submits an approval decision for it, pushing each
 * result to the activity's view. Both calls send their stream through RxUtils.load with the view
 * and this presenter before subscribing. Failures go to the injected RxErrorHandler through
 * ErrorHandleSubscriber instead of reaching onNext. The two methods share no state and can be
 * called in any order.
 */
package com.zenvevel.quality.mvp.presenter

import android.annotation.SuppressLint
import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.quality.entity.ProcessE
import com.zenvevel.quality.mvp.contract.ProcessDetailContract
import com.zenvevel.quality.request.RApprovalProcess
import com.zenvevel.quality.request.RProcessDetail
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class ProcessDetailPresenter @Inject constructor(model: ProcessDetailContract.Model, rootView: ProcessDetailContract.View)
    : BasePresenter<ProcessDetailContract.Model, ProcessDetailContract.View>(model, rootView) {
    /**
     * These are field-injected after construction, and lateinit access throws if they are read
     * before injection has run.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager


    //工序检查详情查询
    @SuppressLint("CheckResult")
    fun queryQualityProcessInspectionInfo(id: Int) {
        // The id is sent as its decimal string, so 42 becomes "42".
        mModel.queryQualityProcessInspectionInfo(RProcessDetail(id.toString()))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<ProcessE>>(mErrorHandler) {
                    override fun onNext(t: List<ProcessE>) {
                        // Only the first record is shown. An empty list leaves the view unchanged,
                        // and any records after the first are ignored.
                        if (t.isNotEmpty()) mRootView.setData(t[0])
                    }
                })
    }

    //工序检查详情审批
    @SuppressLint("CheckResult")
    fun approvalQualityProcessInspection(id: Int, accountId: Int, state: Int, remark: String = "") {
        // When the caller omits remark, an empty string is sent.
        mModel.approvalQualityProcessInspection(RApprovalProcess(id, accountId, state, remark))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        // Any emitted value counts as success, and the payload itself is
                        // discarded.
                        mRootView.approvalSuccess()
                    }
                })
    }
}
