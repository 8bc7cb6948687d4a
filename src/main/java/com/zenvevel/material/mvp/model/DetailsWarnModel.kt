/*
 * Gives the usage-record details screen one request stream: a usage-statistics query whose result
 * is a list. The presenter sends only the record id in it and shows the first element.
 */
package com.zenvevel.material.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.MaterialApi
import com.zenvevel.material.entity.MaterialStatisticE
import com.zenvevel.material.mvp.contract.DetailsWarnContract
import com.zenvevel.material.request.RQueryMaterialStatistic
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Model of the usage record details: passes each request to MaterialApi unchanged.
 */
@ActivityScope
class DetailsWarnModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), DetailsWarnContract.Model {

    /**
     * Uses the same endpoint as the usage ledger's list query; only the filled-in fields of r
     * differ.
     */
    override fun queryMaterialManagementUsageStatistics(r: RQueryMaterialStatistic): Observable<NetResponse<NetListExt<MaterialStatisticE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialManagementUsageStatistics(r)
    }
}
