/*
 * Declares the hidden-danger list screen: a Model that fetches organizations and the danger list,
 * and a BaseListView that shows them.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.HiddenDangerE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.request.RDanger
import com.zenvevel.safe.request.ROrgan
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface HiddenDangerContract {

    interface View : BaseListView {
        fun setOrganList(list: List<OrganE>)
        /**
         * Takes the NetListExt wrapper itself rather than a plain list, unlike setOrganList.
         */
        fun updateData(data: NetListExt<HiddenDangerE>)
    }

    interface Model : IModel {
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
        fun querySafeTroubleList(r: RDanger): Observable<NetResponse<NetListExt<HiddenDangerE>>>
    }
}
