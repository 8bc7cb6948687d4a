/*
 * Loads the organ list for the home screen. queryOrgan sends an RQueryOrgan with no arguments,
 * turns the response into a list with NetListExtFunc and hands that list to the view's
 * setQueryOrganSuc. Errors go to the injected RxErrorHandler instead.
 */
package com.zenvevel.material.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.material.entity.QueryOrganE
import com.zenvevel.material.mvp.contract.HomeContract
import com.zenvevel.material.request.RQueryOrgan
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class HomePresenter @Inject constructor(model: HomeContract.Model, rootView: HomeContract.View)
    : BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView) {

    /**
     * This is injected after construction; calling queryOrgan before injection completes would
     * throw UninitializedPropertyAccessException on this lateinit field.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * showLoading is passed straight to RxUtils.load as its third argument, so each caller chooses
     * it per call, while AddWarnPresenter fixes that argument per method.
     */
    fun queryOrgan(showLoading:Boolean) {
        mModel.queryOrgan(RQueryOrgan())
                .compose(RxUtils.load(mRootView, this, showLoading))
                .map(NetListExtFunc<QueryOrganE>())
                .subscribe(object : ErrorHandleSubscriber<List<QueryOrganE>>(mErrorHandler) {
                    override fun onNext(t: List<QueryOrganE>) {
                        mRootView.setQueryOrganSuc(t)
                    }
                })
    }

}
