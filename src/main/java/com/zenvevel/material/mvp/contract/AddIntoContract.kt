/*
 * The model returns each call as an Observable of the server's NetResponse, and the view has one
 * success callback for each of the four calls. The two list queries feed pickers; the two writes
 * create or change an intake record and report success with no data.
 */
package com.zenvevel.material.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.entity.QueryMaterialInformationE
import com.zenvevel.material.entity.QuerySupplyUnitE
import com.zenvevel.material.request.RQueryMaterialInformation
import com.zenvevel.material.request.RQuerySupplyUnit
import com.zenvevel.material.request.RUpdateMaterialInto
import com.zenvevel.material.request.RUploadMaterialInto
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Contract for the intake add/edit screen: the materials and suppliers of a section, and storing
 * the intake record.
 */
interface AddIntoContract {

    /**
     * Every method takes a request object and hands back a cold Observable for the presenter to
     * subscribe to.
     */
    interface Model : IModel {
        fun queryMaterialInformation(r: RQueryMaterialInformation): Observable<NetResponse<NetListExt<QueryMaterialInformationE>>>
        /**
         * Returns NetListExt pages like the material query, although the view is later given a
         * plain list.
         */
        fun queryMaterialSupplyUnit(r: RQuerySupplyUnit): Observable<NetResponse<NetListExt<QuerySupplyUnitE>>>
        /**
         * Creates a new intake record; the reply body is typed Any, so callers learn only whether
         * it succeeded.
         */
        fun uploadMaterialManagementApproachCount(r: RUploadMaterialInto): Observable<NetResponse<Any>>
        /**
         * Changes an existing record, using the separate RUpdateMaterialInto request type.
         */
        fun updateMaterialManagementApproachCount(r: RUpdateMaterialInto): Observable<NetResponse<Any>>
    }

    /**
     * Only success callbacks are declared; failures are left to BaseView and the presenter's error
     * handling.
     */
    interface View : BaseView {
        /**
         * Receives a plain List, not the NetListExt page the model returns, so the page must be
         * unwrapped before this is called.
         */
        fun setQueryMaterialInformationSuc(list: List<QueryMaterialInformationE>)
        fun setQueryMaterialSupplyUnitSuc(list: List<QuerySupplyUnitE>)
        /**
         * Carries no data, because the upload reply holds nothing typed.
         */
        fun setUploadMaterialManagementApproachCountSuc()
        fun setUpdateMaterialManagementApproachCountSuc()
    }
}
