/*
 * Serves the usage ledger fragment. It provides the filtered list query, the name and
 * specification choices for the ledger's filters, and deleting a record. Unlike the
 * activity-scoped models, one instance lives for the fragment's component.
 */
package com.zenvevel.material.mvp.model

import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.MaterialApi
import com.zenvevel.material.entity.MaterialStatisticE
import com.zenvevel.material.entity.QueryMaterialNameE
import com.zenvevel.material.entity.QueryMaterialSpecE
import com.zenvevel.material.mvp.contract.MaterialWarnContract
import com.zenvevel.material.request.RDeleteMaterialStatistics
import com.zenvevel.material.request.RQueryMaterialName
import com.zenvevel.material.request.RQueryMaterialSpec
import com.zenvevel.material.request.RQueryMaterialStatistic
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Model of the usage ledger: passes each request to MaterialApi unchanged.
 */
@FragmentScope
class MaterialWarnModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MaterialWarnContract.Model {

    /**
     * The filters in r narrow the list. RQueryMaterialStatistic's empty strings and zero ids leave
     * a filter unset.
     */
    override fun queryMaterialManagementUsageStatistics(r: RQueryMaterialStatistic): Observable<NetResponse<NetListExt<MaterialStatisticE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialManagementUsageStatistics(r)
    }

    /**
     * Returns the material names offered as a filter choice.
     */
    override fun queryMaterialManagementMaterialInformationNameSelect(r: RQueryMaterialName): Observable<NetResponse<NetListExt<QueryMaterialNameE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialManagementMaterialInformationNameSelect(r)
    }

    /**
     * Returns the specifications offered as a filter choice; r decides which material's
     * specifications come back.
     */
    override fun queryMaterialManagementMaterialInformationSpecSelect(r: RQueryMaterialSpec): Observable<NetResponse<NetListExt<QueryMaterialSpecE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialManagementMaterialInformationSpecSelect(r)
    }

    /**
     * The request carries both the record id and the account id, so both must be set before the
     * call.
     */
    override fun delMaterialManagementUsageStatistics(r: RDeleteMaterialStatistics): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).delMaterialManagementUsageStatistics(r)
    }
}
