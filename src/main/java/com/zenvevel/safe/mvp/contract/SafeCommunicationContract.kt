/*
 * Declares what the safety communication list fragment and its model must provide. The model pages
 * records, and the view takes each page plus the filter's organisations.
 */
package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.CommunicationE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.request.RSafeCommunication
import io.reactivex.Observable

/**
 * Contract for the paged safety communication list, filtered by organisation and date.
 */
interface SafeCommunicationContract {

    interface View : BaseListView {
        fun setListData(listExt: NetListExt<CommunicationE>)
        /**
         * The model has no organisation query, so this list is supplied from outside this
         * contract.
         */
        fun setOrganList(list: List<OrganE>)
    }

    interface Model : IModel {
        fun querySafeCommunicate(r: RSafeCommunication): Observable<NetResponse<NetListExt<CommunicationE>>>
    }
}
