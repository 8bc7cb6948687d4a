/*
 * Backs a beam overview fragment with three independent server queries: per-field piece
 * statistics, paged daily progress for one beam field, and piece details for a request object.
 * Each query goes through the model, RxUtils.load with the view and this presenter, and an
 * ErrorHandleSubscriber. Errors are handled by mErrorHandler, and the view is called only on
 * success. The shown methods share no state, and nothing here orders their calls.
 */
package com.zenvevel.beam.mvp.presenter

import android.app.Application
import com.zenvevel.beam.entity.BeamDailyProgressInfo
import com.zenvevel.beam.entity.BeamFieldStat
import com.zenvevel.beam.entity.BeamPieceE
import com.zenvevel.beam.mvp.contract.BeamContract
import com.zenvevel.beam.request.RBeamPiece
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class BeamPresenter @Inject
constructor(model: BeamContract.Model, rootView: BeamContract.View) :
    BasePresenter<BeamContract.Model, BeamContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    fun queryWisdomBeamBeamField() {
        // The model's field piece statistics are fetched, and only the result list reaches the
        // view.
        mModel.queryWisdomBeamFieldPieceStat()
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<BeamFieldStat>>(mErrorHandler) {
                override fun onNext(t: NetListExt<BeamFieldStat>) {
                    mRootView.updateWisdomBeamBeamField(t.result)
                }
            })
    }

    // page, beam_field_id and searchKey are forwarded unchanged. The whole NetListExt goes to
    // updateData, not just its result, so the view receives the wrapper as returned.
    fun queryWisdomBeamDailyProgressInfo(page: Int, beam_field_id: Int, searchKey: String = "") {

        mModel.queryBeamDailyProgressInfo(page, beam_field_id, searchKey)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<BeamDailyProgressInfo>>(mErrorHandler) {
                override fun onNext(t: NetListExt<BeamDailyProgressInfo>) {
                    mRootView.updateData(t)
                }
            })
    }

    // Like the daily progress query, this passes the full NetListExt to updateData2 rather than
    // its result list.
    fun getPiece(r: RBeamPiece) {
        mModel.queryWisdomBeamPieceInfo(r)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<BeamPieceE>>(mErrorHandler) {
                override fun onNext(t: NetListExt<BeamPieceE>) {
                    mRootView.updateData2(t)
                }
            })

    }
}
