/*
 * Loads one beam piece for the detail screen. getPiece sends the RBeamPiece query through the
 * Model, converts the response with NetAnyFunc into a BeamPieceE and passes it to updateBeamPiece.
 * Errors go to the injected RxErrorHandler, so the view is updated only on success.
 */
package com.zenvevel.beam.mvp.presenter

import android.app.Application
import com.zenvevel.beam.entity.BeamPieceE
import com.zenvevel.beam.mvp.contract.BeamDetailContract
import com.zenvevel.beam.request.RBeamPiece
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class BeamDetailPresenter @Inject constructor(model: BeamDetailContract.Model, rootView: BeamDetailContract.View)
    : BasePresenter<BeamDetailContract.Model, BeamDetailContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mAppManager: AppManager

    fun getPiece(r: RBeamPiece) {
        // The map comes after the load transformer, so the subscriber receives a BeamPieceE rather
        // than the Model's raw emission.
        mModel.queryWisdomBeamPieceInfo(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<BeamPieceE>(mErrorHandler) {
                    override fun onNext(t: BeamPieceE) {
                        mRootView.updateBeamPiece(t)
                    }
                })
    }
}
