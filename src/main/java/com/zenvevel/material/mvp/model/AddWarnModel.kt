/*
 * Supplies the usage add/edit screen with request streams for its lookup lists (organisations,
 * materials, supply units, warning levels) and for saving a usage record, either as a new one or
 * as an update. Each method asks the repository manager for the MaterialApi service when it is
 * called. Several methods have different names from the API methods they call, so look up the API
 * side by the call, not by the override's name.
 */
package com.zenvevel.material.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.MaterialApi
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
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Model of the usage add/edit screen: passes each request to MaterialApi unchanged.
 */
@ActivityScope
class AddWarnModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), AddWarnContract.Model {

    override fun queryOrgan(r: RQueryOrgan): Observable<NetResponse<NetListExt<QueryOrganE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryOrgan(r)
    }

    /**
     * Calls the API's queryMaterialManagementMaterialInformation, not a method named like this
     * override.
     */
    override fun queryMaterialInformation(r: RQueryMaterialInformation): Observable<NetResponse<NetListExt<QueryMaterialInformationE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialManagementMaterialInformation(r)
    }

    /**
     * Calls the API's queryMaterialManagementSupplyUnit.
     */
    override fun queryMaterialSupplyUnit(r: RQuerySupplyUnit): Observable<NetResponse<NetListExt<QuerySupplyUnitE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialManagementSupplyUnit(r)
    }

    /**
     * Calls the API's dosage-warning query, so the warning levels come from that endpoint.
     */
    override fun queryMaterialWarning(r: RQueryMaterialWarning): Observable<NetResponse<NetListExt<QueryMaterialWarningE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialManagementDosageWarning(r)
    }

    /**
     * Creates a usage record. The body is typed Any, so callers can only act on the response's
     * status, not on returned data.
     */
    override fun uploadMaterialManagementUsageStatistics(r: RUploadMaterialStatistics): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).uploadMaterialManagementUsageStatistics(r)
    }

    /**
     * Changes an existing usage record; the record it targets is whatever r identifies.
     */
    override fun updateMaterialManagementUsageStatistics(r: RUpdateMaterialStatistics): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).updateMaterialManagementUsageStatistics(r)
    }
}
