/*
 * Declares the process inspection list contract: Model calls return Observables of
 * NetResponse-wrapped NetListExt results. The View accepts the inspection result whole and the
 * organs as a plain list.
 */
package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.entity.ProcessE
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RProcess
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface ProcessContract {
    interface View: BaseListView {
        /**
         * Receives the list wrapper, so paging data stays with the items.
         */
        fun setListData(listExt: NetListExt<ProcessE>)
        /**
         * Takes a plain List, whereas queryOrgan yields a NetListExt, so the caller converts the
         * result before this call.
         */
        fun setOrganList(list: List<OrganE>)
    }

    interface Model: IModel {
        fun queryQualityProcessInspection(r: RProcess): Observable<NetResponse<NetListExt<ProcessE>>>
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
    }
}
