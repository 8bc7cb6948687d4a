/*
 * Backs the rectification order list fragment. getData fetches pages of orders with an
 * RRectification query and passes each page to the view, and queryOrgan loads the sections offered
 * as a filter. Both calls run through RxUtils.load with this presenter. queryOrgan passes an extra
 * true flag and then unwraps the list with NetListExtFunc, while getData hands on the whole
 * wrapper.
 */
package com.zenvevel.quality.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.quality.entity.RectificationE
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.RectificationContract
import com.zenvevel.quality.request.RRectification
import com.zenvevel.quality.request.ROrgan
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class RectificationPresenter @Inject
/**
 * mModel and mRootView in BasePresenter hold the model and view given here by the fragment's
 * module.
 */
constructor(model: RectificationContract.Model, rootView: RectificationContract.View) :
        BasePresenter<RectificationContract.Model, RectificationContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    // Hands the whole page (rows and page count) to the view; a failed page stops the list's
    // loading state.
    fun getData(r: RRectification) {
        mModel.queryQualityRectify(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<RectificationE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<RectificationE>) {
                        mRootView.updateData(t)
                    }

                    // super runs first so the RxErrorHandler still reports the error, and then the
                    // view leaves its loading state; this is the only place the list learns of a
                    // failed page.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.loadListError()
                    }
                })
    }

    // The sections to filter by, scoped by the permission node saved at login.
    fun queryOrgan() {
        // Reads the int stored under permission_node_id through DataHelper; every other ROrgan
        // field keeps its default, such as page -1 and page_size 20.
        mModel.queryOrgan(ROrgan(permission_node_id = DataHelper.getIntergerSF(mApplication, "permission_node_id")))
                .compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc<OrganE>())
                .subscribe(object : ErrorHandleSubscriber<List<OrganE>>(mErrorHandler) {
                    override fun onNext(t: List<OrganE>) {
                        // Gets the plain list after NetListExtFunc has unwrapped it; a failure
                        // calls nothing on the view.
                        mRootView.setOrganList(t)
                    }
                })
    }
}
