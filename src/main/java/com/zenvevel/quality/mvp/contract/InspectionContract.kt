/*
 * Declares what the daily inspection list and its model must offer: one query for a page of
 * inspections and one for the sections the filter offers.
 */
package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.DailyInspectionE
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.request.RInspection
import com.zenvevel.quality.request.ROrgan
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Contract for the daily inspection list with its section filter.
 */
interface InspectionContract {
    interface View : BaseListView {
        /**
         * Takes the whole page wrapper, not just its rows.
         */
        fun updateData(data: NetListExt<DailyInspectionE>)
        /**
         * Fills the section filter.
         */
        fun setOrganList(list: List<OrganE>)
    }

    interface Model : IModel {
        /**
         * Returns the page still wrapped in NetResponse, so the caller must unwrap it.
         */
        fun queryQualityDailyInspection(r: RInspection): Observable<NetResponse<NetListExt<DailyInspectionE>>>
        /**
         * The permission node in ROrgan decides which sections come back.
         */
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
    }
}
