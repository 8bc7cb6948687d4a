/*
 * Each of the four methods asks the repository manager for the MaterialApi Retrofit service and
 * returns that service's Observable for the request, with nothing added or changed. The method
 * names differ from the service's: for example, queryMaterialInformation calls
 * queryMaterialManagementMaterialInformation. Nothing is sent until the presenter subscribes, and
 * errors travel through the Observable instead of being thrown here.
 */
package com.zenvevel.material.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.MaterialApi
import com.zenvevel.material.entity.QueryMaterialInformationE
import com.zenvevel.material.entity.QuerySupplyUnitE
import com.zenvevel.material.mvp.contract.AddIntoContract
import com.zenvevel.material.request.RQueryMaterialInformation
import com.zenvevel.material.request.RQuerySupplyUnit
import com.zenvevel.material.request.RUpdateMaterialInto
import com.zenvevel.material.request.RUploadMaterialInto
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Model of the intake add/edit screen: passes each request to MaterialApi unchanged.
 */
@ActivityScope
class AddIntoModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), AddIntoContract.Model {

    /**
     * The request goes out exactly as the presenter built it; no defaults or paging are added
     * here.
     */
    override fun queryMaterialInformation(r: RQueryMaterialInformation): Observable<NetResponse<NetListExt<QueryMaterialInformationE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialManagementMaterialInformation(r)
    }

    /**
     * Maps to the service's queryMaterialManagementSupplyUnit, so the name differs but the request
     * and response types pass through unchanged.
     */
    override fun queryMaterialSupplyUnit(r: RQuerySupplyUnit): Observable<NetResponse<NetListExt<QuerySupplyUnitE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialManagementSupplyUnit(r)
    }

    /**
     * Creates an intake record; the untyped Any reply tells callers only whether it succeeded.
     */
    override fun uploadMaterialManagementApproachCount(r: RUploadMaterialInto): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).uploadMaterialManagementApproachCount(r)
    }

    /**
     * Changes an existing intake record using RUpdateMaterialInto, a request type separate from
     * the upload's, so the two writes cannot be mixed up.
     */
    override fun updateMaterialManagementApproachCount(r: RUpdateMaterialInto): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).updateMaterialManagementApproachCount(r)
    }
}
