/*
 * The model has three queries and one delete, each returned as an Observable of the server's
 * NetResponse. The view extends BaseListView, so list failures reach it through inherited
 * callbacks.
 */
package com.zenvevel.material.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.entity.MaterialStatisticE
import com.zenvevel.material.entity.QueryMaterialNameE
import com.zenvevel.material.entity.QueryMaterialSpecE
import com.zenvevel.material.request.RDeleteMaterialStatistics
import com.zenvevel.material.request.RQueryMaterialName
import com.zenvevel.material.request.RQueryMaterialSpec
import com.zenvevel.material.request.RQueryMaterialStatistic
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Contract for the usage ledger: the usage records with their name and spec pickers, and deleting
 * a record.
 */
interface MaterialWarnContract {

    /**
     * Each call takes its own request type and returns a cold Observable for the presenter to
     * subscribe to.
     */
    interface Model : IModel {
        /**
         * The paged usage records, the main content of the ledger list.
         */
        fun queryMaterialManagementUsageStatistics(r: RQueryMaterialStatistic): Observable<NetResponse<NetListExt<MaterialStatisticE>>>
        /**
         * Material names for the name filter picker.
         */
        fun queryMaterialManagementMaterialInformationNameSelect(r: RQueryMaterialName): Observable<NetResponse<NetListExt<QueryMaterialNameE>>>
        /**
         * Specifications for the spec filter picker, queried with their own request type.
         */
        fun queryMaterialManagementMaterialInformationSpecSelect(r: RQueryMaterialSpec): Observable<NetResponse<NetListExt<QueryMaterialSpecE>>>
        /**
         * The reply is typed Any, so only whether the delete succeeded is known.
         */
        fun delMaterialManagementUsageStatistics(r: RDeleteMaterialStatistics): Observable<NetResponse<Any>>
    }

    /**
     * Builds on BaseListView, unlike the add screens' BaseView, because this screen shows a paged
     * list.
     */
    interface View : BaseListView {
        /**
         * Only the usage records arrive as a NetListExt page, which keeps the paging data the list
         * needs.
         */
        fun setQueryMaterialManagementUsageStatisticsSuc(listExt: NetListExt<MaterialStatisticE>)
        /**
         * The pickers get plain lists, so their pages must be unwrapped before this is called.
         */
        fun setQueryMaterialManagementMaterialInformationNameSelectSuc(list: List<QueryMaterialNameE>)
        fun setQueryMaterialManagementMaterialInformationSpecSelectSuc(list: List<QueryMaterialSpecE>)
        /**
         * Takes no data; which call triggers it is decided by the presenter.
         */
        fun onSuccessful()
    }
}
