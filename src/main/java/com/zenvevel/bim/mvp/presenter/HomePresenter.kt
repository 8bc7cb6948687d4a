/*
 * Loads the unit projects under the stored permission node and passes them to the home view. Both
 * methods read the integer saved under "permission_node_id" through DataHelper with the injected
 * Application, wrap it in a different request type, and run the same load, list-unwrap and
 * error-handler chain. getUnitProject forwards every bridge unit to updateUnit, while getUnits
 * forwards only units flagged as shown to updateUnit2.
 */
package com.zenvevel.bim.mvp.presenter

import android.app.Application
import com.zenvevel.bim.entity.UnitE
import com.zenvevel.bim.mvp.contract.HomeContract
import com.zenvevel.bim.request.RAllUnit
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.beam.entity.ProjectInfoBridgeUnitE as BridgeUnitE
import com.zenvevel.common.view.request.RBridgeUnit
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class HomePresenter @Inject constructor(model: HomeContract.Model, rootView: HomeContract.View)
    : BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView) {
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    /**
     * This is the context for reading permission_node_id, so it must be injected before either
     * query runs.
     */
    @Inject
    lateinit var mApplication: Application

    fun getUnitProject() {
        mModel.queryProjectInfoBridgeUnit(RBridgeUnit(permission_node_id = DataHelper.getIntergerSF(mApplication, "permission_node_id")))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<BridgeUnitE>>(mErrorHandler) {
                    override fun onNext(t: List<BridgeUnitE>) {
                        mRootView.updateUnit(t)
                    }
                })
    }

    fun getUnits() {
        mModel.queryAllUnitProjectInfo(RAllUnit(DataHelper.getIntergerSF(mApplication, "permission_node_id")))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<UnitE>>(mErrorHandler) {
                    override fun onNext(t: List<UnitE>) {
                        // Keeps only units whose unit_project_is_show equals exactly 1. A unit
                        // with 0 or any other value is left out of the list given to updateUnit2.
                        mRootView.updateUnit2(t.filter { it.unit_project_is_show == 1 })
                    }
                })
    }
}
