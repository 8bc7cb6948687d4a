/*
 * Drives the daily beam report screen. Each public method starts one Model request, runs it
 * through RxUtils.load with this presenter and hands the result list to a matching setter on the
 * view. Failures go to the injected RxErrorHandler, so onNext runs only on success. commit is the
 * one write path: it resolves picture names first, uploads the report, then broadcasts a refresh
 * and closes the screen.
 */
package com.zenvevel.beam.mvp.presenter

import android.app.Application
import android.view.View
import com.zenvevel.beam.entity.BeamDailyProgressInfo
import com.zenvevel.beam.entity.BeamField
import com.zenvevel.beam.entity.ProjectInfoBridgeComponentGroupE
import com.zenvevel.beam.entity.QueryWisdomBeamDailyProgressInfoGroupBody
import com.zenvevel.beam.entity.UploadBeamDailyProgressBody
import com.zenvevel.beam.mvp.contract.BeamDayReportContract
import com.zenvevel.beam.mvp.ui.widget.ViewBeamReportDayData
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import org.simple.eventbus.EventBus
import javax.inject.Inject

@ActivityScope
class BeamDayReportPresenter @Inject constructor(model: BeamDayReportContract.Model, rootView: BeamDayReportContract.View)
    : BasePresenter<BeamDayReportContract.Model, BeamDayReportContract.View>(model, rootView) {
    /**
     * Dagger fills these fields after construction, so calling any method before injection makes
     * the lateinit access throw.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mAppManager: AppManager

    fun queryWisdomBeamBeamField() {
        mModel.queryWisdomBeamBeamField()
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<BeamField>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<BeamField>) {
                        mRootView.setBeamFieldData(t.result)
                    }
                })
    }

    /**
     * The picture step must finish before the upload. The flatMap overwrites
     * body.daily_progress_pic with the emitted names and only then sends that same mutated body,
     * so if getFileName fails no upload is made.
     */
    fun commit(body: UploadBeamDailyProgressBody, data2: List<String>) {
        RxUtils.getFileName(mApplication, data2, body.daily_progress_pic)
                .flatMap {
                    body.daily_progress_pic = it
                    return@flatMap mModel.uploadWisdomBeamDailyProgress(body)
                }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        ToastUtil.show(mApplication, "提交成功")
                        // Subscribers on the refresh_beam tag receive EventBusObject(1) and can
                        // reload; the screen is closed only after the post.
                        EventBus.getDefault().post(EventBusObject(1), "refresh_beam")
                        mRootView.killMyself()
                    }

                })
    }

    /**
     * targetView and view are not part of the request; they are passed back untouched so the view
     * knows which widget should show the returned history.
     */
    fun queryWisdomBeamDailyProgressInfoGroup(dailyProgressBeamFieldUnion: Int, targetView: View, view: ViewBeamReportDayData) {
        mModel.queryWisdomBeamDailyProgressInfoGroup(QueryWisdomBeamDailyProgressInfoGroupBody(dailyProgressBeamFieldUnion))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<BeamDailyProgressInfo>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<BeamDailyProgressInfo>) {
                        mRootView.setBeamTypeHistoryData(t.result, targetView, view)
                    }

                })
    }

    fun queryBridgeNumber(bridgeProjectId: Int) {
        mModel.queryProjectInfoBridgeComponentGroup(bridgeProjectId)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<ProjectInfoBridgeComponentGroupE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<ProjectInfoBridgeComponentGroupE>) {
                        // bridgeProjectId is returned with the list so the view can match the
                        // numbers to the project that was queried.
                        mRootView.setBridgeNumberList(t.result, bridgeProjectId)
                    }

                })
    }
}
