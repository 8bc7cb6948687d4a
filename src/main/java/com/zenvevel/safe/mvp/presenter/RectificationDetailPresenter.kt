/*
 * Loads one rectification and its replies for the detail screen, as two separate requests keyed by
 * the same id. getDetail unwraps a single object with NetAnyFunc, and getReplies unwraps a list
 * with NetListExtFunc. Neither overrides onError, so a failure reaches only the injected handler
 * and the view is not told. They share no state, so the view may call them in either order.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.RectificationDetailE
import com.zenvevel.safe.entity.RectificationE
import com.zenvevel.safe.mvp.contract.RectificationDetailContract
import com.zenvevel.safe.request.RRectification
import com.zenvevel.safe.request.RRectificationDetailList
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class RectificationDetailPresenter @Inject
constructor(model: RectificationDetailContract.Model, rootView: RectificationDetailContract.View) :
        BasePresenter<RectificationDetailContract.Model, RectificationDetailContract.View>(model, rootView) {

    // Dagger sets this field after construction, so it is not ready inside the constructor.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    // Reuses the rectification query with a fixed first argument of -1 and the given id;
    // NetAnyFunc then unwraps the response to a single RectificationE.
    fun getDetail(id: Int) {
        mModel.querySafeRectify(RRectification(-1, id = id))
            .compose(RxUtils.load(mRootView, this))
            .map(NetAnyFunc())
            .subscribe(object : ErrorHandleSubscriber<RectificationE>(mErrorHandler) {
                override fun onNext(t: RectificationE) {
                    mRootView.updateDetail(t)
                }
            })
    }

    // Loads the replies to rectification id. The view gets a MutableList, so it may change the
    // rows it is handed.
    fun getReplies(id: Int) {
        mModel.querySafeRectifyReply(RRectificationDetailList(id))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<MutableList<RectificationDetailE>>(mErrorHandler) {
                override fun onNext(t: MutableList<RectificationDetailE>) {
                    mRootView.updateReplyData(t)
                }
            })
    }
}
