package com.zenvevel.msgcenter.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.entity.ModuleRelationE
import com.zenvevel.msgcenter.mvp.contract.MsgListContract
import com.zenvevel.msgcenter.request.RDelMsg
import com.zenvevel.msgcenter.request.RModuleRelation
import com.zenvevel.msgcenter.request.RUpdateMsg
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * Loads, filters, deletes and marks read the messages of one message-centre tab. Results go back
 * to MsgListContract.View.
 */
@FragmentScope
class MsgListPresenter @Inject constructor(model: MsgListContract.Model, rootView: MsgListContract.View)
    : BasePresenter<MsgListContract.Model, MsgListContract.View>(model, rootView) {
    /**
     * Field-injected after construction; every ErrorHandleSubscriber below routes its errors
     * through it.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * One page (from 0) of the account's messages of [type], read and unread, within the module
     * [typeTag] ("" any); a failed page is reported to the list.
     */
    fun getMsg(accountId: Int, page: Int, type: Int, parentTag: String, typeTag: String) {
        // The 0 in fifth place asks for read and unread alike; MsgPresenter passes 1 there for
        // unread only.
        mModel.queryMessageMsg(RQueryMsg(accountId, parentTag, typeTag, type, 0, page, PAGE_SIZE))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<MsgE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<MsgE>) {
                        mRootView.updateMsg(t)
                    }

                    // Tells the list the page failed before super passes the error on to the error
                    // handler; dropping this leaves the list unaware of the failure.
                    override fun onError(t: Throwable) {
                        mRootView.loadListError()
                        super.onError(t)
                    }
                })
    }

    /**
     * The modules messages can be filtered by.
     */
    fun getModule(parentTag: String) {
        // load unwraps the response to its NetListExt, and NetListExtFunc then takes the plain
        // list out of it.
        mModel.queryRelation(RModuleRelation(parentTag))
                .compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<ModuleRelationE>>(mErrorHandler) {
                    override fun onNext(t: List<ModuleRelationE>) {
                        mRootView.updateMsgType(t)
                    }
                })
    }

    /**
     * Deletes the message [id] shown at [position], or with [ids] the listed ones (position -1).
     */
    fun delMsg(id: Int, position: Int, ids: String = "") {
        // For a batch the caller passes id 0 with ids, since RDelMsg reads msg_id 0 as "use ids".
        mModel.delMessageMsg(RDelMsg(id, ids))
                .compose(RxUtils.load(mRootView, this, true))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        // Failure has no branch of its own: the view is not told, the row stays,
                        // and only the error handler reports it.
                        mRootView.delSuccessful(position)
                    }
                })
    }

    /**
     * Marks read the message [id] shown at [position], or with [ids] the listed ones (position
     * -1); [jump] is handed back as the view's isOperate (the message is to be opened).
     */
    fun readMsg(id: Int, position: Int, ids: String = "", jump: Boolean = false) {
        // Same rule as delMsg: id 0 with ids marks a batch read. RUpdateMsg sets msg_status 2.
        mModel.updateMessageMsg(RUpdateMsg(id, ids))
                .compose(RxUtils.load(mRootView, this, true))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        // jump comes back as isOperate, so the view can open the message only
                        // after it is marked read.
                        mRootView.markReadSuccessful(position, jump)
                    }
                })
    }

    companion object {
        /**
         * Rows requested per page by getMsg.
         */
        const val PAGE_SIZE = 20
    }
}
