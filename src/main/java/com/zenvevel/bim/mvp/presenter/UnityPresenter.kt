/*
 * Fetches a progress rate summary and passes its detail rows to the view. Here NetAnyFunc unwraps
 * the response into a single object rather than a list, and the next map takes that object's
 * details list.
 */
package com.zenvevel.bim.mvp.presenter

import android.app.Application
import com.zenvevel.bim.entity.ProgressE
import com.zenvevel.bim.mvp.contract.UnityContract
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class UnityPresenter @Inject constructor(model: UnityContract.Model, rootView: UnityContract.View)
    : BasePresenter<UnityContract.Model, UnityContract.View>(model, rootView) {
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application

    /**
     * isAll is not part of the request. It is carried into the subscriber and handed back
     * unchanged to upodateProgress together with the rows.
     */
    fun getProgresses(r: RQueryProgress, isAll: Boolean) {
        mModel.queryProgressRateSummary(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .map { it.details }
                .subscribe(object : ErrorHandleSubscriber<List<ProgressE>>(mErrorHandler) {
                    override fun onNext(t: List<ProgressE>) {
                        mRootView.upodateProgress(t, isAll)
                    }
                })
    }
}
