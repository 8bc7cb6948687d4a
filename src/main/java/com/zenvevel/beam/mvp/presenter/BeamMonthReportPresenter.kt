/*
 * Drives a monthly beam plan report screen: it loads beam fields and bridge component groups for
 * the form, and uploads the finished plan. Each method gets an Observable from the model, applies
 * RxUtils.load with the view and this presenter, and subscribes with an ErrorHandleSubscriber.
 * Failures therefore go to mErrorHandler, and only successful results reach onNext. Successful
 * loads hand their data to the view, while a successful upload shows a toast, posts a tagged
 * refresh event and closes the screen.
 */
package com.zenvevel.beam.mvp.presenter

import android.app.Application
import com.zenvevel.beam.R
import com.zenvevel.beam.entity.BeamField
import com.zenvevel.beam.entity.ProjectInfoBridgeComponentGroupE
import com.zenvevel.beam.entity.UploadBeamMonthPlanBody
import com.zenvevel.beam.mvp.contract.BeamMonthReportContract
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import org.simple.eventbus.EventBus

@ActivityScope
class BeamMonthReportPresenter @Inject
constructor(model: BeamMonthReportContract.Model, rootView: BeamMonthReportContract.View) : BasePresenter<BeamMonthReportContract.Model, BeamMonthReportContract.View>(model, rootView) {
    // These lateinit fields are filled by injection after the constructor runs, and reading one
    // before that throws.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    fun queryWisdomBeamBeamField() {
        mModel.queryWisdomBeamBeamField()
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<BeamField>>(mErrorHandler) {
                override fun onNext(t: NetListExt<BeamField>) {
                    mRootView.setBeamFieldData(t.result)
                }
            })
    }

    // isModify is only forwarded to the model with the report; this presenter does not branch on
    // it.
    fun commit(report: UploadBeamMonthPlanBody, isModify: Boolean) {
        mModel.uploadWisdomBeamMonthlyPlan(report, isModify)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                override fun onNext(t: Any) {
                    ToastUtil.show(mApplication, mApplication.resources.getString(R.string.submit_success))
                    // Ask the beam screens to reload their data
                    EventBus.getDefault().post(EventBusObject(2), "refresh_beam")
                    // The screen closes only after a successful upload, and after the toast and
                    // event. On failure, onNext is skipped and the view stays open.
                    mRootView.killMyself()
                }
            })
    }

    // The id is handed back to the view with the list so the result can be tied to the project it
    // was requested for.
    fun queryBridgeNumber(bridgeProjectId: Int) {
        mModel.queryProjectInfoBridgeComponentGroup(bridgeProjectId)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<ProjectInfoBridgeComponentGroupE>>(mErrorHandler) {
                override fun onNext(t: NetListExt<ProjectInfoBridgeComponentGroupE>) {
                    mRootView.setBridgeNumberList(t.result, bridgeProjectId)
                }
            })
    }
}
