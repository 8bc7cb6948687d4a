/*
 * Pages of DailyInspectionE come from querySafeDailyInspection with an RInspection and reach the
 * View through updateData. The organisation choices for the filter come from queryOrgan and reach
 * it through setOrganList.
 */
package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.DailyInspectionE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.request.RInspection
import com.zenvevel.safe.request.ROrgan
import io.reactivex.Observable

/**
 * Contract for the paged daily inspection list and its organisation filter.
 */
interface DailyInspectionContract {

    interface View : BaseListView {
        fun updateData(data: NetListExt<DailyInspectionE>)
        /**
         * Takes a read-only List, unlike the add screen's MutableList of organisations.
         */
        fun setOrganList(list: List<OrganE>)
    }

    interface Model : IModel {
        fun querySafeDailyInspection(r: RInspection): Observable<NetResponse<NetListExt<DailyInspectionE>>>
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
    }
}
