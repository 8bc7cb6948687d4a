/*
 * Drives a material warning screen that loads usage statistics filtered by organ, dates, name,
 * spec and warn level, offers name and spec lookups, and deletes one statistics record. Each
 * method fills a request, runs the Model's observable through RxUtils.load with the View and this
 * presenter, and subscribes with an ErrorHandleSubscriber. Failures go to mErrorHandler, and only
 * successful emissions reach the View. The lookups are unwrapped to plain Lists by NetListExtFunc,
 * the statistics query keeps the NetListExt wrapper, and the delete reports only that it finished.
 */
package com.zenvevel.material.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.material.entity.MaterialStatisticE
import com.zenvevel.material.entity.QueryMaterialNameE
import com.zenvevel.material.entity.QueryMaterialSpecE
import com.zenvevel.material.mvp.contract.MaterialWarnContract
import com.zenvevel.material.request.RDeleteMaterialStatistics
import com.zenvevel.material.request.RQueryMaterialName
import com.zenvevel.material.request.RQueryMaterialSpec
import com.zenvevel.material.request.RQueryMaterialStatistic
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@FragmentScope
class MaterialWarnPresenter @Inject
constructor(model: MaterialWarnContract.Model, rootView: MaterialWarnContract.View) :
    BasePresenter<MaterialWarnContract.Model, MaterialWarnContract.View>(model, rootView) {
    // Receives every stream failure from the subscribers below; being lateinit, it must be
    // injected before any method here runs, or reading it throws.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun queryMaterialManagementUsageStatistics(organId: Int, startDate: String, endDate: String, materialName: String, materialSpec: String, warnLevel: String) {
        // All six filters are copied straight from the arguments, and unlike the intake count
        // query, no type field is set.
        mModel.queryMaterialManagementUsageStatistics(RQueryMaterialStatistic().apply {
            this.organId = organId
            this.startDate = startDate
            this.endDate = endDate
            this.materialName = materialName
            this.materialSpec = materialSpec
            this.warnLevel = warnLevel
        })
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<MaterialStatisticE>>(mErrorHandler) {
                override fun onNext(t: NetListExt<MaterialStatisticE>) {
                    mRootView.setQueryMaterialManagementUsageStatisticsSuc(t)
                }
            })
    }

    // sectionId is not sent; the request always carries 0 here
    fun queryMaterialNameSelect(showLoading: Boolean, sectionId: Int) {
        mModel.queryMaterialManagementMaterialInformationNameSelect(RQueryMaterialName(material_info_organ_id_union = 0))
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

    fun delMaterialManagementUsageStatistics(accountId: Int, statisticsId: Int) {
        // Both ids are copied as given, with no check that either one is positive.
        mModel.delMaterialManagementUsageStatistics(RDeleteMaterialStatistics().apply {
            this.accountId = accountId
            this.statisticsId = statisticsId
        })
            .compose(RxUtils.load(mRootView, this, true))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                // The response value is ignored, and onSuccessful fires for each emitted item but
                // never on error, because errors go to mErrorHandler instead.
                override fun onNext(t: Any) {
                    mRootView.onSuccessful()
                }
            })
    }
}
