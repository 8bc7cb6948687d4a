/*
 * Declares the rectification list screen and its model. The model has a paged list query and an
 * organisation query, and the view receives a page or the organisation list.
 */
package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.RectificationE
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RRectification
import io.reactivex.Observable

/**
 * Contract for the paged rectification list with its project, status and date filters.
 */
interface RectificationContract {

    interface View : BaseListView {
        /**
         * Receives the whole NetListExt wrapper for a page, not a bare list of records.
         */
        fun updateData(data: NetListExt<RectificationE>)
        fun setOrganList(list: List<OrganE>)
    }

    /**
     * Both queries sit on one model, so the list and its organisation filter share one injected
     * instance.
     */
    interface Model : IModel {
        fun querySafeRectify(r: RRectification): Observable<NetResponse<NetListExt<RectificationE>>>
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
    }
}
