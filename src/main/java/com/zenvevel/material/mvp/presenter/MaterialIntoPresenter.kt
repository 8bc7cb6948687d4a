/*
 * Builds requests for a material intake screen, sends them through the injected Model and passes
 * each result to a matching View setter. Every method fills a request, runs the Model's observable
 * through RxUtils.load with the View and this presenter, then subscribes with an
 * ErrorHandleSubscriber, so failures go to mErrorHandler and only successful emissions reach the
 * View. The count query passes the NetListExt wrapper on unchanged, while the three lookups map
 * through NetListExtFunc so the View gets a plain List. The spec lookup needs a material name as
 * input. No state is shared beyond the injected fields.
 */
package com.zenvevel.material.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.material.entity.MaterialIntoE
import com.zenvevel.material.entity.QueryMaterialNameE
import com.zenvevel.material.entity.QueryMaterialSpecE
import com.zenvevel.material.entity.QueryOrganE
import com.zenvevel.material.mvp.contract.MaterialIntoContract
import com.zenvevel.material.request.RQueryMaterialInto
import com.zenvevel.material.request.RQueryMaterialName
import com.zenvevel.material.request.RQueryMaterialSpec
import com.zenvevel.material.request.RQueryOrgan
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@FragmentScope
class MaterialIntoPresenter @Inject
constructor(model: MaterialIntoContract.Model, rootView: MaterialIntoContract.View) :
    BasePresenter<MaterialIntoContract.Model, MaterialIntoContract.View>(model, rootView) {
    // Receives every stream failure from the subscribers below; being lateinit, it must be
    // injected before any query method runs, or reading it throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun queryMaterialManagementApproachCount(organId: Int, startDate: String, endDate: String, materialName: String, materialModel: String) {
        // type is fixed at 1 on every call; the other five values are copied from the arguments as
        // given, with no check for empty strings.
        mModel.queryMaterialManagementApproachCount(RQueryMaterialInto().apply {
            this.organId = organId
            this.type = 1
            this.startDate = startDate
            this.endDate = endDate
            this.materialName = materialName
            this.materialModel = materialModel
        })
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<MaterialIntoE>>(mErrorHandler) {
                override fun onNext(t: NetListExt<MaterialIntoE>) {
                    // The View receives the NetListExt wrapper itself, because no NetListExtFunc
                    // mapping is applied in this chain.
                    mRootView.setQueryMaterialManagementApproachCountSuc(t)
                }
            })
    }

    fun queryMaterialNameSelect(showLoading: Boolean) {
        mModel.queryMaterialManagementMaterialInformationNameSelect(RQueryMaterialName())
            .compose(RxUtils.load(mRootView, this, showLoading))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<QueryMaterialNameE>>(mErrorHandler) {
                override fun onNext(t: List<QueryMaterialNameE>) {
                    mRootView.setQueryMaterialManagementMaterialInformationNameSelectSuc(t)
                }
            })
    }

    fun queryMaterialSpecSelect(showLoading: Boolean, materialName: String) {
        // Only the material name is set on the request, and an empty name is forwarded without any
        // check.
        mModel.queryMaterialManagementMaterialInformationSpecSelect(RQueryMaterialSpec(material_information_name = materialName))
            .compose(RxUtils.load(mRootView, this, showLoading))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<QueryMaterialSpecE>>(mErrorHandler) {
                override fun onNext(t: List<QueryMaterialSpecE>) {
                    mRootView.setQueryMaterialManagementMaterialInformationSpecSelectSuc(t)
                }
            })
    }

    fun queryOrgan(showLoading: Boolean) {
        mModel.queryOrgan(RQueryOrgan())
            .compose(RxUtils.load(mRootView, this, showLoading))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<QueryOrganE>>(mErrorHandler) {
                override fun onNext(t: List<QueryOrganE>) {
                    mRootView.setQueryOrganSuc(t)
                }
            })
    }
}
