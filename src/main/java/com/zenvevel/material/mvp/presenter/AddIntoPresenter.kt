/*
 * Drives the add/edit form for an approach-count record: it loads material information and supply
 * units for a section, then submits the form either as a new record or as an update. Every chain
 * goes through RxUtils.load with the root view and this presenter. Errors are handed to the
 * injected RxErrorHandler through ErrorHandleSubscriber, so the View gets only success callbacks.
 * Before calling the Model, a submission turns the picked picture paths into a file-name string
 * with RxUtils.getFileName and writes it into the request.
 */
package com.zenvevel.material.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.material.entity.QueryMaterialInformationE
import com.zenvevel.material.entity.QuerySupplyUnitE
import com.zenvevel.material.mvp.contract.AddIntoContract
import com.zenvevel.material.request.RQueryMaterialInformation
import com.zenvevel.material.request.RQuerySupplyUnit
import com.zenvevel.material.request.RUpdateMaterialInto
import com.zenvevel.material.request.RUploadMaterialInto
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class AddIntoPresenter @Inject constructor(model: AddIntoContract.Model, rootView: AddIntoContract.View) : BasePresenter<AddIntoContract.Model, AddIntoContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mAppManager: AppManager

    /**
     * sectionId is sent as material_info_organ_id_union. NetListExtFunc then maps the response to
     * the list the View receives; queryMaterialSupplyUnit below follows the same path with
     * supply_unit_organ_id_union.
     */
    fun queryMaterialInformation(sectionId: Int) {
        mModel.queryMaterialInformation(RQueryMaterialInformation(material_info_organ_id_union = sectionId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<QueryMaterialInformationE>>(mErrorHandler) {
                    override fun onNext(t: List<QueryMaterialInformationE>) {
                        mRootView.setQueryMaterialInformationSuc(t)
                    }
                })
    }

    fun queryMaterialSupplyUnit(sectionId: Int) {
        mModel.queryMaterialSupplyUnit(RQuerySupplyUnit(supply_unit_organ_id_union = sectionId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<QuerySupplyUnitE>>(mErrorHandler) {
                    override fun onNext(t: List<QuerySupplyUnitE>) {
                        mRootView.setQueryMaterialSupplyUnitSuc(t)
                    }
                })
    }

    /**
     * A type of exactly "add" builds an upload request. Any other value builds an update request,
     * including a different case such as "Add". countId and oldPics are used only on the update
     * path, so the add path sends no record id.
     */
    fun goUpApproachCount(type: String, pics: List<String>, countId: Int, sectionId: Int, materialNameId: Int, supplierId: Int,
                          strInCome: String, qualified: Int, strIntoDate: String, intoNum: Double, price: Double, total: Double,
                          oldPics: String = "", strRemark: String) {
        // The let block yields Unit, which is non-null, so the elvis branch runs only when takeIf
        // returns null.
        type.takeIf { it == "add" }?.let {
            uploadMaterialManagementApproachCount(pics, RUploadMaterialInto(approach_count_organ_id_union = sectionId, approach_count_material_info_id_union = materialNameId,
                    approach_count_supply_unit_id_union = supplierId, approach_count_serial = strInCome, approach_count_qualified = qualified, approach_count_time = strIntoDate,
                    approach_count_num = intoNum, approach_count_price = price, approach_count_total = total, approach_count_remark = strRemark))
        } ?: kotlin.run {
            updateMaterialManagementApproachCount(pics, RUpdateMaterialInto(approach_count_id = countId, approach_count_organ_id_union = sectionId, approach_count_material_info_id_union = materialNameId,
                    approach_count_supply_unit_id_union = supplierId, approach_count_serial = strInCome, approach_count_qualified = qualified, approach_count_time = strIntoDate,
                    approach_count_num = intoNum, approach_count_price = price, approach_count_total = total, approach_count_remark = strRemark, approach_count_file_pic = oldPics))
        }
    }

    fun uploadMaterialManagementApproachCount(pics: List<String>, r: RUploadMaterialInto) {
        // Passes an empty string as the starting picture value for a new record; the update path
        // passes the stored one instead.
        RxUtils.getFileName(mApplication, pics, "")
                .flatMap {
                    // The request is mutated inside flatMap, so the Model call always sees the
                    // file name just emitted by getFileName.
                    r.approach_count_file_pic = it
                    mModel.uploadMaterialManagementApproachCount(r)
                }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.setUploadMaterialManagementApproachCountSuc()
                    }
                })
    }


    fun updateMaterialManagementApproachCount(pics: List<String>, r: RUpdateMaterialInto) {
        // Passes the record's stored approach_count_file_pic, taken from oldPics in
        // goUpApproachCount. getFileName thus receives the existing pictures alongside the newly
        // picked paths.
        RxUtils.getFileName(mApplication, pics, r.approach_count_file_pic)
                .flatMap {
                    r.approach_count_file_pic = it
                    mModel.updateMaterialManagementApproachCount(r)
                }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.setUpdateMaterialManagementApproachCountSuc()
                    }
                })
    }
}
