/*
 * The model has four queries and two writes, each returned as an Observable of the server's
 * NetResponse; the view has a matching success callback for each of the six calls. Queries fill
 * the team, material and supplier pickers and fetch warning entries, while the writes create or
 * change a usage record.
 */
package com.zenvevel.material.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.entity.QueryMaterialInformationE
import com.zenvevel.material.entity.QueryMaterialWarningE
import com.zenvevel.material.entity.QueryOrganE
import com.zenvevel.material.entity.QuerySupplyUnitE
import com.zenvevel.material.request.RQueryMaterialInformation
import com.zenvevel.material.request.RQueryMaterialWarning
import com.zenvevel.material.request.RQueryOrgan
import com.zenvevel.material.request.RQuerySupplyUnit
import com.zenvevel.material.request.RUpdateMaterialStatistics
import com.zenvevel.material.request.RUploadMaterialStatistics
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Contract for the usage add/edit screen: the teams, materials and suppliers of a section, the
 * warning level of a usage, and storing the usage record.
 */
interface AddWarnContract {

    /**
     * Each call takes its own request type and returns a cold Observable that the presenter
     * subscribes to.
     */
    interface Model : IModel {
        /**
         * Organs come paged in a NetListExt, but the view later receives only a list of them.
         */
        fun queryOrgan(r: RQueryOrgan): Observable<NetResponse<NetListExt<QueryOrganE>>>
        fun queryMaterialInformation(r: RQueryMaterialInformation): Observable<NetResponse<NetListExt<QueryMaterialInformationE>>>
        fun queryMaterialSupplyUnit(r: RQuerySupplyUnit): Observable<NetResponse<NetListExt<QuerySupplyUnitE>>>
        /**
         * Warning entries come back as a list even for one usage, so the view decides which
         * entries apply.
         */
        fun queryMaterialWarning(r: RQueryMaterialWarning): Observable<NetResponse<NetListExt<QueryMaterialWarningE>>>
        /**
         * Creates a usage record; the reply is typed Any, so only success or failure is known.
         */
        fun uploadMaterialManagementUsageStatistics(r: RUploadMaterialStatistics): Observable<NetResponse<Any>>
        /**
         * Changes an existing usage record through the separate RUpdateMaterialStatistics request.
         */
        fun updateMaterialManagementUsageStatistics(r: RUpdateMaterialStatistics): Observable<NetResponse<Any>>
    }

    /**
     * Declares success callbacks only; failures are left to BaseView and the presenter's error
     * handling.
     */
    interface View : BaseView {
        /**
         * Gets a plain List, so the paged NetListExt from the model must be unwrapped first.
         */
        fun setQueryOrganSuc(list: List<QueryOrganE>)
        fun setQueryMaterialInformationSuc(list: List<QueryMaterialInformationE>)
        fun setQueryMaterialSupplyUnitSuc(list: List<QuerySupplyUnitE>)
        /**
         * Receives every warning entry the query returned, in the server's order.
         */
        fun setQueryMaterialWarningSuc(list: List<QueryMaterialWarningE>)
        /**
         * Carries no data, since the upload reply has nothing typed to pass on.
         */
        fun setUploadMaterialManagementUsageStatisticsSuc()
        fun setUpdateMaterialManagementUsageStatisticsSuc()
    }
}
