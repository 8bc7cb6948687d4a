/*
 * Requests the videos for one organ node and shows only the entries that carry videos. A failed
 * request goes to the error handler first and is then signalled to the view with a null list.
 */
package com.zenvevel.bim.mvp.presenter

import android.app.Application
import com.zenvevel.bim.entity.VideoE
import com.zenvevel.bim.mvp.contract.EleListContract
import com.zenvevel.bim.request.RVideo
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class EleListPresenter @Inject constructor(model: EleListContract.Model, rootView: EleListContract.View)
    : BasePresenter<EleListContract.Model, EleListContract.View>(model, rootView) {
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application

    fun getVideo(organ_node: Int) {
        mModel.queryProtectionSandTable(RVideo(organ_node))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<VideoE>>(mErrorHandler) {
                    override fun onNext(t: List<VideoE>) {
                        // Entries whose video_list is null or empty are dropped. For three entries
                        // with null, empty and two-item lists, only the last reaches the view. If
                        // every entry is dropped, the view gets an empty list, not null.
                        mRootView.update(t.filter { !it.video_list.isNullOrEmpty() })
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // Null, unlike an empty list, tells the view that the request failed.
                        mRootView.update(null)
                    }
                })
    }
}
