/*
 * Drives a screen that records material usage. It loads the lists the form needs (organs, material
 * information and supply units) and asks the server for a warning based on a used quantity and an
 * inventory quantity. It then submits the record as either a new entry or an update. Each call
 * builds a request object, sends it through the contract model and wraps it with RxUtils.load tied
 * to the view and this presenter. The result goes to a matching set…Suc method on the view. The
 * submit paths first pass the picture list through RxUtils.getFileName and write its result into
 * the request before sending it.
 */
package com.zenvevel.material.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.material.entity.QueryMaterialInformationE
import com.zenvevel.material.entity.QueryMaterialWarningE
import com.zenvevel.material.entity.QueryOrganE
import com.zenvevel.material.entity.QuerySupplyUnitE
import com.zenvevel.material.mvp.contract.AddWarnContract
import com.zenvevel.material.request.RQueryMaterialInformation
import com.zenvevel.material.request.RQueryMaterialWarning
import com.zenvevel.material.request.RQueryOrgan
import com.zenvevel.material.request.RQuerySupplyUnit
import com.zenvevel.material.request.RUpdateMaterialStatistics
import com.zenvevel.material.request.RUploadMaterialStatistics
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * One instance lives per activity scope; the model and view arrive through the constructor, and
 * the three fields below arrive later through field injection.
 */
@ActivityScope
class AddWarnPresenter @Inject constructor(model: AddWarnContract.Model, rootView: AddWarnContract.View)
    : BasePresenter<AddWarnContract.Model, AddWarnContract.View>(model, rootView) {

    /**
     * This is filled after construction, so any call that subscribes before injection completes
     * would throw UninitializedPropertyAccessException; every subscriber in this class sends its
     * errors here instead of to the view's success callback.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun queryOrgan(sectionId: Int) {
        // Every organ query from this screen sends organ_type 70 together with the section id,
        // whereas HomePresenter sends an RQueryOrgan with no arguments.
        mModel.queryOrgan(RQueryOrgan(section_id = sectionId, organ_type = 70))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<QueryOrganE>())
                .subscribe(object : ErrorHandleSubscriber<List<QueryOrganE>>(mErrorHandler) {
                    // This receives the list already unwrapped by NetListExtFunc; an empty list is
                    // still passed to the view.
                    override fun onNext(t: List<QueryOrganE>) {
                        mRootView.setQueryOrganSuc(t)
                    }
                })
    }

    fun queryMaterialInformation(sectionId: Int) {
        mModel.queryMaterialInformation(RQueryMaterialInformation(material_info_organ_id_union = sectionId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<QueryMaterialInformationE>())
                .subscribe(object : ErrorHandleSubscriber<List<QueryMaterialInformationE>>(mErrorHandler) {
                    override fun onNext(t: List<QueryMaterialInformationE>) {
                        mRootView.setQueryMaterialInformationSuc(t)
                    }
                })
    }

    fun queryMaterialSupplyUnit(sectionId: Int) {
        mModel.queryMaterialSupplyUnit(RQuerySupplyUnit(supply_unit_organ_id_union = sectionId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<QuerySupplyUnitE>())
                .subscribe(object : ErrorHandleSubscriber<List<QuerySupplyUnitE>>(mErrorHandler) {
                    override fun onNext(t: List<QuerySupplyUnitE>) {
                        mRootView.setQueryMaterialSupplyUnitSuc(t)
                    }
                })
    }

    fun queryMaterialWarning(sectionId: Int, fact: Double, inventory: Double) {
        // The third load argument, false, is the flag HomePresenter exposes as showLoading; the
        // other queries in this class keep the default.
        mModel.queryMaterialWarning(RQueryMaterialWarning(dosage_warning_organ_id_union = sectionId, usage_statistics_quantity = fact, inventory_details_quantity = inventory))
                .compose(RxUtils.load(mRootView, this, false))
                .map(NetListExtFunc<QueryMaterialWarningE>())
                .subscribe(object : ErrorHandleSubscriber<List<QueryMaterialWarningE>>(mErrorHandler) {
                    override fun onNext(t: List<QueryMaterialWarningE>) {
                        mRootView.setQueryMaterialWarningSuc(t)
                    }
                })
    }

    fun uploadMaterialManagementUsageStatistics(pics: List<String>, r: RUploadMaterialStatistics) {
        // The add path passes an empty string as the third getFileName argument, while the update
        // path passes the record's current usage_statistics_pic.
        RxUtils.getFileName(mApplication, pics, "")
                .flatMap { t ->
                    r.usage_statistics_pic = t
                    // The model call is made only after getFileName emits, so the request always
                    // carries the resolved picture value; a failure in either step ends in the
                    // error handler and skips the success callback.
                    mModel.uploadMaterialManagementUsageStatistics(r)
                }.compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.setUploadMaterialManagementUsageStatisticsSuc()
                    }
                })
    }

    fun updateMaterialManagementUsageStatistics(pics: List<String>, r: RUpdateMaterialStatistics) {
        // The existing picture value from r is handed to getFileName, then replaced by its result
        // before the update is sent.
        RxUtils.getFileName(mApplication, pics, r.usage_statistics_pic)
                .flatMap { t ->
                    r.usage_statistics_pic = t
                    mModel.updateMaterialManagementUsageStatistics(r)
                }.compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.setUpdateMaterialManagementUsageStatisticsSuc()
                    }
                })
    }

    fun goUpUsageStatistics(type: String, pics: List<String>,
                            statisticsId: Int, sectionId: Int, inventoryId: Int, materialNameId: Int,
                            teamId: Int, supplyId: Int, strUseDate: String, factNum: Double
                            , totalNum: String, price: Double, total: Double,
                            warningLevel: String, oldPics: String = "", strRemark: String) {
        if (type == "add") {
            uploadMaterialManagementUsageStatistics(pics, RUploadMaterialStatistics(sectionId,
                    inventoryId, materialNameId, teamId, supplyId, strUseDate,
                    factNum, price, total, warningLevel, usage_statistics_remark = strRemark, material_quantity = totalNum.toDouble()))
        } else {
            // The positional order differs from the upload request: statisticsId comes first and
            // sectionId follows inventoryId, so any change to these arguments must match the
            // RUpdateMaterialStatistics constructor.
            updateMaterialManagementUsageStatistics(pics, RUpdateMaterialStatistics(statisticsId,
                    inventoryId, sectionId, materialNameId, teamId, supplyId, strUseDate,
                    factNum, price, total, warningLevel, usage_statistics_pic = oldPics,
                    usage_statistics_remark = strRemark, material_quantity = totalNum.toDouble()))
        }
    }
}
