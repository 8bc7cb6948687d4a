package com.zenvevel.material.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.entity.MaterialStatisticE
import com.zenvevel.material.request.RQueryMaterialStatistic
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Contract for the usage record details, which can also load the record by its id.
 */
interface DetailsWarnContract {

    interface Model : IModel {
        fun queryMaterialManagementUsageStatistics(r: RQueryMaterialStatistic): Observable<NetResponse<NetListExt<MaterialStatisticE>>>
    }

    interface View : BaseView {
        /**
         * Takes a single record while the query returns a list, so only one entry of that list
         * reaches the View.
         */
        fun updateDetail(detail: MaterialStatisticE)
    }
}
