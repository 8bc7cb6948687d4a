/*
 * Presenter for the screen that creates or edits a hidden-danger record and its rectification
 * reply. It loads the organization list and an existing record for the view, then submits the
 * view's request objects. A zero id selects the create call and any other id selects the update
 * call. Before a record is submitted, its organization choices are saved to shared preferences.
 * Every request goes through RxUtils.load with the view and this presenter, errors go to the
 * injected RxErrorHandler, and results return to the view through updateSection, updateDetail or
 * sendDataSuc.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.DangerDetail
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.HiddenDangerAddContract
import com.zenvevel.safe.request.RAddDanger
import com.zenvevel.safe.request.RAddDangerReply
import com.zenvevel.safe.request.RDanger
import com.zenvevel.safe.request.ROrgan
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import java.util.ArrayList

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class HiddenDangerAddPresenter @Inject constructor(model: HiddenDangerAddContract.Model, rootView: HiddenDangerAddContract.View) :
    BasePresenter<HiddenDangerAddContract.Model, HiddenDangerAddContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    fun queryOrgan() {
        // The node comes from the integer saved under "permission_node_id", and organ_type is
        // always 40. NetListExtFunc maps the response to a plain List before it reaches
        // updateSection.
        mModel.queryOrgan(ROrgan(organ_node = DataHelper.getIntergerSF(mApplication, "permission_node_id"), organ_type = 40))
            .compose(RxUtils.load(mRootView, this, true))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<OrganE>>(mErrorHandler) {
                override fun onNext(t: List<OrganE>) {
                    mRootView.updateSection(t)
                }
            })
    }

    /**
     * Loads one record by trouble_id and maps it through NetAnyFunc to a DangerDetail for
     * updateDetail.
     */
    fun getData(id: Int) {
        mModel
            .querySafeTrouble(RDanger(trouble_id = id))
            .compose(RxUtils.load(mRootView, this))
            .map(NetAnyFunc())
            .subscribe(object : ErrorHandleSubscriber<DangerDetail>(mErrorHandler) {
                override fun onNext(t: DangerDetail) {
                    mRootView.updateDetail(t)
                }
            })
    }

    /**
     * A trouble_id of 0 means a new record and calls uploadSafeTrouble. For example, trouble_id 12
     * calls updateSafeTrouble instead.
     */
    fun uploadOrUpdateDanger(r: RAddDanger) {
        val result: Observable<NetResponse<Any>> =
            if (r.trouble_id == 0) mModel.uploadSafeTrouble(r) else mModel.updateSafeTrouble(r)

        // These writes run as soon as the method is called, before `result` is subscribed, so the
        // saved choices stay even if the request fails.
        with(r) {
            DataHelper.setStringSF(mApplication, "SafeCheckOrganName", trouble_check_organ)
            DataHelper.setIntergerSF(mApplication, "SafeOrganId", organ_id_union)
            DataHelper.setIntergerSF(mApplication, "SafeCheckOrganId", trouble_check_organ_id_union)
        }

        result
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                override fun onNext(t: Any) {
                    mRootView.sendDataSuc()
                }
            })
    }

    /**
     * Follows the same zero-id rule, applied to trouble_rectify_id.
     */
    fun uploadOrUpdateDangerReply(r: RAddDangerReply) {
        val result: Observable<NetResponse<Any>> =
            if (r.trouble_rectify_id == 0) mModel.uploadSafeTroubleRectify(r) else mModel.updateSafeTroubleRectify(r)

        result
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                override fun onNext(t: Any) {
                    mRootView.sendDataSuc()
                }
            })
    }

    /**
     * The record is always sent through updateSafeTrouble, never created, so danger should already
     * carry a real trouble_id. The rectify reply still follows the zero-id rule.
     */
    fun uploadDangerAndSendReply(
        danger: RAddDanger,
        reply: RAddDangerReply,
        pic: List<String>,
        oldPic: String = ""
    ) {
        with(danger) {
            DataHelper.setStringSF(mApplication, "SafeCheckOrganName", trouble_check_organ)
            DataHelper.setIntergerSF(mApplication, "SafeOrganId", organ_id_union)
            DataHelper.setIntergerSF(mApplication, "SafeCheckOrganId", trouble_check_organ_id_union)
        }

        val troubleUpdate = mModel.updateSafeTrouble(danger)

        // The pictures are copied into a new list, so `pic` itself is never passed to
        // RxUtils.getFileName.
        val files = ArrayList<String>().apply {
            if (pic.isNotEmpty()) addAll(pic)
        }

        // Upload the pictures first, then submit the rectify reply with the resulting file names
        val rectifySend = RxUtils.getFileName(mApplication, files, oldPic).flatMap {
            // This mutates the caller's reply object, overwriting any trouble_rectify_files it
            // held with the value emitted by getFileName.
            reply.trouble_rectify_files = it
            if (reply.trouble_rectify_id == 0) mModel.uploadSafeTroubleRectify(reply)
            else mModel.updateSafeTroubleRectify(reply)
        }

        // merge subscribes to both streams together, so neither waits for the other. If either one
        // fails, the error handler receives it and onComplete never runs.
        Observable.merge(troubleUpdate, rectifySend)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                // Individual responses are ignored because success is only known once both streams
                // finish.
                override fun onNext(t: Any) {
                }

                // This runs only after both the record update and the rectify submission have
                // completed, so sendDataSuc is called once.
                override fun onComplete() {
                    mRootView.sendDataSuc()
                }
            })
    }
}
