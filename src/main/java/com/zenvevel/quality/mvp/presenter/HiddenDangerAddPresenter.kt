/*
 * Backs the screen that creates or edits a quality hidden-danger record and its rectification
 * reply, sending each result to the view. queryOrgan fills the section picker and getData loads an
 * existing record through updateDetail. A zero id on a request picks create over update. The two
 * save paths that take an RAddDanger also store its check-organ name, organ id and check-organ id
 * in shared preferences. uploadDangerAndSendReply runs the danger update and the reply submission
 * together and calls sendDataSuc once, after both have finished.
 */
package com.zenvevel.quality.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.quality.entity.DangerDetail
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.HiddenDangerAddContract
import com.zenvevel.quality.request.RAddDanger
import com.zenvevel.quality.request.RAddDangerReply
import com.zenvevel.quality.request.RDanger
import com.zenvevel.quality.request.ROrgan
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class HiddenDangerAddPresenter @Inject
constructor(model: HiddenDangerAddContract.Model, rootView: HiddenDangerAddContract.View) :
        BasePresenter<HiddenDangerAddContract.Model, HiddenDangerAddContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    // Builds the organ query from the node id saved under "permission_node_id" plus organ type 40,
    // and hands the unwrapped list to updateSection.
    fun queryOrgan() {
        mModel.queryOrgan(ROrgan(node_id_union = DataHelper.getIntergerSF(mApplication, "permission_node_id"),
                organ_type = 40))
                .compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc<OrganE>())
                .subscribe(object : ErrorHandleSubscriber<List<OrganE>>(mErrorHandler) {
                    override fun onNext(t: List<OrganE>) {
                        mRootView.updateSection(t)
                    }
                })
    }

    fun getData(id: Int) {
        // Fetches one record by its trouble id and passes the unwrapped DangerDetail to
        // updateDetail.
        mModel.queryQualityTrouble(RDanger(trouble_id = id))
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc<DangerDetail>())
                .subscribe(object : ErrorHandleSubscriber<DangerDetail>(mErrorHandler) {
                    override fun onNext(t: DangerDetail) {
                        mRootView.updateDetail(t)
                    }
                })
    }

    fun uploadOrUpdateDanger(r: RAddDanger) {
        // A trouble_id of 0 means a new record, so 0 calls upload and any other id, for example
        // 17, updates that record.
        val ob = when (r.trouble_id) {
            0 -> mModel.uploadQualityTrouble(r)
            else -> mModel.updateQualityTrouble(r)
        }
        // The preferences are written before the request is subscribed, so they stay saved even if
        // the request then fails.
        DataHelper.setStringSF(mApplication, "QualityCheckOrganName", r.trouble_check_organ)
        DataHelper.setIntergerSF(mApplication, "QualityOrganId", r.organ_id_union)
        DataHelper.setIntergerSF(mApplication, "QualityCheckOrganId", r.trouble_check_organ_id_union)
        ob.compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // Called for each item the request emits, so a successful save reaches the
                    // view through sendDataSuc.
                    override fun onNext(t: Any) {
                        mRootView.sendDataSuc()
                    }
                })
    }

    fun uploadOrUpdateDangerReply(r: RAddDangerReply) {
        // Same rule for replies: a trouble_rectify_id of 0 creates a rectification, and any other
        // value updates the one with that id.
        val ob = when (r.trouble_rectify_id) {
            0 -> mModel.uploadQualityTroubleRectify(r)
            else -> mModel.updateQualityTroubleRectify(r)
        }
        ob.compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.sendDataSuc()
                    }
                })
    }

    // 传隐患 并 通知整改
    fun uploadDangerAndSendReply(danger: RAddDanger, reply: RAddDangerReply, pic: List<String>, oldPic: String = "") {
        DataHelper.setStringSF(mApplication, "QualityCheckOrganName", danger.trouble_check_organ)
        DataHelper.setIntergerSF(mApplication, "QualityOrganId", danger.organ_id_union)
        DataHelper.setIntergerSF(mApplication, "QualityCheckOrganId", danger.trouble_check_organ_id_union)

        // The danger is always sent as an update here, so the caller must pass an RAddDanger that
        // already has its trouble_id set.
        val troubleUpdate = mModel.updateQualityTrouble(danger)
        // The file names from getFileName, built from pic and oldPic, are put into
        // trouble_rectify_files before the reply is sent. That is why the reply request sits
        // inside flatMap and cannot start before the file names arrive.
        val rectifySend = RxUtils.getFileName(mApplication, if (pic.isNotEmpty()) pic.toMutableList() else mutableListOf(), oldPic)
                .flatMap {
                    reply.trouble_rectify_files = it
                    if (reply.trouble_rectify_id == 0)
                        mModel.uploadQualityTroubleRectify(reply)
                    else
                        mModel.updateQualityTroubleRectify(reply)
                }
        // merge subscribes to both requests at once, so their order is not fixed. Items are
        // ignored and success is reported only in onComplete, which runs after both requests
        // finish. If either one fails, onComplete never runs and the error goes to mErrorHandler.
        Observable.merge(troubleUpdate, rectifySend)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                    }

                    override fun onComplete() {
                        mRootView.sendDataSuc()
                    }
                })
    }
}
