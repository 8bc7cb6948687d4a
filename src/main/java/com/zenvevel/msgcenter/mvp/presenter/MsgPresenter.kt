/*
 * Asks the server how many unread messages an account has of one type. The count, the type and a
 * pass-through flag go to the activity's view.
 */
package com.zenvevel.msgcenter.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.mvp.contract.MsgContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class MsgPresenter @Inject constructor(model: MsgContract.Model, rootView: MsgContract.View)
    : BasePresenter<MsgContract.Model, MsgContract.View>(model, rootView) {
    /**
     * Handles failures of the count request. The subscriber does not override onError, so on
     * failure the view receives no count.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    /**
     * As a lateinit field, reading it before injection has run throws.
     */
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * How many messages of [type] the account has unread, within the module [typeTag] ("" any),
     * unpaged; isOperate is handed back with the count.
     */
    fun getNewMsgCount(accountId: Int, type: Int, parentTag: String, typeTag: String = "", isOperate: Boolean = false) {
        // The fifth argument 1 asks for unread messages only, where MsgListPresenter passes 0 for
        // read and unread alike.
        mModel.queryMessageMsg(RQueryMsg(accountId, parentTag, typeTag, type, 1, -1, 0))
                .compose(RxUtils.load(mRootView, this, false))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<MsgE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<MsgE>) {
                        // Only total_count of the reply is used. type tells the view which tab
                        // this count belongs to.
                        mRootView.updateMsgCount(type, t.total_count, isOperate)
                    }
                })
    }
}
