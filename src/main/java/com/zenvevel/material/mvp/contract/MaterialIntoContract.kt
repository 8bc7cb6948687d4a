/*
 * Defines the Model/View pair for the material-into screen. Each of the four Model queries returns
 * an Observable of a NetResponse holding a NetListExt, and the View has a matching success
 * callback for each query. Organ, name and spec results reach the View as plain lists. The
 * approach-count result is handed over as the whole NetListExt, and the View extends BaseListView
 * rather than BaseView.
 */
package com.zenvevel.material.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.entity.MaterialIntoE
import com.zenvevel.material.entity.QueryMaterialNameE
import com.zenvevel.material.entity.QueryMaterialSpecE
import com.zenvevel.material.entity.QueryOrganE
import com.zenvevel.material.request.RQueryMaterialInto
import com.zenvevel.material.request.RQueryMaterialName
import com.zenvevel.material.request.RQueryMaterialSpec
import com.zenvevel.material.request.RQueryOrgan
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface MaterialIntoContract {
    interface Model : IModel {
        fun queryOrgan(r: RQueryOrgan): Observable<NetResponse<NetListExt<QueryOrganE>>>
        fun queryMaterialManagementApproachCount(r: RQueryMaterialInto): Observable<NetResponse<NetListExt<MaterialIntoE>>>
        fun queryMaterialManagementMaterialInformationNameSelect(r: RQueryMaterialName): Observable<NetResponse<NetListExt<QueryMaterialNameE>>>
        fun queryMaterialManagementMaterialInformationSpecSelect(r: RQueryMaterialSpec): Observable<NetResponse<NetListExt<QueryMaterialSpecE>>>
    }

    interface View : BaseListView {
        fun setQueryOrganSuc(list: List<QueryOrganE>)
        /**
         * Takes the NetListExt itself rather than a List, so whatever the wrapper carries besides
         * its rows stays available to the View.
         */
        fun setQueryMaterialManagementApproachCountSuc(listExt: NetListExt<MaterialIntoE>)
        fun setQueryMaterialManagementMaterialInformationNameSelectSuc(list: List<QueryMaterialNameE>)
        fun setQueryMaterialManagementMaterialInformationSpecSelectSuc(list: List<QueryMaterialSpecE>)
    }
}
