/*
 * Fetches paged safety assessment results for the assessment result screen and hands each page to
 * its view. The request is scoped by a node id kept in shared preferences and is run through
 * RxUtils.load, which ties it to the view and to this presenter. Failures go first to the injected
 * RxErrorHandler and then to the view through loadListError.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.AssessmentE
import com.zenvevel.safe.mvp.contract.AssessmentResultContract
import com.zenvevel.safe.request.RSafeAssessment
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class AssessmentResultPresenter @Inject constructor(model: AssessmentResultContract.Model, rootView: AssessmentResultContract.View) :
        BasePresenter<AssessmentResultContract.Model, AssessmentResultContract.View>(model, rootView) {
    /**
     * Dagger sets this field after the constructor has run, so it is not ready inside the
     * constructor.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Loads one page of the assessments under the permission node saved at login.
     */
    fun getData(page: Int) {
        // The node id is read again on every call, so each page uses whatever id is saved at that
        // moment.
        val nodeId = DataHelper.getIntergerSF(mApplication, "permission_node_id")
        // The page number is passed through unchanged; this presenter does not count pages.
        mModel.querySafeExamine(RSafeAssessment(organ_node = nodeId, page = page))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<AssessmentE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<AssessmentE>) {
                        mRootView.setListData(t)
                    }

                    override fun onError(t: Throwable) {
                        // The global handler sees the error first; the view is told only after
                        // that.
                        super.onError(t)
                        mRootView.loadListError()
                    }
                })
    }
}
